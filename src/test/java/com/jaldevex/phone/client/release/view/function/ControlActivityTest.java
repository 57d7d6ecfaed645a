/*
 * Checks the remote power screen against the X7 speaker's state as the server reports it through
 * speaker(). control() acts as another phone of the home to set up each case. The power-on test
 * first turns the speaker off remotely, and the power-off test sends the other reboot type in a
 * finally block.
 */
package com.jaldevex.phone.client.release.view.function;

import android.widget.RadioButton;

import org.junit.Test;

import stub.phone.Phone;

import static org.junit.Assert.assertTrue;

public class ControlActivityTest extends FunctionTest {

    private static boolean speakerOn() throws Exception {
        // Reads the speaker's isopen flag from a fresh server request on each call.
        return speaker().get("isopen").getAsBoolean();
    }

    private static boolean zoneOnePlays() throws Exception {
        // Reads isplay of the first entry of zoneMusicInfos, the speaker's first zone.
        return speaker().getAsJsonArray("zoneMusicInfos").get(0).getAsJsonObject().get("isplay").getAsBoolean();
    }

    /** The screen follows the speaker turned off from another phone; 开机 turns it on again. */
    @Test
    public void powerOnTurnsSpeakerOn() throws Exception {
        openFunction("远程开关");
        assertTrue(Phone.top() instanceof ControlActivity);
        // Resends the remote off command until the close option is checked, with up to five tries
        // of 3 s each.
        controlUntil("controlDeviceReboot", "\"rebootType\":1", () -> ((RadioButton) Phone.find("ctrl_device_rb_close")).isChecked());
        Phone.tap("开机");
        waitFor(ControlActivityTest::speakerOn);
        assertTrue(((RadioButton) Phone.find("ctrl_device_rb_open")).isChecked());
    }

    @Test
    public void powerOffTurnsSpeakerOff() throws Exception {
        openFunction("远程开关");
        try {
            Phone.tap("关机");
            waitFor(() -> !speakerOn());
        } finally {
            // Runs even when the wait fails, sending the reboot type other than the one used to
            // turn the speaker off.
            control("controlDeviceReboot", "\"rebootType\":0");
        }
    }

    /** A reboot stops what the speaker played and leaves it on. */
    @Test
    public void rebootRestartsSpeaker() throws Exception {
        openFunction("远程开关");
        // Starts playback remotely so there is something for the reboot to stop.
        control("controlDeviceMusicPlay", "\"isMusicPlay\":true");
        assertTrue(zoneOnePlays());
        Phone.tap("重启");
        waitFor(() -> !zoneOnePlays());
        assertTrue(speakerOn());
    }
}
