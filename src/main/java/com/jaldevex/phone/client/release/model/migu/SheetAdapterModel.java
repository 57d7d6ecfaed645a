package com.jaldevex.phone.client.release.model.migu;

/**
 * One cell of the media page's sheet grid (a playlist, album, song or radio).
 */
public class SheetAdapterModel {

    private String title;
    private String picUrl;
    /**
     * Holds whichever id fits the cell's kind: a playlist, album, song or radio id.
     */
    private String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setId(String id) {
        this.id = id;
    }
}
