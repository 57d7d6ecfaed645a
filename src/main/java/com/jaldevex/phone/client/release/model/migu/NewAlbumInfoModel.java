package com.jaldevex.phone.client.release.model.migu;

import java.util.List;

/**
 * A Migu new-album column; search builds one from found album ids.
 */
public class NewAlbumInfoModel {

    private String columnName;
    private List<String> albumIds;

    public String getColumnName() {
        return columnName;
    }

    public List<String> getAlbumIds() {
        return albumIds;
    }

    /**
     * Search fills this from the album ids it finds; columnName has no setter and stays null then.
     */
    public void setAlbumIds(List<String> albumIds) {
        this.albumIds = albumIds;
    }
}
