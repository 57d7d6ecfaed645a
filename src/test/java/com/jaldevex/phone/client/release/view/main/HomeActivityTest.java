/*
 * Signs in and checks what the start chain builds on the home screen: speaker names, the restored
 * device index, pages kept across re-creation, the tab-to-page mapping, the voice sheet, an empty
 * home, the update dialog and download, a declined incoming call, a group notice from the server,
 * and logout. Data arrives over the network, so most checks poll with Phone.idleUntil under a 10
 * second limit. After each test, SplashActivityTest.close is called.
 */
package com.jaldevex.phone.client.release.view.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.SharedPreferenceUtil;
import com.jaldevex.phone.client.release.view.dialog.BottomVoiceDialog;
import com.jaldevex.phone.client.release.view.login.LoginActivity;
import com.jaldevex.phone.client.release.view.login.LoginActivityTest;
import com.jaldevex.phone.client.release.view.main.dialog.UpdateNewDialog;
import com.jaldevex.phone.client.release.view.mine.UserActivity;
import com.jaldevex.phone.client.release.view.splash.SplashActivityTest;
import com.rich.czlylibary.bean.MusicInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stub.phone.Phone;
import stub.server.Speakers;
import stub.server.ZegoRooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTest {
    /**
     * The seeded account used by every test except the empty-home one. Its number also prefixes
     * the group id sent to the server.
     */
    private static final String PHONE = "13900000010";

    @After
    public void closeScreens() {
        SplashActivityTest.close();
    }

    @Test
    public void startChainFillsHomeScreen() throws Exception {
        signIn(PHONE, "pass1234");
        FunctionUtils f = FunctionUtils.getInstance();
        // getMusicInfo is checked for null before title uses it, because && stops at the first
        // false.
        assertTrue(Phone.idleUntil(() -> shown("书房音箱") && f.getMusicInfo() != null && shown(title(f.getMusicInfo())), 10000));
        // homes → speakers → state → play lists → history (current song) → call state
        assertEquals("h10", f.getHomeId());
        assertEquals("客厅音箱", text("media_tv_select_device"));
        assertTrue(shown("客厅音箱") && shown("书房音箱"));
        assertTrue(Phone.find("include_rl_popup").isShown());
        assertFalse(f.getMusicList().isEmpty());
        assertTrue(Phone.idleUntil(() -> f.getCallUser() != null, 10000));
        // Even once the call user is loaded, canCallPhone stays false for this account, which has
        // no call package.
        assertFalse(f.canCallPhone());
        // the server offers the installed version (AppTest): no update dialog
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateNewDialog);
    }

    @Test
    public void startChainRestoresStoredDevice() throws Exception {
        // the device chosen last time, as the app stores it
        SharedPreferenceUtil.getInstance(MyApplication.getContext()).putInt("com.jaldevex.client.device.index", 1);
        signIn(PHONE, "pass1234");
        assertTrue(Phone.idleUntil(() -> "书房音箱".equals(text("media_tv_select_device")), 10000));
        // Index 1 selects the second speaker, so its uid and the isQQ flag must follow.
        assertEquals("QQB00010", FunctionUtils.getInstance().getDeviceUid());
        assertTrue(FunctionUtils.getInstance().isQQ());
        // an index past the list falls back to the first speaker
        SharedPreferenceUtil.getInstance(MyApplication.getContext()).putInt("com.jaldevex.client.device.index", 9);
        // The relaunch runs the start chain again with index 9 stored.
        assertTrue(SplashActivityTest.relaunch() instanceof HomeActivity);
        assertTrue(Phone.idleUntil(() -> "客厅音箱".equals(text("media_tv_select_device")), 10000));
        assertFalse(FunctionUtils.getInstance().isQQ());
    }

    @Test
    public void recreatedScreenKeepsItsPages() throws Exception {
        signIn(PHONE, "pass1234");
        assertTrue(Phone.idleUntil(() -> shown("书房音箱"), 10000));
        // the system re-creates the screen (a rotation): the pager shows the restored pages, which the updates reach
        Phone.STACK.get(Phone.STACK.size() - 1).recreate();
        assertTrue(Phone.idleUntil(() -> "客厅音箱".equals(text("media_tv_select_device")) && shown("书房音箱"), 10000));
    }

    @Test
    public void tabsSwitchPages() throws Exception {
        signIn(PHONE, "pass1234");
        ViewPager pager = (ViewPager) Phone.find("viewPager");
        ViewGroup tabs = (ViewGroup) Phone.find("tab");
        // Tab 2 has no page (-1) because it opens the voice sheet instead, so tabs 3 and 4 show
        // pages 2 and 3.
        int[] pageOfTab = {0, 1, -1, 2, 3};
        // The order leaves out tab 2 and ends on page 0, so the swipe below moves away from it.
        for (int tab : new int[]{1, 3, 4, 0}) {
            tabs.getChildAt(tab).performClick();
            Phone.idle(100);
            assertEquals(pageOfTab[tab], pager.getCurrentItem());
            assertTrue(checked(tabs, tab));
        }
        // swiping to a page selects its tab
        pager.setCurrentItem(2);
        Phone.idle(100);
        // Page 2 belongs to tab 3, as pageOfTab maps it.
        assertTrue(checked(tabs, 3));
        assertFalse(checked(tabs, 0));
    }

    @Test
    public void voiceTabOpensSheet() throws Exception {
        signIn(PHONE, "pass1234");
        ViewGroup tabs = (ViewGroup) Phone.find("tab");
        tabs.getChildAt(1).performClick();
        Phone.idle(100);
        // Tab 2 is tapped while tab 1 is selected, so the test can check that the selection stays
        // on tab 1.
        tabs.getChildAt(2).performClick();
        Phone.idle(100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomVoiceDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the bar keeps the page it was on
        assertTrue(checked(tabs, 1));
        assertEquals(1, ((ViewPager) Phone.top().findViewById(com.jaldevex.phone.client.R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void homeWithoutSpeakers() throws Exception {
        // A fresh number gives an account whose home has no speaker.
        LoginActivityTest.register(LoginActivityTest.freshPhone(), "none1234");
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof HomeActivity, 10000));
        // the new account's home has no speaker: the player panel goes and the voice sheet stays shut
        assertTrue(Phone.idleUntil(() -> !Phone.top().findViewById(com.jaldevex.phone.client.R.id.include_rl_popup).isShown(), 10000));
        assertTrue(FunctionUtils.getInstance().getDeviceList().isEmpty());
        ((ViewGroup) Phone.find("tab")).getChildAt(2).performClick();
        Phone.idle(100);
        assertEquals("请先绑定设备", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomVoiceDialog);
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        offerUpdate();
        Activity home = signIn(PHONE, "pass1234");
        assertTrue(Phone.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateNewDialog, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V2.1.0.7", text("dialog_update_version"));
        assertEquals("修复已知问题", text("dialog_update_msg"));
        Phone.find("update_btn_jc").performClick();
        assertEquals("正在努力下载", text("update_btn_jc"));
        // the package is fetched, then handed to the installer
        Intent install = null;
        // Polls the main looper by hand and reads the application's started activities, giving up
        // after 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; install == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is expected in the app's external cache folder under this file name.
        File apk = new File(home.getExternalCacheDir(), "wise_smart.apk");
        assertTrue(apk.length() > 0);
        Phone.tap("dialog_update_close");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void incomingCallWithoutCallPackageIsDeclined() throws Exception {
        signIn(PHONE, "pass1234");
        assertTrue(Phone.idleUntil(() -> FunctionUtils.getInstance().getCallUser() != null, 10000));
        // time for the call channel to subscribe
        Phone.idle(2000);
        String room = Speakers.callPhone("X7B00010", PHONE);
        // the account has no call package: the app declines and the speaker leaves the room
        assertTrue(Phone.idleUntil(() -> ZegoRooms.act("poll", room, "", "", "").getAsJsonArray("users").size() == 0, 10000));
        assertTrue(Phone.top() instanceof HomeActivity);
    }

    @Test
    public void groupChangeOnServerRefreshesHome() throws Exception {
        signIn(PHONE, "pass1234");
        assertTrue(Phone.idleUntil(() -> shown("书房音箱"), 10000));
        Phone.idle(2000);
        // another phone of the home builds a group: the speakers' MQTT notice reaches this phone's session
        post("{\"relationgroupid\":\"" + PHONE + "grpA\",\"homeId\":\"h10\",\"groupname\":\"全屋10\","
                + "\"slaveid\":[\"X7B00010\",\"U4B00010\"],\"type\":0}");
        try {
            assertTrue(Phone.idleUntil(() -> "全屋10".equals(text("device_group_tv_name")), 10000));
        } finally {
            post("{\"relationgroupid\":\"" + PHONE + "grpA\",\"homeId\":\"h10\",\"type\":1}");
        }
        assertTrue(Phone.idleUntil(() -> "".equals(text("device_group_tv_name")), 10000));
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        signIn(PHONE, "pass1234");
        Phone.tap("我的");
        Phone.tap("my_iv_icon");
        assertTrue(Phone.top() instanceof UserActivity);
        Phone.tap("mine_btn_unLogin");
        assertEquals("是否确定退出登录？", text("dialog_unbind_tv_msg"));
        Phone.tap("dialog_unbind_true");
        // the home screen closes too: only the login screen is left
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof LoginActivity && Phone.STACK.size() == 1, 10000));
        // the server has the account logged out, so the next start asks for a login
        assertTrue(SplashActivityTest.relaunch() instanceof LoginActivity);
    }

    /**
     * Posts straight to the group relation endpoint with a new OkHttpClient and requires code 200
     * in the body. try-with-resources closes the response.
     */
    private static void post(String json) throws Exception {
        Request request = new Request.Builder().url("https://api.vendor.example/app/common/relation/buildGroupRelation")
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"code\":200"));
        }
    }

    private static boolean checked(ViewGroup tabs, int i) {
        // The tab title is the second child of the tab's first child. A tab counts as selected
        // only when its colour is exactly 0xFFEB3534.
        TextView title = (TextView) ((ViewGroup) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getChildAt(1);
        return title.getCurrentTextColor() == 0xFFEB3534;
    }

    private static String title(MusicInfo m) {
        return m.getMusicName() + " - " + m.getSingerName();
    }

    /**
     * An IllegalArgumentException is treated as not shown, so polling conditions can run before
     * the view exists.
     */
    private static boolean shown(String text) {
        try {
            return Phone.find(text).isShown();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static String text(String id) {
        // The cast requires the found view to be a TextView.
        View v = Phone.find(id);
        return ((TextView) v).getText().toString();
    }
}
