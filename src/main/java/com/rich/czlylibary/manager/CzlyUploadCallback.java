/*
 * Callback used by PostRequestHelper.postWithoutCallback; both overrides pass the response
 * straight to MiguStringCallback, and the package-private constructor limits creation to this
 * package.
 */
package com.rich.czlylibary.manager;

import com.rich.czlylibary.http.model.Response;
import com.rich.czlylibary.sdk.MiguResultCallback;

public class CzlyUploadCallback extends MiguStringCallback {

    CzlyUploadCallback(MiguResultCallback<String> miguResultCallback) {
        super(miguResultCallback);
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
    }

    @Override
    public void onSuccess(Response<String> response) {
        super.onSuccess(response);
    }
}
