/*
 * Carries one account string, filled at construction from the FunctionUtils singleton's current
 * user account and replaceable through setAccount.
 */
package com.jaldevex.phone.client.release.model.call;

import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class CallStateBean {
    private String account = FunctionUtils.getInstance().getUserAccount();

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
