package com.jaldevex.phone.client.release.model.control;

/**
 * Mutes or unmutes the controlled zone; the rest comes from ControlBaseBean.
 */
public class MuteBean extends ControlBaseBean {
    private boolean mute;

    /**
     * true mutes, false unmutes; only serialization reads it, as there is no getter.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
