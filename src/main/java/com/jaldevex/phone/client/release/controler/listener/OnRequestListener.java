/*
 * Generic result callback: success carries a T bean, failure an error message string.
 */
package com.jaldevex.phone.client.release.controler.listener;

public interface OnRequestListener<T> {
    void onSuccess(T bean);

    void onFailure(String errorMsg);
}
