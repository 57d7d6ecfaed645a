/*
 * Starts activities and tracks which ones are alive. Every toActivity overload goes through
 * createIntent, which adds NEW_TASK for a non-Activity context and copies map entries into extras
 * by their runtime type. The LIFECYCLE callbacks add each created activity to mActivities and
 * remove it once destroyed. isActivityRunning scans that list, so it only sees activities created
 * after LIFECYCLE was registered.
 */
package com.jaldevex.phone.client.release.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Starts activities, putting each map value as an extra by its runtime type.
 */
public class ActivityUtils {

    // activities created and not yet destroyed
    private static final List<Activity> mActivities = new ArrayList<>();

    /**
     * Registered by MyApplication, so isActivityRunning knows the live activities.
     */
    public static final Application.ActivityLifecycleCallbacks LIFECYCLE = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Added on create and kept until destroy, so a stopped activity still counts as alive.
            mActivities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mActivities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    /**
     * Works with any Context; from a Service or the Application the intent gets NEW_TASK.
     */
    public static void toActivity(Context context, Class<?> cls) {
        context.startActivity(createIntent(context, cls, null));
    }

    public static void toActivity(Context context, Class<?> cls, Map<String, ?> extras) {
        context.startActivity(createIntent(context, cls, extras));
    }

    /**
     * The result comes back to this activity's onActivityResult under requestCode.
     */
    public static void toActivity(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(createIntent(activity, cls, null), requestCode);
    }

    public static void toActivity(Activity activity, Class<?> cls, Map<String, ?> extras, int requestCode) {
        activity.startActivityForResult(createIntent(activity, cls, extras), requestCode);
    }

    public static void toActivityAndFinish(Activity activity, Class<?> cls) {
        // The new screen is started first and the current one finished after, so the task never
        // becomes empty in between.
        activity.startActivity(createIntent(activity, cls, null));
        activity.finish();
    }

    // true while an instance of cls of this application is alive and not finishing
    public static boolean isActivityRunning(Context context, Class<?> cls) {
        for (Activity activity : mActivities) {
            // The class is compared exactly, so a subclass instance does not count. A finishing
            // instance and one from another Application object are also ignored.
            if (activity.getClass() == cls && !activity.isFinishing()
                    && activity.getApplication() == context.getApplicationContext()) {
                return true;
            }
        }
        return false;
    }

    private static Intent createIntent(Context context, Class<?> cls, Map<String, ?> extras) {
        Intent intent = new Intent(context, cls);
        // The framework refuses to start an activity from a non-Activity context without NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (extras != null) {
            for (Map.Entry<String, ?> entry : extras.entrySet()) {
                Object value = entry.getValue();
                // String, Integer and Boolean are all Serializable, so they are tested first to
                // get typed extras. Values of any other non-Serializable type, and null values,
                // are skipped.
                if (value instanceof String) {
                    intent.putExtra(entry.getKey(), (String) value);
                } else if (value instanceof Integer) {
                    // The value is unboxed so the int overload is used and the receiver can read
                    // it with getIntExtra.
                    intent.putExtra(entry.getKey(), (int) (Integer) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(entry.getKey(), (boolean) (Boolean) value);
                } else if (value instanceof Serializable) {
                    intent.putExtra(entry.getKey(), (Serializable) value);
                }
            }
        }
        return intent;
    }
}
