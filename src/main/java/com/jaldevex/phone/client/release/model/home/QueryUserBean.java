package com.jaldevex.phone.client.release.model.home;

import com.jaldevex.phone.client.release.model.base.GetBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

/**
 * Names a home (and for quitting, the member who leaves); used to list members, quit and delete.
 * The sender's account is captured at construction.
 */
public class QueryUserBean extends GetBaseBean {

    private String homeId;
    /**
     * Stays null when listing members or deleting a home; only quitting names a member.
     */
    private String userId;
    /**
     * Read once when the bean is built; a later change of login is not seen by this bean.
     */
    private String account = FunctionUtils.getInstance().getUserAccount();

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
