/*
 * Reply shape for a home's members: code, msg and a list of member entries with admin flag, phone,
 * name and picture path.
 */
package com.jaldevex.phone.client.release.model.home;

import java.util.List;

/**
 * Members of a home (queryMembersByHomeId).
 */
public class UserListModel {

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

    /**
     * The only setter on the outer reply, so code that holds one can swap in another member list
     * in place.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One member; its fields have getters only.
     */
    public static class DataBean {

        /**
         * 1 admin.
         */
        private int adminType;
        private String phone;
        private String username;
        /**
         * Host-less picture path; callers prepend "http://".
         */
        private String photourl;

        public int getAdminType() {
            return adminType;
        }

        public String getPhone() {
            return phone;
        }

        public String getUsername() {
            return username;
        }

        public String getPhotourl() {
            return photourl;
        }
    }
}
