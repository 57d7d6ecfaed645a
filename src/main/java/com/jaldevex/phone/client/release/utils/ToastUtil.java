/*
 * Shows a short toast through the application context from MyApplication, so callers need no
 * Context of their own.
 */
package com.jaldevex.phone.client.release.utils;

import android.widget.Toast;

import com.jaldevex.phone.client.application.MyApplication;

/**
 * Short toasts on the application context.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
