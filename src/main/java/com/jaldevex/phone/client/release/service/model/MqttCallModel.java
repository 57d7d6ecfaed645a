package com.jaldevex.phone.client.release.service.model;

import java.util.List;

/**
 * Call notice: the caller (master) invites the slaves into an RTC room. Published on
 * call/notice/publish, received on call/notice/subscribe/&lt;phone&gt;.
 */
public class MqttCallModel {

    /**
     * Write-only: set before publishing, with no getter in this class.
     */
    private String deviceKey;
    private String master;
    private String roomId;
    /**
     * One entry per callee; the action model's list reuses these element fields.
     */
    private List<SlaveBean> slave;

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public List<SlaveBean> getSlave() {
        return slave;
    }

    public void setSlave(List<SlaveBean> slave) {
        this.slave = slave;
    }

    /**
     * A callee: a device uid or a phone.
     */
    public static class SlaveBean {

        private String account;
        /**
         * 0 owner, 1 video, 2 listen.
         */
        private int type;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        /**
         * type is write-only; SlaveBean has no getter for it.
         */
        public void setType(int type) {
            this.type = type;
        }
    }
}
