package com.jaldevex.phone.client;

import android.app.Activity;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldevex.phone.client.release.net.CommonOkHttpClient;
import com.jaldevex.phone.client.release.service.CallMqttManager;
import com.jaldevex.phone.client.release.service.ClientMqttManager;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.ViewClickUtils;
import com.jaldevex.phone.client.release.view.main.HomeActivity;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stub.phone.Phone;
import stub.server.StubServer;

import static org.junit.Assert.assertTrue;

/** Runs the app on the phone against the stand-in servers (mosquitto comes from stubs/start). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServers() throws Exception {
        StubServer.start();
        // the server offers a version newer than the app (seed.json); a test has it offered only if it asks (offerUpdate)
        StubServer.setVersion(BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME);
        // a fresh process: no tap seen yet (each test's clock starts again) and no app state held
        Field lastTap = ViewClickUtils.class.getDeclaredField("sLastClick");
        lastTap.setAccessible(true);
        // The value is put well before a test's restarted clock, so a time left from the last test
        // can't make the first taps look too quick.
        lastTap.setLong(null, -500);
        Field state = FunctionUtils.class.getDeclaredField("functionUtils");
        state.setAccessible(true);
        // Null makes FunctionUtils build its singleton afresh on next use.
        state.set(null, null);
        // FileProvider keeps the roots it read, and each test has its own files folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void closeApp() throws Exception {
        endProcess();
    }

    /** Ends the app as its process would end, so its screens and MQTT clients don't answer in the next test or start. */
    public static void endProcess() throws Exception {
        Phone.shutdown();
        // the app's requests still on the way die with its process; their late replies are dropped with the looper's queue
        Field http = CommonOkHttpClient.class.getDeclaredField("mClient");
        http.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) http.get(null)).dispatcher();
        // Queued calls are cancelled at once; running ones get up to 5 s to finish before the
        // clients are released.
        calls.cancelAll();
        for (long end = System.currentTimeMillis() + 5000; calls.runningCallsCount() > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        // Each manager is released even if the other one throws.
        for (Runnable release : new Runnable[]{CallMqttManager.getInstance()::release, ClientMqttManager.getInstance()::release}) {
            try {
                release.run();
            } catch (RuntimeException e) {
                // a client of an earlier run, already closed
            }
        }
    }

    /** The server offers its seeded version again, newer than the app: the home screen opens on the update dialog. */
    protected static void offerUpdate() throws Exception {
        // The stub.data property can point at another data folder; the default is relative to the
        // working directory.
        String seed = Files.readString(Paths.get(System.getProperty("stub.data", "stubs/server/data"), "seed.json"));
        JsonObject v = JsonParser.parseString(seed).getAsJsonObject().getAsJsonObject("version");
        StubServer.setVersion(v.get("versioncode").getAsInt(), v.get("versionname").getAsString());
    }

    /** From the program's start through the guide and the login screen to the home screen. */
    protected Activity signIn(String phone, String password) throws Exception {
        // The count is taken before boot, so only this sign-in's connections count toward the two.
        long connected = mqttConnections();
        Phone.boot();
        Phone.tap("splash_tv_jump");
        Phone.type("et_phone", phone);
        Phone.type("et_password", password);
        Phone.tap("btn_login");
        // Fails the test if the home screen isn't on top within 10 s.
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof HomeActivity, 10000));
        awaitMqtt(connected);
        return Phone.top();
    }

    /** How many MQTT connections the app has made (its managers log each one). */
    public static long mqttConnections() {
        // Counts log lines under that tag whose message starts with the connected text.
        return ShadowLog.getLogsForTag("jaldevex").stream().filter(l -> l.msg.startsWith("连接成功")).count();
    }

    /** The home screen's two MQTT clients connect (past the count before it opened) before the user goes on. */
    public static void awaitMqtt(long before) throws Exception {
        // Needs at least two connections past the count taken earlier, one for each client.
        assertTrue(Phone.idleUntil(() -> mqttConnections() >= before + 2, 10000));
    }
}
