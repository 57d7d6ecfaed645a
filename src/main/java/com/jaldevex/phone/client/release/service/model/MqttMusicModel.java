package com.jaldevex.phone.client.release.service.model;

import com.rich.czlylibary.bean.MusicInfo;

/**
 * cmd 23: the song now playing in one zone of a device.
 */
public class MqttMusicModel {

    private String deviceuid;
    private int zoneNum;
    /**
     * Here data is the song itself, not a wrapper object as in the other models.
     */
    private MusicInfo data;

    public String getDeviceuid() {
        return deviceuid;
    }

    public int getZoneNum() {
        return zoneNum;
    }

    public MusicInfo getData() {
        return data;
    }
}
