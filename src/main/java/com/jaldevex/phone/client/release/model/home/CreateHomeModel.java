/*
 * Reply shape after a home is created: code, msg and a single DataBean with the new home's id,
 * name and admin account.
 */
package com.jaldevex.phone.client.release.model.home;

/**
 * The home just created.
 */
public class CreateHomeModel {

    private int code;
    private String msg;
    /**
     * Holds one object rather than a list as in HomeListModel, because the reply describes only
     * the home just created.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String homeId;
        private String homeName;
        private String adminAccount;

        public String getHomeId() {
            return homeId;
        }

        public String getHomeName() {
            return homeName;
        }

        public String getAdminAccount() {
            return adminAccount;
        }
    }
}
