/*
 * Carries one home id, which the no-arg constructor copies from FunctionUtils when the bean is
 * created; setHomeId can replace it afterwards.
 */
package com.jaldevex.phone.client.release.model.home;

import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class HomeIdBean {
    private String homeId;


    public HomeIdBean() {
        this.homeId = FunctionUtils.getInstance().getHomeId();
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
}
