/*
 * Reply model holding a code, a message and a list of entries, each entry wrapping one MusicInfo
 * song.
 */
package com.jaldevex.phone.client.release.model;

import com.rich.czlylibary.bean.MusicInfo;

import java.util.List;

/**
 * Recently played songs of a device zone (getHistoryMusic), newest first.
 */
public class HistoryModel {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each song sits nested under historyMusic rather than flat, so callers unwrap it per
         * entry.
         */
        private MusicInfo historyMusic;

        public MusicInfo getHistoryMusic() {
            return historyMusic;
        }
    }
}
