/*
 * Callback contract with start and finish hooks, a typed success, and a code-and-message failure.
 */
package com.rich.czlylibary.sdk;

public interface MiguResultCallback<T> {
    void onSuccess(T data);
    void onFailed(String code, String msg);

    void onStart();

    void onFinish();

}
