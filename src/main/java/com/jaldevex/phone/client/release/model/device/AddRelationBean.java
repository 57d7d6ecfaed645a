/*
 * Describes a relation between a master device and a slave device. The caller sets from, masterid,
 * slaveid and type, and only homeId is taken from the FunctionUtils singleton at construction.
 */
package com.jaldevex.phone.client.release.model.device;

import com.jaldevex.phone.client.release.model.base.GetBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class AddRelationBean extends GetBaseBean {
    private String from;
    private String masterid;
    private String slaveid;
    /**
     * Defaults to 0; the code here assigns no meaning to its values.
     */
    private int type;

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    private String homeId = FunctionUtils.getInstance().getHomeId();

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMasterid() {
        return masterid;
    }

    public void setMasterid(String masterid) {
        this.masterid = masterid;
    }

    public String getSlaveid() {
        return slaveid;
    }

    public void setSlaveid(String slaveid) {
        this.slaveid = slaveid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
