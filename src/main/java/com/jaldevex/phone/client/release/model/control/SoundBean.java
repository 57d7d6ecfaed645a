package com.jaldevex.phone.client.release.model.control;

/**
 * Picks the sound-effect index of the controlled zone; the rest comes from ControlBaseBean.
 */
public class SoundBean extends ControlBaseBean {
    private int sound;

    /**
     * Only serialization reads it; this class has no getter for the index.
     */
    public void setSound(int sound) {
        this.sound = sound;
    }
}
