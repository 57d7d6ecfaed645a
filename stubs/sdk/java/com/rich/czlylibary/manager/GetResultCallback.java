// Stands in for the SDK's GET reply callback: parses the plain JSON reply into the bean; resCode "000000" is success.
package com.rich.czlylibary.manager;

import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.http.callback.BaseCallback;
import com.rich.czlylibary.http.model.Response;
import com.rich.czlylibary.http.request.base.Request;
import com.rich.czlylibary.sdk.ResultCallback;
import com.rich.czlylibary.util.JsonUtils2;
import com.rich.gson.JsonSyntaxException;

public class GetResultCallback<T extends Result> extends BaseCallback {
    private final ResultCallback<T> mCallback;
    private final Class<T> mClazz;
    /** Whether a resCode other than "000000" is reported as a failure. */
    protected boolean mCheckCode = true;

    GetResultCallback(ResultCallback<T> callback, Class<T> clazz) {
        mCallback = callback;
        mClazz = clazz;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        mCallback.onStart();
    }

    @Override
    public void onSuccess(Response<String> response) {
        T entity;
        try {
            entity = JsonUtils2.fromJson(response.getBody(), mClazz);
        } catch (JsonSyntaxException e) {
            mCallback.onFailed("90000", "service data not applicable! = " + response.getBody());
            return;
        }
        if (entity == null) {
            mCallback.onFailed("90000", "service data not applicable! entity == null");
        } else if (!mCheckCode || "000000".equals(entity.getResCode())) {
            mCallback.onSuccess(entity);
        } else {
            mCallback.onFailed(entity.getResCode(), response.getBody());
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
