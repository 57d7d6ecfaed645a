// Stands in for the SDK's summary of local music: songs, folders, singers and albums.
package com.rich.czlylibary.bean;

import java.util.ArrayList;
import java.util.List;

public class AllInfoFromLocalMusicData {
    private ArrayList<MusicInfo> musicInfos;
    private List<FolderNew> folders;
    private List<SingerNew> singers;
    private List<AlbumNew> albums;

    public AllInfoFromLocalMusicData(ArrayList<MusicInfo> musicInfos, List<FolderNew> folders,
                                     List<SingerNew> singers, List<AlbumNew> albums) {
        this.musicInfos = musicInfos;
        this.folders = folders;
        this.singers = singers;
        this.albums = albums;
    }
}
