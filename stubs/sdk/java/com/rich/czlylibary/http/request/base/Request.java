// Stands in for the SDK's request builder base: sends the request over OkHttp and reports to a BaseCallback on the main thread.
package com.rich.czlylibary.http.request.base;

import com.rich.czlylibary.http.HttpClient;
import com.rich.czlylibary.http.callback.BaseCallback;
import com.rich.czlylibary.http.model.HttpHeaders;
import com.rich.czlylibary.http.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ResponseBody;

public abstract class Request<T, R extends Request> {
    protected final String mUrl;
    protected final HttpHeaders mHeaders = new HttpHeaders();
    protected Object mTag;

    protected Request(String url) {
        mUrl = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders httpHeaders) {
        mHeaders.headersMap.putAll(httpHeaders.headersMap);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        mTag = tag;
        return (R) this;
    }

    /** The OkHttp request without headers and tag: URL, method and body. */
    protected abstract okhttp3.Request.Builder generateRequest();

    @SuppressWarnings("unchecked")
    public void execute(final BaseCallback callback) {
        final Request<String, ? extends Request> request = (Request) this;
        HttpClient.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart(request);
            }
        });
        okhttp3.Request.Builder builder = generateRequest().tag(mTag);
        for (Map.Entry<String, String> entry : mHeaders.headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        enqueue(builder.build(), callback, 0);
    }

    private void enqueue(final okhttp3.Request request, final BaseCallback callback, final int retried) {
        final HttpClient client = HttpClient.getInstance();
        client.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && retried < client.getRetryCount()) {
                    enqueue(request, callback, retried + 1);
                } else {
                    deliver(callback, Response.<String>error(e));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    if (response.isSuccessful()) {
                        deliver(callback, Response.success(text));
                    } else {
                        deliver(callback, Response.<String>error(new IOException("HTTP " + response.code() + " " + text)));
                    }
                } catch (IOException e) {
                    deliver(callback, Response.<String>error(e));
                }
            }
        });
    }

    private static void deliver(final BaseCallback callback, final Response<String> response) {
        HttpClient.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
