/*
 * Data listener that also receives an integer progress value during transfers.
 */
package com.jaldevex.phone.client.release.net.listener;

public interface DisposeDownloadListener extends DisposeDataListener {

    void onProgress(int progress);

}
