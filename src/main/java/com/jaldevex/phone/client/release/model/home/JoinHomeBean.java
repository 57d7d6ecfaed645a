/*
 * Request body pairing a home id with an account; the account defaults to FunctionUtils' current
 * user account at construction.
 */
package com.jaldevex.phone.client.release.model.home;

import com.jaldevex.phone.client.release.model.base.GetBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class JoinHomeBean extends GetBaseBean {

    private String homeId;
    private String account = FunctionUtils.getInstance().getUserAccount();


    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    /**
     * Exposes the account field under the name masterId; setMasterId writes that same field.
     */
    public String getMasterId() {
        return account;
    }

    public void setMasterId(String masterId) {
        this.account = masterId;
    }

}
