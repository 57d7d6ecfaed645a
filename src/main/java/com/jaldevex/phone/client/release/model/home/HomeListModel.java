/*
 * Reply shape for the user's homes: code, msg and the homes as a plain list. Each DataBean extends
 * BaseModel and, unlike the outer reply, has setters. So a home can be built or changed by hand as
 * well as read.
 */
package com.jaldevex.phone.client.release.model.home;

import com.jaldevex.phone.client.release.model.base.BaseModel;

import java.util.List;

/**
 * Homes the user owns or has joined (queryHomeListByAccount).
 */
public class HomeListModel {

    private int code;
    private String msg;
    /**
     * The list sits directly under data with no wrapper bean, unlike HomeDeviceListModel, whose
     * data wraps a devices list.
     */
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

    /**
     * One home; travels to HomeMemberActivity as an intent extra.
     */
    public static class DataBean extends BaseModel {

        private String homeId;
        private String homeName;
        /**
         * Account of the home's admin.
         */
        private String userId;

        public String getHomeId() {
            return homeId;
        }

        public void setHomeId(String homeId) {
            this.homeId = homeId;
        }

        public String getHomeName() {
            return homeName;
        }

        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
