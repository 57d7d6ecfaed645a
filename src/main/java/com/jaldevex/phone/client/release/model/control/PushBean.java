/*
 * Holds a push message and optional image files for a device. appKey starts from a fixed literal,
 * while device uid, user account and home id are read from the FunctionUtils singleton when the
 * object is built. Unlike the control beans beside it, it extends no base bean.
 */
package com.jaldevex.phone.client.release.model.control;

import com.jaldevex.phone.client.release.utils.FunctionUtils;

import java.io.File;

public class PushBean {
    private String appKey = "YOUR_APP_KEY";
    private String deviceuid = FunctionUtils.getInstance().getDeviceUidByControl();
    /**
     * Null until set; the setter stores the caller's array and the getter returns that same array,
     * so later edits to it show through.
     */
    private File[] pushimgs;
    private String pushmsg;
    private String userAccount = FunctionUtils.getInstance().getUserAccount();

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getDeviceuid() {
        return deviceuid;
    }

    public void setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
    }

    public File[] getPushimgs() {
        return pushimgs;
    }

    public void setPushimgs(File[] pushimgs) {
        this.pushimgs = pushimgs;
    }

    public String getPushmsg() {
        return pushmsg;
    }

    public void setPushmsg(String pushmsg) {
        this.pushmsg = pushmsg;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    /**
     * Initialised together with the other fields at construction, even though it sits below the
     * accessors.
     */
    private String homeId = FunctionUtils.getInstance().getHomeId();

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
