/*
 * Every instance wraps the same private preferences file, so values written through one instance
 * are read by any other. Writes use apply, which updates memory at once and saves to disk in the
 * background. Reads fall back to "" for strings, 0 for ints unless a default is given, and the
 * caller's default for booleans.
 */
package com.jaldevex.phone.client.release.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file; a missing string reads as "".
 */
public class SharedPreferenceUtil {

    private final SharedPreferences mSp;

    private SharedPreferenceUtil(Context context) {
        // The application context is used, so an Activity passed in is not held by the wrapper.
        mSp = context.getApplicationContext().getSharedPreferences("com.jaldevex.client.sp", Context.MODE_PRIVATE);
    }

    // the framework caches the preferences, so a wrapper per call is cheap
    public static SharedPreferenceUtil getInstance(Context context) {
        return new SharedPreferenceUtil(context);
    }

    public void putString(String key, String value) {
        // apply returns nothing, so a failed disk write is not reported to the caller.
        mSp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return mSp.getString(key, "");
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        // A missing key and a stored 0 read the same; use the two-argument form to tell them
        // apart.
        return mSp.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }
}
