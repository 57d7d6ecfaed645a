package com.jaldevex.phone.client;

import android.app.Activity;

import com.jaldevex.phone.client.release.view.main.HomeActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.phone.Phone;
import stub.server.StubServer;

import static org.junit.Assert.assertTrue;

/** Runs the app on the phone against the stand-in servers (mosquitto comes from stubs/start). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServers() {
        StubServer.start();
    }

    /** From the program's start through the guide and the login screen to the home screen. */
    protected Activity signIn(String phone, String password) throws Exception {
        Phone.boot();
        Phone.tap("splash_tv_jump");
        Phone.type("et_phone", phone);
        Phone.type("et_password", password);
        Phone.tap("btn_login");
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof HomeActivity, 10000));
        return Phone.top();
    }
}
