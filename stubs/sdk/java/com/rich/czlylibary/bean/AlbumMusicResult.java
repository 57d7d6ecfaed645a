// Stands in for the SDK album reply: album facts and one page of its songs.
package com.rich.czlylibary.bean;

import java.util.List;

public class AlbumMusicResult extends Result {
    private String albumId;
    private String albumName;
    private String albumIni;
    private String albumPicDir;
    private String createTime;
    private String intro;
    private String singgerId;
    private List<MusicInfo> musicInfoList;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumIni(String albumIni) {
        this.albumIni = albumIni;
    }

    public String getAlbumPicDir() {
        return albumPicDir;
    }

    public void setAlbumPicDir(String albumPicDir) {
        this.albumPicDir = albumPicDir;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIntro() {
        return intro;
    }

    public String getSinggerId() {
        return singgerId;
    }

    public void setSinggerId(String singgerId) {
        this.singgerId = singgerId;
    }

    public List<MusicInfo> getMusicInfoList() {
        return musicInfoList;
    }
}
