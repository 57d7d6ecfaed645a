// Stands in for the SDK's raw GET reply callback: like GetResultCallback, but hands the parsed reply on whatever its resCode.
package com.rich.czlylibary.manager;

import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.sdk.ResultCallback;

public class GetListCallback<T extends Result> extends GetResultCallback<T> {

    GetListCallback(ResultCallback<T> callback, Class<T> clazz) {
        super(callback, clazz);
        mCheckCode = false;
    }
}
