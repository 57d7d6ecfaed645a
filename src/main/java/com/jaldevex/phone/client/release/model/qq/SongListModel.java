package com.jaldevex.phone.client.release.model.qq;

import android.text.TextUtils;

import com.rich.czlylibary.bean.MusicInfo;

import java.util.List;

/**
 * Songs of a list, radio, chart or id batch; callers read only the payload.
 */
public class SongListModel {

    private PayloadBean payload;

    public PayloadBean getPayload() {
        return payload;
    }

    public static class PayloadBean {

        private int ret;
        private String msg;
        private List<SongInfosBean> songInfos;

        /**
         * The HTTP client checks only a top-level code, so callers must test this nested ret
         * themselves.
         */
        public int getRet() {
            return ret;
        }

        public String getMsg() {
            return msg;
        }

        public List<SongInfosBean> getSongInfos() {
            return songInfos;
        }

        /**
         * The QQ song object, as in AlbumModel, plus its conversion to the app's MusicInfo.
         */
        public static class SongInfosBean extends AlbumModel.PayloadBean.SongInfosBean {

            /**
             * The song as a MusicInfo keyed by its mid, or null when it has no mid.
             */
            public MusicInfo SongsToMusicInfo() {
                // Without a mid the song cannot be keyed as a MusicInfo; callers must skip the
                // null when building a list.
                if (TextUtils.isEmpty(getSongMId())) {
                    return null;
                }
                MusicInfo musicInfo = new MusicInfo();
                musicInfo.setMusicId(getSongMId());
                musicInfo.setMusicName(getSongName());
                musicInfo.setSingerName(getSingerName());
                // MusicInfo takes the singer id as text, e.g. 123 becomes "123".
                musicInfo.setSingerId(String.valueOf(getSingerId()));
                musicInfo.setPicUrl(getAlbumPic());
                // Every converted song gets the same collection flag, "0", whatever the QQ side
                // holds.
                musicInfo.setIsCollection("0");
                return musicInfo;
            }
        }
    }
}
