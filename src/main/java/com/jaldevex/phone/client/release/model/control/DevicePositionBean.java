/*
 * Carries a position for a device. The caller sets the position and the device uid, and user
 * account and home id are read from the FunctionUtils singleton at construction. deviceuid has no
 * default and stays null until set.
 */
package com.jaldevex.phone.client.release.model.control;

import com.jaldevex.phone.client.release.model.base.PushBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class DevicePositionBean extends PushBaseBean {
    /**
     * The field and both accessors share this spelling, so callers must use getPosistion and
     * setPosistion.
     */
    private String posistion;

    private String deviceuid;

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    private String userAccount = FunctionUtils.getInstance().getUserAccount();

    private String homeId = FunctionUtils.getInstance().getHomeId();

    public String getPosistion() {
        return posistion;
    }

    public void setPosistion(String posistion) {
        this.posistion = posistion;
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
}
