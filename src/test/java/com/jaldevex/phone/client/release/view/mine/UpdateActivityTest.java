package com.jaldevex.phone.client.release.view.mine;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jaldevex.phone.client.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The manual update (UpdateActivity) from the "我的" tab. A tall screen shows its row. */
@Config(qualifiers = "w360dp-h1000dp")
public class UpdateActivityTest extends AppTest {

    private static String text(String key) {
        return ((TextView) Phone.find(key)).getText().toString();
    }

    /** Runs the main looper until the app asks for an activity, without the phone taking the intent. */
    private static Intent nextStarted(long ms) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This uses the real clock, in 20 ms steps. If nothing starts within ms, the call returns
        // null.
        long end = System.currentTimeMillis() + ms;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        offerUpdate();
        signIn("13900000016", "pass1234");
        // Close the update dialog shown at sign-in when an update is offered.
        Phone.tap("dialog_update_close");
        Phone.tap("我的");
        Phone.idle(2000); // the tab asked the server for the newest version when it opened
        Phone.tap("检查更新");
        assertTrue(Phone.top() instanceof UpdateActivity);
        assertEquals("当前版本:2.1.0.6", text("update_tv_version"));
        assertEquals("当前非最高版本", text("update_tv_version_is"));
        Phone.find("update_btn_jc").performClick();
        // While downloading, the button shows progress text. It returns to 检查更新 after the handoff.
        assertEquals("正在更新中...", text("update_btn_jc"));
        Intent install = nextStarted(5000);
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is shared through the app's FileProvider authority, not a plain file URI.
        assertEquals("com.jaldevex.phone.client.fileProvider", install.getData().getAuthority());
        // The download is written as wise_smart.apk in the external cache directory.
        assertTrue(new File(app.getExternalCacheDir(), "wise_smart.apk").length() > 0);
        assertEquals("检查更新", text("update_btn_jc"));
    }

    @Test
    public void currentVersionOffersNoUpdate() throws Exception {
        signIn("13900000016", "pass1234");
        Phone.tap("我的");
        Phone.idle(2000); // the tab asked the server for the newest version when it opened
        Phone.tap("检查更新");
        assertEquals("最高版本 2.1.0.6", text("update_tv_version_is"));
        // With no newer version, the check button takes no clicks.
        assertFalse(Phone.find("update_btn_jc").isClickable());
    }
}
