/*
 * Bean that copies the current device UID, user account and home ID from
 * FunctionUtils.getInstance() at construction and inherits the appkey from GetBaseBean.
 */
package com.jaldevex.phone.client.release.model.alarm;

import com.jaldevex.phone.client.release.model.base.GetBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class AlarmBean extends GetBaseBean {

    /**
     * Captured once at construction, so a bean built before the current device changes keeps the
     * old value unless setDeviceuid is called.
     */
    private String deviceuid = FunctionUtils.getInstance().getDeviceUid();
    private String userAccount = FunctionUtils.getInstance().getUserAccount();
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
}
