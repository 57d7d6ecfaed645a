/*
 * Checks the intercom screen's rules before a call and its record list after one, using the shared
 * CallSteps helpers. Each test signs in and opens the intercom from the function tab, and the paid
 * tests buy the call package first.
 */
package com.jaldevex.phone.client.release.view.call;

import com.jaldevex.phone.client.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.phone.Phone;

import static com.jaldevex.phone.client.release.view.call.CallSteps.PHONE;
import static com.jaldevex.phone.client.release.view.call.CallSteps.buyPackage;
import static com.jaldevex.phone.client.release.view.call.CallSteps.callAndConnect;
import static com.jaldevex.phone.client.release.view.call.CallSteps.openIntercom;
import static com.jaldevex.phone.client.release.view.call.CallSteps.pick;
import static com.jaldevex.phone.client.release.view.call.CallSteps.shown;
import static com.jaldevex.phone.client.release.view.call.CallSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AudioCallActivityTest extends AppTest {

    @Test
    public void callNeedsThePaidPackage() throws Exception {
        // a member of the home who never bought the call package
        signIn("13900001014", "pass1234");
        openIntercom();
        Phone.tap("audio_call_set_btn");
        // A zero-minute balance on the settings screen confirms that this account holds no
        // package.
        assertTrue(Phone.idleUntil(() -> text("call_set_listen_tv").equals("0分钟"), 5000));
        Phone.back();
        Phone.tap("客厅音箱");
        Phone.tap("audio_call_call_btn");
        // Without a package, the call button shows a dialog that asks for activation and does not
        // leave AudioCallActivity.
        assertTrue(text("dialog_unbind_tv_msg").contains("请先在设置界面付费激活授权"));
        assertTrue(Phone.top() instanceof AudioCallActivity);
    }

    @Test
    public void callRules() throws Exception {
        signIn(PHONE, "pass1234");
        openIntercom();
        buyPackage();
        Phone.tap("audio_call_call_btn");
        // With a package but no device picked, the only result is a toast.
        assertEquals("请先选择通话设备", ShadowToast.getTextOfLatestToast());
        // Picks the first seven rows, one more than the six-person limit that the dialog reports.
        for (int i = 0; i < 7; i++) pick(i);
        Phone.tap("audio_call_call_btn");
        assertTrue(text("dialog_unbind_tv_msg").contains("最多支持选择6人同时通话"));
        assertTrue(Phone.top() instanceof AudioCallActivity);
    }

    @Test
    public void pickDevicesAndCall() throws Exception {
        signIn(PHONE, "pass1234");
        openIntercom();
        buyPackage();
        Phone.tap("客厅音箱");
        Phone.tap("书房音箱");
        callAndConnect();
        // Only the two picked speakers appear on the call screen, and the call timer is visible.
        assertTrue(shown("客厅音箱") && shown("书房音箱") && !shown("卧室音箱"));
        assertTrue(Phone.find("call_dev_time").isShown());
        Phone.tap("call_dev_stop");
        assertTrue(Phone.top() instanceof AudioCallActivity);
    }

    @Test
    public void callRecordsAndRedial() throws Exception {
        signIn(PHONE, "pass1234");
        openIntercom();
        buyPackage();
        Phone.tap("item_audio_call_more");
        assertTrue(shown("dialog_bottom_tv"));
        Phone.back();
        Phone.tap("客厅音箱");
        callAndConnect();
        Phone.tap("call_dev_stop");
        Phone.tap("item_audio_call_more");
        assertEquals("客厅音箱", text("item_dialog_music_tv_title"));
        // The newest record names the speaker that was called, and its end text starts with the
        // outgoing-call word.
        assertTrue(text("item_call_record_end").startsWith("去电"));
        // redial: the same speaker is called again and answers, so the hang-up has freed it
        Phone.tap("item_dialog_music_tv_title");
        assertTrue(Phone.top() instanceof CallDevActivity);
        assertTrue(shown("客厅音箱") && !shown("书房音箱"));
        // Redial opens the call screen directly; the speaker has to answer within 10 s.
        assertTrue(Phone.idleUntil(() -> text("call_dev_top_tv").equals("挂断"), 10000));
        assertEquals("正在通话中...", text("call_dev_state_tv"));
        Phone.tap("call_dev_stop");
    }
}
