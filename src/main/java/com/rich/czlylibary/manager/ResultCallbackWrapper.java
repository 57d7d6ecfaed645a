/*
 * Adapts the HTTP layer's string callback to a ResultCallback. The reply is decrypted with chCode
 * and parsed into the given Result class, then routed to onSuccess or onFailed by its resCode.
 */
package com.rich.czlylibary.manager;

import android.text.TextUtils;

import com.rich.czlylibary.util.Crypto;
import com.rich.czlylibary.util.JsonUtils2;
import com.rich.czlylibary.util.Logger;
import com.rich.czlylibary.util.Preconditions;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.http.callback.BaseCallback;
import com.rich.czlylibary.http.model.Response;
import com.rich.czlylibary.http.request.base.Request;
import com.rich.czlylibary.sdk.ResultCallback;
import com.rich.gson.JsonSyntaxException;

public class ResultCallbackWrapper<T extends Result> extends BaseCallback {
    private ResultCallback<T> callback;
    private Class<T> clazz;
    private Crypto crypto;

    /**
     * Crypto is built from chCode at construction; if that fails, crypto is null, decrypt then
     * throws, and handleResponse reports decrypt failed.
     */
    ResultCallbackWrapper(ResultCallback<T> callback, Class<T> clazz) {
        Preconditions.checkNotNull(clazz, "Class");
        this.callback = callback;
        this.clazz = clazz;
        try {
            crypto = new Crypto(CzlyInit.getInstance().getChCode());
        } catch (Exception e) {
            e.printStackTrace();
            crypto = null;
        }
    }

    /**
     * Failures map to codes: 90000 for an empty decrypt or an unparsable or null entity; resCode
     * 000000 is success; any other resCode is passed on with the decrypted text.
     */
    private void handleResponse(Response<String> response) {
        String s = "";
        try {
            try {
                s = crypto.decrypt(response.getBody());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (TextUtils.isEmpty(s)) {
                callback.onFailed("90000", "decrypt failed!");
                return;
            }
            T entity = JsonUtils2.fromJson(s, clazz);
            if (entity == null) {
                callback.onFailed("90000", "service data not applicable! entity == null" + s);
                return;
            } else if ("000000".equals(entity.getResCode())) {
                callback.onSuccess(entity);
                return;
            } else {
                callback.onFailed(entity.getResCode(), s);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            callback.onFailed("90000", "service data not applicable! = " + s);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        Logger.log("onFinish");
        callback.onFinish();
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        callback.onStart();
        Logger.log("onStart");
    }

    /**
     * Transport errors use code 70000, with the exception's toString as the message.
     */
    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        Logger.log("onFailed");
        callback.onFailed("70000", response.getException().toString());
    }

    /**
     * Each successful HTTP reply is decrypted and parsed in handleResponse, so an HTTP success can
     * still reach the caller as onFailed.
     */
    @Override
    public void onSuccess(Response<String> response) {
        Logger.log("onSuccess");
        handleResponse(response);
    }


}
