// Stands in for the SDK playlist reply.
package com.rich.czlylibary.bean;

public class MiguSheetMusicInfo extends Result {
    private MiguAppPlayListItem playlist;

    public MiguAppPlayListItem getPlaylist() {
        return playlist;
    }

    public void setPlaylist(MiguAppPlayListItem playlist) {
        this.playlist = playlist;
    }
}
