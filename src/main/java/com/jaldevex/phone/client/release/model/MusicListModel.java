/*
 * Reply model with getters only; data is a flat list of MusicInfo, unlike HistoryModel, which
 * wraps each song in an entry.
 */
package com.jaldevex.phone.client.release.model;

import com.rich.czlylibary.bean.MusicInfo;

import java.util.List;

/**
 * Play list of a device zone (getMusicPlayList).
 */
public class MusicListModel {

    private int code;
    private String msg;
    private List<MusicInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<MusicInfo> getData() {
        return data;
    }
}
