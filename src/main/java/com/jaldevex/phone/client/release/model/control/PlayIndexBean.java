/*
 * Adds a music index, defaulting to 0, to the device, account, zone and home fields inherited from
 * ControlBaseBean.
 */
package com.jaldevex.phone.client.release.model.control;

public class PlayIndexBean extends ControlBaseBean {
    private int musicIndex;

    public int getMusicIndex() {
        return musicIndex;
    }

    public void setMusicIndex(int musicIndex) {
        this.musicIndex = musicIndex;
    }
}
