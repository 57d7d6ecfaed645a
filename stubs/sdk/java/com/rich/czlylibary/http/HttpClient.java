// Stands in for the SDK's HTTP client (an OkGo-like layer) on OkHttp 4: holds the OkHttpClient, makes requests, cancels by tag.
package com.rich.czlylibary.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.rich.czlylibary.http.cache.CacheMode;
import com.rich.czlylibary.http.request.GetRequest;
import com.rich.czlylibary.http.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    private Application mApplication;
    private OkHttpClient mOkHttpClient;
    private CacheMode mCacheMode = CacheMode.NO_CACHE;
    private long mCacheTime = -1;
    private int mRetryCount;
    private Handler mDelivery;

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public HttpClient init(Application application) {
        mApplication = application;
        return this;
    }

    public HttpClient setOkHttpClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        }
        return mOkHttpClient;
    }

    /** Only NO_CACHE is used: every request goes to the network. */
    public HttpClient setCacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return this;
    }

    public HttpClient setCacheTime(long cacheTime) {
        mCacheTime = cacheTime;
        return this;
    }

    /** How many times a request that failed in transport is sent again. */
    public HttpClient setRetryCount(int retryCount) {
        mRetryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public void cancelTag(Object tag) {
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Runs the callback work on the Android main thread, where the SDK's callers touch views. */
    public void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        synchronized (this) {
            if (mDelivery == null) {
                mDelivery = new Handler(Looper.getMainLooper());
            }
        }
        mDelivery.post(runnable);
    }
}
