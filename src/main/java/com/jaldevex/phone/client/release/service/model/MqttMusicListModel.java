/*
 * Body of the play-list upload message. The nesting data, then deviceUploadMusicsResp, then the
 * fields mirrors the message JSON, and the class has only getters.
 */
package com.jaldevex.phone.client.release.service.model;

import com.rich.czlylibary.bean.MusicInfo;

import java.util.List;

/**
 * cmd 33: a device uploaded the play list of one zone.
 */
public class MqttMusicListModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the message lacks this object, so a caller must check it before reading the
         * list.
         */
        private DeviceUploadMusicsRespBean deviceUploadMusicsResp;

        public DeviceUploadMusicsRespBean getDeviceUploadMusicsResp() {
            return deviceUploadMusicsResp;
        }

        public static class DeviceUploadMusicsRespBean {

            private String deviceuid;
            /**
             * Selects which zone of the device the uploaded list belongs to.
             */
            private int zoneNum;
            /**
             * Stays null when the message carries no list.
             */
            private List<MusicInfo> musicInfos;

            public String getDeviceuid() {
                return deviceuid;
            }

            public int getZoneNum() {
                return zoneNum;
            }

            public List<MusicInfo> getMusicInfos() {
                return musicInfos;
            }
        }
    }
}
