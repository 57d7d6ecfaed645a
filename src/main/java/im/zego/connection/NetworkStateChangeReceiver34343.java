/*
 * Watches connectivity broadcasts, sorts the active network into a numeric class and reports it to
 * native code through onNetTypeChanged, together with the NetworkInfo text. setThis supplies the
 * long handed back on each report, and init registers the receiver and reports once at once;
 * uninit unregisters it and clears the context, which turns later reports into no-ops. Other
 * getters read DNS servers, WiFi RSSI and level, and cell dBm and level on demand. The cell values
 * come from a cache that getCachedCellSignalInfo fills, and they stay 0 until it runs.
 */
package im.zego.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellSignalStrength;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.util.List;

/**
 * 用于观察当前网络的有线/无线情况以及 WiFi/移动网络相关信息
 */
public class NetworkStateChangeReceiver34343 extends BroadcastReceiver {

    /**
     * Call before init, because init reports straight away and would otherwise pass 0 as the first
     * argument of onNetTypeChanged.
     */
    public void setThis(long pThis) {
        mThis = pThis;
    }

    private long mThis;
    private Context mContext;

    /**
     * Written only by getCachedCellSignalInfo; both read 0 until it succeeds.
     */
    private int mCellSignalDbm = 0;
    private int mCellSignalLevel = 0;
    private PhoneStateListener mPhoneStateListener;
    private TelephonyManager mTelephonyManager;

    /**
     * 开始监听网络状态的变化
     * 
     * @param ctx 应用 Context.
     * @return 错误码（非 0 为错误）.
     */
    public synchronized int init(Context ctx) {
        // Assigned before the null check, so a null ctx leaves mContext null and onReceive then
        // returns early.
        mContext = ctx;
        if (mContext == null)
            return -1;
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        IntentFilter intentFilterNetwork = new IntentFilter();
        intentFilterNetwork.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(this, intentFilterNetwork);

        // Reports the current state right away, so native code gets a value before any broadcast
        // arrives.
        onReceive(null, null);
        return 0;
    }

    /**
     * 停止监听网络状态的变化
     *
     * @return 错误码（非 0 为错误）
     */
    public synchronized int uninit() {
        if (mContext == null)
            return -1;
        mContext.unregisterReceiver(this);
        // Clearing the context makes onReceive and checkCurrentNetType return early from now on. A
        // second uninit returns -1 instead of unregistering twice.
        mContext = null;
        return 0;
    }

    /**
     * 手动检测获取当前的网络连接信息的状态
     */
    public void checkCurrentNetType() {
        // Runs the same path as a broadcast; onReceive ignores its arguments and reads mContext.
        onReceive(null, null);
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        if (mContext == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = null;
        if (cm != null) {
            ni = cm.getActiveNetworkInfo();
        }
        int netType = 0;
        String infoStr = "";
        // No active network reports class 0 with an empty info string.
        if (ni == null) {
            netType = 0; // unknow
        } else { // connected
            infoStr = ni.toString();
            netType = getNetTypeDetail(ni);
        }
        onNetTypeChanged(mThis, netType, infoStr);
    }

    /**
     * Maps the network type to a class: ethernet is 1, WiFi 2, mobile 3 to 6 by generation, and
     * any other type 32. For example, a mobile network with LTE subtype gives 5.
     */
    private int getNetTypeDetail(NetworkInfo ni) {
        int netType = 0;
        switch (ni.getType()) {
        case ConnectivityManager.TYPE_ETHERNET:
            netType = 1;           // 有线
            break;
        case ConnectivityManager.TYPE_WIFI:
            netType = 2;
            break;

        case ConnectivityManager.TYPE_MOBILE:        // 移动网络
            switch(ni.getSubtype()){
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:  // 16
            netType = 3;
            break;

            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA: // 17
            netType = 4;
            break;

            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN: // 18
            netType = 5;
            break;

            case 20:                  // TelephonyManager.NETWORK_TYPE_NR:
            netType = 6;
            break;

            // A mobile subtype not listed gets the same 32 as an unrecognised network type.
            default:
            netType = 32;         // unknow
            break;
            }
            break;

        default:
            netType = 32;
            break;
        }

        return netType;
    }

    /**
     * Builds "a;b;" from each DNS server of the active network, with a ';' after every address. It
     * returns an empty string when there is no context, no active network, no link properties or
     * no connection.
     */
    private synchronized String GetDnsSevers()
    {
        StringBuilder result = new StringBuilder();

        if (mContext == null) {
            return result.toString();
        }

        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm != null) {
            NetworkInfo activeInfo = cm.getActiveNetworkInfo();
            Network work = cm.getActiveNetwork();
            if(activeInfo != null && work != null) {
                LinkProperties properties = cm.getLinkProperties(work);
                if(activeInfo.isConnected() && properties != null) {
                    for (InetAddress addr: properties.getDnsServers()) {
                        String dnsIp = addr.getHostAddress() + ";";
                        result.append(dnsIp);
                    }
                }
            }
        }

        return result.toString();
    }

    public String getDnsSeverInfo() {
        // Only API 26 and above query the DNS list; older releases get a fixed string instead of
        // an empty one.
        if(android.os.Build.VERSION.SDK_INT > 25) {   // android.os.Build.VERSION_CODES.N_MR1
            return GetDnsSevers();
        }
        return "getdnsC";
    }

    /**
     * Returns RSSI in dBm, or 0 when WiFi is off or there is no connection info.
     */
    public int getWifiSignalDbm() {
        int signalStrength = 0;
        WifiManager wifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if(wifiInfo != null) {
                signalStrength = wifiInfo.getRssi();  // dBm
            }
        }
        return signalStrength;
    }

    public int getWifiSignalLevel() {
        int signalLevel = 0;
        WifiManager wifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if(wifiInfo != null) {
                // With 5 levels the result runs from 0 to 4.
                signalLevel = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5); // from 0(bad) to 4(good)
            }
        }
        return signalLevel;
    }

    public int getCellSignalDbm() {
        return mCellSignalDbm;
    }

    public int getCellSignalLevel() {
        return mCellSignalLevel;
    }

    /**
     * Implemented natively; receives the value from setThis, the class from getNetTypeDetail and
     * the NetworkInfo text.
     */
    static native void onNetTypeChanged(long thisPtr, int netType, String infoStr);

    /**
     * On API 28 and above, reads the current SignalStrength and caches its {dBm, level} pair in
     * the cell fields. On older releases the cache stays unchanged.
     */
    private void getCachedCellSignalInfo() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            if (null != mTelephonyManager) {
                SignalStrength signalStrength = mTelephonyManager.getSignalStrength();
                if (signalStrength != null) {
                    int[] ret = getCellSignalDetail(signalStrength);
                    mCellSignalDbm = ret[0];
                    mCellSignalLevel = ret[1];
                }
            }
        }
    }

    private void registerPhoneStateListener(){ // Not used
    }

    private void unregisterPhoneStateListener() { // Not used

    }

    /**
     * @return {dBm, level}
     */
    private int[] getCellSignalDetail(SignalStrength signalStrength) {
        int dbm = 0;
        int level = 0;
        // A null input yields {0, 0}.
        if (signalStrength == null) {
            return new int[]{dbm, level};
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            List<CellSignalStrength> list = signalStrength.getCellSignalStrengths();
            // On API 29 and above only the first entry is used; an empty list keeps {0, 0}.
            if (list.size() > 0) {
                dbm = list.get(0).getDbm();
                level = list.get(0).getLevel();
            }
        } else {
            if (signalStrength.isGsm()) {
                int signalStrengthInAsu = signalStrength.getGsmSignalStrength();
                // ASU outside 0 to 31, such as 99, leaves both values 0. For example, ASU 20 gives
                // -113 + 40 = -73 dBm and level 4.
                if (signalStrengthInAsu >= 0 && signalStrengthInAsu <= 31) {
                    dbm = -113 + 2 * signalStrengthInAsu;
                    level = calculateGsmSignalLevel(signalStrengthInAsu);
                }
            } else {
                dbm = signalStrength.getCdmaDbm();
                level = calculateCdmaSignalLevel(dbm);
            }
            // On API 23 and above the platform level replaces the computed one, while dBm keeps
            // the value computed above.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                level = signalStrength.getLevel();
            }
        }

        return new int[]{dbm, level};
    }

    /**
     * @param asu GSM signal strength in 'asu'
     * @return Signal level between 0 to 4
     */
    private int calculateGsmSignalLevel(int asu) {
        // Thresholds: 0 to 2 or 99 give 0, 3 to 4 give 1, 5 to 7 give 2, 8 to 11 give 3, and 12
        // and above give 4. For example, ASU 6 gives level 2.
        int level;
        if (asu <= 2 || asu == 99) {
            level = 0;
        } else if (asu >= 12) {
            level = 4;
        } else if (asu >= 8) {
            level = 3;
        } else if (asu >= 5) {
            level = 2;
        } else {
            level = 1;
        }
        return level;
    }

    /**
     * @param cdmaDbm CDMA RSSI
     * @return Signal level between 0 to 4
     */
    private int calculateCdmaSignalLevel(int cdmaDbm) {
        // Each step is 8 dB wide. For example, -100 dBm fails the -89 and -97 checks and passes
        // -105, so it gives level 2; anything below -113 gives 0.
        int level;
        if (cdmaDbm >= -89) {
            level = 4;
        } else if (cdmaDbm >= -97) {
            level = 3;
        } else if (cdmaDbm >= -105) {
            level = 2;
        } else if (cdmaDbm >= -113) {
            level = 1;
        } else {
            level = 0;
        }

        return level;
    }

}
