/*
 * Holds one device uid, set through the one-argument constructor or setDeviceUid; the no-arg
 * constructor leaves it null.
 */
package com.jaldevex.phone.client.release.model.qq;

public class AuthInfoBean {
    String deviceUid;

    public String getDeviceUid() {
        return deviceUid;
    }

    public AuthInfoBean(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    public AuthInfoBean() {
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }
}
