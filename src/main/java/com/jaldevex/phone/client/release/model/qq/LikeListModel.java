/*
 * Maps the reply for liked song lists: a payload with ret, msg and song-list entries holding id,
 * name, picture and update time. ListCategoryAlbumModel's entry type extends SongListInfosBean, so
 * a field added here also appears there.
 */
package com.jaldevex.phone.client.release.model.qq;

import java.util.List;

/**
 * Song lists the user likes; callers read only the payload.
 */
public class LikeListModel {

    private PayloadBean payload;

    public PayloadBean getPayload() {
        return payload;
    }

    public static class PayloadBean {

        /**
         * CommonOkHttpClient checks only a top-level numeric code, so a failing ret inside payload
         * is not turned into onFailure there; read getRet before using the list.
         */
        private int ret;
        private String msg;
        /**
         * Null when the user likes none.
         */
        private List<SongListInfosBean> songListInfos;

        public int getRet() {
            return ret;
        }

        public String getMsg() {
            return msg;
        }

        public List<SongListInfosBean> getSongListInfos() {
            return songListInfos;
        }

        public static class SongListInfosBean {

            private long songListId;
            private String songListName;
            private String songListPic;
            /**
             * Epoch milliseconds.
             */
            private long updateTime;

            public long getSongListId() {
                return songListId;
            }

            public String getSongListName() {
                return songListName;
            }

            public String getSongListPic() {
                return songListPic;
            }

            public long getUpdateTime() {
                return updateTime;
            }
        }
    }
}
