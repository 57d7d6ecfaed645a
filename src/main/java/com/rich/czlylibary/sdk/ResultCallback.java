/*
 * The same four methods as MiguResultCallback, but the data type must extend Result.
 */
package com.rich.czlylibary.sdk;

import com.rich.czlylibary.bean.Result;

public interface ResultCallback<T extends Result> {
    void onSuccess(T data);

    void onFailed(String code, String msg);

    void onStart();

    void onFinish();

}
