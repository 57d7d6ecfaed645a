/*
 * Holds a linkage on/off flag for a device. The device uid, user account and home id are
 * snapshotted from the FunctionUtils singleton when the object is built, and the caller sets the
 * flag.
 */
package com.jaldevex.phone.client.release.model.control;

import com.jaldevex.phone.client.release.model.base.GetBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class LinkageBean extends GetBaseBean {
    private String deviceuid = FunctionUtils.getInstance().getDeviceUidByControl();

    /**
     * Defaults to false until setLinkage is called.
     */
    private boolean linkage;

    private String userAccount = FunctionUtils.getInstance().getUserAccount();

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    private String homeId = FunctionUtils.getInstance().getHomeId();

    public String getDeviceuid() {
        return deviceuid;
    }

    public void setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
    }

    public boolean isLinkage() {
        return linkage;
    }

    public void setLinkage(boolean linkage) {
        this.linkage = linkage;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
