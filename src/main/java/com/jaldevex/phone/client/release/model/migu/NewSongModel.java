package com.jaldevex.phone.client.release.model.migu;

import java.util.List;

/**
 * A Migu new-song or rank column.
 */
public class NewSongModel {

    private String columnId;
    /**
     * Rank columns are told apart by name, e.g. "尖叫新歌榜".
     */
    private String columnName;
    /**
     * Holds ids only; names and pictures of the songs are not in this model.
     */
    private List<String> songIds;

    public String getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public List<String> getSongIds() {
        return songIds;
    }
}
