package com.jaldevex.phone.client.release.utils;

import android.os.SystemClock;

/**
 * Debounces taps across the whole app.
 */
public class ViewClickUtils {

    private static final long MIN_DELAY = 500;
    /**
     * The mark starts one delay in the past, so the very first tap is never fast.
     */
    private static long sLastClick = -MIN_DELAY;

    // true when this tap follows the previous one within MIN_DELAY ms
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // a clock behind the last tap (a new process clock) counts as a fresh start
        boolean fast = now >= sLastClick && now - sLastClick < MIN_DELAY;
        // Only accepted taps move the mark, so steady rapid tapping lets one tap through every 500
        // ms.
        if (!fast) {
            sLastClick = now;
        }
        return fast;
    }
}
