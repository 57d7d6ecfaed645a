/*
 * Request body for creating a named home, carrying the current account and a mobile key; mobileKey
 * holds its fixed default literal until setMobileKey replaces it.
 */
package com.jaldevex.phone.client.release.model.home;

import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class CreateHomeBean {
    /**
     * homeName : 别墅2
     */
    private String mobileKey = "YOUR_MOBILE_KEY";
    /**
     * Copied from FunctionUtils once, when the bean is built; setAccount replaces it afterwards.
     */
    private String account = FunctionUtils.getInstance().getUserAccount();


    private String homeName;


    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getMobileKey() {
        return mobileKey;
    }

    public void setMobileKey(String mobileKey) {
        this.mobileKey = mobileKey;
    }
}
