/*
 * Process-wide singleton that opens and maintains an MQTT connection for the signed-in user. init
 * reads the user's phone and password, builds a MqttAndroidClient whose callback reports lost
 * connections back here, sets clean-session options plus a last will, then calls
 * doClientConnection. Connection results arrive through iMqttActionListener: success subscribes to
 * the user topic via delConnect, and failure schedules a retry after 5 seconds. needReConnect is
 * the shared switch: init sets it, release clears it and disconnects, and each delayed retry and
 * the disconnect callback check it before reconnecting.
 */
package com.jaldevex.phone.client.release.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.model.PersonModel;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.LogUtil;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

public class ClientMqttManager implements ClientMqttCallback.OnMqttConnectInterface {

    private static ClientMqttManager clientMqttManager;

    private MqttAndroidClient mqttAndroidClient;

    private MqttConnectOptions mMqttConnectOptions;
    private String PUBLISH_TOPIC;// 订阅主题
    private String PUBLISH_TOPIC_ACTION;
    /**
     * Starts true so the instance reconnects before init is ever called.
     */
    private boolean needReConnect = true;


    /**
     * Double-checked locking, so concurrent first calls create only one instance.
     */
    public static ClientMqttManager getInstance() {
        if (clientMqttManager == null) {
            synchronized (ClientMqttManager.class) {
                if (clientMqttManager == null) {
                    clientMqttManager = new ClientMqttManager();
                }
            }
        }
        return clientMqttManager;
    }

    public void release() {
        // Cleared before disconnecting so that retries already posted to a Handler, and any later
        // disconnect callback, stop instead of reconnecting.
        this.needReConnect = false;
        try {
            if (mqttAndroidClient != null) {
                mqttAndroidClient.disconnect();
            }
        } catch (MqttException e) {
            LogUtil.e("onDestroy()" + e);
        }
    }

    public void init() {
        this.needReConnect = true;
        // Without loaded user data, init returns before any client or options exist.
        PersonModel.DataBeanX.DataBean mUserData = FunctionUtils.getInstance().getPersonModel() == null ? null : FunctionUtils.getInstance().getPersonModel().getData().getData();
        if (mUserData == null) {
            return;
        }
        String CLIENTID = mUserData.getPhone();
        String URI = "tcp://mqtt.example:1883";
        // Appending the current millisecond time makes each init use a distinct client id for the
        // same phone.
        mqttAndroidClient = new MqttAndroidClient(MyApplication.getContext(), URI, CLIENTID + System.currentTimeMillis());
        mqttAndroidClient.setCallback(new ClientMqttCallback(this));
        String USERNAME = CLIENTID;
        String PASSWORD = mUserData.getPassWord();
        LogUtil.e("user = " + USERNAME + " client = " + CLIENTID);
        // This topic is both the last-will topic and the only subscription made in delConnect.
        PUBLISH_TOPIC = "deling_receive_" + USERNAME;
        mMqttConnectOptions = new MqttConnectOptions();
        // With a clean session the broker forgets subscriptions on disconnect, which is why
        // delConnect subscribes again after every successful connect.
        mMqttConnectOptions.setCleanSession(true);

        mMqttConnectOptions.setConnectionTimeout(60);// 设置连接超时时间, 单位为秒
        mMqttConnectOptions.setKeepAliveInterval(60);// 心跳保持时间
        mMqttConnectOptions.setUserName(USERNAME);
        mMqttConnectOptions.setPassword(PASSWORD.toCharArray());
        // The will payload is published by the broker to PUBLISH_TOPIC at QoS 2, not retained, if
        // this client drops without a normal disconnect.
        String message = "{\"terminal_uid\":\"" + CLIENTID + "\"}";

        String topic = PUBLISH_TOPIC;
        Integer qos = 2;
        Boolean retained = false;
        boolean doConnect = true;
        try {
            mMqttConnectOptions.setWill(topic, message.getBytes(), qos, retained);
        } catch (Exception e) {
            LogUtil.e("Exception Occured" + e);
            doConnect = false;
            // If setWill throws, no connect is attempted now; invoking the failure listener with a
            // null token schedules the normal delayed retry instead.
            iMqttActionListener.onFailure(null, e);
        }

        if (doConnect) {
            doClientConnection();
        }
    }

    // MQTT是否连接成功
    private IMqttActionListener iMqttActionListener = new IMqttActionListener() {

        @Override
        public void onSuccess(IMqttToken arg0) {
            LogUtil.e("连接成功 ");
            delConnect();

        }

        @Override
        public void onFailure(IMqttToken arg0, Throwable arg1) {


            LogUtil.e("连接失败" + arg1);
            // new Handler() binds to the Looper of the thread running onFailure, so that thread
            // must have one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("run:2222 doClientConnection");
                    // Gives up when released or offline; when offline, isConnectIsNomarl has
                    // already posted its own retry, so retrying continues there.
                    if (!needReConnect || !isConnectIsNomarl()) {
                        return;
                    }
                    doClientConnection();
                }
            }, 5000);


        }
    };

    /**
     * An IllegalArgumentException from isConnected is treated as not connected.
     */
    private boolean isConnectedWithoutException() {
        try {
            return mqttAndroidClient.isConnected();
        } catch (IllegalArgumentException e) {
            LogUtil.e("isConnectedWithoutException() " + e.getMessage());
            return false;
        }
    }

    // 开始MQTT连接
    private void doClientConnection() {
        // Connects when disconnected and online, or just resubscribes when already connected and
        // online. Offline and disconnected: the first check posts one retry, and the else branch
        // stops at isConnected() false, so only one retry is queued.
        if (!isConnectedWithoutException() && isConnectIsNomarl()) {
            try {
                mqttAndroidClient.connect(mMqttConnectOptions, null, iMqttActionListener);
            } catch (MqttException e) {
                LogUtil.e("doClientConnection()" + e);
            }

        } else if (mqttAndroidClient.isConnected() && isConnectIsNomarl()) {
            delConnect();
        }


    }

    // 判断网络是否连接
    private boolean isConnectIsNomarl() {
        // 步骤1：通过Context.getSystemService(Context.CONNECTIVITY_SERVICE)获得 ConnectivityManager对象
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // 步骤2：通过ConnectivityManager获得 NetworkInfo对象
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            return true;
        } else {
            LogUtil.e("没有可用网络");
            /*没有可用网络的时候，延迟5秒再尝试重连*/
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (needReConnect) {
                        doClientConnection();
                    }
                }
            }, 5 * 1000);
            return false;
        }

    }

    /**
     * Keeps up to 10 outgoing messages in memory while offline, dropping the oldest when full,
     * then subscribes to PUBLISH_TOPIC.
     */
    private void delConnect() {
        if (mqttAndroidClient == null) {
            return;
        }
        try {
            DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
            disconnectedBufferOptions.setBufferEnabled(true);
            disconnectedBufferOptions.setBufferSize(10);
            disconnectedBufferOptions.setPersistBuffer(false);
            disconnectedBufferOptions.setDeleteOldestMessages(true);
            mqttAndroidClient.setBufferOpts(disconnectedBufferOptions);
            // The QoS array must pair one-to-one with the topic filters.
            int[] qos = new int[]{2};
            String[] topicFilter = new String[]{PUBLISH_TOPIC};
            mqttAndroidClient.subscribe(topicFilter, qos);
        } catch (MqttException e) {
            LogUtil.e("delConnect()" + e.toString());
        }

    }


    @Override
    public void onMqttDisconnect() {
        if (needReConnect) {
            doClientConnection();
        }

    }
}
