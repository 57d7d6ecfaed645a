package com.jaldevex.phone.client.release.view.migu.music.model;

import com.jaldevex.phone.client.release.model.base.BaseModel;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.rich.czlylibary.bean.MusicInfo;

import java.util.List;

/**
 * What MusicListActivity shows: a titled song list, given by an id to load, song ids to load, or
 * the songs themselves, depending on typeEnum.
 */
public class MusicIntentModel extends BaseModel {

    /**
     * Title of the screen; the search text for SEARCH_LIST.
     */
    private String name;
    /**
     * Id of the list, radio or chart to load; numeric for the QQ types.
     */
    private String id;
    /**
     * This decides which of id, songId and musicInfos the list screen uses. The others may be left
     * null.
     */
    private MiguTypeEnum typeEnum;
    /**
     * Song ids are given here when the songs still have to be loaded by id.
     */
    private List<String> songId;
    /**
     * Songs are given here when they are already loaded.
     */
    private List<MusicInfo> musicInfos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MiguTypeEnum getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(MiguTypeEnum typeEnum) {
        this.typeEnum = typeEnum;
    }

    public List<String> getSongId() {
        return songId;
    }

    public void setSongId(List<String> songId) {
        this.songId = songId;
    }

    public List<MusicInfo> getMusicInfos() {
        return musicInfos;
    }

    public void setMusicInfos(List<MusicInfo> musicInfos) {
        this.musicInfos = musicInfos;
    }
}
