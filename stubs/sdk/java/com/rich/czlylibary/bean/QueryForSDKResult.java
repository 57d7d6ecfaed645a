// Stands in for the SDK music-package reply; an empty endTime means not subscribed.
package com.rich.czlylibary.bean;

public class QueryForSDKResult extends Result {
    private String endTime;

    public String getEndTime() {
        return endTime;
    }
}
