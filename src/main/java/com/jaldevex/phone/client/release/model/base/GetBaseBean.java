/*
 * Serializable base whose every instance starts with a fixed default appkey, replaceable through
 * setAppkey and inherited by subclasses.
 */
package com.jaldevex.phone.client.release.model.base;

import java.io.Serializable;

public class GetBaseBean implements Serializable {

    private String appkey = "YOUR_APP_KEY";

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
