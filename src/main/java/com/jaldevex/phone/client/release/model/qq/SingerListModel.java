/*
 * Maps the singer reply: a payload with ret, msg and a list of singers, each with an int id, a
 * name, a picture and country text.
 */
package com.jaldevex.phone.client.release.model.qq;

import java.util.List;

/**
 * Singers of an area, type and genre; callers read only the payload.
 */
public class SingerListModel {

    private PayloadBean payload;

    public PayloadBean getPayload() {
        return payload;
    }

    public static class PayloadBean {

        private int ret;
        private String msg;
        private List<SingerListBean> singerList;

        public int getRet() {
            return ret;
        }

        public String getMsg() {
            return msg;
        }

        public List<SingerListBean> getSingerList() {
            return singerList;
        }

        public static class SingerListBean {

            /**
             * SongsToMusicInfo stores a song's singer id in MusicInfo as text via String.valueOf,
             * so compare against that text form when matching this id.
             */
            private int singerId;
            private String singerName;
            private String singerPic;
            private String country;

            public int getSingerId() {
                return singerId;
            }

            public String getSingerName() {
                return singerName;
            }

            public String getSingerPic() {
                return singerPic;
            }

            public String getCountry() {
                return country;
            }
        }
    }
}
