/*
 * Queries by a master id that the caller sets, with the home id snapshotted from the FunctionUtils
 * singleton when the object is created.
 */
package com.jaldevex.phone.client.release.model.device;

import com.jaldevex.phone.client.release.model.base.GetBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class FindRelationBean extends GetBaseBean {
    private String masterid;

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    private String homeId = FunctionUtils.getInstance().getHomeId();

    public String getMasterid() {
        return masterid;
    }

    public void setMasterid(String masterid) {
        this.masterid = masterid;
    }
}
