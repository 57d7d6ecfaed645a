/*
 * Adds a control type and a volume size to ControlBaseBean's fields. Both default to 0 until set,
 * and the code here does not check their range.
 */
package com.jaldevex.phone.client.release.model.control;

public class VolumeBean extends ControlBaseBean {
    private int controlType;
    private int volumeSize;

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public int getVolumeSize() {
        return volumeSize;
    }

    public void setVolumeSize(int volumeSize) {
        this.volumeSize = volumeSize;
    }
}
