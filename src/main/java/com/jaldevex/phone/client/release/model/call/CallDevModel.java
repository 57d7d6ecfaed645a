/*
 * Holds the state of a call, a mute flag and the device record the call concerns, each kept
 * through a plain getter and setter on top of BaseModel.
 */
package com.jaldevex.phone.client.release.model.call;

import com.jaldevex.phone.client.release.model.DeviceListModel;
import com.jaldevex.phone.client.release.model.base.BaseModel;

public class CallDevModel extends BaseModel {
    /**
     * Starts at 0 until setCallState is called; the code here gives no meaning to particular
     * values.
     */
    private int callState;

    public int getCallState() {
        return callState;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }

    private boolean speMuteState;

    public boolean isSpeMuteState() {
        return speMuteState;
    }

    public void setSpeMuteState(boolean speMuteState) {
        this.speMuteState = speMuteState;
    }

    /**
     * Null until setDataBean assigns one; the getter returns the same reference the setter was
     * given.
     */
    private DeviceListModel.DataBean dataBean;

    public DeviceListModel.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DeviceListModel.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
