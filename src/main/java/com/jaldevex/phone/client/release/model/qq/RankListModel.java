/*
 * Maps the chart reply in four levels: payload, named groups, charts with id, name and header
 * picture, and each chart's song previews. The previews carry only song and singer names with no
 * mid. So unlike SongListModel's songs, they have no conversion to MusicInfo.
 */
package com.jaldevex.phone.client.release.model.qq;

import java.util.List;

/**
 * Charts in groups, each chart with its top songs; callers read only the payload.
 */
public class RankListModel {

    private PayloadBean payload;

    public PayloadBean getPayload() {
        return payload;
    }

    public static class PayloadBean {

        /**
         * The result shows in ret, which a top-level code check does not see; check getRet before
         * reading groupList.
         */
        private int ret;
        private String msg;
        private List<GroupListBean> groupList;

        public int getRet() {
            return ret;
        }

        public String getMsg() {
            return msg;
        }

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        public static class GroupListBean {

            private String groupName;
            private List<GroupTopListBean> groupTopList;

            public String getGroupName() {
                return groupName;
            }

            public List<GroupTopListBean> getGroupTopList() {
                return groupTopList;
            }

            public static class GroupTopListBean {

                private int topId;
                private String topName;
                private String topHeaderPic;
                private List<SongInfosBean> songInfos;

                public int getTopId() {
                    return topId;
                }

                public String getTopName() {
                    return topName;
                }

                public String getTopHeaderPic() {
                    return topHeaderPic;
                }

                public List<SongInfosBean> getSongInfos() {
                    return songInfos;
                }

                /**
                 * A preview entry with names only, with no id or picture.
                 */
                public static class SongInfosBean {

                    private String songName;
                    private String singerName;

                    public String getSongName() {
                        return songName;
                    }

                    public String getSingerName() {
                        return singerName;
                    }
                }
            }
        }
    }
}
