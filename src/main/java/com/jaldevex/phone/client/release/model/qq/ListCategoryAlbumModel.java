package com.jaldevex.phone.client.release.model.qq;

import java.util.List;

/**
 * Song lists of one category; callers read only the payload.
 */
public class ListCategoryAlbumModel {

    private PayloadBean payload;

    public PayloadBean getPayload() {
        return payload;
    }

    public static class PayloadBean {

        private int ret;
        private String msg;
        private List<SongListInfosBean> songListInfos;

        /**
         * This nested ret is never checked by the HTTP client; test it before using songListInfos.
         */
        public int getRet() {
            return ret;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Items are also LikeListModel song lists, so code written for those accepts these.
         */
        public List<SongListInfosBean> getSongListInfos() {
            return songListInfos;
        }

        /**
         * The song-list object of LikeListModel plus its description and creation time.
         */
        public static class SongListInfosBean extends LikeListModel.PayloadBean.SongListInfosBean {

            private String songListDesc;
            /**
             * Epoch milliseconds.
             */
            private long createTime;

            public String getSongListDesc() {
                return songListDesc;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
