/*
 * Single-method callback that reports the position at which an item was clicked.
 */
package com.jaldevex.phone.client.release.controler.listener;

/**
 * baseadapter回调点击事件
 */
public interface OnItemClickInterface {
    void onItemClick(int position);
}
