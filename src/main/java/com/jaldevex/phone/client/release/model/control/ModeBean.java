/*
 * Adds an integer device mode, defaulting to 0, to the control fields that ControlBaseBean fills
 * at construction.
 */
package com.jaldevex.phone.client.release.model.control;

public class ModeBean extends ControlBaseBean {
    private int deviceMode;

    public int getDeviceMode() {
        return deviceMode;
    }

    public void setDeviceMode(int deviceMode) {
        this.deviceMode = deviceMode;
    }
}
