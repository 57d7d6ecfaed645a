package com.jaldevex.phone.client.release.view.splash;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.constant.Constant;
import com.jaldevex.phone.client.release.utils.SharedPreferenceUtil;
import com.jaldevex.phone.client.release.view.login.LoginActivity;
import com.jaldevex.phone.client.release.view.main.HomeActivity;

import org.junit.After;
import org.junit.Test;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SplashActivityTest extends AppTest {

    @After
    public void closeScreens() {
        close();
    }

    @Test
    public void firstLaunchGuideLeadsToLogin() throws Exception {
        Activity splash = Phone.boot();
        assertTrue(splash instanceof SplashActivity);
        ViewPager pager = (ViewPager) Phone.find("splash_vp");
        assertEquals("打开音乐", text(splash, "splash_tv_dis_title"));
        assertFalse(splash.findViewById(R.id.splash_btn_jump).isShown());
        pager.setCurrentItem(1);
        Phone.idle(100);
        assertEquals("全新升级", text(splash, "splash_tv_dis_title"));
        pager.setCurrentItem(2);
        Phone.idle(100);
        assertEquals("悦听", text(splash, "splash_tv_dis_title"));
        assertEquals("让音乐更动听", text(splash, "splash_tv_dis_name"));
        // the last page trades the skip text for the login button
        assertFalse(splash.findViewById(R.id.splash_tv_jump).isShown());
        Phone.tap("splash_btn_jump");
        assertTrue(Phone.top() instanceof LoginActivity);
    }

    @Test
    public void passwordLoginReachesHome() throws Exception {
        signIn("13900000010", "pass1234");
        // the phone is kept for the next start, the password is not
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(MyApplication.getContext());
        assertEquals("13900000010", sp.getString(Constant.WISE_CLIENT_SP_TELEPHONE));
        assertEquals("", sp.getString(Constant.WISE_CLIENT_SP_PASSWORD));
    }

    @Test
    public void laterLaunchRoutesByLoginState() throws Exception {
        signIn("13900000010", "pass1234");
        // the guide was seen and the phone stored: the next start asks the server and goes home
        assertTrue(relaunch() instanceof HomeActivity);
        assertEquals("", SharedPreferenceUtil.getInstance(MyApplication.getContext()).getString(Constant.WISE_CLIENT_SP_PASSWORD));
        // no stored phone: straight to login
        SharedPreferenceUtil.getInstance(MyApplication.getContext()).putString(Constant.WISE_CLIENT_SP_TELEPHONE, "");
        assertTrue(relaunch() instanceof LoginActivity);
        // the server refuses an account it doesn't know
        SharedPreferenceUtil.getInstance(MyApplication.getContext()).putString(Constant.WISE_CLIENT_SP_TELEPHONE, "13910009999");
        assertTrue(relaunch() instanceof LoginActivity);
    }

    /** Starts the app again as a later launch: the phone answers the permission request, the splash routes. */
    public static Activity relaunch() throws Exception {
        endProcess();
        long connected = mqttConnections();
        Activity splash = Phone.boot();
        assertTrue(splash instanceof SplashActivity);
        assertFalse(splash.findViewById(R.id.splash_vp).isShown());
        assertTrue(Phone.idleUntil(() -> !(Phone.top() instanceof SplashActivity), 10000));
        if (Phone.top() instanceof HomeActivity) awaitMqtt(connected);
        return Phone.top();
    }

    /** Ends the screens a test left open, so their SMS handlers and subscriptions go with them. */
    public static void close() {
        for (int i = Phone.STACK.size() - 1; i >= 0; i--) {
            if (i == Phone.STACK.size() - 1) Phone.STACK.get(i).pause().stop();
            Phone.STACK.get(i).destroy();
        }
        Phone.STACK.clear();
    }

    private static String text(Activity a, String id) {
        return ((TextView) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()))).getText().toString();
    }
}
