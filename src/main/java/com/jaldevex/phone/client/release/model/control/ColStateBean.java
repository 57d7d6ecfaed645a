/*
 * Holds the collection status of one music item for a device. The device uid, user account and
 * home id are copied from the FunctionUtils singleton when the object is created, and musicId and
 * collectionStatus are left for the caller to set. Later changes inside FunctionUtils do not reach
 * an instance that already exists.
 */
package com.jaldevex.phone.client.release.model.control;

import com.jaldevex.phone.client.release.model.base.GetBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class ColStateBean extends GetBaseBean {
    private String deviceuid = FunctionUtils.getInstance().getDeviceUidByControl();

    /**
     * Null until setMusicId is called; nothing here checks that it has been set.
     */
    private String musicId;

    private String userAccount = FunctionUtils.getInstance().getUserAccount();

    /**
     * Defaults to false, so a bean whose status is never set reports the item as not collected.
     */
    private boolean collectionStatus;
    private String homeId = FunctionUtils.getInstance().getHomeId();

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public boolean isCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(boolean collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public String getDeviceuid() {
        return deviceuid;
    }

    public void setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
