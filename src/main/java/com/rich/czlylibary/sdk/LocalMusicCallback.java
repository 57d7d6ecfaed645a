/*
 * Single-method callback that returns one result value when work completes.
 */
package com.rich.czlylibary.sdk;

public interface LocalMusicCallback<T> {
    /**
     * 完成时返回结果
     */
    void onFinish(T localMusicInfoResult);
}
