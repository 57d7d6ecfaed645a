/*
 * Signs in, opens the voice sheet from the intercom tab, and records by sending a real press and
 * release to the talk button one second apart. record() then expects exactly one nonempty file in
 * the cache's record folder. One test sends the recording and expects a success toast, a closed
 * sheet and the file deleted. The other closes the sheet and expects the file deleted with no
 * toast.
 */
package com.jaldevex.phone.client.release.view.dialog;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The voice message sheet of the home screen's intercom tab. */
public class BottomVoiceDialogTest extends AppTest {

    @Test
    public void recordsAndSendsAVoiceMessage() throws Exception {
        Dialog dialog = openSheet();
        // the send button shows once something is recorded
        assertFalse(Phone.window().findViewById(R.id.dialog_voice_rl_fun).isShown());
        File file = record();
        assertTrue(Phone.find("dialog_voice_rl_push").isShown());
        Phone.tap("dialog_voice_rl_push");
        assertTrue(Phone.idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(dialog.isShowing());
        // Sending deletes the recording once it has been sent.
        assertFalse(file.exists());
    }

    @Test
    public void closingTheSheetDropsTheRecording() throws Exception {
        Dialog dialog = openSheet();
        File file = record();
        Phone.tap("dialog_bottom_rl_false");
        assertFalse(dialog.isShowing());
        assertFalse(file.exists());
        Phone.idle(1000);
        // After a further second no toast has appeared, so nothing was sent.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private Dialog openSheet() throws Exception {
        signIn("13900000013", "pass1234");
        // Waits for the devices to load before opening the intercom tab.
        assertTrue(Phone.idleUntil(() -> FunctionUtils.getInstance().getDeviceList().size() > 0, 10000));
        Phone.tap("对讲");
        // The tab opens a dialog, which must be the voice sheet and be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BottomVoiceDialog && dialog.isShowing());
        return dialog;
    }

    /** Holds the talk button for a second and lets go; the recorder leaves one file. */
    private File record() throws Exception {
        // The folder under the cache dir where the recorder writes its file.
        File dir = new File(Phone.top().getCacheDir(), "Record/com.jaldevex.phone.client");
        View talk = Phone.find("dialog_voice_rl_anim");
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t. The up event's time of t + 1000 makes a one-second
        // press, matched by the 300 + 700 ms idles between them.
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Phone.idle(300);
        assertEquals("开始说话", ((TextView) Phone.find("dialog_voice_tv_toast")).getText().toString());
        Phone.idle(700);
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        Phone.idle(300);
        assertEquals("长按语音按钮开始说话", ((TextView) Phone.find("dialog_voice_tv_toast")).getText().toString());
        File[] files = dir.listFiles();
        // Exactly one file, so files[0] is this recording. listFiles returns null, and this
        // throws, if the folder was never made.
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 0);
        return files[0];
    }
}
