// Stands in for the SDK song-search reply.
package com.rich.czlylibary.bean;

import java.util.List;

public class SearchSongsForVoiceBox extends Result {
    private List<SongNewVoiceBox> songs;

    public List<SongNewVoiceBox> getSongs() {
        return songs;
    }
}
