/*
 * Request body naming a home, the acting account and a member account; the acting account is
 * copied from FunctionUtils once, when the object is built.
 */
package com.jaldevex.phone.client.release.model.home;

import com.jaldevex.phone.client.release.model.base.GetBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class AddUserBean extends GetBaseBean {

    private String homeId;
    /**
     * Because this is read at construction, a later account change in FunctionUtils does not reach
     * an existing instance; setSharedUserId overwrites it.
     */
    private String account = FunctionUtils.getInstance().getUserAccount();
    private String memberAccount;


    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }


    /**
     * Exposes the account field under the name sharedUserId, while getUserId exposes
     * memberAccount.
     */
    public String getSharedUserId() {
        return account;
    }

    public void setSharedUserId(String sharedUserId) {
        this.account = sharedUserId;
    }

    public String getUserId() {
        return memberAccount;
    }

    public void setUserId(String userId) {
        this.memberAccount = userId;
    }

}
