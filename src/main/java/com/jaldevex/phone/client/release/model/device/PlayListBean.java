/*
 * Identifies a device zone. The caller must set deviceuid, zoneNum starts at 0 rather than the
 * getmLinkIndex value that ControlBaseBean uses, and homeId is read from the FunctionUtils
 * singleton at construction.
 */
package com.jaldevex.phone.client.release.model.device;

import com.jaldevex.phone.client.release.model.base.GetBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class PlayListBean extends GetBaseBean {
    private String deviceuid;
    private int zoneNum = 0;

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

    public int getZoneNum() {
        return zoneNum;
    }

    public void setZoneNum(int zoneNum) {
        this.zoneNum = zoneNum;
    }
}
