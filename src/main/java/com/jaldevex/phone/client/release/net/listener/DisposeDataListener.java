/*
 * Callback pair that receives a request's outcome, passed as plain Objects.
 */
package com.jaldevex.phone.client.release.net.listener;

public interface DisposeDataListener {
    /**请求成功回调事件处理*/
    void onSuccess(Object responseObj);
    /**请求失败回调事件处理*/
    void onFailure(Object reasonObj);// 可以是对象,也可以是字符串,还可是其他对象返回
}
