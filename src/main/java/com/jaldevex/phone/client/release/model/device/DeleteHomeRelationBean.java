/*
 * Lists the device uids to remove from a home, with account and home id captured from the
 * FunctionUtils singleton at construction. It extends no base bean.
 */
package com.jaldevex.phone.client.release.model.device;

import com.jaldevex.phone.client.release.utils.FunctionUtils;

import java.util.List;

public class DeleteHomeRelationBean {
    /**
     * Stores the caller's list itself and is null until set.
     */
    private List<String> deviceUid;
    private String account = FunctionUtils.getInstance().getUserAccount();

    public List<String> getDeviceUid() {
        return deviceUid;
    }

    public void setDeviceUid(List<String> deviceUid) {
        this.deviceUid = deviceUid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    private String homeId = FunctionUtils.getInstance().getHomeId();
}
