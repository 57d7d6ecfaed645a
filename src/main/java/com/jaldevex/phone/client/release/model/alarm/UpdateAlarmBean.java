/*
 * Bean carrying the full settings of one alarm for one zone. The device UID, user account and home
 * ID are copied from FunctionUtils.getInstance() at construction, and the caller fills in the
 * alarm ID, schedule, on/off flag, music list, zone number and type. The bean only stores values
 * and checks none of them, so the rules in the field comments fall to the caller.
 */
package com.jaldevex.phone.client.release.model.alarm;

import com.jaldevex.phone.client.release.model.AlarmModel;
import com.jaldevex.phone.client.release.model.base.GetBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

import java.util.List;

public class UpdateAlarmBean extends GetBaseBean {

    //设备ID(必填)
    private String deviceuid = FunctionUtils.getInstance().getDeviceUid();
    //闹钟存在则必填(根据type确定)
    private String alarmId;
    //闹钟音乐信息列表
    private List<AlarmModel.DataBean.AlarmMusicBean> alarmMusicInfos;
    //闹钟模式(16/7)
    private int alarmType;
    //是否打开闹钟(true/false)
    private boolean alarmopen;
    //闹钟开始时间 传hh:mm
    private String alarmplaytime;
    //闹钟停止时间 传hh:mm
    private String alarmstoptime;
    /**
     * 闹钟模式数据
     * 七天闹钟：周天、周一、周二、周三、周四、周五、周六，1-代表开启
     * 十六闹钟：单次，1-代表开始
     * 1,0,1,0,1,1,1  注意单次闹钟赋值为"00111111"
     */
    private String alarmtimedata;
    //闹钟音乐来源
    private int musicSource = 0;
    // 设备用户
    private String userAccount = FunctionUtils.getInstance().getUserAccount();
    // 分区区号
    private int zoneNum;

    /**
     * Defaults to 0; the alarmId comment ties whether alarmId is required to this value, but this
     * class does not enforce that link.
     */
    private int type;
    //家庭ID
    private String homeId = FunctionUtils.getInstance().getHomeId();

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }


    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public List<AlarmModel.DataBean.AlarmMusicBean> getAlarmMusicInfos() {
        return alarmMusicInfos;
    }

    /**
     * Reuses the AlarmMusicBean element type from AlarmModel's data; the list stays null until
     * set.
     */
    public void setAlarmMusicInfos(List<AlarmModel.DataBean.AlarmMusicBean> alarmMusicInfos) {
        this.alarmMusicInfos = alarmMusicInfos;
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

    /**
     * No format check; keeping the hh:mm shape given in the field comment is the caller's duty, as
     * it is for the stop time.
     */
    public void setAlarmplaytime(String alarmplaytime) {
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

    /**
     * Stored as given; read in the seven-day order described above, 1,0,1,0,1,1,1 turns on Sunday,
     * Tuesday, Thursday, Friday and Saturday, and its length is never compared with alarmType.
     */
    public void setAlarmtimedata(String alarmtimedata) {
        this.alarmtimedata = alarmtimedata;
    }

    public String getDeviceuid() {
        return deviceuid;
    }

    public void setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
    }

    public int getMusicSource() {
        return musicSource;
    }

    public void setMusicSource(int musicSource) {
        this.musicSource = musicSource;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public int getZoneNum() {
        return zoneNum;
    }

    /**
     * zoneNum starts at 0 here, unlike DeleteAlarmBean where it is prefilled, so callers set it
     * explicitly.
     */
    public void setZoneNum(int zoneNum) {
        this.zoneNum = zoneNum;
    }
}
