/*
 * Opens the source-choice screen, taps one source and checks both that the speaker's state reports
 * it and that the list puts the check mark on that row. It then sets another source through the
 * control call and waits for the mark to move there. The finally block sends musicSource 0, so
 * whatever the asserts do, the speaker is left on that source.
 */
package com.jaldevex.phone.client.release.view.function;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;

import org.junit.Test;

import stub.phone.Phone;

import static org.junit.Assert.assertTrue;

public class SourceActivityTest extends FunctionTest {

    /** The title of the row with the check mark. */
    private static String checked() {
        // Scans only the rows attached as children of the RecyclerView, so a row scrolled off
        // screen is never reported. With no marked row the result is null, and an equals check
        // against it simply fails.
        RecyclerView rv = (RecyclerView) Phone.find("sound_rv");
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (row.findViewById(R.id.item_source_iv_select).getVisibility() == View.VISIBLE) {
                return ((TextView) row.findViewById(R.id.item_source_tv_title)).getText().toString();
            }
        }
        return null;
    }

    /** The source picked reaches the speaker; one set from another phone moves the check mark. */
    @Test
    public void sourceReachesSpeakerAndFollowsIt() throws Exception {
        openFunction("音源选择");
        assertTrue(Phone.top() instanceof SourceActivity);
        try {
            Phone.tap("蓝牙");
            // The tap must show up as musicsource 3 in the speaker state before the row mark is
            // checked.
            waitFor(() -> speaker().get("musicsource").getAsInt() == 3);
            assertTrue("蓝牙".equals(checked()));
            // musicSource 1 is sent as another phone would, and the call waits until the 外部 row
            // carries the mark.
            controlUntil("controlDeviceMusicSorce", "\"musicSource\":1", () -> "外部".equals(checked()));
        } finally {
            control("controlDeviceMusicSorce", "\"musicSource\":0");
        }
    }
}
