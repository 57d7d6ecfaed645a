package com.jaldevex.phone.client.release.service.model;

/**
 * Syncs the call state of a room between master and slaves (call/notice/action/sync).
 */
public class MqttCallSyncActionModel {

    private String roomId;
    /**
     * All three fields are write-only here; nothing in this class reads them back.
     */
    private int callTime;
    /**
     * 0 call, 1 answer, 2 busy, 3 end.
     */
    private int callStatus;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setCallTime(int callTime) {
        this.callTime = callTime;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }
}
