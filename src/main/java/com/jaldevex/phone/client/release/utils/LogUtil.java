/*
 * Logs through android.util.Log, under the fixed tag unless one is given. String.valueOf turns a
 * null message into "null" before it reaches Log.
 */
package com.jaldevex.phone.client.release.utils;

import android.util.Log;

/**
 * Log shortcuts under one tag.
 */
public class LogUtil {

    /**
     * Tag used by both one-argument methods.
     */
    private static final String TAG = "jaldevex";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
