/*
 * Sends RequestCenter.postRequest to a local JDK HTTP server whose paths each answer one way, and
 * checks the single string the listener produced. The test expects success to give the parsed code
 * and message, and a business code other than 200 to give the server's message. A 404 status, a
 * truncated JSON body and a refused connection are each expected to give their own failure text.
 * post waits by idling the phone until a callback has set the result.
 */
package com.jaldevex.phone.client.release.net;

import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.release.api.RequestCenter;
import com.jaldevex.phone.client.release.net.listener.DisposeDataListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;

/** The request layer every business call goes through: a parsed reply, or one failure message per kind of fault. */
public class CommonOkHttpClientTest extends AppTest {

    @Test
    public void repliesAndFaultsReachTheListener() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server's address
        // below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", ex -> reply(ex, 200, "{\"code\":200,\"msg\":\"成功\"}"));
        server.createContext("/refused", ex -> reply(ex, 200, "{\"code\":500,\"msg\":\"账号不存在\"}"));
        server.createContext("/missing", ex -> reply(ex, 404, "not found"));
        server.createContext("/garbled", ex -> reply(ex, 200, "{\"code\":"));
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals("ok 200 成功", post(base + "/ok"));
            assertEquals("fail 账号不存在", post(base + "/refused"));
            assertEquals("fail HTTP 404", post(base + "/missing"));
            assertEquals("fail 数据解析失败", post(base + "/garbled"));
        } finally {
            server.stop(0);
        }
        int closed;
        // Binding and then closing a socket leaves a port where nothing listens, so the request is
        // refused rather than answered.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        assertEquals("fail 网络连接失败", post("http://127.0.0.1:" + closed + "/ok"));
    }

    private static String post(String url) throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        RequestCenter.postRequest(url, "{}", new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ComBaseResponse r = (ComBaseResponse) responseObj;
                result.set("ok " + r.getCode() + " " + r.getMsg());
            }

            @Override
            public void onFailure(Object reasonObj) {
                result.set("fail " + reasonObj);
            }
        }, ComBaseResponse.class);
        // If neither callback fires within 10 seconds, the result stays null and the caller's
        // assertEquals fails.
        Phone.idleUntil(() -> result.get() != null, 10000);
        return result.get();
    }

    private static void reply(HttpExchange ex, int status, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length is given up front, so the body goes out with a fixed Content-Length rather
        // than chunked.
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
