// Stands in for the SDK's POST request: sends the given text as an application/json body.
package com.rich.czlylibary.http.request;

import com.rich.czlylibary.http.request.base.Request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private String mJson = "";

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        mJson = json;
        return this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        return new okhttp3.Request.Builder().url(mUrl).post(RequestBody.create(mJson, JSON));
    }
}
