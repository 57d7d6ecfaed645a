package com.jaldevex.phone.client.release.service.push;

import android.app.Application;
import android.content.Intent;

import com.jaldevex.phone.client.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stub.phone.Phone;

import static org.junit.Assert.assertTrue;

/** Honor push: the home screen registers and the service gets a token; a pushed message reaches it. */
public class MyHonorMsgServiceTest extends AppTest {

    /** What the app logged, the log being where it puts push tokens and messages. */
    private static boolean logged(String regex) {
        // Only the "jaldevex" tag is searched, and matches() needs the whole message to fit the
        // pattern, not just a part of it.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("jaldevex")) if (l.msg.matches(regex)) return true;
        return false;
    }

    @Test
    public void homeScreenRegistersAndServiceGetsToken() throws Exception {
        signIn("13900000017", "pass1234");
        // The token must be exactly 32 lowercase hex characters. Registration happens some time
        // after sign-in, so the log is polled for up to 5 s.
        assertTrue(Phone.idleUntil(() -> logged("onNewToken => [0-9a-f]{32}"), 5000));
    }

    @Test
    public void pushedMessageReachesService() throws Exception {
        Phone.boot();
        Application app = RuntimeEnvironment.getApplication();
        // the push system starts the app's messaging service with the message
        app.startService(new Intent("com.hihonor.push.action.MESSAGING_EVENT")
                .setClassName(app, MyHonorMsgService.class.getName()).putExtra("data", "家17有新消息"));
        // The "data" extra shows up in the log as a JSON object with the key "data". The opening
        // brace is escaped because it is a regex sign.
        assertTrue(Phone.idleUntil(() -> logged("onMessageReceived => \\{\"data\":\"家17有新消息\"}"), 5000));
    }
}
