/*
 * Handler for replies parsed as JSONObject; progress defaults to doing nothing.
 */
package com.jaldevex.phone.client.release.net.response;

import org.json.JSONObject;

public abstract class JsonResponseHandler implements IResponseHandler {

    public abstract void onSuccess(int statusCode, JSONObject response);

    /**
     * Left empty so subclasses need only implement onSuccess and onFailure.
     */
    @Override
    public void onProgress(long currentBytes, long totalBytes) {

    }
}
