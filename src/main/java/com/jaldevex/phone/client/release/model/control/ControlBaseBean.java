/*
 * Shared base for control requests. Each instance captures the device uid, user account, zone
 * number and home id from the FunctionUtils singleton during field initialisation, before any
 * subclass constructor body runs. ModeBean, PlayIndexBean, PlayPauseBean, SourceBean and
 * VolumeBean inherit these four values and add their own fields.
 */
package com.jaldevex.phone.client.release.model.control;

import com.jaldevex.phone.client.release.model.base.GetBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class ControlBaseBean extends GetBaseBean {
    private String deviceuid = FunctionUtils.getInstance().getDeviceUidByControl();

    private String userAccount = FunctionUtils.getInstance().getUserAccount();

    /**
     * Taken from getmLinkIndex once, at construction; setZoneNum overrides it for this instance
     * only.
     */
    private int zoneNum = FunctionUtils.getInstance().getmLinkIndex();

    private String homeId = FunctionUtils.getInstance().getHomeId();

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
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
}
