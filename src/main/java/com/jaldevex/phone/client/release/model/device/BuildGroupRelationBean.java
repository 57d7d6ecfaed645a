/*
 * Describes a group of devices. The caller sets a group name, a relation group id, a list of slave
 * ids and an integer type, and home id and user account are read from the FunctionUtils singleton
 * at construction.
 */
package com.jaldevex.phone.client.release.model.device;

import com.jaldevex.phone.client.release.model.base.GetBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

import java.util.List;

public class BuildGroupRelationBean extends GetBaseBean {
    private String groupname;
    private String relationgroupid;

    private String homeId = FunctionUtils.getInstance().getHomeId();
    private String userAccount = FunctionUtils.getInstance().getUserAccount();
    /**
     * Null until set; setSlaveid keeps the caller's list object, so later edits to that list
     * change what this bean holds.
     */
    private List<String> slaveid;
    /**
     * Defaults to 0 if setType is never called.
     */
    private int type;

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getRelationgroupid() {
        return relationgroupid;
    }

    public void setRelationgroupid(String relationgroupid) {
        this.relationgroupid = relationgroupid;
    }

    public List<String> getSlaveid() {
        return slaveid;
    }

    public void setSlaveid(List<String> slaveid) {
        this.slaveid = slaveid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
