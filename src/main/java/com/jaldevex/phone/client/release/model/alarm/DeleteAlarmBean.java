/*
 * Bean naming one alarm music entry. The device UID, user account, zone number and home ID are
 * copied from FunctionUtils.getInstance() when the bean is built, while the caller must set
 * alarmmusicid.
 */
package com.jaldevex.phone.client.release.model.alarm;

import com.jaldevex.phone.client.release.model.base.GetBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class DeleteAlarmBean extends GetBaseBean {
    private String deviceuid = FunctionUtils.getInstance().getDeviceUid();
    private String userAccount = FunctionUtils.getInstance().getUserAccount();
    /**
     * Prefilled from getmLinkIndex(), unlike UpdateAlarmBean, where zoneNum starts at 0 and must
     * be set.
     */
    private int zoneNum = FunctionUtils.getInstance().getmLinkIndex();
    /**
     * Null until setAlarmmusicid is called; nothing here checks that it was set.
     */
    private String alarmmusicid;
    //家庭ID
    private String homeId = FunctionUtils.getInstance().getHomeId();


    public String getAlarmmusicid() {
        return alarmmusicid;
    }

    public void setAlarmmusicid(String alarmmusicid) {
        this.alarmmusicid = alarmmusicid;
    }

    public String getDeviceuid() {
        return deviceuid;
    }

    public void setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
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

    public void setZoneNum(int zoneNum) {
        this.zoneNum = zoneNum;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
}
