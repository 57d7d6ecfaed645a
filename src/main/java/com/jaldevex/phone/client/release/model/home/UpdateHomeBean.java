/*
 * Request body of homeId, homeName and account; only homeId and homeName have setters, so both
 * must be set before the bean is sent.
 */
package com.jaldevex.phone.client.release.model.home;

import com.jaldevex.phone.client.release.model.base.GetBaseBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

/**
 * Renames a home; the sender's account is captured at construction.
 */
public class UpdateHomeBean extends GetBaseBean {

    private String homeId;
    private String homeName;
    /**
     * Read once when the bean is built, so a later change of the logged-in account does not reach
     * a bean that already exists.
     */
    private String account = FunctionUtils.getInstance().getUserAccount();

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }
}
