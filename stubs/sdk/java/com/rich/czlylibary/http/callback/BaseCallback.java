// Stands in for the SDK's string-reply HTTP callback; HttpClient calls it on the Android main thread.
package com.rich.czlylibary.http.callback;

import com.rich.czlylibary.http.model.Response;
import com.rich.czlylibary.http.request.base.Request;

public abstract class BaseCallback {

    public void onStart(Request<String, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }

    public void onFinish() {
    }
}
