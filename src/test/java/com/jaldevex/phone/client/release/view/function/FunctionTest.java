package com.jaldevex.phone.client.release.view.function;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.release.model.DeviceMsgModel;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.nio.charset.StandardCharsets;

import stub.phone.Phone;

import static org.junit.Assert.assertTrue;

/** The function tab's tests: account 13900000015 of home h15, its X7 speaker X7B00015 selected. */
public abstract class FunctionTest extends AppTest {
    protected static final String PHONE = "13900000015";
    protected static final String X7 = "X7B00015";

    /** Signs in, waits for the speaker's state to load, and opens the function tab. */
    protected void openFunctionTab() throws Exception {
        // Compared by reference: any newly loaded state object counts, even one with equal
        // contents.
        DeviceMsgModel.DataBean before = FunctionUtils.getInstance().getDeviceMsg();
        signIn(PHONE, "pass1234");
        // before is taken ahead of signIn, so only state loaded by this sign-in ends the wait.
        assertTrue(Phone.idleUntil(() -> FunctionUtils.getInstance().getDeviceMsg() != before, 10000));
        Phone.tap("功能");
    }

    /** Opens the function tab and taps the grid entry with this title. */
    protected void openFunction(String title) throws Exception {
        openFunctionTab();
        Phone.tap(title);
        Phone.idle(300);
    }

    private static boolean until(Callable<Boolean> cond, long ms) throws Exception {
        // Checked exceptions from cond, such as a failed server request, are rethrown unchecked.
        // The wait then ends with that error instead of a false.
        return Phone.idleUntil(() -> {
            try {
                return cond.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, ms);
    }

    /** Idles until the condition holds (it may ask the server), for up to 10 s; fails if it never does. */
    protected static void waitFor(Callable<Boolean> cond) throws Exception {
        assertTrue(until(cond, 10000));
    }

    /** A control from another phone, sent again until the app shows what the speaker reported over MQTT (the app's subscription may still be on its way). */
    protected static void controlUntil(String op, String fields, Callable<Boolean> shown) throws Exception {
        // Up to 5 sends, each waited on for 3 s, so about 15 s in all. The last check fails the
        // test if the app still shows nothing.
        for (int i = 0; i < 5; i++) {
            control(op, fields);
            if (until(shown, 3000)) return;
        }
        assertTrue(shown.call());
    }

    /** A request to the app server as another phone of the home sends it; the reply's data. */
    protected static JsonObject post(String path, String json) throws Exception {
        // Each call opens its own connection. No session is sent; the account travels only in the
        // body.
        HttpURLConnection c = (HttpURLConnection) new URL("https://home-audio.example/api" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Fails with the whole reply as the message unless code is 200.
            assertTrue(reply.toString(), reply.get("code").getAsInt() == 200);
            // Returns data when it is an object, otherwise the whole reply.
            return reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : reply;
        }
    }

    /** A control of the X7 speaker from another phone of the home, e.g. control("controlDeviceReboot", "\"rebootType\":1"). */
    protected static void control(String op, String fields) throws Exception {
        // fields is spliced in raw, so it must be JSON members with quotes escaped, as in the
        // example above.
        post("/mobile/control/" + op, "{\"deviceuid\":\"" + X7 + "\",\"userAccount\":\"" + PHONE + "\",\"zoneNum\":0," + fields + "}");
    }

    /** The X7 speaker's state as the server reports it (DeviceMsgModel data). */
    protected static JsonObject speaker() throws Exception {
        return post("/mobile/upload/getMsgBydeviceuid", "{\"deviceuid\":\"" + X7 + "\",\"userAccount\":\"" + PHONE + "\"}");
    }
}
