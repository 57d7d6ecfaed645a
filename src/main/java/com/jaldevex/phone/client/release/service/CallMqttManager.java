/*
 * Keeps one process-wide MQTT connection for call signalling, reached through getInstance. init
 * reads the signed-in user's phone number and password, builds the client and connect options, and
 * calls doClientConnection. A successful connect leads to delConnect, which sets offline buffering
 * and subscribes to the user's two notice topics. Failed connects and a missing network retry
 * after five seconds, and disconnects reported through onMqttDisconnect reconnect at once, all
 * while needReConnect is true; release clears that flag and disconnects. The three publish methods
 * serialise call models with Gson and send them at QoS 0, so init must already have built the
 * client.
 */
package com.jaldevex.phone.client.release.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.google.gson.Gson;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.model.DeviceListModel;
import com.jaldevex.phone.client.release.model.PersonModel;
import com.jaldevex.phone.client.release.service.model.MqttCallActionModel;
import com.jaldevex.phone.client.release.service.model.MqttCallModel;
import com.jaldevex.phone.client.release.service.model.MqttCallSyncActionModel;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.LogUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

public class CallMqttManager implements ClientMqttCallback.OnMqttConnectInterface {
    /**
     * Lazily created single instance; building it does not connect, so callers still need init.
     */
    private static CallMqttManager callMqttManager;
    /**
     * Gate for the automatic reconnect paths: the delayed retries and onMqttDisconnect check it.
     * init sets it and release clears it, so retries already posted stop reconnecting.
     */
    private boolean needReConnect = true;
    /**
     * Built in init and reused for every connect and reconnect attempt until the next init.
     */
    private MqttConnectOptions mMqttConnectOptions;
    /**
     * Per-user subscribe topics, filled by init and subscribed to in delConnect after every
     * connect.
     */
    private String PUBLISH_TOPIC;
    private String PUBLISH_TOPIC_ACTION;
    /**
     * One listener is shared by every connect call: success subscribes, and failure schedules
     * another attempt.
     */
    private IMqttActionListener iMqttActionListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            LogUtil.e("连接成功 ");
            delConnect();
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            LogUtil.e("连接失败" + exception);
            // new Handler() binds to the Looper of the thread this callback runs on, so the retry
            // runs on that same thread after 5000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("run:2222 doClientConnection");
                    // Both conditions are rechecked when the retry fires. If the network is still
                    // down, isConnectIsNomarl itself posts another retry, so polling continues
                    // every five seconds until a network appears or release runs.
                    if(needReConnect && isConnectIsNomarl()) {
                        doClientConnection();
                    }
                }
            }, 5000);
        }
    };

    public static CallMqttManager getInstance() {
        // 第一次判断，如果instance不为空，则不进入抢锁阶段，直接返回实例
        if (callMqttManager == null) {
            synchronized (CallMqttManager.class) {
                // 第二次判断，为空的情况下才被允许去创建实例对象
                if (callMqttManager == null) {
                    callMqttManager = new CallMqttManager();
                }
            }
        }
        return callMqttManager;
    }

    /**
     * Stays null until init finds user data. The publish methods and doClientConnection use it
     * directly, so init must have built it first.
     */
    private MqttAndroidClient mqttAndroidClient;

    /**
     * Clears needReConnect before disconnecting, so a disconnect notice or a pending retry that
     * arrives afterwards does not reconnect; init sets the flag again.
     */
    public void release() {
        needReConnect = false;
        try {
            if (mqttAndroidClient != null) {
                mqttAndroidClient.disconnect();
            }
        } catch (MqttException e) {
            LogUtil.e("onDestroy()" + e);
        }
    }

    /**
     * Each call builds a fresh client and fresh options. With no stored person model or user data,
     * it returns before changing the existing client.
     */
    public void init() {
        needReConnect = true;
        String HOST = "tcp://mqtt.example:1883";
        // The null test covers only the person model; its nested getData calls are made directly.
        PersonModel.DataBeanX.DataBean mUserData = FunctionUtils.getInstance().getPersonModel() == null ? null : FunctionUtils.getInstance().getPersonModel().getData().getData();
        if (mUserData == null) return;
        final String CLIENTID = mUserData.getPhone();
        // ClientMqttManager connects in the same millisecond with the phone + time id: this one needs its own
        mqttAndroidClient = new MqttAndroidClient(MyApplication.getContext(), HOST, CLIENTID + "_call" + System.currentTimeMillis());
        mqttAndroidClient.setCallback(new ClientMqttCallback(this));
        final String USERNAME = CLIENTID;
        final String PASSWORD = mUserData.getPassWord();
        LogUtil.e("user = " + USERNAME + " client = " + CLIENTID);
        // Topic names end with the user name, which is the phone number; for example, user P gives
        // call/notice/subscribe/P.
        PUBLISH_TOPIC = "call/notice/subscribe/" + USERNAME;// call/notice/subscribe
        PUBLISH_TOPIC_ACTION = "call/notice/action/subscribe/" + USERNAME;// call/notice/action/subscribe
        mMqttConnectOptions = new MqttConnectOptions();
        // 每次连接都以新会话开始
        mMqttConnectOptions.setCleanSession(true);
        // 设置超时时间，单位：秒
        mMqttConnectOptions.setConnectionTimeout(60);

        // 心跳包发送间隔，单位：秒
        mMqttConnectOptions.setKeepAliveInterval(60);
        mMqttConnectOptions.setUserName(USERNAME);
        mMqttConnectOptions.setPassword(PASSWORD.toCharArray());
        boolean doConnect = true;
        // The will payload is a JSON object naming this terminal by phone number, sent at QoS 2
        // and not retained.
        String message = "{\"terminal_uid\":\"" + CLIENTID + "\"}";
        String topic = PUBLISH_TOPIC;
        Integer qos = 2;
        Boolean retained = false;
        try {
            // 最后的遗嘱
            // MQTT本身就是为信号不稳定的网络设计的，所以难免一些客户端会无故的和Broker断开连接。
            //当客户端连接到Broker时，可以指定LWT，Broker会定期检测客户端是否有异常。
            //当客户端异常掉线时，Broker就往连接时指定的topic里放入了最后的遗嘱消息。
            mMqttConnectOptions.setWill(topic, message.getBytes(), qos, retained);
            mMqttConnectOptions.setWill(PUBLISH_TOPIC_ACTION, message.getBytes(), qos, retained);
        } catch (Exception e) {
            LogUtil.e("Exception Occured" + e);
            doConnect = false;
            // On an exception the immediate connect is skipped, and the error goes through the
            // listener's failure path, which retries after 5000 ms.
            iMqttActionListener.onFailure(null, e);
        }
        if (doConnect) {
            doClientConnection();
        }

    }

    /**
     * sync同步主从状态接口
     *
     * @param callStatus status 0呼叫,1接听,2忙线,3结束
     */
    public void publishCallSyncAction(String roomId, int callStatus, int callTime) {
        LogUtil.e("publishCallSyncAction");
        // Sends room id, status and call time to the fixed sync topic at QoS 0, not retained. A
        // publish error is only printed, so the caller gets no signal that the message was not
        // sent.
        MqttCallSyncActionModel mqttCallModel = new MqttCallSyncActionModel();
        mqttCallModel.setRoomId(roomId);// 呼叫唯一，房间编号，用于发送消息状态
        mqttCallModel.setCallTime(callTime);
        mqttCallModel.setCallStatus(callStatus);// status 0呼叫,1接听,2忙线,3结束
        String topic = "call/notice/action/sync";
        Integer qos = 0;
        try {
            mqttAndroidClient.publish(topic, new Gson().toJson(mqttCallModel).getBytes(StandardCharsets.UTF_8), qos, false);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param isAutoReply 0呼叫,1自动应答
     */
    public void publishCallAction(List<DeviceListModel.DataBean> dataBeans, String roomId, boolean isAutoReply, int callStatus) {
        // The action model carries the user's account, callStatus as its type, mic 1 when
        // isAutoReply is true and 0 otherwise, the room id, and one slave per device.
        MqttCallActionModel mqttCallModel = new MqttCallActionModel();
        mqttCallModel.setDeviceKey("wisemobile02");
        mqttCallModel.setAccount(FunctionUtils.getInstance().getUserAccount());
        mqttCallModel.setType(callStatus);// 0机主,1是主说话,访客听 2主听,访客说
        mqttCallModel.setMic(isAutoReply ? 1 : 0);
        mqttCallModel.setRoomId(roomId);// 呼叫唯一，房间编号，用于发送消息状态
        List<MqttCallActionModel.SlaveBean> slaveBeanList = new ArrayList<>();
        // Slaves keep list order, each with the device uid as account and type 0. For example,
        // devices with uids A and B give entries A/0 and B/0; an empty list gives an empty slave
        // list. dataBeans must not be null.
        int size = dataBeans.size();
        for (int i = 0; i < size; i++) {
            MqttCallActionModel.SlaveBean slaveBean = new MqttCallActionModel.SlaveBean();
            DeviceListModel.DataBean dataBean = dataBeans.get(i);
            slaveBean.setAccount(dataBean.getDeviceuid());
            slaveBean.setType(0);// 0机主,1视频,2听
            slaveBeanList.add(slaveBean);
        }
        mqttCallModel.setSlave(slaveBeanList);
        String topic = "call/notice/action/publish";
        Integer qos = 0;
        try {
            mqttAndroidClient.publish(topic, new Gson().toJson(mqttCallModel).getBytes(StandardCharsets.UTF_8), qos, false);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void publishCall(List<DeviceListModel.DataBean> dataBeans, String roomId) {
        // Uses the same device-to-slave mapping as publishCallAction, but sends a call model with
        // the user account as master and no status or mic.
        MqttCallModel mqttCallModel = new MqttCallModel();
        mqttCallModel.setDeviceKey("wisemobile02");
        mqttCallModel.setMaster(FunctionUtils.getInstance().getUserAccount());
        mqttCallModel.setRoomId(roomId);// 呼叫唯一，房间编号，用于发送消息状态
        List<MqttCallModel.SlaveBean> slaveBeanList = new ArrayList<>();
        int size = dataBeans.size();
        for (int i = 0; i < size; i++) {
            MqttCallModel.SlaveBean slaveBean = new MqttCallModel.SlaveBean();
            DeviceListModel.DataBean dataBean = dataBeans.get(i);
            slaveBean.setAccount(dataBean.getDeviceuid());
            slaveBean.setType(0);// 0机主,1视频,2听
            slaveBeanList.add(slaveBean);
        }
        mqttCallModel.setSlave(slaveBeanList);
        String topic = "call/notice/publish";
        Integer qos = 0;
        // QoS 0 is at-most-once delivery, so the broker is not asked to confirm and a lost packet
        // is not resent.
        try {
            mqttAndroidClient.publish(topic, new Gson().toJson(mqttCallModel).getBytes(StandardCharsets.UTF_8), qos, false);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否已连接MQTT服务器
     */
    private boolean isConnectedWithoutException() {
        // An IllegalArgumentException from isConnected is reported as not connected, which makes
        // doClientConnection attempt a connect.
        try {
            return mqttAndroidClient.isConnected();
        } catch (IllegalArgumentException e) {
            LogUtil.e("isConnectedWithoutException() " + e.getMessage());
            return false;
        }
    }

    // 怎么样去连接MQTT服务器
    private void doClientConnection() {
        // Not connected with a network: connect. Connected with a network: resubscribe through
        // delConnect. Without a network, isConnectIsNomarl posts a retry; short-circuiting means
        // each call evaluates it once, in the first test when disconnected and in the else-if when
        // connected.
        if (!isConnectedWithoutException() && isConnectIsNomarl()) {
            try {
                // The call is asynchronous; the outcome arrives later through iMqttActionListener,
                // and the null is the user context.
                mqttAndroidClient.connect(mMqttConnectOptions, null, iMqttActionListener);
            } catch (MqttException e) {
                LogUtil.e("doClientConnection()" + e);
            }
            //判断网络是否已连接
        } else if (mqttAndroidClient.isConnected() && isConnectIsNomarl()) {
            delConnect();
        }
    }

    /**
     * 判断网络是否连接
     */
    private boolean isConnectIsNomarl() {
        // Besides answering, a false result posts doClientConnection after 5000 ms, guarded by
        // needReConnect, so every caller that finds no network also starts a retry.
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            return true;
        } else {
            LogUtil.e("没有可用网络");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (needReConnect) doClientConnection();
                }
            }, 5000);
            return false;
        }
    }

    private void delConnect() {
        // The client is null when init returned early for lack of user data.
        if (mqttAndroidClient == null) return;
        try {
            // Up to 10 publishes made while disconnected are held in memory only, not persisted.
            // When the buffer is full the oldest is dropped, so a short outage keeps the newest
            // call messages.
            DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
            disconnectedBufferOptions.setBufferEnabled(true);
            disconnectedBufferOptions.setBufferSize(10);
            disconnectedBufferOptions.setPersistBuffer(false);
            disconnectedBufferOptions.setDeleteOldestMessages(true);
            mqttAndroidClient.setBufferOpts(disconnectedBufferOptions);
            // Subscriptions are renewed after every connect because cleanSession is true and the
            // broker keeps none from the previous session. QoS 2 requests exactly-once delivery.
            mqttAndroidClient.subscribe(new String[]{PUBLISH_TOPIC}, new int[]{2});
            mqttAndroidClient.subscribe(new String[]{PUBLISH_TOPIC_ACTION}, new int[]{2});
        } catch (MqttException e) {
            LogUtil.e("delConnect()" + e.toString());
        }
    }

    /**
     * Called through ClientMqttCallback, which init registers on the client. It reconnects at
     * once, with no delay, unless release has cleared needReConnect.
     */
    @Override
    public void onMqttDisconnect() {
        if (needReConnect) doClientConnection();
    }
}
