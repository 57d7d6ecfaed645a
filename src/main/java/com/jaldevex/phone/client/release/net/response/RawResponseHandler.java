/*
 * Handler for replies delivered as raw strings; progress defaults to doing nothing.
 */
package com.jaldevex.phone.client.release.net.response;

public abstract class RawResponseHandler implements IResponseHandler {

    public abstract void onSuccess(int statusCode, String response);

    @Override
    public void onProgress(long currentBytes, long totalBytes) {

    }
}
