// Stands in for the SDK's local music grouped by folder path.
package com.rich.czlylibary.bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MusicFolder {
    private LinkedHashMap<String, ArrayList<MusicInfo>> folderMusic;

    public MusicFolder(LinkedHashMap<String, ArrayList<MusicInfo>> folderMusic) {
        this.folderMusic = folderMusic;
    }

    public LinkedHashMap<String, ArrayList<MusicInfo>> getFolderMusic() {
        return folderMusic;
    }
}
