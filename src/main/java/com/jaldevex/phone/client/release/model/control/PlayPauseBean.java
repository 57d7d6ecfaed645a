/*
 * Adds a play flag to ControlBaseBean's fields; the flag defaults to false and is read through
 * isMusicPlay and written through setMusicPlay.
 */
package com.jaldevex.phone.client.release.model.control;

public class PlayPauseBean extends ControlBaseBean {
    private boolean isMusicPlay;

    public boolean isMusicPlay() {
        return isMusicPlay;
    }

    public void setMusicPlay(boolean musicPlay) {
        isMusicPlay = musicPlay;
    }
}
