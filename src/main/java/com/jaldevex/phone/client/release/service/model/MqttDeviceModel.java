/*
 * Mutable holder for one device's reported state: a string uid, six int values and three boolean
 * flags. Each has a plain getter and setter with no checks, so every field keeps its Java default
 * (null, 0 or false) until it is set.
 */
package com.jaldevex.phone.client.release.service.model;

public class MqttDeviceModel {

    /**
     * deviceuid is the only reference-typed field, so it is the only one that can be null.
     */
    private String deviceuid;
    private int musicsource;
    private int volumesize;
    private int totalvolumeSize;
    private boolean isopen;
    private int zonenum;
    private boolean isplay;
    private int devicemode;
    private boolean mute;
    private int sound;

    public String getDeviceuid() {
        return deviceuid;
    }

    public void setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
    }

    public int getMusicsource() {
        return musicsource;
    }

    public void setMusicsource(int musicsource) {
        this.musicsource = musicsource;
    }

    public int getVolumesize() {
        return volumesize;
    }

    public void setVolumesize(int volumesize) {
        this.volumesize = volumesize;
    }

    public int getTotalvolumeSize() {
        return totalvolumeSize;
    }

    public void setTotalvolumeSize(int totalvolumeSize) {
        this.totalvolumeSize = totalvolumeSize;
    }

    /**
     * The boolean getters put the bean "is" prefix in front of the field's own name, so callers
     * use isIsopen and isIsplay, while mute keeps the plain isMute.
     */
    public boolean isIsopen() {
        return isopen;
    }

    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }

    public int getZonenum() {
        return zonenum;
    }

    public void setZonenum(int zonenum) {
        this.zonenum = zonenum;
    }

    public boolean isIsplay() {
        return isplay;
    }

    public void setIsplay(boolean isplay) {
        this.isplay = isplay;
    }

    public int getDevicemode() {
        return devicemode;
    }

    public void setDevicemode(int devicemode) {
        this.devicemode = devicemode;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }
}
