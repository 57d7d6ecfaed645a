package com.jaldevex.phone.client.release.model.migu;

import java.util.List;

/**
 * Success wrapper for list results of the Migu and QQ music businesses.
 */
public class AllDataModel<T> {

    /**
     * Gson fills T only from a full generic type; given just the class, the items come back as
     * maps.
     */
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
