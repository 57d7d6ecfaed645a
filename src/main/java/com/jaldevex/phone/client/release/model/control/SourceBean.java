/*
 * Adds an integer music source, defaulting to 0, to the device, account, zone and home fields that
 * ControlBaseBean captures at construction.
 */
package com.jaldevex.phone.client.release.model.control;

public class SourceBean extends ControlBaseBean {
    private int musicSource;

    public int getMusicSource() {
        return musicSource;
    }

    public void setMusicSource(int musicSource) {
        this.musicSource = musicSource;
    }
}
