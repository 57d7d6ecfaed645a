package com.jaldevex.phone.client.release.model;

import com.jaldevex.phone.client.release.model.base.BaseModel;

/**
 * Latest app version (getApkVersion); passed to UpdateActivity as an intent extra.
 */
public class VersionModel extends BaseModel {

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

    public static class DataBean extends BaseModel {

        /**
         * Compared with the installed version code; larger means an update is offered.
         */
        private int versioncode;
        private String versionname;
        private String updatemsg;
        /**
         * APK download address.
         */
        private String urlpath;

        /**
         * For example, 12 from the server against an installed 11 offers the update, while an
         * equal or smaller value offers none.
         */
        public int getVersioncode() {
            return versioncode;
        }

        public String getVersionname() {
            return versionname;
        }

        public String getUpdatemsg() {
            return updatemsg;
        }

        public String getUrlpath() {
            return urlpath;
        }
    }
}
