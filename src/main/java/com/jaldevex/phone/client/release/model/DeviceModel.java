package com.jaldevex.phone.client.release.model;

/**
 * Reply to a device picture upload; data holds the new picture path.
 */
public class DeviceModel {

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
         * A host-less path in the same form as the device list's devicePic (lowercase p here).
         */
        private String devicepic;

        public String getDevicepic() {
            return devicepic;
        }
    }
}
