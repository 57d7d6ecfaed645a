/*
 * Holds only the user account and home id, both read from the FunctionUtils singleton at
 * construction and replaceable through setters.
 */
package com.jaldevex.phone.client.release.model.device;

import com.jaldevex.phone.client.release.model.base.GetBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class GroupRelationsBean extends GetBaseBean {
    private String userAccount = FunctionUtils.getInstance().getUserAccount();

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    private String homeId = FunctionUtils.getInstance().getHomeId();

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
