package com.jaldevex.phone.client.release.model.migu;

import java.util.List;

/**
 * A Migu playlist column: its title and the ids of its playlists.
 */
public class AlbumInfoModel {

    private String columnName;
    /**
     * Holds ids only; titles and pictures of the playlists are not in this model.
     */
    private List<String> playlistIds;

    public String getColumnName() {
        return columnName;
    }

    public List<String> getPlaylistIds() {
        return playlistIds;
    }
}
