/*
 * Carries a new name for a device. The caller must set devicename and deviceuid, while user
 * account and home id come from the FunctionUtils singleton at construction. Unlike the control
 * beans, deviceuid has no default here and stays null until it is set.
 */
package com.jaldevex.phone.client.release.model.control;

import com.jaldevex.phone.client.release.model.base.PushBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class DeviceNameBean extends PushBaseBean {
    private String devicename;

    private String deviceuid;

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    private String userAccount = FunctionUtils.getInstance().getUserAccount();

    private String homeId = FunctionUtils.getInstance().getHomeId();

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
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
