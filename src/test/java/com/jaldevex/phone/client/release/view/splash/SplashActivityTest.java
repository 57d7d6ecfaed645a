package com.jaldevex.phone.client.release.view.splash;

import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.release.view.login.LoginActivity;

import org.junit.Test;

import stub.phone.Phone;

import static org.junit.Assert.assertTrue;

public class SplashActivityTest extends AppTest {

    @Test
    public void firstLaunchShowsGuideAndJumpOpensLogin() throws Exception {
        assertTrue(Phone.boot() instanceof SplashActivity);
        assertTrue(Phone.find("splash_vp").isShown());
        Phone.tap("splash_tv_jump");
        assertTrue(Phone.top() instanceof LoginActivity);
    }

    @Test
    public void passwordLoginReachesHome() throws Exception {
        signIn("13800000001", "pass1234");
    }
}
