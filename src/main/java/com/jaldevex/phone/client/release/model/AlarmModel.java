package com.jaldevex.phone.client.release.model;

import com.jaldevex.phone.client.release.model.base.BaseModel;
import com.rich.czlylibary.bean.MusicInfo;

import java.util.List;

/**
 * Loop alarms of the current user (getLoopAlarmMusic); AlarmSetActivity also builds one by hand to
 * send a single edited alarm.
 */
public class AlarmModel {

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
     * Used when AlarmSetActivity builds a one-alarm model by hand to send a single edited alarm.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One alarm; travels to AlarmSetActivity as an intent extra.
     */
    public static class DataBean extends BaseModel {

        private String alarmmusicid;
        private List<AlarmMusicBean> alarmMusic;
        /**
         * 0 or 1, as picked in AlarmSetActivity.
         */
        private int alarmType;
        private boolean alarmopen;
        /**
         * "HH:mm".
         */
        private String alarmplaytime;
        private String alarmstoptime;
        /**
         * Seven comma-separated "0"/"1" day flags, Sunday first.
         */
        private String alarmtimedata;
        /**
         * 0 timed play, 1 timed stop, 2 timed reboot.
         */
        private int type;
        private int zoneNum;

        public String getAlarmmusicid() {
            return alarmmusicid;
        }

        public void setAlarmmusicid(String alarmmusicid) {
            this.alarmmusicid = alarmmusicid;
        }

        public List<AlarmMusicBean> getAlarmMusic() {
            return alarmMusic;
        }

        /**
         * Entries come from a Gson round trip of MusicInfo; AlarmMusicBean adds no fields of its
         * own.
         */
        public void setAlarmMusic(List<AlarmMusicBean> alarmMusic) {
            this.alarmMusic = alarmMusic;
        }

        public int getAlarmType() {
            return alarmType;
        }

        public void setAlarmType(int alarmType) {
            this.alarmType = alarmType;
        }

        public boolean isAlarmopen() {
            return alarmopen;
        }

        public void setAlarmopen(boolean alarmopen) {
            this.alarmopen = alarmopen;
        }

        public String getAlarmplaytime() {
            return alarmplaytime;
        }

        public void setAlarmplaytime(String alarmplaytime) {
            // Expects "HH:mm", for example "07:30".
            this.alarmplaytime = alarmplaytime;
        }

        public String getAlarmstoptime() {
            return alarmstoptime;
        }

        public void setAlarmstoptime(String alarmstoptime) {
            this.alarmstoptime = alarmstoptime;
        }

        public String getAlarmtimedata() {
            return alarmtimedata;
        }

        public void setAlarmtimedata(String alarmtimedata) {
            // Seven flags, Sunday first. For example, "0,1,1,1,1,1,0" is Monday to Friday.
            this.alarmtimedata = alarmtimedata;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getZoneNum() {
            return zoneNum;
        }

        public void setZoneNum(int zoneNum) {
            this.zoneNum = zoneNum;
        }

        /**
         * A song of the alarm, in the JSON shape of MusicInfo (filled by a Gson round trip).
         */
        public static class AlarmMusicBean extends MusicInfo {
        }
    }
}
