// Stands in for the SDK's device facts sent in request headers: network mode, IMEI and IMSI ("" when not allowed).
package com.rich.czlylibary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class DeviceInfo {

    /** "WIFI", "CMNET" or "CMWAP" (mobile, by access point), another upper-case name, or "" offline. */
    public static String getNetMode() {
        try {
            ConnectivityManager manager = (ConnectivityManager) AppContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            String extra = info.getExtraInfo();
            return (extra == null ? info.getTypeName() : extra).toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImei() {
        try {
            return nonNull(telephony().getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi() {
        try {
            return nonNull(telephony().getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) AppContext.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
