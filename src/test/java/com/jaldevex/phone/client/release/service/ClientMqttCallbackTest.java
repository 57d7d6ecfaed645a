package com.jaldevex.phone.client.release.service;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.net.CommonOkHttpClient;
import com.jaldevex.phone.client.release.view.call.CallDevActivity;
import com.jaldevex.phone.client.release.view.main.HomeActivity;
import com.jaldevex.phone.client.release.view.mine.vip.PayStateActivity;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import stub.phone.Phone;
import stub.server.Speakers;
import stub.server.StubServer;
import stub.server.ZegoRooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages the speakers send over MQTT reach the app's state and screens. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the unpaid call sorts before the one that buys the call package
public class ClientMqttCallbackTest extends AppTest {
    private static final String PHONE = "13900000017";
    private static final String UID = "X7B00017";
    private static final String TOPIC = "deling_receive_" + PHONE;
    private static final String BROKER = System.getProperty("stub.mqtt.url", "tcp://127.0.0.1:1883");

    private MqttClient mSpeaker;
    private final Map<String, String> mReplies = new ConcurrentHashMap<>();

    @After
    public void closeSpeaker() throws Exception {
        if (mSpeaker != null && mSpeaker.isConnected()) mSpeaker.disconnect();
    }

    /** Publishes as a speaker would. */
    private void publish(String topic, String json) throws Exception {
        if (mSpeaker == null) {
            mSpeaker = new MqttClient(BROKER, "speaker-" + System.nanoTime(), new MemoryPersistence());
            mSpeaker.connect();
            // the app's call replies, by room
            mSpeaker.subscribe("call/notice/action/publish", (t, m) -> {
                String s = new String(m.getPayload(), StandardCharsets.UTF_8);
                mReplies.put(s.replaceAll(".*\"roomId\":\"([^\"]*)\".*", "$1"), s);
            });
        }
        mSpeaker.publish(topic, json.getBytes(StandardCharsets.UTF_8), 1, false);
    }

    private static String state(String uid, int zone, int source, boolean play) {
        return "{\"deviceuid\":\"" + uid + "\",\"zonenum\":" + zone + ",\"musicsource\":" + source + ",\"isplay\":" + play
                + ",\"isopen\":true,\"volumesize\":60,\"totalvolumeSize\":60,\"devicemode\":1}";
    }

    private static String source() {
        return ((TextView) Phone.find("include_tv_music_from")).getText().toString();
    }

    /** A zone-0 state report that sets the source label: once it shows, every message before it was handled. */
    private void mark(int source, String label) throws Exception {
        publish(TOPIC, state(UID, 0, source, false));
        assertTrue(Phone.idleUntil(() -> source().equals(label), 8000));
    }

    /** The titles of the music panel: "song - singer". */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> titles() {
        RecyclerView rv = Phone.top().findViewById(R.id.include_rl_title);
        RecyclerView.Adapter a = rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, 0);
            a.bindViewHolder(h, i);
            out.add(((TextView) h.itemView).getText().toString());
        }
        return out;
    }

    /** Signs in and waits until the home screen has its answers (speaker state, play lists, songs): none outstanding. */
    private void home() throws Exception {
        signIn(PHONE, "pass1234");
        Field f = CommonOkHttpClient.class.getDeclaredField("mClient");
        f.setAccessible(true);
        Dispatcher d = ((OkHttpClient) f.get(null)).dispatcher();
        assertTrue(Phone.idleUntil(() -> d.runningCallsCount() + d.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle(), 10000));
    }

    @Test
    public void speakerCallIsDeclinedWithoutCallPackage() throws Exception {
        home();
        // a call notice for another phone gets no answer
        publish("call/notice/subscribe/" + PHONE, "{\"master\":\"" + UID + "\",\"roomId\":\"r17-other\",\"slave\":[{\"account\":\"13800000001\",\"type\":0}]}");
        String room = Speakers.callPhone(UID, PHONE);
        assertTrue(Phone.idleUntil(() -> mReplies.containsKey(room), 8000));
        assertTrue(mReplies.get(room).contains("\"type\":6"));
        assertFalse(mReplies.containsKey("r17-other"));
        // the speaker hears the refusal and leaves the room
        assertTrue(Phone.idleUntil(() -> ZegoRooms.act("poll", room, null, null, null).getAsJsonArray("users").size() == 0, 8000));
        assertTrue(Phone.top() instanceof HomeActivity);
    }

    @Test
    public void withCallPackageCallActionsReachCallScreen() throws Exception {
        home();
        buyCallPackage();
        String room = Speakers.callPhone(UID, PHONE);
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof CallDevActivity, 8000));
        String action = "call/notice/action/subscribe/" + PHONE;
        // another room's hang-up is not this call's; the speaker talking with its mic on shows on its row
        publish(action, "{\"account\":\"" + UID + "\",\"type\":7,\"mic\":0,\"roomId\":\"r17-other\"}");
        publish(action, "{\"account\":\"" + UID + "\",\"type\":0,\"mic\":1,\"roomId\":\"" + room + "\"}");
        assertTrue(Phone.idleUntil(() -> {
            View bg = Phone.top().findViewById(R.id.item_call_dev_iv_spe_bg);
            return bg != null && bg.getVisibility() == View.VISIBLE;
        }, 8000));
        assertTrue(Phone.top() instanceof CallDevActivity);
        // the speaker hangs up: the call screen closes
        publish(action, "{\"account\":\"" + UID + "\",\"type\":7,\"mic\":0,\"roomId\":\"" + room + "\"}");
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof HomeActivity, 8000));
    }

    /** Pays for the call package as a user does, the payment made by the test's own call to the stand-in. */
    private void buyCallPackage() throws Exception {
        Phone.tap("功能");
        ((RecyclerView) Phone.find("funtion_rv_item")).scrollToPosition(6);
        Phone.idle(100);
        Phone.tap("智能语音通话");
        Phone.tap("audio_call_set_btn");
        Phone.tap("call_set_auth_ly");
        Bitmap b = ((BitmapDrawable) ((ImageView) Phone.find("dialog_migu_pay_iv_code")).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int i = 0; i < px.length; i++) px[i] = px[i] == 0 ? 0xffffffff : px[i];
        String qr = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        assertTrue(StubServer.markPaid(qr.substring(qr.indexOf("pr=") + 3)));
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof PayStateActivity, 8000));
        Phone.idle(3000); // the pay state poller may report once more, which finds this screen open
        for (int i = 0; i < 3; i++) Phone.back();
        assertTrue(Phone.top() instanceof HomeActivity);
    }

    private static String nowPlaying(String uid, int zone, String song) {
        return "{\"cmd\":23,\"deviceuid\":\"" + uid + "\",\"zoneNum\":" + zone + ",\"data\":{\"musicId\":\"" + song
                + "\",\"musicName\":\"" + song + "\",\"singerName\":\"测试\"}}";
    }

    private static boolean playing() {
        return Phone.find("inclue_iv_play").isSelected();
    }

    @Test
    public void stateReportShowsOnMusicPanel() throws Exception {
        home();
        publish(TOPIC, state(UID, 0, 3, true));
        assertTrue(Phone.idleUntil(() -> source().equals("蓝牙") && playing(), 8000));
        // another speaker's report is ignored; another zone's is kept for that zone, the panel not refreshed
        publish(TOPIC, state("QQB00017", 0, 1, false));
        publish(TOPIC, state(UID, 1, 0, false));
        publish(TOPIC, nowPlaying(UID, 0, "测试歌曲"));
        assertTrue(Phone.idleUntil(() -> titles().contains("测试歌曲 - 测试"), 8000));
        assertEquals("蓝牙", source());
        assertTrue(playing());
        Phone.tap("title_par_2");
        assertEquals("本地", source());
        assertFalse(playing());
        Phone.tap("title_par_1");
    }

    @Test
    public void rebootReportStopsPlaying() throws Exception {
        home();
        Phone.tap("inclue_iv_play");
        assertTrue(playing());
        // the speaker reboots on the remote switch screen and reports its zones stopped
        Phone.tap("功能");
        Phone.tap("远程开关");
        Phone.tap("ctrl_device_rb_reboot");
        Phone.back();
        assertTrue(Phone.idleUntil(() -> !playing(), 8000));
    }

    @Test
    public void linkedZonesGetTheSpeakersPlayList() throws Exception {
        home();
        List<String> zone1 = titles();
        Phone.tap("title_par_2");
        assertTrue(Phone.idleUntil(() -> !titles().isEmpty() && !titles().equals(zone1), 8000));
        Phone.tap("title_par_1");
        // with linkage on the speaker uploads zone 1's list (and song) to zones 2 and 3
        Phone.tap("switch_linkage");
        Phone.tap("title_par_2");
        assertTrue(Phone.idleUntil(() -> titles().equals(zone1), 8000));
        Phone.tap("title_par_1");
        Phone.tap("switch_linkage");
        Phone.idle(1000);
    }

    @Test
    public void nowPlayingShowsOnMusicPanel() throws Exception {
        home();
        publish(TOPIC, nowPlaying(UID, 0, "远方来信"));
        // a song outside the play list is shown alone
        assertTrue(Phone.idleUntil(() -> titles().equals(List.of("远方来信 - 测试")), 8000));
        publish(TOPIC, nowPlaying("QQB00017", 0, "别处的歌"));
        mark(3, "蓝牙");
        assertEquals(List.of("远方来信 - 测试"), titles());
    }

    @Test
    public void groupChangesReloadTheGroupList() throws Exception {
        home();
        Phone.tap("设备");
        // the admin's other phone builds a group, then dissolves it
        String group = "{\"relationgroupid\":\"g17\",\"homeId\":\"h17\",\"userAccount\":\"" + PHONE
                + "\",\"groupname\":\"全屋组网\",\"slaveid\":[\"" + UID + "\",\"QQB00017\"],\"type\":";
        otherPhone("/common/relation/buildGroupRelation", group + "0}");
        assertTrue(Phone.idleUntil(() -> groupName().equals("全屋组网"), 8000));
        otherPhone("/common/relation/buildGroupRelation", group + "1}");
        assertTrue(Phone.idleUntil(() -> groupName().isEmpty(), 8000));
    }

    private static String groupName() {
        return ((TextView) Phone.find("device_group_tv_name")).getText().toString();
    }

    private static void otherPhone(String path, String json) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://home-audio.example/api" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":200"));
    }

    @Test
    public void linkageReportSetsTheSwitch() throws Exception {
        home();
        CheckBox link = (CheckBox) Phone.find("switch_linkage");
        publish(TOPIC, "{\"cmd\":38,\"data\":{\"deviceuid\":\"QQB00017\",\"linkage\":true}}");
        mark(3, "蓝牙");
        assertFalse(link.isChecked());
        publish(TOPIC, "{\"cmd\":38,\"data\":{\"deviceuid\":\"" + UID + "\",\"linkage\":true}}");
        assertTrue(Phone.idleUntil(link::isChecked, 8000));
    }

    @Test
    public void lostConnectionsAreMadeAgain() throws Exception {
        home();
        // a login with the app's own client ids drops both its connections; the app takes them back
        List<MqttClient> kickers = new ArrayList<>();
        for (Object manager : new Object[]{ClientMqttManager.getInstance(), CallMqttManager.getInstance()}) {
            Field f = manager.getClass().getDeclaredField("mqttAndroidClient");
            f.setAccessible(true);
            MqttClient kicker = new MqttClient(BROKER, ((MqttAndroidClient) f.get(manager)).getClientId(), new MemoryPersistence());
            kicker.connect();
            kickers.add(kicker);
        }
        assertTrue(Phone.idleUntil(() -> !kickers.get(0).isConnected() && !kickers.get(1).isConnected(), 10000));
        // the subscription follows the connection: a report sent before it is lost, so it is sent again
        for (int i = 0; i < 10 && !source().equals("蓝牙"); i++) {
            publish(TOPIC, state(UID, 0, 3, false));
            Phone.idleUntil(() -> source().equals("蓝牙"), 1000);
        }
        assertEquals("蓝牙", source());
    }
}
