// Stands in for the SDK's switchable log.
package com.rich.czlylibary.util;

import android.util.Log;

public class Logger {
    private static boolean sEnabled;

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void log(String message) {
        if (sEnabled) {
            Log.d("czly", message);
        }
    }
}
