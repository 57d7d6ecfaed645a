/*
 * Reply shape for the account's call package: code and msg at the top level, and a nested DataBean
 * with the package's end time and the call seconds left.
 */
package com.jaldevex.phone.client.release.model.call;

/**
 * Call package of the current account (getCallPackageInfoByAccount).
 */
public class CallUserModel {

    private int code;
    private String msg;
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

        /**
         * "yyyy-MM-dd HH:mm:ss".
         */
        private String activeEndTime;
        /**
         * Seconds of call time left.
         */
        private int remainingTime;

        public String getActiveEndTime() {
            return activeEndTime;
        }

        public int getRemainingTime() {
            // For example, 5400 means 90 minutes are left and 0 means no call time remains.
            return remainingTime;
        }
    }
}
