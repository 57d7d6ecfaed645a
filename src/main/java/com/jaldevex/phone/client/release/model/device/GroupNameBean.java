/*
 * Holds a group name and a relation group id set by the caller, plus home id and user account read
 * from the FunctionUtils singleton at construction.
 */
package com.jaldevex.phone.client.release.model.device;

import com.jaldevex.phone.client.release.model.base.GetBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class GroupNameBean extends GetBaseBean {
    private String groupname;

    /**
     * Null until setRelationgroupid is called; nothing here checks that it matches an existing
     * group.
     */
    private String relationgroupid;

    private String homeId = FunctionUtils.getInstance().getHomeId();

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    private String userAccount = FunctionUtils.getInstance().getUserAccount();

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

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
