package com.jaldevex.phone.client.release.model.call;

import com.jaldevex.phone.client.release.model.base.BaseModel;

/**
 * One entry of the local call log, kept as JSON in SharedPreferences.
 */
public class CallRecordModel extends BaseModel {

    /**
     * Device names, comma-separated.
     */
    private String name;
    /**
     * Device uids, comma-separated, in the order of name.
     */
    private String sn;
    /**
     * Epoch milliseconds.
     */
    private long startTime;
    /**
     * Epoch milliseconds like startTime, so the call lasts endTime - startTime; e.g. 1000 and
     * 61000 give 60000, one minute.
     */
    private long endTime;
    /**
     * 0 outgoing, 1 incoming, 2 missed.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Split on commas in step with getName: the n-th uid belongs to the n-th name.
     */
    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
