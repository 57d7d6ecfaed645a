// Stands in for the SDK's OkHttp logging interceptor: logs each request and reply through java.util.logging.
package com.rich.czlylibary.http.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        BODY
    }

    private final Logger mLogger;
    private Level mPrintLevel;
    private java.util.logging.Level mColorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        mLogger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        mPrintLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        mColorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        mLogger.log(mColorLevel, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        String body = mPrintLevel == Level.BODY ? " " + response.peekBody(64 * 1024).string() : "";
        mLogger.log(mColorLevel, "<-- " + response.code() + " " + request.url() + body);
        return response;
    }
}
