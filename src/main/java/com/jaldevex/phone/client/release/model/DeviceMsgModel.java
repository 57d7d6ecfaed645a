/*
 * Holds one message as a status code, a message text and a DataBean. The DataBean carries
 * device-wide state (UID, music source, volume, open and linkage flags) and two per-zone lists,
 * one of ZoneMusicInfosBean entries and one of ZoneBean entries. Every class in the tree extends
 * BaseModel and so is Serializable, which lets the whole object travel as one serialized value.
 * Nothing here parses or validates, and any field left unset keeps its Java default of 0, false or
 * null.
 */
package com.jaldevex.phone.client.release.model;

import com.jaldevex.phone.client.release.model.base.BaseModel;

import java.util.List;

/**
 * 设备上线 设备状态属性变更推送数据
 */
public class DeviceMsgModel extends BaseModel {


    /**
     * code : 1
     * msg : 成功
     * data : {"deviceuid":"...","musicsource":1,"volumesize":60,"isopen":true,"linkage":false,"zoneMusicInfos":[{"zonenum":1,"sound":20,"mute":false,"devicemode":0,"isplay":false},{"zonenum":2,"sound":20,"mute":false,"devicemode":0,"isplay":false},{"zonenum":3,"sound":20,"mute":false,"devicemode":0,"isplay":false},{"zonenum":4,"sound":20,"mute":false,"devicemode":0,"isplay":false},{"zonenum":5,"sound":20,"mute":false,"devicemode":0,"isplay":false},{"zonenum":6,"sound":20,"mute":false,"devicemode":0,"isplay":false},{"zonenum":7,"sound":20,"mute":false,"devicemode":0,"isplay":false},{"zonenum":8,"sound":20,"mute":false,"devicemode":0,"isplay":false}],"musicInfos":[],"zone":[{"zoneNum":1,"zoneVolume":60,"zoneIsOpen":true,"zoneName":"分区1","leftChannelVol":20,"rightChannelVol":20},{"zoneNum":2,"zoneVolume":60,"zoneIsOpen":true,"zoneName":"分区2","leftChannelVol":20,"rightChannelVol":20},{"zoneNum":3,"zoneVolume":60,"zoneIsOpen":true,"zoneName":"分区3","leftChannelVol":20,"rightChannelVol":20},{"zoneNum":4,"zoneVolume":60,"zoneIsOpen":true,"zoneName":"分区4","leftChannelVol":20,"rightChannelVol":20},{"zoneNum":5,"zoneVolume":60,"zoneIsOpen":true,"zoneName":"分区5","leftChannelVol":20,"rightChannelVol":20},{"zoneNum":6,"zoneVolume":60,"zoneIsOpen":true,"zoneName":"分区6","leftChannelVol":20,"rightChannelVol":20},{"zoneNum":7,"zoneVolume":60,"zoneIsOpen":true,"zoneName":"分区7","leftChannelVol":20,"rightChannelVol":20},{"zoneNum":8,"zoneVolume":60,"zoneIsOpen":true,"zoneName":"分区8","leftChannelVol":20,"rightChannelVol":20}]}
     */

    private int code;
    /**
     * Text that accompanies code; the sample pairs code 1 with a success message.
     */
    private String msg;
    /**
     * Null on a fresh instance and whenever the payload has no data object, so check getData()
     * before reaching into the zones.
     */
    private DataBean data;


    /**
     * Returned as is; this class attaches no meaning to any value, and 0 is also what an unset
     * code leaves.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Device-wide state; its field names match the sample payload keys exactly, lower case
     * included, so renaming one breaks that correspondence.
     */
    public static class DataBean extends BaseModel {


        /**
         * deviceuid : ...
         * musicsource : 1
         * volumesize : 60
         * isopen : true
         * linkage : false
         * zoneMusicInfos : [{"zonenum":1,"sound":20,"mute":false,"devicemode":0,"isplay":false},{"zonenum":2,"sound":20,"mute":false,"devicemode":0,"isplay":false},{"zonenum":3,"sound":20,"mute":false,"devicemode":0,"isplay":false},{"zonenum":4,"sound":20,"mute":false,"devicemode":0,"isplay":false},{"zonenum":5,"sound":20,"mute":false,"devicemode":0,"isplay":false},{"zonenum":6,"sound":20,"mute":false,"devicemode":0,"isplay":false},{"zonenum":7,"sound":20,"mute":false,"devicemode":0,"isplay":false},{"zonenum":8,"sound":20,"mute":false,"devicemode":0,"isplay":false}]
         * musicInfos : []
         * zone : [{"zoneNum":1,"zoneVolume":60,"zoneIsOpen":true,"zoneName":"分区1","leftChannelVol":20,"rightChannelVol":20},{"zoneNum":2,"zoneVolume":60,"zoneIsOpen":true,"zoneName":"分区2","leftChannelVol":20,"rightChannelVol":20},{"zoneNum":3,"zoneVolume":60,"zoneIsOpen":true,"zoneName":"分区3","leftChannelVol":20,"rightChannelVol":20},{"zoneNum":4,"zoneVolume":60,"zoneIsOpen":true,"zoneName":"分区4","leftChannelVol":20,"rightChannelVol":20},{"zoneNum":5,"zoneVolume":60,"zoneIsOpen":true,"zoneName":"分区5","leftChannelVol":20,"rightChannelVol":20},{"zoneNum":6,"zoneVolume":60,"zoneIsOpen":true,"zoneName":"分区6","leftChannelVol":20,"rightChannelVol":20},{"zoneNum":7,"zoneVolume":60,"zoneIsOpen":true,"zoneName":"分区7","leftChannelVol":20,"rightChannelVol":20},{"zoneNum":8,"zoneVolume":60,"zoneIsOpen":true,"zoneName":"分区8","leftChannelVol":20,"rightChannelVol":20}]
         */

        private String deviceuid;
        /**
         * An int code whose values are not interpreted here; the sample shows 1.
         */
        private int musicsource;
        /**
         * Device-wide volume; the sample shows 60 while each per-zone sound is 20, and no code
         * here relates the two.
         */
        private int volumesize;
        private boolean isopen;
        private boolean linkage;
        /**
         * The sample has one entry per zone, eight in all, but this class enforces no count and
         * does not order or key the entries.
         */
        private List<ZoneMusicInfosBean> zoneMusicInfos;
        /**
         * Wildcard element type: elements come out as Object and callers must cast them; the
         * sample list is empty.
         */
        private List<?> musicInfos;
        /**
         * Kept apart from zoneMusicInfos; nothing here links the two lists, and each entry names
         * its zone only through its own number field.
         */
        private List<ZoneBean> zone;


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

        /**
         * The is-prefix getter for the boolean field isopen, hence the doubled Is in the name.
         */
        public boolean isIsopen() {
            return isopen;
        }

        public void setIsopen(boolean isopen) {
            this.isopen = isopen;
        }

        public boolean isLinkage() {
            return linkage;
        }

        public void setLinkage(boolean linkage) {
            this.linkage = linkage;
        }

        /**
         * Returns the live list, not a copy, so a caller's changes to it show up in this bean.
         */
        public List<ZoneMusicInfosBean> getZoneMusicInfos() {
            return zoneMusicInfos;
        }

        public void setZoneMusicInfos(List<ZoneMusicInfosBean> zoneMusicInfos) {
            this.zoneMusicInfos = zoneMusicInfos;
        }

        public List<?> getMusicInfos() {
            return musicInfos;
        }

        public void setMusicInfos(List<?> musicInfos) {
            this.musicInfos = musicInfos;
        }

        public List<ZoneBean> getZone() {
            return zone;
        }

        public void setZone(List<ZoneBean> zone) {
            this.zone = zone;
        }


        /**
         * Per-zone playback state keyed by zonenum, with an int sound (20 in the sample), mute and
         * isplay flags, and an int devicemode that is not interpreted here.
         */
        public static class ZoneMusicInfosBean extends BaseModel {
            /**
             * zonenum : 1
             * sound : 20
             * mute : false
             * devicemode : 0
             * isplay : false
             */

            private int zonenum;
            private int sound;
            private boolean mute;
            /**
             * Sample value 0; no mode constants are defined or checked here.
             */
            private int devicemode;
            private boolean isplay;


            public int getZonenum() {
                return zonenum;
            }

            public void setZonenum(int zonenum) {
                this.zonenum = zonenum;
            }


            /**
             * Reads isplay, which is false both when the zone reports not playing and when the key
             * was never filled in.
             */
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

        /**
         * Per-zone configuration keyed by zoneNum (capital N, unlike zonenum above), with a name,
         * an open flag, a zone volume and separate left and right channel levels.
         */
        public static class ZoneBean extends BaseModel {
            /**
             * zoneNum : 1
             * zoneVolume : 60
             * zoneIsOpen : true
             * zoneName : 分区1
             * leftChannelVol : 20
             * rightChannelVol : 20
             */

            private int zoneNum;
            private int zoneVolume;
            private boolean zoneIsOpen;
            /**
             * Free text from the payload, null when not provided.
             */
            private String zoneName;
            /**
             * Left and right levels are stored independently of zoneVolume; in the sample they are
             * 20 each while zoneVolume is 60, and no code here derives one from another.
             */
            private int leftChannelVol;
            private int rightChannelVol;


            public int getZoneNum() {
                return zoneNum;
            }

            public void setZoneNum(int zoneNum) {
                this.zoneNum = zoneNum;
            }

            public int getZoneVolume() {
                return zoneVolume;
            }

            public void setZoneVolume(int zoneVolume) {
                this.zoneVolume = zoneVolume;
            }

            /**
             * Is-prefix getter for zoneIsOpen; it is also false when the key was never set, so
             * closed and unknown look alike.
             */
            public boolean isZoneIsOpen() {
                return zoneIsOpen;
            }

            public void setZoneIsOpen(boolean zoneIsOpen) {
                this.zoneIsOpen = zoneIsOpen;
            }

            public String getZoneName() {
                return zoneName;
            }

            public void setZoneName(String zoneName) {
                this.zoneName = zoneName;
            }

            public int getLeftChannelVol() {
                return leftChannelVol;
            }

            public void setLeftChannelVol(int leftChannelVol) {
                this.leftChannelVol = leftChannelVol;
            }

            public int getRightChannelVol() {
                return rightChannelVol;
            }

            public void setRightChannelVol(int rightChannelVol) {
                this.rightChannelVol = rightChannelVol;
            }
        }
    }
}
