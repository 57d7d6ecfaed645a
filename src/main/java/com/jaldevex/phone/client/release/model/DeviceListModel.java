package com.jaldevex.phone.client.release.model;

import com.jaldevex.phone.client.release.model.base.BaseModel;

import java.util.List;

/**
 * Devices bound to the user (findRelationByMasterId); its DataBean is the device bean used
 * throughout the app.
 */
public class DeviceListModel {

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
     * One speaker; travels in intents, alone or in lists.
     */
    public static class DataBean extends BaseModel {

        /**
         * The same uids appear in GroupModel slaveids.
         */
        private String deviceuid;
        /**
         * Model name such as "U4", "X4", "E200", "X7" or one containing "M10" or "QQ".
         */
        private String deviceModel;
        private String deviceName;
        /**
         * Host-less picture path; callers prepend "http://".
         */
        private String devicePic;
        /**
         * Spelled so by the server and every caller.
         */
        private String posistion;
        /**
         * 0 online, anything else offline.
         */
        private int deviceStatus;

        public String getDeviceuid() {
            return deviceuid;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDeviceName() {
            return deviceName;
        }

        /**
         * Changes only this copy; nothing here sends the new name to the server.
         */
        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDevicePic() {
            return devicePic;
        }

        /**
         * Takes the same host-less form, such as the path returned by a picture upload.
         */
        public void setDevicePic(String devicePic) {
            this.devicePic = devicePic;
        }

        public String getPosistion() {
            return posistion;
        }

        public void setPosistion(String posistion) {
            this.posistion = posistion;
        }

        /**
         * Test against 0 for online; other values are not told apart.
         */
        public int getDeviceStatus() {
            return deviceStatus;
        }
    }
}
