/*
 * Gives host apps one chained entry point for SDK setup. getInstance returns a single shared
 * object, and each setter forwards its value to the CzlyInit singleton and returns this, so calls
 * can be chained. The object itself stores no configuration; every value lives in CzlyInit.
 */
package com.rich.czlylibary.sdk;

import android.app.Application;

import com.rich.czlylibary.manager.CzlyInit;

import java.lang.reflect.Method;

public class MiguCzlySDK {
    private MiguCzlySDK() {
    }

    private String get(String key, String defaultValue) {
        try {


            Class<?> mClass = Class.forName("android.os.SystemProperties");
            Method method = null;


            method = mClass.getMethod("get", String.class, String.class);


            method.setAccessible(true);
            // 用方法获得值
            Object value = method.invoke(null, key, defaultValue);
            return (String) value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Every call returns the same object, held by the Instance enum.
     */
    public static MiguCzlySDK getInstance() {
        return Instance.CZLYSDK.getCzlyInit();
    }

    /**
     * Returns this like the setters, so init can begin a chain.
     */
    public MiguCzlySDK init(Application application) {
        CzlyInit.getInstance().init(application);
        return this;
    }

    public MiguCzlySDK setAppId(String appId) {
        CzlyInit.getInstance().setAppId(appId);
        return this;
    }

    /**
     * Not the same as setUid below: this forwards to CzlyInit.setUid, while setUid forwards to
     * setUserId.
     */
    public MiguCzlySDK setAppUid(String uid) {
        CzlyInit.getInstance().setUid(uid);
        return this;
    }

    public MiguCzlySDK setChannel(String channel) {
        CzlyInit.getInstance().setChannel(channel);
        return this;
    }

    /**
     * The string goes to setLogMode unchanged; nothing here parses it.
     */
    public MiguCzlySDK setDebugMode(String debugMode) {
        CzlyInit.getInstance().setLogMode(debugMode);
        return this;
    }

    /**
     * The public names differ from the CzlyInit ones: setKey feeds setChCode, and setPhoneNum
     * feeds setMsisdn.
     */
    public MiguCzlySDK setKey(String key) {
        CzlyInit.getInstance().setChCode(key);
        return this;
    }

    public MiguCzlySDK setPhoneNum(String phoneNum) {
        CzlyInit.getInstance().setMsisdn(phoneNum);
        return this;
    }

    public MiguCzlySDK setPubKey(String pubKey) {
        CzlyInit.getInstance().setPubKey(pubKey);
        return this;
    }

    public MiguCzlySDK setSmartDeviceId(String smartDeviceId) {
        CzlyInit.getInstance().setSmartDeviceId(smartDeviceId);
        return this;
    }

    public MiguCzlySDK setSubChannel(String subChannel) {
        CzlyInit.getInstance().setSubChannel(subChannel);
        return this;
    }

    /**
     * The long is passed to setTimeout with no range check here.
     */
    public MiguCzlySDK setTimeOutMilliSeconds(long timeOutMilliSeconds) {
        CzlyInit.getInstance().setTimeout(timeOutMilliSeconds);
        return this;
    }

    public MiguCzlySDK setUid(String uid) {
        CzlyInit.getInstance().setUserId(uid);
        return this;
    }


    /**
     * The JVM creates the CZLYSDK constant once, on first use of Instance, so the private
     * constructor runs exactly once.
     */
    private enum Instance {
        CZLYSDK;
        private MiguCzlySDK czlySDK;

        Instance() {
            czlySDK = new MiguCzlySDK();
        }

        public MiguCzlySDK getCzlyInit() {
            return czlySDK;
        }
    }
}
