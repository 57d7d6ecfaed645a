/*
 * Same pattern as GetBaseBean, but the field is spelled appKey with a capital K.
 */
package com.jaldevex.phone.client.release.model.base;

import java.io.Serializable;

public class PushBaseBean implements Serializable {

    private String appKey = "YOUR_APP_KEY";

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
