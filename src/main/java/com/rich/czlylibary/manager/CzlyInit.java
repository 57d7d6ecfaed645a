/*
 * Keeps the SDK's process-wide settings (ids, channel values, keys, log mode, timeout) in one
 * enum-backed instance and builds the shared HTTP client from them. init builds the OkHttp client,
 * hands it to HttpClient, then stores the Application in AppContext. setLogMode and setTimeout
 * must run before init, because initHttp reads DebugConfig.enabled and timeout only while building
 * the client. GetRequestHelper and PostRequestHelper read the getters each time they build
 * headers, so later setter calls change later requests.
 */
package com.rich.czlylibary.manager;

import android.app.Application;
import android.util.Log;

import com.rich.czlylibary.util.AppContext;
import com.rich.czlylibary.util.Logger;
import com.rich.czlylibary.http.HttpClient;
import com.rich.czlylibary.http.cache.CacheMode;
import com.rich.czlylibary.http.ssl.SslUtils;
import com.rich.czlylibary.http.interceptor.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class CzlyInit {

    private String appId;
    private String userId;
    private String uid;
    private String msisdn;
    private String smartDeviceId;
    private String channel;
    private String subChannel;
    private String userAgent;
    private String pubKey;
    private String chCode;
    /**
     * The default "1" is stored without calling setLogMode, so Logger and DebugConfig keep their
     * own defaults until setLogMode runs.
     */
    private String logMode = "1";
    // 超时时间
    private long timeout = -1;

    private CzlyInit() {
    }

    /**
     * The enum constant is created once by JVM class initialization on the first getInstance call,
     * which gives a single instance without explicit locking.
     */
    private enum Instance {
        CZLYINIT;
        private CzlyInit czlyInit;

        Instance() {
            czlyInit = new CzlyInit();
        }

        public CzlyInit getCzlyInit() {
            return czlyInit;
        }
    }

    public static CzlyInit getInstance() {
        return CzlyInit.Instance.CZLYINIT.getCzlyInit();
    }

    private void initHttp(Application application) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The logging interceptor is added only if debug was enabled before init; enabling it
        // later leaves the already built client unchanged.
        if (DebugConfig.enabled) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("MiguHttp");
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            loggingInterceptor.setColorLevel(java.util.logging.Level.INFO);
            builder.addInterceptor(loggingInterceptor);
        }

        // -1 is the unset marker and gives 60000 ms for connect, read and write; setTimeout(15000)
        // before init gives 15 s for all three.
        if (timeout == -1) {
            builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        } else {
            builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
            builder.readTimeout(timeout, TimeUnit.MILLISECONDS);
            builder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
        }

        SslUtils.SslConfig sslConfig = SslUtils.getSslConfig();
        builder.sslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager);
        builder.hostnameVerifier(SslUtils.hostnameVerifier);

        // Requests made through HttpClient skip caching and use a retry count of 1.
        HttpClient.getInstance().init(application)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setRetryCount(1);
    }

    private void initAppContext(Application application) {
        AppContext.init(application);
    }

    /**
     * Returns this for chaining; PostRequestHelper reads AppContext.getApplication(), so init must
     * finish before any POST is built.
     */
    public CzlyInit init(Application application) {
        initHttp(application);
        initAppContext(application);
        return this;
    }

    /**
     * Only a client built by a later init call uses this value.
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setSmartDeviceId(String smartDeviceId) {
        this.smartDeviceId = smartDeviceId;
    }

    public String getSmartDeviceId() {
        return smartDeviceId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    public String getPubKey() {
        return pubKey;
    }

    public void setChCode(String chCode) {
        this.chCode = chCode;
    }

    public String getChCode() {
        return chCode;
    }

    /**
     * Only "2" enables Logger and DebugConfig and logs a version tag at error level; any other
     * value, null included, disables both.
     */
    public void setLogMode(String logMode) {
        this.logMode = logMode;
        if ("2".equals(logMode)) {
            Logger.setEnabled(true);
            DebugConfig.enabled = true;
            Log.e("MiguVersionName", "2.1.9");
        } else {
            Logger.setEnabled(false);
            DebugConfig.enabled = false;
        }
    }

    public String getLogMode() {
        return logMode;
    }

}
