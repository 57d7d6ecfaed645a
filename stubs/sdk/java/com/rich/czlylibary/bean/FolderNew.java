// Stands in for the SDK's bean of a folder holding local music.
package com.rich.czlylibary.bean;

public class FolderNew {
    private String path;
    private int musicCount;

    public FolderNew(String path, int musicCount) {
        this.path = path;
        this.musicCount = musicCount;
    }
}
