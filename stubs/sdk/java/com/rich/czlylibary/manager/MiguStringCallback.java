// Stands in for the SDK's string-reply callback: decrypts the reply with the chCode key and hands the JSON text on.
package com.rich.czlylibary.manager;

import android.text.TextUtils;

import com.rich.czlylibary.http.callback.BaseCallback;
import com.rich.czlylibary.http.model.Response;
import com.rich.czlylibary.http.request.base.Request;
import com.rich.czlylibary.sdk.MiguResultCallback;
import com.rich.czlylibary.util.Crypto;

import org.json.JSONObject;

public class MiguStringCallback extends BaseCallback {
    private final MiguResultCallback<String> mCallback;

    MiguStringCallback(MiguResultCallback<String> callback) {
        mCallback = callback;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        mCallback.onStart();
    }

    @Override
    public void onSuccess(Response<String> response) {
        String plain = "";
        try {
            plain = new Crypto(CzlyInit.getInstance().getChCode()).decrypt(response.getBody());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(plain)) {
            mCallback.onFailed("90000", "decrypt failed!");
            return;
        }
        // A reply carrying a resCode other than "000000" is a failure.
        String resCode = "000000";
        try {
            resCode = new JSONObject(plain).optString("resCode", resCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("000000".equals(resCode)) {
            mCallback.onSuccess(plain);
        } else {
            mCallback.onFailed(resCode, plain);
        }
    }

    @Override
    public void onError(Response<String> response) {
        mCallback.onFailed("70000", response.getException().toString());
    }

    @Override
    public void onFinish() {
        mCallback.onFinish();
    }
}
