package com.jaldevex.phone.client.release.service.model;

import java.util.List;

/**
 * Call action (answer, hang up, mic) of one party in a room. Published on
 * call/notice/action/publish, received on call/notice/action/subscribe/&lt;phone&gt;.
 */
public class MqttCallActionModel {

    /**
     * Write-only here: set before publishing, with no getter in this class.
     */
    private String deviceKey;
    private String roomId;
    /**
     * The party that acts.
     */
    private String account;
    /**
     * The call status, e.g. 0 owner talking, 7 is checked by CallDevActivity.
     */
    private int type;
    /**
     * 1 mic on (auto reply), 0 off.
     */
    private int mic;
    /**
     * Like deviceKey, this has a setter and no getter. Its elements are this class's SlaveBean,
     * not MqttCallModel's.
     */
    private List<SlaveBean> slave;

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMic() {
        return mic;
    }

    public void setMic(int mic) {
        this.mic = mic;
    }

    public void setSlave(List<SlaveBean> slave) {
        this.slave = slave;
    }

    /**
     * Same party object as in MqttCallModel.
     */
    public static class SlaveBean extends MqttCallModel.SlaveBean {
    }
}
