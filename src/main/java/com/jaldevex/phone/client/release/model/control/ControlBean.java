/*
 * Holds a reboot request for a device. The device uid, user account and home id are snapshotted
 * from the FunctionUtils singleton at construction, and the caller sets rebootType.
 */
package com.jaldevex.phone.client.release.model.control;

import com.jaldevex.phone.client.release.model.base.GetBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class ControlBean extends GetBaseBean {
    private String deviceuid = FunctionUtils.getInstance().getDeviceUidByControl();

    /**
     * Defaults to 0 if setRebootType is never called.
     */
    private int rebootType;

    private String userAccount = FunctionUtils.getInstance().getUserAccount();

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    /**
     * Declared below its accessors, but field initialisers run during construction, so getHomeId
     * already sees the snapshot value.
     */
    private String homeId = FunctionUtils.getInstance().getHomeId();

    public String getDeviceuid() {
        return deviceuid;
    }

    public void setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
    }

    public int getRebootType() {
        return rebootType;
    }

    public void setRebootType(int rebootType) {
        this.rebootType = rebootType;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
