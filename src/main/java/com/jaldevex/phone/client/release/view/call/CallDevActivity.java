/*
 * Runs one voice call screen between this account and a list of devices, either as the caller
 * (intent type "master") or as the callee, with the Zego engine carrying the audio and
 * CallMqttManager carrying the call signalling. initData picks the role from the intent. The
 * caller joins a newly named room, arms a 35-second timeout and publishes the call. The callee
 * rings for up to 30 seconds until answered. Room user updates, adapter callbacks and sticky
 * EventBus actions then start the timer, play streams and update the UI. Exits go through
 * closeActivity, which returns the CallRecordModel, and onDestroy tears down streams, room, media,
 * timers and the engine in that order.
 */
package com.jaldevex.phone.client.release.view.call;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.DeLingServiceInterface;
import com.jaldevex.phone.client.release.model.DeviceListModel;
import com.jaldevex.phone.client.release.model.call.CallRecordModel;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.service.CallMqttManager;
import com.jaldevex.phone.client.release.service.model.MqttCallActionModel;
import com.jaldevex.phone.client.release.service.model.MqttCallModel;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.LogUtil;
import com.jaldevex.phone.client.release.view.call.adpater.CallDevAdapter;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CallDevActivity extends AppCompatActivity implements View.OnClickListener, CallDevAdapter.OnItemCallDevInterface, DeLingServiceInterface {

    private RecyclerView mRvDev;
    private TextView mTvCallState;
    private TextView mTvStop;
    private Button mBtnMic;
    private Button mBtnSpe;
    private TextView mTvMic;
    private TextView mTvSpe;
    private ConstraintLayout mClMic;
    private ConstraintLayout mClSpe;
    private TextView mTvTime;
    private LinearLayout mLlRec;
    private LinearLayout mLlMas;

    private String mRoomId;
    /**
     * Both start true, meaning on; each click flips one, and the label, the icon and the engine
     * are all driven from the new value.
     */
    private boolean mMicState = true;
    private boolean mSpeakerState = true;
    private ZegoExpressEngine engine;
    private CallDevAdapter adapter;
    private List<DeviceListModel.DataBean> dataBeans;
    /**
     * Set only by a successful loginRoom callback and cleared by outRoom; onDestroy uses it to
     * decide whether streams and the room need tearing down.
     */
    private boolean isJoinRoom = false;
    private CallRecordModel callRecordModel = new CallRecordModel();
    /**
     * Seconds of call time shown in mTvTime; -1 is the stop signal the timer thread checks, set by
     * stopTimeCount.
     */
    private int mTimeCount = 0;
    /**
     * Seconds since the last sync publish; it wraps to 0 at 20, and onDestroy sends whatever is
     * left over.
     */
    private int mPushCount = 0;
    private Handler mMasterHandler;
    /**
     * Holds the delayed task from startCallHandler (caller) or playCallVoice (callee); initData
     * calls only one of them for a given screen, so each cancel path removes that one.
     */
    private Runnable runnable;
    private MediaPlayer mediaPlayer = null;
    private Handler handler;
    /**
     * True from onCreate until onDestroy; the timer thread stops once it turns false.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_dev);
        isShow = true;
        initView();
        initData();
    }

    /**
     * Stamps the end time and hands the record back under the "model" extra with result code
     * 10001; finish then leads to onDestroy, which does the engine and MQTT teardown.
     */
    private void closeActivity() {
        callRecordModel.setEndTime(System.currentTimeMillis());

        LogUtil.e("model => " + new Gson().toJson(callRecordModel));

        Intent intent = new Intent();
        intent.putExtra("model", callRecordModel);
        setResult(10001, intent);

        finish();
    }

    @Override
    public void onClick(View v) {
        // The close button picks its action code from the screen state. While the answer/reject
        // row is visible it sends 5, the same as reject. Otherwise the "取消" (Cancel) label, which
        // the caller shows until someone joins, sends 7, and "挂断" (Hang up) sends 1.
        switch (v.getId()) {
            case R.id.call_dev_close_btn:
                if (mLlRec.getVisibility() == View.VISIBLE) {
                    //强制取消
                    CallMqttManager.getInstance().publishCallAction(dataBeans, mRoomId, false, 5);
                } else {
                    if (mTvStop.getText().toString().equals("取消")) {
                        CallMqttManager.getInstance().publishCallAction(dataBeans, mRoomId, false, 7);
                    } else {
                        CallMqttManager.getInstance().publishCallAction(dataBeans, mRoomId, false, 1);
                    }
                }
                closeActivity();
                break;
            // Flipping the flag first means setMicOn receives the new state, which is also
            // published over MQTT.
            case R.id.call_dev_mic:
                mMicState = !mMicState;
                mTvMic.setText(mMicState ? "麦克风已开" : "麦克风已关");
                mBtnMic.setBackgroundResource(mMicState ? R.mipmap.call_mic_open : R.mipmap.call_mic_close);
                setMicOn(mMicState);
                break;
            case R.id.call_dev_spe:
                mSpeakerState = !mSpeakerState;
                mTvSpe.setText(mSpeakerState ? "扬声器已开" : "扬声器已关");
                mBtnSpe.setBackgroundResource(mSpeakerState ? R.mipmap.call_mute_close : R.mipmap.call_mute_open);
                setSpeakerOn(mSpeakerState);
                break;
            case R.id.call_dev_reject:
                CallMqttManager.getInstance().publishCallAction(dataBeans, mRoomId, false, 5);
                closeActivity();
                break;
            // Answering stops the ringtone and cancels its 30-second timeout before the timer
            // starts. Joining with needPlay true makes the login callback ask the adapter to check
            // call state.
            case R.id.call_dev_answer:
                releaseMedia();

                startTimeCount();
                mTvCallState.setText("正在通话中...");
                mLlRec.setVisibility(View.INVISIBLE);
                mLlMas.setVisibility(View.VISIBLE);
                CallMqttManager.getInstance().publishCallAction(dataBeans, mRoomId, true, 0);
                joinRoom(mRoomId, true);

                break;
            case R.id.call_dev_stop:
                if (mTvStop.getText().toString().equals("取消")) {
                    CallMqttManager.getInstance().publishCallAction(dataBeans, mRoomId, false, 7);
                } else {
                    CallMqttManager.getInstance().publishCallAction(dataBeans, mRoomId, false, 1);
                }
                closeActivity();
                break;
            default:
                break;
        }
    }

    private void initView() {
        mRvDev = findViewById(R.id.call_dev_rv);
        findViewById(R.id.call_dev_close_btn).setOnClickListener(this);
        findViewById(R.id.call_dev_reject).setOnClickListener(this);
        findViewById(R.id.call_dev_answer).setOnClickListener(this);
        findViewById(R.id.call_dev_stop).setOnClickListener(this);
        mLlRec = findViewById(R.id.call_dev_rec_ll);
        mLlMas = findViewById(R.id.call_dev_mas_ll);
        mTvCallState = findViewById(R.id.call_dev_state_tv);
        mTvStop = findViewById(R.id.call_dev_top_tv);
        mTvTime = findViewById(R.id.call_dev_time);
        mBtnMic = findViewById(R.id.call_dev_mic);
        mBtnSpe = findViewById(R.id.call_dev_spe);
        mTvMic = findViewById(R.id.call_dev_mic_tv);
        mTvSpe = findViewById(R.id.call_dev_spe_tv);
        mClMic = findViewById(R.id.call_dev_mic_cl);
        mClSpe = findViewById(R.id.call_dev_spe_cl);
        mBtnMic.setOnClickListener(this);
        mBtnSpe.setOnClickListener(this);
    }

    private List<DeviceListModel.DataBean> slaveDataReset(MqttCallModel mqttCallModel) {
        List<DeviceListModel.DataBean> dataBeans = FunctionUtils.getInstance().getDeviceList();
        List<DeviceListModel.DataBean> resultBeans = new ArrayList<>();
        int dataCount = dataBeans.size();
        int callCount = mqttCallModel.getSlave().size() + 1;
        String deviceSn;
        for (int j = 0; j < callCount; j++) {
            if (j == 0) {
                deviceSn = mqttCallModel.getMaster();
            } else {
                deviceSn = mqttCallModel.getSlave().get(j - 1).getAccount();
            }
            for (int i = 0; i < dataCount; i++) {
                DeviceListModel.DataBean dataBean = dataBeans.get(i);
                if (dataBean.getDeviceuid().equals(deviceSn)) {
                    resultBeans.add(dataBean);
                    break;
                }
            }
        }
        return resultBeans;
    }

    /**
     * Must run before joinRoom, because the engine field is null until createEngine returns;
     * initData keeps that order.
     */
    private void initCallSDK() {
        ZegoEngineProfile profile = new ZegoEngineProfile();
        profile.appID = 0L;
        profile.appSign = "YOUR_ZEGO_APP_SIGN";
        profile.scenario = ZegoScenario.STANDARD_CHATROOM;
        profile.application = getApplication();
        engine = ZegoExpressEngine.createEngine(profile, null);
        engine.setEventHandler(new IZegoEventHandler() {

            /**
             * Callback for updates on users who joined or left the room.
             *
             * 房间内其它人员加入或退出房间的回调事件。
             *
             * @param roomID 房间 ID
             * @param updateType 用户更新类型。 ZegoUpdateType.ADD 表示增加用户，ZegoUpdateType.DELETE 表示删除用户
             * @param userList 用户信息列表
             */
            @Override
            public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {
                LogUtil.e("onRoomUserUpdate => " +roomID + " " + updateType.value() + " " + new Gson().toJson(userList));

                // Events for any other room ID are ignored.
                if (roomID.equals(mRoomId)) {
                    // When users join, the caller's label changes from Cancel to Hang up and the
                    // timer starts; this does nothing if it is already running. Each joined user's
                    // "<userID>_publishing" stream is played and their adapter item set to state
                    // 0. The 35-second caller timeout is then cancelled.
                    if (updateType == ZegoUpdateType.ADD) {
                        if (mTvStop.getText().toString().equals("取消")) {
                            mTvStop.setText("挂断");
                        }
                        startTimeCount();
                        int count = userList.size();
                        for (int i = 0; i < count; i++){
                            startPlaying(userList.get(i).userID);

                            adapter.updateItemState(userList.get(i).userID, 0);
                        }

                        mTvCallState.setText("正在通话中...");

                        stopCallHandler();
                    } else if (updateType == ZegoUpdateType.DELETE) {
                        int count = userList.size();
                        for (int i = 0; i < count; i++) {
                            stopPlaying(userList.get(i).userID);
                        }
                    }
                }
            }

            /**
             * Callback for updates on the status of the streams in the room.
             *
             * 房间内音视频流的更新回调。
             *
             * @param roomID 房间 ID
             * @param updateType 流更新类型。ZegoUpdateType.ADD 表示流增加，ZegoUpdateType.DELETE 表示流停止。
             * @param streamList 流信息列表
             * @param extendedData 扩展信息
             */
            @Override
            public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
                LogUtil.e("onRoomStreamUpdate => " +roomID + " " + updateType.value() + " " + new Gson().toJson(streamList));
            }

            @Override
            public void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {
                LogUtil.e("onRoomStateChanged => " + reason.value() + " err => " + errorCode + " id => " + roomID);

                if (reason == ZegoRoomStateChangedReason.LOGINING) {

                } else if (reason == ZegoRoomStateChangedReason.LOGINED) {

                } else if (reason == ZegoRoomStateChangedReason.LOGIN_FAILED) {

                } else if (reason == ZegoRoomStateChangedReason.RECONNECTING) {

                } else if (reason == ZegoRoomStateChangedReason.RECONNECTED) {

                } else if (reason == ZegoRoomStateChangedReason.RECONNECT_FAILED) {

                } else if (reason == ZegoRoomStateChangedReason.KICK_OUT) {

                } else if (reason == ZegoRoomStateChangedReason.LOGOUT) {

                } else if (reason == ZegoRoomStateChangedReason.LOGOUT_FAILED) {

                }
            }

            /**
             * Callback for the current stream playback status.
             *
             * 当前流播放状态回调。
             *
             * @param streamID Stream ID
             * @param state Stream playback status
             * @param errorCode Error code
             * @param extendedData Extended information
             */
            @Override
            public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
                LogUtil.e("onPlayerStateUpdate => " + streamID + " " + state.value());
            }

            /**
             * Callback for the current stream publishing status.
             * 当前流自己推流状态回调。
             *
             * @param streamID Stream ID
             * @param state Publish status
             * @param errorCode Error code
             * @param extendedData Extended information
             */
            @Override
            public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
                LogUtil.e("onPublisherStateUpdate => " + streamID + " " + state.value());
            }
        });
    }

    /**
     * Adapter callback; plays the device's stream under the same "<sn>_publishing" naming as every
     * other stream here.
     */
    @Override
    public void onStartPlaying(String sn) {
        LogUtil.e("sn => " + sn);
        startPlaying(sn);
    }

    /**
     * Logs in as the current user account with user status notifications on, which is what
     * produces the onRoomUserUpdate callbacks above. Only error 0 marks the room joined and starts
     * publishing. Any other code is only logged, so isJoinRoom stays false and onDestroy skips
     * room teardown.
     */
    private void joinRoom(String roomId, boolean needPlay) {
        ZegoUser user = new ZegoUser(FunctionUtils.getInstance().getUserAccount());
        ZegoRoomConfig roomConfig = new ZegoRoomConfig();
        roomConfig.isUserStatusNotify = true;
        engine.loginRoom(roomId, user, roomConfig, (error, extendedData) -> {
            LogUtil.e("loginRoom => " + error  + " data => " + extendedData.toString());
            if (error == 0) {
                isJoinRoom = true;
                startPublish();
                if (needPlay) {
                    adapter.checkCallState();
                }
            }
        });
    }

    /**
     * mTvTime's visibility doubles as a started flag, so the answer click and repeated user-join
     * events spawn just one counting thread. The thread sleeps one second, then posts a tick to
     * the UI thread. Ticks become mm:ss: 75 seconds shows "01:15", and minutes are not capped, so
     * 6000 seconds shows "100:00". Every 20th tick publishes a sync of 20 seconds for this room.
     */
    private void startTimeCount() {
        if (mTvTime.getVisibility() == View.VISIBLE) return;

        mClMic.setVisibility(View.VISIBLE);
        mClSpe.setVisibility(View.VISIBLE);
        mTvTime.setVisibility(View.VISIBLE);
        new Thread(){
            @Override
            public void run() {
                super.run();
                while (mTimeCount != -1 && isShow) {
                    try {
                        Thread.sleep(1000);
                        // Checked again after the sleep, so a stop that arrives during the sleep
                        // posts no further tick.
                        if (mTimeCount == -1 || !isShow) return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //同步数据给服务器，20 秒同步一次
                                mTimeCount++;
                                mPushCount++;
                                if (mPushCount >= 20) {
                                    mPushCount = 0;
                                    CallMqttManager.getInstance().publishCallSyncAction(mRoomId, 0, 20);
                                }

                                int m = mTimeCount / 60;
                                int s = mTimeCount % 60;
                                String minutes = m < 10 ? "0" + m : m + "";
                                String seconds = s < 10 ? "0" + s : s + "";
                                mTvTime.setText(minutes + ":" + seconds);
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * The -1 sentinel ends the thread at its next check, within about a second, and the loop
     * condition keeps it from being counted upward again.
     */
    private void stopTimeCount() {
        mTimeCount = -1;
        mTvTime.setVisibility(View.INVISIBLE);
    }

    private void startPublish() {
        // Other participants play this stream by the same "<account>_publishing" pattern that
        // startPlaying uses for theirs.
        engine.startPublishingStream(FunctionUtils.getInstance().getUserAccount() + "_publishing");
    }

    private void stopPublish() {
        engine.stopPublishingStream();
    }

    private void startPlaying(String sn) {
        engine.startPlayingStream(sn + "_publishing");
    }

    private void stopPlaying(String sn) {
        engine.stopPlayingStream(sn + "_publishing");
    }

    /**
     * Stops the stream of every device still in dataBeans; devices removed through onItemCallBack
     * had their stream stopped at removal.
     */
    private void stopPlaying() {
        int count = dataBeans.size();
        DeviceListModel.DataBean dataBean;
        for (int i = 0; i < count; i++) {
            dataBean = dataBeans.get(i);
            engine.stopPlayingStream(dataBean.getDeviceuid() + "_publishing");
        }
    }

    private void setSpeakerOn(boolean on) {
        // The engine takes "muted", hence the negation; setMicOn does the same.
        engine.muteSpeaker(!on);
    }

    private void setMicOn(boolean on) {
        // The MQTT action carries the muted state, the inverse of on.
        CallMqttManager.getInstance().publishCallAction(dataBeans, mRoomId, !on, 0);
        engine.muteMicrophone(!on);
    }

    /**
     * Clears the flag before logging out so the state reads as not joined from this point on.
     */
    private void outRoom() {
        isJoinRoom = false;
        engine.logoutRoom(mRoomId);
    }

    private void initData() {
        // Registered before anything else so that sticky call-action events can be delivered to
        // this screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        callRecordModel.setStartTime(System.currentTimeMillis());

        initCallSDK();

        Intent intent = getIntent();

        String type = intent.getStringExtra("type");
        // Caller path. The mic and speaker controls stay hidden until startTimeCount shows them,
        // and the record type is 0. The room ID is "<account>_<millis>", for example "acct_123".
        // The caller joins without needPlay, arms the 35-second timeout, then publishes the call
        // to the chosen devices.
        if (type.equals("master")) {
            mClMic.setVisibility(View.INVISIBLE);
            mClSpe.setVisibility(View.INVISIBLE);
            callRecordModel.setType(0);
            dataBeans = (List<DeviceListModel.DataBean>) intent.getSerializableExtra("device");
            mTvCallState.setText("正在接通中...");
            mTvStop.setText("取消");
            mLlRec.setVisibility(View.INVISIBLE);
            mRoomId = FunctionUtils.getInstance().getUserAccount() + "_" + System.currentTimeMillis();
            joinRoom(mRoomId, false);

            startCallHandler();
            CallMqttManager.getInstance().publishCall(dataBeans, mRoomId);
        } else {
            // Callee path. The record type is 1, the room ID comes from the incoming intent, the
            // in-call row is hidden and the ring starts.
            callRecordModel.setType(1);
            dataBeans = (List<DeviceListModel.DataBean>) intent.getSerializableExtra("device");
            mRoomId = intent.getStringExtra("id");
            mTvCallState.setText("邀请您语音通话...");
            mLlMas.setVisibility(View.INVISIBLE);
            playCallVoice();
        }

        saveData();

        adapter = new CallDevAdapter(dataBeans, type);
        // Three rows that scroll horizontally.
        mRvDev.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL));
        mRvDev.setAdapter(adapter);
        adapter.setOnItemCallDevInterface(this);
    }

    /**
     * Joins device names and uids with commas in list order, for example devices A and B give
     * "A,B"; an empty list yields empty strings.
     */
    private void saveData() {
        int count = dataBeans.size();
        DeviceListModel.DataBean dataBean;
        StringBuilder name = new StringBuilder();
        StringBuilder sn = new StringBuilder();
        for (int i = 0; i < count; i++) {
            dataBean = dataBeans.get(i);
            name.append(dataBean.getDeviceName());
            sn.append(dataBean.getDeviceuid());
            if (i != count - 1) {
                name.append(",");
                sn.append(",");
            }
        }

        callRecordModel.setSn(sn.toString());
        callRecordModel.setName(name.toString());
    }

    /**
     * If no user joins within 35000 ms, this sends action 7 (the same code as Cancel), as the
     * existing comment says, and closes. onRoomUserUpdate's ADD branch cancels it.
     */
    private void startCallHandler() {
        mMasterHandler = new Handler(Looper.getMainLooper());
        runnable = new Runnable() {
            @Override
            public void run() {
                //超时未接通，取消呼叫
                CallMqttManager.getInstance().publishCallAction(dataBeans, mRoomId, false, 7);
                closeActivity();
            }
        };
        mMasterHandler.postDelayed(runnable, 35000);
    }

    /**
     * Nulling the handler makes later calls, such as the one in onDestroy, do nothing.
     */
    private void stopCallHandler() {
        if (mMasterHandler != null) {
            mMasterHandler.removeCallbacks(runnable);
            mMasterHandler = null;
        }
    }

    /**
     * prepare() is synchronous, so onPrepared starts playback right away, and the completion
     * listener restarts it, which loops the ring. An IOException is only logged; there is then no
     * sound, but the 30-second timeout is still armed.
     */
    private void playCallVoice() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.reset();
        try {
            AssetFileDescriptor assetFileDescriptor = getAssets().openFd("call_voice.mp3");
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        handler = new Handler(Looper.getMainLooper());
        // Unanswered after 30000 ms: stops the ring, sends action 2, marks the record type 2 and
        // closes.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }

                CallMqttManager.getInstance().publishCallAction(dataBeans, mRoomId, false, 2);
                callRecordModel.setType(2);
                closeActivity();
            }
        };
        handler.postDelayed(runnable, 30000);
    }

    /**
     * Only acts while a player exists. It also cancels the 30-second timeout, so that timeout
     * cannot fire after an answer or teardown. Nulling the player makes a second call do nothing.
     */
    private void releaseMedia() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turning isShow off first lets the timer thread exit on its next check.
        isShow = false;
        // If joined, streams stop, publishing stops and the room is left before the engine is
        // destroyed further down. The final sync, type 1, carries the seconds since the last
        // 20-second push: a 47-second call sends two pushes of 20 from the timer and then 7 here.
        // It is skipped when the timer never ticked.
        if (isJoinRoom) {
            stopPlaying();
            stopPublish();
            outRoom();
            if (mTimeCount != 0) {
                CallMqttManager.getInstance().publishCallSyncAction(mRoomId, 1, mPushCount);
            }
        }
        releaseMedia();
        stopCallHandler();
        // Runs after the sync above, so the -1 sentinel does not affect the mTimeCount check.
        stopTimeCount();
        ZegoExpressEngine.destroyEngine(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops the device's stream and removes it from dataBeans, so later MQTT actions and the
     * teardown loop no longer include it.
     */
    @Override
    public void onItemCallBack(int pos) {
        stopPlaying(dataBeans.get(pos).getDeviceuid());
        dataBeans.remove(pos);
    }

    /**
     * Adapter-requested close; the record is marked type 2 before returning it.
     */
    @Override
    public void onCloseActivity() {
        callRecordModel.setType(2);
        closeActivity();
    }

    /**
     * Sticky delivery on the main thread. Only events for this room count: action 7 closes the
     * screen with record type 2, and any other action goes to the adapter to update that device's
     * item.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMqttCallActionEvent(MqttCallActionModel updateEvent) {
        if (updateEvent.getRoomId().equals(mRoomId)) {
            if (updateEvent.getType() == 7) {
                callRecordModel.setType(2);
                closeActivity();
            } else {
                adapter.updateItem(updateEvent);
            }
        }
    }

    @Override
    public void onSuccess(Object data, GetTypeEnum typeEnum) {

    }

    @Override
    public void onFail(String data) {

    }
}
