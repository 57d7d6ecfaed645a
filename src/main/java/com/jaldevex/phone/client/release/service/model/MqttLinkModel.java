/*
 * Body of the linkage-switched message. data carries the device uid and its new linkage flag, and
 * the class has only getters, so the values come from the parsed message.
 */
package com.jaldevex.phone.client.release.service.model;

/**
 * cmd 38: a device's zone linkage was switched.
 */
public class MqttLinkModel {

    /**
     * Stays null when the message has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String deviceuid;
        private boolean linkage;

        public String getDeviceuid() {
            return deviceuid;
        }

        public boolean isLinkage() {
            return linkage;
        }
    }
}
