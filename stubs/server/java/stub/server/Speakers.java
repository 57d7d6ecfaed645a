// Stands in for the speakers (devices): each seeded speaker applies the control requests it gets and reports over
// MQTT (deling_receive_<phone>: state, cmd 23/33/35-38/66) to the accounts of its home; it answers intercom calls
// (call/notice/...) by joining the Zego room, and can call a phone itself (callPhone) or hang up (hangUp).
package stub.server;

import static stub.server.StubServer.bool;
import static stub.server.StubServer.fail;
import static stub.server.StubServer.list;
import static stub.server.StubServer.num;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Speakers {
    static final Map<String, Speaker> ALL = new LinkedHashMap<>();
    /** Call rooms and the phone that takes part, for the call-time sync. */
    private static final Map<String, String> ROOMS = new ConcurrentHashMap<>();
    private static final ExecutorService CALLS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stub-speaker-calls");
        t.setDaemon(true);
        return t;
    });
    private static volatile MqttClient sMqtt;

    static class Zone {
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> history = new ArrayList<>();
        int index;
        int mode = 1;
        int sound;
        int volume = 60;
        boolean play;
        boolean mute;
    }

    static class Speaker {
        String uid;
        String model;
        String name;
        String position;
        String pic;
        String home;
        boolean open = true;
        boolean linkage;
        int source;
        int volume = 60;
        Zone[] zones = {new Zone(), new Zone(), new Zone()};
        List<JsonObject> alarms = new ArrayList<>();
        JsonObject screen;
        String voice;
        String room;

        boolean qq() {
            return model.contains("QQ") || model.equals("MaxPad8") || model.equals("Mix 8");
        }
    }

    static void init(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("speakers")) {
            JsonObject o = e.getAsJsonObject();
            Speaker s = new Speaker();
            s.uid = str(o, "uid");
            s.model = str(o, "model");
            s.name = str(o, "name");
            s.position = str(o, "position");
            s.pic = str(o, "pic");
            s.home = str(o, "home").isEmpty() ? null : str(o, "home");
            ALL.put(s.uid, s);
        }
        for (JsonElement e : seed.getAsJsonArray("playLists")) {
            JsonObject o = e.getAsJsonObject();
            Speaker s = ALL.get(str(o, "uid"));
            Zone z = s.zones[num(o, "zone", 0)];
            z.list = songs(o.getAsJsonArray("songIds"), s.qq());
            z.index = num(o, "index", 0);
        }
        for (JsonElement e : seed.getAsJsonArray("history")) {
            JsonObject o = e.getAsJsonObject();
            Speaker s = ALL.get(str(o, "uid"));
            s.zones[0].history = songs(o.getAsJsonArray("songIds"), s.qq());
        }
        for (JsonElement e : seed.getAsJsonArray("alarms")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject a = new JsonObject();
            a.addProperty("alarmmusicid", str(o, "id"));
            a.add("alarmMusic", StubServer.GSON.toJsonTree(songs(o.getAsJsonArray("songIds"), false)));
            a.addProperty("alarmType", 1);
            a.addProperty("alarmopen", bool(o, "open"));
            a.addProperty("alarmplaytime", str(o, "time"));
            a.addProperty("alarmstoptime", str(o, "time"));
            a.addProperty("alarmtimedata", str(o, "days"));
            a.addProperty("type", num(o, "type", 0));
            a.addProperty("zoneNum", num(o, "zone", 0));
            ALL.get(str(o, "uid")).alarms.add(a);
        }
    }

    private static List<JsonObject> songs(JsonArray ids, boolean qq) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids) out.add(StubServer.musicInfo(StubServer.song(id.getAsString()), qq));
        return out;
    }

    static List<Speaker> inHome(String homeId) {
        List<Speaker> out = new ArrayList<>();
        for (Speaker s : ALL.values()) if (homeId.equals(s.home)) out.add(s);
        return out;
    }

    /** Leaves the home; a group left with fewer than two speakers is dissolved. */
    static void unbind(Speaker s) {
        String homeId = s.home;
        s.home = null;
        for (JsonObject g : new ArrayList<>(AppApi.GROUPS.values())) {
            JsonArray uids = g.getAsJsonArray("uids");
            if (!uids.remove(new com.google.gson.JsonPrimitive(s.uid))) continue;
            if (uids.size() < 2) {
                AppApi.GROUPS.remove(str(g, "id"));
                notifyHome(homeId, AppApi.groupEvent(37, g));
            } else {
                notifyHome(homeId, AppApi.groupEvent(36, g));
            }
        }
    }

    static JsonArray devices(String homeId) {
        JsonArray out = new JsonArray();
        for (Speaker s : inHome(homeId)) {
            JsonObject d = new JsonObject();
            d.addProperty("deviceuid", s.uid);
            d.addProperty("deviceModel", s.model);
            d.addProperty("deviceName", s.name);
            d.addProperty("devicePic", s.pic);
            d.addProperty("posistion", s.position);
            d.addProperty("deviceStatus", 0);
            out.add(d);
        }
        return out;
    }

    /** A speaker uid or a group id: the speakers it stands for. */
    private static List<Speaker> targets(String id) {
        List<Speaker> out = new ArrayList<>();
        JsonObject g = AppApi.GROUPS.get(id);
        if (g != null) {
            for (JsonElement u : g.getAsJsonArray("uids")) if (ALL.containsKey(u.getAsString())) out.add(ALL.get(u.getAsString()));
        } else if (ALL.containsKey(id) && ALL.get(id).home != null) {
            out.add(ALL.get(id));
        }
        return out;
    }

    // ---- HTTP: state, lists, controls, settings and pushes ----

    static JsonObject handle(String op, JsonObject p) {
        String account = str(p, "userAccount").isEmpty() ? str(p, "phone").isEmpty() ? str(p, "masterid") : str(p, "phone") : str(p, "userAccount");
        List<Speaker> sps = targets(str(p, "deviceuid").isEmpty() ? str(p, "slaveid") : str(p, "deviceuid"));
        if (sps.isEmpty()) return fail("设备不存在或未绑定");
        if (!account.isEmpty() && !AppApi.isMember(sps.get(0).home, account)) return fail("无权限操作该设备");
        Speaker s = sps.get(0);
        int zone = Math.max(0, Math.min(2, num(p, "zoneNum", 0)));
        switch (op) {
            case "getMsgBydeviceuid": return ok(state(s));
            case "getMusicPlayList": return ok(StubServer.GSON.toJsonTree(s.zones[zone].list));
            case "getHistoryMusic": {
                JsonArray out = new JsonArray();
                for (JsonObject m : s.zones[zone].history) {
                    JsonObject h = new JsonObject();
                    h.add("historyMusic", m);
                    out.add(h);
                }
                return ok(out);
            }
            case "updateDevicName":
            case "updateDevicPosistion": {
                String v = str(p, op.equals("updateDevicName") ? "devicename" : "posistion").trim();
                if (v.isEmpty()) return fail("内容不能为空");
                if (op.equals("updateDevicName")) s.name = v;
                else s.position = v;
                return ok(null);
            }
            case "updateDevicPic": {
                if (str(p, "pic").isEmpty()) return fail("图片不能为空");
                s.pic = str(p, "pic");
                JsonObject d = new JsonObject();
                d.addProperty("deviceuid", s.uid);
                d.addProperty("devicepic", s.pic);
                return ok(d);
            }
            case "pushSoftPaper": {
                if (str(p, "pushmsg").trim().isEmpty()) return fail("内容不能为空");
                JsonObject screen = new JsonObject();
                screen.addProperty("msg", str(p, "pushmsg"));
                screen.add("pics", list(p, "pushimgs"));
                for (Speaker t : sps) t.screen = screen;
                return ok(null);
            }
            case "pushVoiceMedia": {
                if (str(p, "mediaSource").isEmpty()) return fail("语音文件不能为空");
                for (Speaker t : sps) t.voice = "http://" + str(p, "mediaSource");
                return ok(null);
            }
            default:
                for (Speaker t : sps) {
                    JsonObject r = control(t, op, zone, p);
                    if (r != null) return r;
                }
                return ok(null);
        }
    }

    /** Applies one control; null when done, else the failure reply. */
    private static JsonObject control(Speaker s, String op, int zone, JsonObject p) {
        if (!s.open && !op.equals("controlDeviceReboot")) return fail("设备已关机");
        Zone z = s.zones[zone];
        List<Integer> zones = new ArrayList<>();
        for (int i = 0; i < s.zones.length; i++) if (s.linkage || i == zone) zones.add(i);
        switch (op) {
            case "controlDeviceMusicVomeSize": {
                int v = Math.max(0, Math.min(100, num(p, "volumeSize", 0)));
                if (num(p, "controlType", 0) == 1) s.volume = v;
                else z.volume = v;
                break;
            }
            case "controlDeviceMusicMute": z.mute = bool(p, "mute"); break;
            case "controlDeviceSound": {
                int v = num(p, "sound", -1);
                if (v < 0 || v > 7) return fail("音效不存在");
                z.sound = v;
                break;
            }
            case "controlDeviceMusicSorce": {
                int v = num(p, "musicSource", -1);
                if (v != 0 && v != 1 && v != 3) return fail("音源不存在");
                s.source = v;
                break;
            }
            case "controlDevicelMusicModel": {
                int v = num(p, "deviceMode", -1);
                if (v < 0 || v > 3) return fail("模式不存在");
                z.mode = v;
                break;
            }
            case "controlDeviceReboot": {
                int v = num(p, "rebootType", -1);
                if (v != 0 && v != 1 && v != 4) return fail("操作不存在");
                s.open = v != 1;
                if (v != 0) for (Zone each : s.zones) each.play = false;
                for (int i = 0; i < s.zones.length; i++) sendState(s, i);
                return null;
            }
            case "controlDeviceMusicPlay": {
                for (int i : zones) {
                    if (bool(p, "isMusicPlay") && s.zones[i].list.isEmpty()) return fail("播放列表为空");
                    s.zones[i].play = bool(p, "isMusicPlay");
                }
                break;
            }
            case "clicentPlayDeviceMusic": {
                int v = num(p, "musicIndex", -1);
                if (v < 0 || v >= z.list.size()) return fail("歌曲不存在");
                for (int i : zones) play(s, i, s.zones[i].list, v, false, true);
                return null;
            }
            case "clicentPlayDeviceMiGuMusic": {
                List<JsonObject> songs = new ArrayList<>();
                for (JsonElement e : list(p, "musicInfo")) if (e.isJsonObject()) songs.add(e.getAsJsonObject());
                int v = num(p, "musicIndex", 0);
                if (songs.isEmpty() || v < 0 || v >= songs.size()) return fail("歌曲不存在");
                for (int i : zones) play(s, i, songs, v, true, true);
                return null;
            }
            case "updateLinkage": {
                s.linkage = bool(p, "linkage");
                // linked zones take this zone's list, track, play state and settings
                for (int i = 0; s.linkage && i < s.zones.length; i++) {
                    if (i == zone) continue;
                    copy(z, s.zones[i]);
                    play(s, i, z.list, z.index, true, z.play);
                }
                JsonObject d = new JsonObject();
                d.addProperty("deviceuid", s.uid);
                d.addProperty("linkage", s.linkage);
                JsonObject o = new JsonObject();
                o.addProperty("cmd", 38);
                o.add("data", d);
                notifyHome(s.home, o);
                return null;
            }
            default:
                return fail("不支持的操作");
        }
        for (int i : zones) {
            if (i != zone && !op.equals("controlDeviceMusicPlay")) copy(z, s.zones[i]);
            sendState(s, i);
        }
        return null;
    }

    private static void copy(Zone from, Zone to) {
        to.volume = from.volume;
        to.mute = from.mute;
        to.sound = from.sound;
        to.mode = from.mode;
    }

    /** Sets a zone to index of list (playing or not): cmd 33 (a new list), cmd 23 (now playing), state. */
    private static void play(Speaker s, int zone, List<JsonObject> list, int index, boolean newList, boolean start) {
        Zone z = s.zones[zone];
        if (list.isEmpty()) return;
        z.list = new ArrayList<>(list);
        z.index = Math.min(index, list.size() - 1);
        z.play = start;
        JsonObject song = z.list.get(z.index);
        if (start) {
            z.history.removeIf(h -> str(h, "musicId").equals(str(song, "musicId")));
            z.history.add(0, song);
            if (z.history.size() > 50) z.history.remove(50);
        }
        if (newList) {
            JsonObject r = new JsonObject();
            r.addProperty("deviceuid", s.uid);
            r.addProperty("zoneNum", zone);
            r.add("musicInfos", StubServer.GSON.toJsonTree(z.list));
            JsonObject d = new JsonObject();
            d.add("deviceUploadMusicsResp", r);
            JsonObject o = new JsonObject();
            o.addProperty("cmd", 33);
            o.add("data", d);
            notifyHome(s.home, o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("cmd", 23);
        o.addProperty("deviceuid", s.uid);
        o.addProperty("zoneNum", zone);
        o.add("data", song);
        notifyHome(s.home, o);
        sendState(s, zone);
    }

    /** The device state the app loads (DeviceMsgModel data). */
    private static JsonObject state(Speaker s) {
        JsonObject d = new JsonObject();
        d.addProperty("deviceuid", s.uid);
        d.addProperty("musicsource", s.source);
        d.addProperty("volumesize", s.volume);
        d.addProperty("isopen", s.open);
        d.addProperty("linkage", s.linkage);
        JsonArray infos = new JsonArray();
        JsonArray zones = new JsonArray();
        for (int i = 0; i < s.zones.length; i++) {
            Zone z = s.zones[i];
            JsonObject m = new JsonObject();
            m.addProperty("zonenum", i);
            m.addProperty("sound", z.sound);
            m.addProperty("mute", z.mute);
            m.addProperty("devicemode", z.mode);
            m.addProperty("isplay", z.play);
            infos.add(m);
            JsonObject n = new JsonObject();
            n.addProperty("zoneNum", i);
            n.addProperty("zoneVolume", z.volume);
            n.addProperty("zoneIsOpen", s.open);
            n.addProperty("zoneName", "分区" + (i + 1));
            n.addProperty("leftChannelVol", z.volume);
            n.addProperty("rightChannelVol", z.volume);
            zones.add(n);
        }
        d.add("zoneMusicInfos", infos);
        d.add("musicInfos", new JsonArray());
        d.add("zone", zones);
        return d;
    }

    /** cmd 66: one zone's state. */
    private static void sendState(Speaker s, int zone) {
        Zone z = s.zones[zone];
        JsonObject o = new JsonObject();
        o.addProperty("cmd", 66);
        o.addProperty("deviceuid", s.uid);
        o.addProperty("musicsource", s.source);
        o.addProperty("volumesize", z.volume);
        o.addProperty("totalvolumeSize", s.volume);
        o.addProperty("isopen", s.open);
        o.addProperty("zonenum", zone);
        o.addProperty("isplay", z.play);
        o.addProperty("devicemode", z.mode);
        o.addProperty("mute", z.mute);
        o.addProperty("sound", z.sound);
        notifyHome(s.home, o);
    }

    /** A test's look at a speaker's screen: the last pushed text and pictures ({"msg","pics"}), or null. */
    public static JsonObject screen(String uid) {
        synchronized (AppApi.LOCK) {
            return ALL.get(uid).screen;
        }
    }

    // ---- alarms ----

    static JsonObject alarm(String op, JsonObject p) {
        List<Speaker> sps = targets(str(p, "deviceuid"));
        if (sps.isEmpty()) return fail("设备不存在或未绑定");
        Speaker s = sps.get(0);
        if (op.equals("getLoopAlarmMusic")) return ok(StubServer.GSON.toJsonTree(s.alarms));
        String id = str(p, op.equals("delLoopAlarmMusic") ? "alarmmusicid" : "alarmId");
        JsonObject old = null;
        for (JsonObject a : s.alarms) if (str(a, "alarmmusicid").equals(id)) old = a;
        if (op.equals("delLoopAlarmMusic")) {
            if (old == null) return fail("闹钟不存在");
            s.alarms.remove(old);
            return ok(null);
        }
        boolean edit = num(p, "alarmType", 0) == 1;
        if (id.isEmpty() || (edit && old == null)) return fail("闹钟不存在");
        if (!str(p, "alarmplaytime").matches("\\d{1,2}:\\d{2}")) return fail("时间格式错误");
        if (num(p, "type", 0) == 0 && list(p, "alarmMusicInfos").size() == 0) return fail("定时播放音乐不能为空");
        JsonObject a = new JsonObject();
        a.addProperty("alarmmusicid", id);
        a.add("alarmMusic", list(p, "alarmMusicInfos"));
        a.addProperty("alarmType", 1);
        a.addProperty("alarmopen", bool(p, "alarmopen"));
        a.addProperty("alarmplaytime", str(p, "alarmplaytime"));
        a.addProperty("alarmstoptime", str(p, "alarmstoptime"));
        a.addProperty("alarmtimedata", str(p, "alarmtimedata"));
        a.addProperty("type", num(p, "type", 0));
        a.addProperty("zoneNum", num(p, "zoneNum", 0));
        if (old != null) s.alarms.set(s.alarms.indexOf(old), a);
        else s.alarms.add(a);
        return ok(null);
    }

    // ---- MQTT ----

    static void notifyHome(String homeId, JsonObject msg) {
        if (homeId == null) return;
        for (String phone : AppApi.members(homeId)) publish("deling_receive_" + phone, msg);
    }

    private static void publish(String topic, JsonObject msg) {
        MqttClient c = sMqtt;
        if (c == null || !c.isConnected()) {
            System.err.println("stub speakers: MQTT down, dropped " + topic);
            return;
        }
        try {
            c.publish(topic, msg.toString().getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (Exception e) {
            System.err.println("stub speakers: publish " + topic + " failed: " + e);
        }
    }

    /** Connects the speakers to the broker (stub.mqtt.url, tcp://127.0.0.1:1883), retrying in the background. */
    static void connect() {
        Thread t = new Thread(() -> {
            while (sMqtt == null) {
                try {
                    MqttClient c = new MqttClient(System.getProperty("stub.mqtt.url", "tcp://127.0.0.1:1883"),
                            "stub-speakers-" + System.currentTimeMillis(), new MemoryPersistence());
                    MqttConnectOptions o = new MqttConnectOptions();
                    o.setAutomaticReconnect(true);
                    o.setCleanSession(true);
                    c.setCallback(new MqttCallback() {
                        @Override
                        public void connectionLost(Throwable cause) {
                            System.err.println("stub speakers: MQTT connection lost: " + cause);
                        }

                        @Override
                        public void messageArrived(String topic, MqttMessage m) {
                            String text = new String(m.getPayload(), StandardCharsets.UTF_8);
                            CALLS.execute(() -> onCall(topic, text));
                        }

                        @Override
                        public void deliveryComplete(IMqttDeliveryToken token) {
                        }
                    });
                    c.connect(o);
                    c.subscribe(new String[]{"call/notice/publish", "call/notice/action/publish", "call/notice/action/sync"}, new int[]{1, 1, 1});
                    sMqtt = c;
                } catch (Exception e) {
                    System.err.println("stub speakers: MQTT broker not reachable (" + e.getMessage() + "), retrying");
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            }
        }, "stub-speakers-mqtt");
        t.setDaemon(true);
        t.start();
    }

    // ---- intercom calls ----

    private static void onCall(String topic, String text) {
        JsonObject m;
        try {
            m = JsonParser.parseString(text).getAsJsonObject();
        } catch (Exception e) {
            return; // a will message or other noise
        }
        String room = str(m, "roomId");
        synchronized (AppApi.LOCK) {
            if (topic.equals("call/notice/action/sync")) {
                AppApi.useCallTime(ROOMS.get(room), num(m, "callTime", 0));
                return;
            }
            String phone = topic.equals("call/notice/publish") ? str(m, "master") : str(m, "account");
            for (JsonElement e : list(m, "slave")) {
                Speaker s = ALL.get(str(e.getAsJsonObject(), "account"));
                if (s == null || s.home == null || !AppApi.isMember(s.home, phone)) continue;
                if (topic.equals("call/notice/publish")) {
                    // a phone calls: a speaker that is on and free answers by joining the room
                    if (!s.open) continue;
                    if (s.room != null) {
                        action(phone, s, room, 4);
                        continue;
                    }
                    ROOMS.put(room, phone);
                    join(s, room);
                    action(phone, s, room, 0);
                } else if (num(m, "type", 0) != 0 && room.equals(s.room)) {
                    // hang up, cancel, reject, busy, missed: the speaker leaves the room
                    leave(s);
                }
            }
        }
    }

    private static void join(Speaker s, String room) {
        zego("login", room, s);
        zego("publish", room, s);
        s.room = room;
    }

    private static void leave(Speaker s) {
        zego("unpublish", s.room, s);
        zego("logout", s.room, s);
        s.room = null;
    }

    private static void zego(String action, String room, Speaker s) {
        JsonObject r = new JsonObject();
        r.addProperty("action", action);
        r.addProperty("roomId", room);
        r.addProperty("userId", s.uid);
        r.addProperty("userName", s.name);
        r.addProperty("streamId", s.uid + "_publishing");
        ZegoRooms.act(r);
    }

    private static JsonObject slaves(String account) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        JsonObject one = new JsonObject();
        one.addProperty("account", account);
        one.addProperty("type", 0);
        a.add(one);
        o.add("slave", a);
        o.addProperty("deviceKey", "speaker");
        return o;
    }

    /** Tells the phone what the speaker did in the call (0 in the call, 4 busy). */
    private static void action(String phone, Speaker s, String room, int type) {
        JsonObject o = slaves(phone);
        o.addProperty("account", s.uid);
        o.addProperty("type", type);
        o.addProperty("mic", 0);
        o.addProperty("roomId", room);
        publish("call/notice/action/subscribe/" + phone, o);
    }

    /** The speaker hangs up its call: it leaves the room and tells the phone (type 1). */
    public static void hangUp(String uid) {
        synchronized (AppApi.LOCK) {
            Speaker s = ALL.get(uid);
            if (s == null || s.room == null) throw new IllegalStateException("speaker " + uid + " is not in a call");
            String room = s.room;
            leave(s);
            action(ROOMS.get(room), s, room, 1);
        }
    }

    /** A speaker calls a phone of its home: it joins a new room and sends the call notice; returns the room id. */
    public static String callPhone(String uid, String phone) {
        synchronized (AppApi.LOCK) {
            Speaker s = ALL.get(uid);
            if (s == null || s.home == null || !AppApi.isMember(s.home, phone)) {
                throw new IllegalArgumentException("speaker " + uid + " is not in a home of " + phone);
            }
            if (s.room != null) throw new IllegalStateException("speaker " + uid + " is in a call");
            String room = uid + "_" + System.currentTimeMillis();
            ROOMS.put(room, phone);
            join(s, room);
            JsonObject o = slaves(phone);
            o.addProperty("master", uid);
            o.addProperty("roomId", room);
            publish("call/notice/subscribe/" + phone, o);
            return room;
        }
    }
}
