/*
 * Common failure and byte-count progress callbacks shared by the typed response handlers.
 */
package com.jaldevex.phone.client.release.net.response;

public interface IResponseHandler {

    void onFailure(int statusCode, String responseMessage);

    void onProgress(long currentBytes, long totalBytes);

}
