package com.jaldevex.phone.client.application;

import android.app.Application;
import android.content.Context;

import com.jaldevex.phone.client.release.utils.ActivityUtils;

/**
 * The app's Application: holds the process-wide context and the UI flavour flag.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate together with mContext; both stay null until that has run.
     */
    public static Application application;

    // true shows the simple function grid (music mode instead of local music)
    public static boolean SIMPLE_UI = false;

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        mContext = getApplicationContext();
        // keeps the list of live activities for ActivityUtils.isActivityRunning
        registerActivityLifecycleCallbacks(ActivityUtils.LIFECYCLE);
    }

    /**
     * This is the application context, so holding it keeps no activity alive.
     */
    public static Context getContext() {
        return mContext;
    }
}
