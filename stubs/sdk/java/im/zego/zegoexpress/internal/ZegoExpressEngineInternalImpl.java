// Stands in for the Zego Express SDK: an RTC engine without audio. Rooms, users and streams are kept by the
// stand-in server (POST https://rtc-api.zego.im/stub/room); events reach the app through the project's own
// ZegoExpressEngineJniCallback entry points, as the native library would call them.
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.*;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ZegoExpressEngineInternalImpl extends ZegoExpressEngine {
    private static final String ROOM_URL = "https://rtc-api.zego.im/stub/room";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final long POLL_MS = 500;
    // Error code reported when the room server cannot be reached
    private static final int ERROR_NETWORK = -1;

    // Read by the JNI callbacks
    static volatile Handler mUIHandler;
    static volatile IZegoEventHandler eventHandler;
    static IZegoApiCalledEventHandler apiCalledEventHandler;
    static Object mCustomVideoCaptureHandler;
    static Object mCustomVideoProcessHandler;
    static Object mCustomVideoRenderHandler;
    static boolean isCustomVideoCapturing;
    static IZegoAudioMixingHandler iZegoAudioMixingHandler;
    static IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler;
    static IZegoAudioDataHandler iZegoAudioDataHandler;
    static IZegoDataRecordEventHandler iZegoDataRecordEventHandler;
    static IZegoDestroyCompletionCallback iZegoDestroyCompletionCallback;
    static Map<Integer, IZegoRoomLoginCallback> sRoomLoginResultHandler = new ConcurrentHashMap<>();
    static Map<Integer, IZegoRoomLogoutCallback> sRoomLogoutResultHandler = new ConcurrentHashMap<>();
    static Map<Integer, IZegoRoomSetRoomExtraInfoCallback> sRoomSetExtraInfoHandler = new ConcurrentHashMap<>();
    static Map<Integer, IZegoPublisherUpdateCdnUrlCallback> sPublisherUpdateCDNURLHandler = new ConcurrentHashMap<>();
    static Map<Integer, IZegoPublisherSetStreamExtraInfoCallback> sPublisherUpdateStreamExtraInfoHandler = new ConcurrentHashMap<>();
    static Map<Integer, IZegoIMSendBroadcastMessageCallback> sIMSendBroadcastMessageHandler = new ConcurrentHashMap<>();
    static Map<Integer, IZegoIMSendBarrageMessageCallback> sIMSendBarrageMessageHandler = new ConcurrentHashMap<>();
    static Map<Integer, IZegoIMSendCustomCommandCallback> sIMSendCustomCommandHandler = new ConcurrentHashMap<>();
    static Map<Integer, IZegoRoomSendTransparentMessageCallback> sIMSendTransparentMessageHandler = new ConcurrentHashMap<>();
    static Map<Integer, IZegoMixerStartCallback> sMixerStartResultHandler = new ConcurrentHashMap<>();
    static Map<Integer, IZegoMixerStopCallback> sMixerStopResultHandler = new ConcurrentHashMap<>();
    static Map<Integer, IZegoPublisherTakeSnapshotCallback> sPublisherTakeSnapshotResultHandler = new ConcurrentHashMap<>();
    static Map<String, IZegoPlayerTakeSnapshotCallback> sPlayerTakeSnapshotResultHandler = new ConcurrentHashMap<>();
    static Map<Integer, IZegoTestNetworkConnectivityCallback> sTestNetworkConnectivityHandler = new ConcurrentHashMap<>();
    static Map<Integer, IZegoNetworkProbeResultCallback> sNetworkProbeResultHandler = new ConcurrentHashMap<>();
    static Map<Integer, IZegoUploadLogResultCallback> sUploadLogResultHandler = new ConcurrentHashMap<>();

    private static ZegoExpressEngineInternalImpl sEngine;
    private static int sSeq;

    private final OkHttpClient mClient = new OkHttpClient();
    private final Gson mGson = new Gson();
    // Every request, poll and event comes from this one thread, in call order
    private final ScheduledExecutorService mWorker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "zego-engine");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> mPoll;
    private String mRoomID;
    private ZegoUser mUser;
    private boolean mUserNotify;
    private String mPublishStreamID;
    // The other members and their streams as last seen, by id
    private Map<String, ZegoUser> mUsers = new LinkedHashMap<>();
    private Map<String, ZegoStream> mStreams = new LinkedHashMap<>();
    private final Set<String> mPlaying = new HashSet<>();
    private volatile boolean mMicMuted;
    private volatile boolean mSpeakerMuted;

    /**
     * The profile is never read, so its appID, appSign and scenario, which the SDK uses to set up
     * its engine, have no effect here. While an engine exists, a second call returns that same
     * engine and only replaces the event handler.
     */
    public static synchronized ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler handler) {
        if (sEngine == null) {
            mUIHandler = new Handler(Looper.getMainLooper());
            sEngine = new ZegoExpressEngineInternalImpl();
        }
        eventHandler = handler;
        return sEngine;
    }

    public static synchronized void destroyEngine(IZegoDestroyCompletionCallback callback) {
        final ZegoExpressEngineInternalImpl engine = sEngine;
        sEngine = null;
        eventHandler = null;
        if (engine == null) return;
        iZegoDestroyCompletionCallback = callback;
        engine.mWorker.execute(() -> {
            if (engine.mRoomID != null) engine.leave();
            mUIHandler.post(ZegoExpressEngineJniCallback::onEngineUninitUpdate);
        });
        engine.mWorker.shutdown();
    }

    @Override
    public void setEventHandler(IZegoEventHandler handler) {
        eventHandler = handler;
    }

    @Override
    public void loginRoom(final String roomID, final ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback callback) {
        final int seq;
        synchronized (ZegoExpressEngineInternalImpl.class) {
            seq = ++sSeq;
            if (callback != null) sRoomLoginResultHandler.put(seq, callback);
        }
        final boolean userNotify = config != null && config.isUserStatusNotify;
        mWorker.execute(() -> {
            ZegoExpressEngineJniCallback.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINING.value(), 0, "");
            ZegoExpressEngineJniCallback.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING.ordinal(), 0, "{}");
            RoomBean room = send("login", roomID, user, null);
            if (room.code != 0) {
                ZegoExpressEngineJniCallback.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGIN_FAILED.value(), room.code, "");
                ZegoExpressEngineJniCallback.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED.ordinal(), room.code, "{}");
                ZegoExpressEngineJniCallback.onRoomLoginResult(seq, room.code, "");
                return;
            }
            mRoomID = roomID;
            mUser = user;
            mUserNotify = userNotify;
            ZegoExpressEngineJniCallback.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINED.value(), 0, "");
            ZegoExpressEngineJniCallback.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED.ordinal(), 0, "{}");
            ZegoExpressEngineJniCallback.onRoomLoginResult(seq, 0, "");
            update(room);
            // The SDK hears of room changes as its server pushes them. This stub instead asks the
            // room server every POLL_MS after login, so arrivals and departures of users and
            // streams show up only at the next successful poll. A poll that fails changes nothing
            // and reports nothing.
            mPoll = mWorker.scheduleWithFixedDelay(this::poll, POLL_MS, POLL_MS, TimeUnit.MILLISECONDS);
        });
    }

    @Override
    public void logoutRoom(final String roomID) {
        mWorker.execute(() -> {
            if (mRoomID != null) leave();
            ZegoExpressEngineJniCallback.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGOUT.value(), 0, "");
            ZegoExpressEngineJniCallback.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED.ordinal(), 0, "{}");
        });
    }

    @Override
    public void startPublishingStream(final String streamID) {
        mWorker.execute(() -> {
            ZegoExpressEngineJniCallback.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISH_REQUESTING.value(), 0, "{}");
            int error = mRoomID == null ? ERROR_NETWORK : send("publish", mRoomID, mUser, streamID).code;
            if (error == 0) mPublishStreamID = streamID;
            ZegoPublisherState state = error == 0 ? ZegoPublisherState.PUBLISHING : ZegoPublisherState.NO_PUBLISH;
            ZegoExpressEngineJniCallback.onPublisherStateUpdate(streamID, state.value(), error, "{}");
        });
    }

    @Override
    public void stopPublishingStream() {
        mWorker.execute(() -> {
            if (mPublishStreamID == null) return;
            send("unpublish", mRoomID, mUser, mPublishStreamID);
            ZegoExpressEngineJniCallback.onPublisherStateUpdate(mPublishStreamID, ZegoPublisherState.NO_PUBLISH.value(), 0, "{}");
            mPublishStreamID = null;
        });
    }

    // A played stream is PLAYING while it is in the room and waits in PLAY_REQUESTING while it is not
    @Override
    public void startPlayingStream(final String streamID) {
        mWorker.execute(() -> {
            mPlaying.add(streamID);
            ZegoExpressEngineJniCallback.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING.value(), 0, "{}");
            if (mStreams.containsKey(streamID)) {
                ZegoExpressEngineJniCallback.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING.value(), 0, "{}");
            }
        });
    }

    @Override
    public void stopPlayingStream(final String streamID) {
        mWorker.execute(() -> {
            if (mPlaying.remove(streamID)) {
                ZegoExpressEngineJniCallback.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY.value(), 0, "{}");
            }
        });
    }

    // No audio runs here: the mute states are only kept
    @Override
    public void muteMicrophone(boolean mute) {
        mMicMuted = mute;
    }

    @Override
    public void muteSpeaker(boolean mute) {
        mSpeakerMuted = mute;
    }

    // Leaves the room on the server and ends local publishing and playing (worker thread)
    private void leave() {
        if (mPoll != null) mPoll.cancel(false);
        send("logout", mRoomID, mUser, null);
        if (mPublishStreamID != null) {
            ZegoExpressEngineJniCallback.onPublisherStateUpdate(mPublishStreamID, ZegoPublisherState.NO_PUBLISH.value(), 0, "{}");
        }
        for (String streamID : mPlaying) {
            ZegoExpressEngineJniCallback.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY.value(), 0, "{}");
        }
        mRoomID = null;
        mPublishStreamID = null;
        mPlaying.clear();
        mUsers.clear();
        mStreams.clear();
    }

    private void poll() {
        if (mRoomID == null) return;
        RoomBean room = send("poll", mRoomID, mUser, null);
        if (room.code == 0) update(room);
    }

    // Reports who and which streams came and went since the last look (worker thread)
    private void update(RoomBean room) {
        Map<String, ZegoUser> users = new LinkedHashMap<>();
        Map<String, ZegoStream> streams = new LinkedHashMap<>();
        for (RoomBean.MemberBean member : room.users) {
            if (!member.userId.equals(mUser.userID)) users.put(member.userId, new ZegoUser(member.userId, member.userName));
        }
        for (RoomBean.MemberBean member : room.streams) {
            if (member.userId.equals(mUser.userID)) continue;
            ZegoStream stream = new ZegoStream();
            stream.streamID = member.streamId;
            stream.user = new ZegoUser(member.userId, member.userName);
            streams.put(stream.streamID, stream);
        }
        List<ZegoUser> usersIn = missing(mUsers, users);
        List<ZegoUser> usersOut = missing(users, mUsers);
        List<ZegoStream> streamsIn = missing(mStreams, streams);
        List<ZegoStream> streamsOut = missing(streams, mStreams);
        mUsers = users;
        mStreams = streams;
        if (mUserNotify && !usersIn.isEmpty()) {
            ZegoExpressEngineJniCallback.onRoomUserUpdate(mRoomID, ZegoUpdateType.ADD.value(), usersIn.toArray(new ZegoUser[0]));
        }
        if (!streamsIn.isEmpty()) {
            ZegoExpressEngineJniCallback.onRoomStreamUpdate(mRoomID, ZegoUpdateType.ADD.value(), streamsIn.toArray(new ZegoStream[0]), "{}");
        }
        for (ZegoStream stream : streamsIn) {
            if (mPlaying.contains(stream.streamID)) {
                ZegoExpressEngineJniCallback.onPlayerStateUpdate(stream.streamID, ZegoPlayerState.PLAYING.value(), 0, "{}");
            }
        }
        for (ZegoStream stream : streamsOut) {
            if (mPlaying.contains(stream.streamID)) {
                ZegoExpressEngineJniCallback.onPlayerStateUpdate(stream.streamID, ZegoPlayerState.PLAY_REQUESTING.value(), 0, "{}");
            }
        }
        if (!streamsOut.isEmpty()) {
            ZegoExpressEngineJniCallback.onRoomStreamUpdate(mRoomID, ZegoUpdateType.DELETE.value(), streamsOut.toArray(new ZegoStream[0]), "{}");
        }
        if (mUserNotify && !usersOut.isEmpty()) {
            ZegoExpressEngineJniCallback.onRoomUserUpdate(mRoomID, ZegoUpdateType.DELETE.value(), usersOut.toArray(new ZegoUser[0]));
        }
    }

    // The entries of now whose keys were not in before
    private static <T> List<T> missing(Map<String, T> before, Map<String, T> now) {
        List<T> list = new ArrayList<>();
        for (Map.Entry<String, T> entry : now.entrySet()) {
            if (!before.containsKey(entry.getKey())) list.add(entry.getValue());
        }
        return list;
    }

    // Sends one action to the room server; answers the room's state after it, or ERROR_NETWORK
    private RoomBean send(String action, String roomID, ZegoUser user, String streamID) {
        RoomBean request = new RoomBean();
        request.action = action;
        request.roomId = roomID;
        request.userId = user == null ? null : user.userID;
        request.userName = user == null ? null : user.userName;
        request.streamId = streamID;
        Request httpRequest = new Request.Builder().url(ROOM_URL)
                .post(RequestBody.create(JSON, mGson.toJson(request))).build();
        try (Response response = mClient.newCall(httpRequest).execute()) {
            RoomBean room = mGson.fromJson(response.body().string(), RoomBean.class);
            if (room != null && (room.code != 0 || room.users != null && room.streams != null)) return room;
        } catch (Exception e) {
            e.printStackTrace();
        }
        RoomBean failed = new RoomBean();
        failed.code = ERROR_NETWORK;
        return failed;
    }

    // Request and answer of POST /stub/room
    private static class RoomBean {
        String action;
        String roomId;
        String userId;
        String userName;
        String streamId;
        int code;
        String msg;
        List<MemberBean> users;
        List<MemberBean> streams;

        static class MemberBean {
            String userId;
            String userName;
            String streamId;
        }
    }
}
