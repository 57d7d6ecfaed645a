package com.jaldevex.phone.client.release.model.qq;

/**
 * Credentials for the QQ music gateway, from the app's own server; sent as the Appkey,
 * Authorization and DSN headers.
 */
public class AuthInfoModel {

    private int code;
    private String msg;
    /**
     * All three header values come in this one object; a missing one is null, not empty.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the reply lacks data; check it before reading the three header values.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appkey;
        private String authorization;
        private String dsn;

        public String getAppkey() {
            return appkey;
        }

        public String getAuthorization() {
            return authorization;
        }

        public String getDsn() {
            return dsn;
        }
    }
}
