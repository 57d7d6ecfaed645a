/*
 * Central constants for the client: the app key and server address it connects with,
 * SharedPreferences keys for the saved phone number and password, and the Intent extra keys,
 * request code and result code that activities use to hand data to each other.
 */
package com.jaldevex.phone.client.release.constant;

/**
 * Holds only static final fields, so callers read them as Constant.X without creating an instance.
 */
public class Constant {

    //配置APP数据****************************
    //应用KEY
    public static final String APP_KEY = "YOUR_APP_KEY";
    //服务器地址
    public static final String SERVER_ADDRESS = "tcp://broker.speaker.example:1883";
    //**************************************

    //SharedPreference储存数据****************************
    //电话号码
    public static final String WISE_CLIENT_SP_TELEPHONE = "com.jaldevex.client.sp.telephone";
    //密码
    public static final String WISE_CLIENT_SP_PASSWORD = "com.jaldevex.client.sp.password";
    //**************************************

    //Activity交互传值****************************
    public static final String HOME_INDEX = "com.jaldevex.client.home.index";
    /**
     * An extra key must be identical in the sending and the receiving activity, or the lookup
     * falls back to the extra's default value.
     */
    public static final String GROUP_INDEX = "com.jaldevex.client.group.index";
    public static final String DEVICE_INDEX = "com.jaldevex.client.device.index";
    public static final String INTENT_DATA_VERSION = "activity.intent.data.version";
    public static final String INTENT_DATA_DEVICE = "activity.intent.data.device";
    public static final String INTENT_DATA_SHEET = "activity.intent.data.sheet";
    public static final String INTENT_DATA_HOME = "activity.intent.data.home";
    public static final String INTENT_DATA_MUSIC = "activity.intent.data.music";
    public static final String INTENT_DATA_ALARM = "activity.intent.data.alarm";
    public static final String INTENT_DATA_PAY_STATE = "activity.intent.data.pay.state";
    //Activity请求码

    public static final int REQUEST_CODE = 10000;
    //响应码
    public static final int RESULT_CODE = 10001;
    //通话记录列表
    public static final String CALL_RECORD_LIST = "call.record.list";
    //**************************************


}
