/*
 * One shared OkHttpClient and one Gson serve every call. A request goes from get through enqueue
 * to an OkHttp worker thread. There the body is read, the status and JSON code are checked, and
 * the tree is mapped to handle.mClass. deliver then posts success or failure to the main looper,
 * carrying the parsed object or a message string.
 */
package com.jaldevex.phone.client.release.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldevex.phone.client.release.net.listener.DisposeDataHandle;
import com.jaldevex.phone.client.release.utils.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request asynchronously; the reply is parsed with Gson into the handle's class and
 * handed to its listener on the main thread. A failed HTTP status, a JSON "code" other than 200,
 * a network error or an unparsable body end in onFailure.
 */
public class CommonOkHttpClient {

    /**
     * Static, so every call shares one connection pool and dispatcher; writes are allowed 60
     * seconds, twice the connect and read limits.
     */
    private static final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * Gson is thread-safe, so this one instance can be used from OkHttp's worker threads.
     */
    private static final Gson mGson = new Gson();

    /**
     * Sends the request whatever its method (the CommonRequest factory sets it).
     */
    public static Call get(Request request, DisposeDataHandle handle) {
        // The returned Call lets the caller cancel; a cancelled call reaches onFailure below and
        // still reports 网络连接失败 to the listener.
        Call call = mClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("request failed " + request.url() + " " + e);
                deliver(handle, false, "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response frees its connection on every path, including the early
                // returns.
                try (Response r = response) {
                    // A missing body becomes "", which parses to JSON null; Gson maps that to
                    // null, so the reply ends as "empty reply".
                    String body = r.body() == null ? "" : r.body().string();
                    if (!r.isSuccessful()) {
                        deliver(handle, false, "HTTP " + r.code());
                        return;
                    }
                    JsonElement json = JsonParser.parseString(body);
                    // Only a top-level object is checked: {"code":500,"msg":"busy"} fails with
                    // "busy", while an array or a string code passes on to mapping.
                    if (json.isJsonObject() && hasOtherCode(json.getAsJsonObject())) {
                        JsonElement msg = json.getAsJsonObject().get("msg");
                        // Without a usable msg the text is built from the code element, for
                        // example "code 401".
                        deliver(handle, false, msg != null && msg.isJsonPrimitive() ? msg.getAsString() : "code " + json.getAsJsonObject().get("code"));
                        return;
                    }
                    Object result = mGson.fromJson(json, handle.mClass);
                    if (result == null) {
                        deliver(handle, false, "empty reply");
                    } else {
                        deliver(handle, true, result);
                    }
                } catch (IOException | RuntimeException e) {
                    // Reached for malformed JSON and for a body that does not fit mClass; listener
                    // exceptions are not caught here, because deliver only posts.
                    LogUtil.e("reply not readable " + request.url() + " " + e);
                    deliver(handle, false, "数据解析失败");
                }
            }
        });
        return call;
    }

    // true when the reply carries a numeric code that is not HTTP_OK
    private static boolean hasOtherCode(JsonObject object) {
        JsonElement code = object.get("code");
        return code != null && code.isJsonPrimitive() && code.getAsJsonPrimitive().isNumber() && code.getAsInt() != HttpApi.HTTP_OK;
    }

    private static void deliver(DisposeDataHandle handle, boolean success, Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread, so listeners may touch views.
                if (success) {
                    handle.mListener.onSuccess(data);
                } else {
                    handle.mListener.onFailure(data);
                }
            }
        });
    }
}
