/*
 * Taps a sound effect and checks that the first zone's sound value in the speaker state becomes 6
 * and that the entry is drawn in red. It then sets sound 2 through controlDeviceSound, as another
 * phone would, and waits until 舞曲 is the red entry and 爵士 no longer is.
 */
package com.jaldevex.phone.client.release.view.function.sound;

import android.graphics.Color;
import android.widget.TextView;

import com.jaldevex.phone.client.release.view.function.FunctionTest;

import org.junit.Test;

import stub.phone.Phone;

import static org.junit.Assert.assertTrue;

public class SoundActivityTest extends FunctionTest {

    private static int sound() throws Exception {
        // Reads only the first entry of zoneMusicInfos.
        return speaker().getAsJsonArray("zoneMusicInfos").get(0).getAsJsonObject().get("sound").getAsInt();
    }

    private static boolean marked(String name) {
        // An entry counts as marked only when its text colour is exactly Color.RED.
        return ((TextView) Phone.find(name)).getCurrentTextColor() == Color.RED;
    }

    /** The effect picked reaches the speaker's zone; one set from another phone is marked. */
    @Test
    public void soundEffectReachesSpeakerAndFollowsIt() throws Exception {
        openFunction("本地音乐");
        assertTrue(Phone.top() instanceof SoundActivity);
        Phone.tap("爵士");
        waitFor(() -> sound() == 6);
        assertTrue(marked("爵士"));
        controlUntil("controlDeviceSound", "\"sound\":2", () -> marked("舞曲"));
        assertTrue(!marked("爵士"));
    }
}
