// Stands in for one song of the SDK's search reply: name, singers, albums and the playable versions' ids.
package com.rich.czlylibary.bean;

public class SongNewVoiceBox {
    private String name;
    private SingerNew[] singers;
    private AlbumNew[] albums;
    private FullSong[] fullSongs;

    public String getName() {
        return name;
    }

    public SingerNew[] getSingers() {
        return singers;
    }

    public AlbumNew[] getAlbums() {
        return albums;
    }

    public FullSong[] getFullSongs() {
        return fullSongs;
    }

    public static class FullSong {
        private String id;

        public String getId() {
            return id;
        }
    }
}
