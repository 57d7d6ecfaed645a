/*
 * Turns incoming MQTT payloads into app state changes and EventBus posts. messageArrived routes by
 * topic: the two call-notice topics keyed on the user's phone are parsed into call models and
 * posted, and every other topic is parsed as JSON and dispatched on its "cmd" value, or treated as
 * a device status update when "cmd" is absent. Device messages are applied only when their device
 * uid equals the one held by FunctionUtils. UpdateEvents for music are posted only when the
 * affected zone equals the currently selected link index. connectionLost forwards to the optional
 * OnMqttConnectInterface so that its owner can reconnect.
 */
package com.jaldevex.phone.client.release.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.release.events.UpdateEvent;
import com.jaldevex.phone.client.release.model.DeviceMsgModel;
import com.jaldevex.phone.client.release.model.PersonModel;
import com.jaldevex.phone.client.release.model.enums.UpdateTypeEnum;
import com.jaldevex.phone.client.release.service.model.MqttCallActionModel;
import com.jaldevex.phone.client.release.service.model.MqttCallModel;
import com.jaldevex.phone.client.release.service.model.MqttDeviceModel;
import com.jaldevex.phone.client.release.service.model.MqttLinkModel;
import com.jaldevex.phone.client.release.service.model.MqttMusicListModel;
import com.jaldevex.phone.client.release.service.model.MqttMusicModel;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.JsonUtils;
import com.jaldevex.phone.client.release.utils.LogUtil;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ClientMqttCallback implements MqttCallback {
    /**
     * Read once in the constructor and left null when no person data is loaded; later topic checks
     * concatenate it, so a null phone yields topics ending in "null".
     */
    private String phone;
    private Gson mGson;
    private OnMqttConnectInterface onMqttConnectInterface;

    /**
     * The listener may be null, as ClientMqttService passes; then a lost connection is only
     * logged.
     */
    ClientMqttCallback(OnMqttConnectInterface onMqttConnectInterface) {
        this.onMqttConnectInterface = onMqttConnectInterface;
        mGson = new Gson();
        // Once the person model exists, both nested getData() results are assumed non-null.
        PersonModel.DataBeanX.DataBean mUserData = FunctionUtils.getInstance().getPersonModel() == null ? null : FunctionUtils.getInstance().getPersonModel().getData().getData();
        if (mUserData == null) {
            return;
        }
        phone = mUserData.getPhone();
    }


    @Override
    public void connectionLost(Throwable cause) {
        LogUtil.e("连接断开");
        // Only an owner that supplied a listener, such as ClientMqttManager, gets the chance to
        // reconnect.
        if (onMqttConnectInterface != null) {
            onMqttConnectInterface.onMqttDisconnect();
        }
    }

    /**
     * Copies device-wide fields onto deviceMsg and zone fields into the zone entries at index
     * zonenum, mutating the shared object from FunctionUtils in place; zonenum must be a valid
     * index into both lists or get() throws, e.g. zonenum 1 updates the second entry of each.
     */
    private void doRefreshData(DeviceMsgModel.DataBean deviceMsg, MqttDeviceModel mqttDeviceModel) {
        deviceMsg.setIsopen(mqttDeviceModel.isIsopen());
        deviceMsg.setMusicsource(mqttDeviceModel.getMusicsource());
        // The device gets the total volume here, while the zone entry below gets the per-zone
        // volumesize.
        deviceMsg.setVolumesize(mqttDeviceModel.getTotalvolumeSize());
        DeviceMsgModel.DataBean.ZoneMusicInfosBean musicBean = deviceMsg.getZoneMusicInfos().get(mqttDeviceModel.getZonenum());
        musicBean.setDevicemode(mqttDeviceModel.getDevicemode());
        musicBean.setIsplay(mqttDeviceModel.isIsplay());
        musicBean.setSound(mqttDeviceModel.getSound());
        musicBean.setMute(mqttDeviceModel.isMute());
        DeviceMsgModel.DataBean.ZoneBean zoneBean = deviceMsg.getZone().get(mqttDeviceModel.getZonenum());
        zoneBean.setZoneVolume(mqttDeviceModel.getVolumesize());
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        // The payload bytes are decoded as UTF-8 before any parsing.
        String data = new String(message.getPayload(), StandardCharsets.UTF_8);
        LogUtil.e("messageArrived  = " + topic + " mess = " + data);

        if (topic.equals("call/notice/subscribe/" + phone)) {
            //来电通知
            MqttCallModel mqttCallModel = mGson.fromJson(data, MqttCallModel.class);
            // The event is posted only if the user's own phone is among the slave accounts; break
            // stops after the first match so duplicates post once, and an empty list posts
            // nothing.
            int count = mqttCallModel.getSlave().size();
            for (int i = 0; i < count; i++) {
                String account = mqttCallModel.getSlave().get(i).getAccount();
                if (account.equals(phone)) {
                    //接受来电主叫
                    EventBus.getDefault().post(mqttCallModel);
                    break;
                }
            }
        } else if (topic.equals("call/notice/action/subscribe/" + phone)) {
            //通话动作通知
            MqttCallActionModel mqttCallModel = mGson.fromJson(data, MqttCallActionModel.class);
            // Action notices are posted without any account or device check.
            EventBus.getDefault().post(mqttCallModel);
        } else {
            // Payloads on all other topics must be a JSON object, otherwise JSONException leaves
            // messageArrived.
            JSONObject dataJson = new JSONObject(data);
            int cmd;
            // Both values are read per message, so the checks below follow the current device and
            // zone selection.
            String deviceUid = FunctionUtils.getInstance().getDeviceUid();
            int mZoneNum = FunctionUtils.getInstance().getmLinkIndex();
            if (dataJson.has("cmd")) {
                cmd = dataJson.getInt("cmd");
            } else {
                // A message with neither "cmd" nor "deviceuid" is ignored.
                if (!dataJson.has("deviceuid")) {
                    return;
                }
                String deviceuid = dataJson.getString("deviceuid");
                LogUtil.e("UID => " + deviceuid + " " + deviceUid);
                if (deviceuid.equals(deviceUid)) {
                    MqttDeviceModel mqttDeviceModel = mGson.fromJson(data, MqttDeviceModel.class);
                    DeviceMsgModel.DataBean deviceMsg = FunctionUtils.getInstance().getDeviceMsg();
                    doRefreshData(deviceMsg, mqttDeviceModel);
                    LogUtil.e("UID => " + mqttDeviceModel.getZonenum() + " " + mZoneNum);
                    // Device data is refreshed for any zone, but the UI event fires only for the
                    // selected zone, e.g. zonenum 2 with selection 0 updates data silently.
                    if (mqttDeviceModel.getZonenum() == mZoneNum) {
                        EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.MUSIC_STATE));
                    }
                }
                return;
            }
            // Unlisted cmd values match no case and are dropped.
            switch (cmd) {
                case 33:
                    /// 音乐列表
                    MqttMusicListModel mqttMusicListModel = mGson.fromJson(data, MqttMusicListModel.class);
                    MqttMusicListModel.DataBean.DeviceUploadMusicsRespBean musicsBean = mqttMusicListModel.getData().getDeviceUploadMusicsResp();
                    if (musicsBean.getDeviceuid().equals(deviceUid)) {
                        int zoneNum = musicsBean.getZoneNum();
                        // Round-trips the model's music list through JSON so Gson rebuilds it as
                        // List<MusicInfo>; the TypeToken carries the generic element type that
                        // erasure would lose.
                        List<MusicInfo> musicInfoList = mGson.fromJson(mGson.toJson(musicsBean.getMusicInfos()), new TypeToken<List<MusicInfo>>() {
                        }.getType());
                        LogUtil.e("mqtt musicList => " + JsonUtils.toJson(musicInfoList));
                        FunctionUtils.getInstance().setMusicList(musicInfoList, zoneNum, false);
                        if (zoneNum == mZoneNum) {
                            EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.MUSIC_LIST));
                        }
                    }
                    break;
                // Group changes post GROUP for any device, with no uid check.
                case 35:
                case 36:
                case 37:
                    ///组信息
                    EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.GROUP));
                    break;
                case 38:
                    ///联动
                    MqttLinkModel mqttLinkModel = mGson.fromJson(data, MqttLinkModel.class);
                    if (mqttLinkModel.getData().getDeviceuid().equals(deviceUid)) {
                        // Updates the shared device object before posting so listeners read the
                        // new linkage value.
                        FunctionUtils.getInstance().getDeviceMsg().setLinkage(mqttLinkModel.getData().isLinkage());
                        EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.LINK));
                    }
                    break;
                case 23:
                    MqttMusicModel mqttMusicModel = mGson.fromJson(data, MqttMusicModel.class);

                    if (mqttMusicModel.getDeviceuid().equals(deviceUid)) {
                        int zoneNum = mqttMusicModel.getZoneNum();
                        // Same JSON round-trip as the list case, producing one MusicInfo for the
                        // now-playing track.
                        MusicInfo musicInfo = mGson.fromJson(mGson.toJson(mqttMusicModel.getData()), MusicInfo.class);
                        FunctionUtils.getInstance().setMusicInfo(musicInfo, zoneNum, false);
                        if (zoneNum == mZoneNum) {
                            EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.PLAYING_MUSIC));
                        }
                    }
                    break;
                // Handled exactly like a status message without "cmd": uid check, refresh, then a
                // zone-gated MUSIC_STATE event.
                case 66:
                    if (!dataJson.has("deviceuid")) {
                        return;
                    }
                    String deviceuid = dataJson.getString("deviceuid");
                    LogUtil.e("UID => " + deviceuid + " " + deviceUid);
                    if (deviceuid.equals(deviceUid)) {
                        MqttDeviceModel mqttDeviceModel = mGson.fromJson(data, MqttDeviceModel.class);
                        DeviceMsgModel.DataBean deviceMsg = FunctionUtils.getInstance().getDeviceMsg();
                        doRefreshData(deviceMsg, mqttDeviceModel);
                        LogUtil.e("UID => " + mqttDeviceModel.getZonenum() + " " + mZoneNum);
                        if (mqttDeviceModel.getZonenum() == mZoneNum) {
                            EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.MUSIC_STATE));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Delivery completion triggers no action.
     */
    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {

    }

    /**
     * Implemented by an owner that wants to react to a lost connection.
     */
    public interface OnMqttConnectInterface {
        void onMqttDisconnect();
    }
}
