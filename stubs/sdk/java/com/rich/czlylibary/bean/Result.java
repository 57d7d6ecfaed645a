// Stands in for the SDK reply envelope; resCode "000000" means success.
package com.rich.czlylibary.bean;

public class Result {
    private String resCode;

    public String getResCode() {
        return resCode;
    }
}
