package com.jaldevex.phone.client.release.model.control;

import com.rich.czlylibary.bean.MusicInfo;

import java.util.List;

/**
 * Plays a whole list on the device, starting at musicIndex (from PlayIndexBean).
 */
public class MusicBean extends PlayIndexBean {
    private List<MusicInfo> musicInfo;

    /**
     * There is no getter here, so only reflection-based serialization reads this field.
     */
    public void setMusicInfo(List<MusicInfo> musicInfo) {
        this.musicInfo = musicInfo;
    }
}
