/*
 * Exercises the zone screen, finding each zone's controls through the parent of its 分区N label. It
 * drags zone 2's volume bar with synthetic touches and waits for the speaker's zone list to report
 * the bar's progress, then toggles zone 3's mute on and off. The speaker arrays are zero based, so
 * 分区2 is index 1 and 分区3 is index 2. Zone 0 staying unmuted checks that the toggle reached one
 * zone only.
 */
package com.jaldevex.phone.client.release.view.function.zone;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.google.gson.JsonObject;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.function.FunctionTest;

import org.junit.Test;

import stub.phone.Phone;

import static org.junit.Assert.assertTrue;

public class ZoneActivityTest extends FunctionTest {

    private static JsonObject zone(String key, int zone) throws Exception {
        // key picks the array in the speaker state: the test reads volumes from zone and mute
        // flags from zoneMusicInfos.
        return speaker().getAsJsonArray(key).get(zone).getAsJsonObject();
    }

    /** Drags the bar's thumb from its left end to the given fraction of its width, as a finger would. */
    private static void drag(SeekBar bar, float to) throws Exception {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // Maps the fraction onto the track between the paddings. For example, width 200, padding
        // 10 on each side and to 0.25 give 10 + 0.25 × 180 = 55.
        float x = bar.getPaddingLeft() + to * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        // Lets queued main-thread work from the drag run before the caller reads the bar.
        Phone.idle(300);
    }

    /** Each zone's volume and mute reach that zone of the speaker. */
    @Test
    public void zoneVolumeAndMuteReachTheirZone() throws Exception {
        openFunction("分区控制");
        assertTrue(Phone.top() instanceof ZoneActivity);
        SeekBar bar = ((View) Phone.find("分区2").getParent()).findViewById(R.id.sb_zone_volume);
        drag(bar, 0.25f);
        int volume = bar.getProgress();
        // Only a range is asserted, because the exact progress depends on layout sizes. The value
        // read here is the one the speaker must report.
        assertTrue(volume > 0 && volume < 60);
        waitFor(() -> zone("zone", 1).get("zoneVolume").getAsInt() == volume);

        CheckBox mute = ((View) Phone.find("分区3").getParent()).findViewById(R.id.cb_zone_mute);
        mute.performClick();
        waitFor(() -> zone("zoneMusicInfos", 2).get("mute").getAsBoolean());
        mute.performClick();
        waitFor(() -> !zone("zoneMusicInfos", 2).get("mute").getAsBoolean());
        assertTrue(!zone("zoneMusicInfos", 0).get("mute").getAsBoolean());
    }
}
