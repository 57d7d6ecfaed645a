/*
 * Maps one singer's page: a payload with ret, msg, the singer's name and picture, and the singer's
 * songs.
 */
package com.jaldevex.phone.client.release.model.qq;

import java.util.List;

/**
 * A singer and their songs; the payload itself is handed on.
 */
public class SingerMusicModel {

    private PayloadBean payload;

    public PayloadBean getPayload() {
        return payload;
    }

    public static class PayloadBean {

        private int ret;
        private String msg;
        private String singerName;
        private String singerPic;
        /**
         * Uses SongListModel's song type, so each song has SongsToMusicInfo. That method returns
         * null for a song without a mid, so skip nulls when building a play list.
         */
        private List<SongListModel.PayloadBean.SongInfosBean> songInfos;

        public int getRet() {
            return ret;
        }

        public String getMsg() {
            return msg;
        }

        public String getSingerName() {
            return singerName;
        }

        public String getSingerPic() {
            return singerPic;
        }

        public List<SongListModel.PayloadBean.SongInfosBean> getSongInfos() {
            return songInfos;
        }
    }
}
