/*
 * Maps the station reply as payload, then groups, then stations, each station with an int id, a
 * name and a picture. FreeStationModel's station type extends RadioInfosBean, so both replies read
 * stations through the same getters and change together.
 */
package com.jaldevex.phone.client.release.model.qq;

import java.util.List;

/**
 * Radio stations in groups; callers read only the payload.
 */
public class RadioListModel {

    private PayloadBean payload;

    public PayloadBean getPayload() {
        return payload;
    }

    public static class PayloadBean {

        /**
         * The result sits here rather than in a top-level code, so the HTTP client's code check
         * never sees it; check getRet before reading the groups.
         */
        private int ret;
        private String msg;
        /**
         * Starts null and has no setter, so guard against null before iterating.
         */
        private List<RadioGroupInfosBean> radioGroupInfos;

        public int getRet() {
            return ret;
        }

        public String getMsg() {
            return msg;
        }

        public List<RadioGroupInfosBean> getRadioGroupInfos() {
            return radioGroupInfos;
        }

        public static class RadioGroupInfosBean {

            private int groupId;
            private String groupName;
            private List<RadioInfosBean> radioInfos;

            public int getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public List<RadioInfosBean> getRadioInfos() {
                return radioInfos;
            }

            public static class RadioInfosBean {

                /**
                 * An int here, while the song-list ids in LikeListModel are long.
                 */
                private int radioId;
                private String radioName;
                private String radioPic;

                public int getRadioId() {
                    return radioId;
                }

                public String getRadioName() {
                    return radioName;
                }

                public String getRadioPic() {
                    return radioPic;
                }
            }
        }
    }
}
