// Stands in for one entry (song id) of an SDK playlist.
package com.rich.czlylibary.bean;

public class MiguAppContentItem {
    private String contentId;

    public String getContentId() {
        return contentId;
    }
}
