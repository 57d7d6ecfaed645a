package com.jaldevex.phone.client.release.model.qq;

import com.jaldevex.phone.client.release.model.base.BaseModel;

import java.util.List;

/**
 * Song-list categories in groups; callers read only the payload.
 */
public class ListCategoryModel {

    private PayloadBean payload;

    public PayloadBean getPayload() {
        return payload;
    }

    public static class PayloadBean {

        private int ret;
        private String msg;
        private List<GroupInfosBean> groupInfos;

        /**
         * The HTTP client checks only a top-level code, so this ret must be tested before
         * groupInfos is read.
         */
        public int getRet() {
            return ret;
        }

        public String getMsg() {
            return msg;
        }

        public List<GroupInfosBean> getGroupInfos() {
            return groupInfos;
        }

        /**
         * A group of categories; a list of these travels to QQCategoryActivity as an intent extra.
         */
        public static class GroupInfosBean extends BaseModel {

            private String groupName;
            /**
             * Rides along inside the group's intent extra; LabelInfoBean extends BaseModel like
             * the group does.
             */
            private List<LabelInfoBean> labelInfo;

            public String getGroupName() {
                return groupName;
            }

            public List<LabelInfoBean> getLabelInfo() {
                return labelInfo;
            }

            public static class LabelInfoBean extends BaseModel {

                /**
                 * Category id, as asked for with getListCategory.
                 */
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
