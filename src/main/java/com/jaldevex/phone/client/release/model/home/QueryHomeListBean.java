/*
 * Holds one account, taken from FunctionUtils at construction and exposed through getUserId and
 * setUserId.
 */
package com.jaldevex.phone.client.release.model.home;

import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class QueryHomeListBean {

    private String account = FunctionUtils.getInstance().getUserAccount();

    public String getUserId() {
        return account;
    }

    public void setUserId(String userId) {
        this.account = userId;
    }
}
