/*
 * Static entry points that receive engine events as raw ints, strings, arrays and buffers, turn
 * them into SDK enums, lists and entity objects, and hand them to listeners held in static fields
 * of ZegoExpressEngineInternalImpl. Most event methods post a Runnable to
 * ZegoExpressEngineInternalImpl.mUIHandler and read the listener only when that Runnable runs, so
 * whichever listener is set at that moment receives the event. When mUIHandler is null they drop
 * the event, except onApiCalledResult, which falls back to a main-looper Handler. One-shot results
 * are matched to their request through maps such as sRoomLoginResultHandler, keyed by a seq
 * number, a channel or a stream ID, and the entry is removed once delivered. Audio frames, video
 * frames, custom processing and mixing requests are instead forwarded on the calling thread, so
 * the receiver works on the caller's buffers during the call and return values go straight back to
 * the caller.
 */
package im.zego.zegoexpress.internal;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoNetworkProbeResultCallback;
import im.zego.zegoexpress.callback.IZegoPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomLogoutCallback;
import im.zego.zegoexpress.callback.IZegoRoomSendTransparentMessageCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoTestNetworkConnectivityCallback;
import im.zego.zegoexpress.callback.IZegoUploadLogResultCallback;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoAudioVADStableStateMonitorType;
import im.zego.zegoexpress.constants.ZegoAudioVADType;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoDeviceExceptionType;
import im.zego.zegoexpress.constants.ZegoDeviceType;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoNetworkMode;
import im.zego.zegoexpress.constants.ZegoNetworkSpeedTestType;
import im.zego.zegoexpress.constants.ZegoObjectSegmentationState;
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoStreamEvent;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.constants.ZegoSuperResolutionState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoEncodedFrameFormat;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoAudioMixingData;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;
import im.zego.zegoexpress.entity.ZegoMediaSideInfo;
import im.zego.zegoexpress.entity.ZegoNetworkProbeResult;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestQuality;
import im.zego.zegoexpress.entity.ZegoPerformanceStatus;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoRoomRecvTransparentMessage;
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo;
import im.zego.zegoexpress.entity.ZegoTestNetworkConnectivityResult;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.utils.ZegoCallbackHelpers;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own and has only static members; every piece of shared state it reads or
 * writes lives in static fields of ZegoExpressEngineInternalImpl, so no instance is ever needed.
 */
class ZegoExpressEngineJniCallback {
    /**
     * SDK调用信息回调
     * <p>
     * 当调用 SDK 所提供的函数时, 将收到此测试回调, 以便检查调用的具体结果.
     * 若集成时遇到无法调用预期 SDK 函数的情况, 请关注此回调, 并根据回调中的结果检查调用方法或检查运行环境.
     *
     * @param errorCode 错误码, 0 为没有错误
     * @param funcName  调用的函数
     * @param msg       具体信息描述
     */
    public static void onApiCalledResult(final int errorCode, final String funcName, final String msg) {
        // Reading mUIHandler once into a local means the null check and the post below use the
        // same Handler, even if the static field is reassigned between the two steps.
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            // Unlike every other event method here, which returns when no UI handler is set, this
            // one builds its own Handler on the main looper, so API call results are still
            // delivered before mUIHandler has been assigned.
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read inside run(), not at post time, so a listener set after the
                // post but before the Runnable runs still gets the result, and one cleared in
                // between gets nothing.
                IZegoApiCalledEventHandler apiCalledEventHandler = ZegoExpressEngineInternalImpl.apiCalledEventHandler;
                if (apiCalledEventHandler != null) {
                    apiCalledEventHandler.onApiCalledResult(errorCode, funcName, msg);
                }
            }
        });
    }

    /**
     * 错误回调通知
     * <p>
     * 因用户操作导致的错误码将在此通知
     *
     * @param errorCode 错误码, 具体含义可查看错误码文档
     * @param funcName  出错的 API 名称
     * @param info      附加信息
     */
    public static void onDebugError(final int errorCode, final String funcName, final String info) {
        // Without a UI handler the error is dropped; nothing queues it for later delivery once a
        // handler appears.
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The event listener is fetched on the UI thread when the Runnable executes, not
                // on the thread that reported the error.
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onDebugError(errorCode, funcName, info);
                }
            }
        });
    }

    /**
     * Posts the start notice to the custom capture handler on the UI thread and then records that
     * capture is running, which onCustomVideoCaptureWillStop checks before forwarding a stop. The
     * channel int is resolved through getZegoPublishChannel here, whereas the stop path indexes
     * values() by ordinal.
     */
    static void onCustomVideoCaptureWillStart(final int channel) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The capture handler is held as a plain Object and invoked through
                // ZegoCallbackHelpers, so this class binds to no particular handler interface for
                // custom capture.
                Object customVideoCaptureHandler = ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler;
                if (customVideoCaptureHandler != null) {
                    ZegoCallbackHelpers.callCustomVideoCaptureOnStartMethod(
                            customVideoCaptureHandler,
                            ZegoPublishChannel.getZegoPublishChannel(channel)
                    );
                    // The flag is set only when a handler was present and called; with no handler
                    // it keeps its previous value, so a following stop is not forwarded unless
                    // something else set it.
                    ZegoExpressEngineInternalImpl.isCustomVideoCapturing = true;
                }
            }
        });
    }

    /**
     * Forwards a stop only when isCustomVideoCapturing was set by a start or by
     * onEncodedDataTrafficControl, then clears it, so two stops in a row reach the handler once
     * and a stop with no earlier start is skipped.
     */
    public static void onCustomVideoCaptureWillStop(final int channel) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Object customVideoCaptureHandler = ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler;
                if (customVideoCaptureHandler != null && ZegoExpressEngineInternalImpl.isCustomVideoCapturing) {
                    ZegoCallbackHelpers.callCustomVideoCaptureOnStopMethod(
                            customVideoCaptureHandler,
                            ZegoPublishChannel.values()[channel]
                    );
                    ZegoExpressEngineInternalImpl.isCustomVideoCapturing = false;
                }
            }
        });
    }

    /**
     * Copies the stream array into an ArrayList on the calling thread before posting, so the list
     * handed to the listener is fixed at this point; the ArrayList holds the same ZegoStream
     * objects, not copies of them.
     */
    public static void onRoomStreamUpdate(final String roomID, final int updateType, ZegoStream[] streamList, final String extendData) {
        final ArrayList<ZegoStream> streamArrayList = new ArrayList<ZegoStream>();
        // streamList.length dereferences the array, so it must be non-null; an empty array simply
        // yields an empty list, and the copy is made even when the event is dropped below.
        for (int i = 0; i < streamList.length; i++) {
            streamArrayList.add(streamList[i]);
        }

        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    // updateType is an ordinal of ZegoUpdateType, and extendData goes through
                    // getJsonObject, which turns unparseable text into an empty JSONObject instead
                    // of throwing.
                    handler.onRoomStreamUpdate(roomID, ZegoUpdateType.values()[updateType], streamArrayList, getJsonObject(extendData));
                }
            }
        });
    }

    /**
     * Runs synchronously because the caller needs the returned mixing data; dataLength is passed
     * straight to the handler without any check or conversion.
     */
    public static ZegoAudioMixingData onAudioMixingCopyData(int dataLength) {
        IZegoAudioMixingHandler iZegoAudioMixingHandle = ZegoExpressEngineInternalImpl.iZegoAudioMixingHandler;
        if (iZegoAudioMixingHandle != null) {
            return iZegoAudioMixingHandle.onAudioMixingCopyData(dataLength);
        }
        // With no mixing handler registered the result is null, so the caller must treat null as
        // no data to mix.
        return null;
    }

    public static void onRoomStateUpdate(final String roomID, final int state, final int errorCode, final String extendData) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    // state is an ordinal of ZegoRoomState; unlike onRoomStateChanged, an empty
                    // extendData is parsed as it is, so getJsonObject prints a parse stack trace
                    // and returns an empty object.
                    handler.onRoomStateUpdate(roomID, ZegoRoomState.values()[state], errorCode, getJsonObject(extendData));
                }
            }
        });
    }

    /**
     * Same delivery as onRoomStateUpdate, but maps the int through ZegoRoomStateChangedReason and
     * normalises empty extra data before parsing it.
     */
    public static void onRoomStateChanged(final String roomID, final int reason, final int errorCode, final String extendData) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    String ext = extendData;
                    // Replacing an empty string with {} lets getJsonObject parse without throwing,
                    // catching and printing a stack trace; the listener receives an empty
                    // JSONObject either way. extendData must be non-null here, since isEmpty() is
                    // called on it.
                    if (ext.isEmpty()) {
                        ext = "{}";
                    }
                    handler.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.values()[reason], errorCode,
                            getJsonObject(ext));
                }
            }
        });
    }

    /**
     * Delivers a one-shot login result to the callback registered under seq in
     * sRoomLoginResultHandler, running the lookup, the call and the removal as one step under the
     * ZegoExpressEngineInternalImpl class lock.
     */
    public static void onRoomLoginResult(final int seq, final int errorCode, final String extendData) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Holding the class lock makes the get and remove atomic with respect to other
                // code synchronized on ZegoExpressEngineInternalImpl.class; the callback also runs
                // while the lock is held, so a slow callback delays those threads.
                synchronized (ZegoExpressEngineInternalImpl.class) {
                    // seq is the key the request was registered under; a seq with no registered
                    // entry yields null and only the removal below takes effect.
                    IZegoRoomLoginCallback callback = ZegoExpressEngineInternalImpl.sRoomLoginResultHandler.get(seq);
                    if (callback != null) {
                        String ext = extendData;
                        if (ext.isEmpty()) {
                            ext = "{}";
                        }
                        callback.onRoomLoginResult(errorCode, getJsonObject(ext));
                    }
                    // Removal happens whether or not a callback was found, so each seq is consumed
                    // once and a repeated result for the same seq finds no callback unless one was
                    // registered again.
                    ZegoExpressEngineInternalImpl.sRoomLoginResultHandler.remove(seq);
                }
            }
        });
    }


    /**
     * Logout counterpart of onRoomLoginResult: it looks up sRoomLogoutResultHandler by seq under
     * the class lock, substitutes {} for empty extra data, calls back and removes the entry in
     * that order.
     */
    public static void onRoomLogoutResult(final int seq, final int errorCode, final String extendData) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineInternalImpl.class) {
                    IZegoRoomLogoutCallback callback = ZegoExpressEngineInternalImpl.sRoomLogoutResultHandler.get(seq);
                    if (callback != null) {
                        String ext = extendData;
                        if (ext.isEmpty()) {
                            ext = "{}";
                        }
                        callback.onRoomLogoutResult(errorCode, getJsonObject(ext));
                    }
                    ZegoExpressEngineInternalImpl.sRoomLogoutResultHandler.remove(seq);
                }
            }
        });
    }

    /**
     * Copies the extra-info array into a list on the calling thread, before the UI-handler check,
     * then posts the room ID and list to the event listener; the array must be non-null.
     */
    public static void onRoomExtraInfoUpdate(final String roomID, ZegoRoomExtraInfo[] roomExtraInfoList) {
        final ArrayList<ZegoRoomExtraInfo> infoArrayList = new ArrayList<ZegoRoomExtraInfo>();
        for (int i = 0; i < roomExtraInfoList.length; i++) {
            infoArrayList.add(roomExtraInfoList[i]);
        }
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onRoomExtraInfoUpdate(roomID, infoArrayList);
                }
            }
        });
    }

    /**
     * Passes only errorCode to the callback registered under seq in sRoomSetExtraInfoHandler; the
     * entry is removed under the class lock even when no callback was registered.
     */
    public static void onRoomSetRoomExtraInfoResult(final String roomID, final String key, final int errorCode, final int seq) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineInternalImpl.class) {
                    IZegoRoomSetRoomExtraInfoCallback callback = ZegoExpressEngineInternalImpl.sRoomSetExtraInfoHandler.get(seq);
                    if (callback != null) {
                        callback.onRoomSetRoomExtraInfoResult(errorCode);
                    }
                    ZegoExpressEngineInternalImpl.sRoomSetExtraInfoHandler.remove(seq);
                }
            }
        });
    }


    public static void onStreamExtraInfoUpdate(final ZegoStream[] streamList, final int streamInfoCount, final String roomID) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineInternalImpl.class) {
                }
            }
        });
    }

    /**
     * Called synchronously rather than posted, so the process handler learns of the start on the
     * calling thread before this method returns; channel goes through getZegoPublishChannel.
     */
    public static void onCustomVideoProcessStart(int channel) {
        Object mCustomVideoProcessHandler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        if (mCustomVideoProcessHandler != null) {
            ZegoCallbackHelpers.callCustomVideoProcessOnStartMethod(mCustomVideoProcessHandler, ZegoPublishChannel.getZegoPublishChannel(channel));
        }
    }

    /**
     * Stop counterpart of onCustomVideoProcessStart, also synchronous; no running flag is kept for
     * processing, so every stop is forwarded whenever a handler is set.
     */
    public static void onCustomVideoProcessStop(int channel) {
        Object mCustomVideoProcessHandler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        if (mCustomVideoProcessHandler != null) {
            ZegoCallbackHelpers.callCustomVideoProcessOnStopMethod(mCustomVideoProcessHandler, ZegoPublishChannel.getZegoPublishChannel(channel));
        }
    }

    /**
     * 采集待处理的帧数据的回调
     **/
    public static void onCapturedUnprocessedRawData(ByteBuffer data, int[] dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond, int channel) {
        Object mCustomVideoProcessHandler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;

        // The frame is forwarded on the calling thread with the caller's ByteBuffer and dataLength
        // array, so the handler works on that memory while the call lasts; channel is an ordinal
        // of ZegoPublishChannel.
        if (mCustomVideoProcessHandler != null) {
            ZegoCallbackHelpers.onCapturedUnprocessedRawData(ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler, data, dataLength, param, referenceTimeMillisecond, ZegoPublishChannel.values()[channel]);
        }
    }

    /**
     * Texture variant of the unprocessed-frame path: only the texture ID, size, timestamp and
     * ordinal channel are passed, synchronously, to the process handler.
     */
    public static void onCapturedUnprocessedTextureData(int textureId, int width, int height, long referenceTimeMillisecond, int channel) {
        Object zegoCustomVideoProcessHandler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        if (zegoCustomVideoProcessHandler != null) {
            ZegoCallbackHelpers.onCapturedUnprocessedTextureData(ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler, textureId, width, height, referenceTimeMillisecond, ZegoPublishChannel.values()[channel]);
        }
    }

    /**
     * 获取待处理帧数据载体
     * 实现此回调用于返回 SurfaceTexture
     **/
    public static SurfaceTexture getCustomVideoProcessInputSurfaceTexture(int width, int height, int channel) {
        Object mCustomVideoProcessHandler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;

        // Starts as null and stays null when no process handler is set, so the caller gets null
        // back and has no SurfaceTexture to draw into.
        SurfaceTexture surfaceTexture = null;
        if (mCustomVideoProcessHandler != null) {
            surfaceTexture = ZegoCallbackHelpers.getCustomVideoProcessInputSurfaceTexture(ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler, width, height, ZegoPublishChannel.values()[channel]);
        }
        return surfaceTexture;
    }

    /**
     * Forwards one remote stream's audio synchronously; the ByteBuffer is the caller's object, so
     * content the handler changes in place is visible to the caller after return.
     */
    public static void onProcessRemoteAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, String streamID, double timestamp) {
        IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (iZegoCustomAudioProcessHandler != null) {
            iZegoCustomAudioProcessHandler.onProcessRemoteAudioData(data, dataLength, param, streamID, timestamp);
        }
    }

    /**
     * Same synchronous pass-through for the playback audio, without a stream ID.
     */
    public static void onProcessPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
        IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (iZegoCustomAudioProcessHandler != null) {
            iZegoCustomAudioProcessHandler.onProcessPlaybackAudioData(data, dataLength, param, timestamp);
        }
    }

    /**
     * Captured-audio processing hook, forwarded on the calling thread with the caller's buffer,
     * length, frame parameters and timestamp.
     */
    public static void onProcessCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
        IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (iZegoCustomAudioProcessHandler != null) {
            iZegoCustomAudioProcessHandler.onProcessCapturedAudioData(data, dataLength, param, timestamp);
        }
    }

    /**
     * Separate captured-audio hook routed to its own handler method; the frame parameters arrive
     * already built, as in onProcessCapturedAudioData.
     */
    public static void onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
        IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (iZegoCustomAudioProcessHandler != null) {
            iZegoCustomAudioProcessHandler.onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(data, dataLength, param, timestamp);
        }
    }

    /**
     * Aligned aux audio, forwarded synchronously; unlike the other processing hooks it carries no
     * timestamp.
     */
    public static void onAlignedAudioAuxData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (iZegoCustomAudioProcessHandler != null) {
            iZegoCustomAudioProcessHandler.onAlignedAudioAuxData(data, dataLength, param);
        }
    }

    /**
     * Unlike the other processing hooks, this one receives sample rate and channel count as ints
     * and builds a fresh ZegoAudioFrameParam on every call, so a param kept by the handler is not
     * overwritten by the next frame.
     */
    public static void onBeforeAudioPrepAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (iZegoCustomAudioProcessHandler != null) {
            ZegoAudioFrameParam audioFrameParam = new ZegoAudioFrameParam();
            // Both ints go through the enums' lookup helpers rather than values()[i] indexing, so
            // they are not treated as ordinals.
            audioFrameParam.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            audioFrameParam.channel = ZegoAudioChannel.getZegoAudioChannel(channel);
            iZegoCustomAudioProcessHandler.onBeforeAudioPrepAudioData(data, dataLength, audioFrameParam);
        }
    }

    /**
     * Copies userList into a list on the calling thread, then posts it with updateType converted
     * by ordinal into ZegoUpdateType; a null array throws before the handler check.
     */
    public static void onRoomUserUpdate(final String roomID, final int updateType, ZegoUser[] userList) {
        final ArrayList<ZegoUser> userArrayList = new ArrayList<ZegoUser>();
        for (int i = 0; i < userList.length; i++) {
            userArrayList.add(userList[i]);
        }

        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onRoomUserUpdate(roomID, ZegoUpdateType.values()[updateType], userArrayList);
                }
            }
        });
    }

    /**
     * Posts the room ID and remaining seconds unchanged; no conversion or range check is applied
     * to remainTimeInSecond.
     */
    public static void onRoomTokenWillExpire(final String roomID, final int remainTimeInSecond) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onRoomTokenWillExpire(roomID, remainTimeInSecond);
                }
            }
        });
    }

    /**
     * Publisher state arrives as an ordinal of ZegoPublisherState; extendData is parsed without
     * the empty-string substitution used for room state changes, so empty text prints a stack
     * trace and becomes an empty JSONObject.
     */
    public static void onPublisherStateUpdate(final String streamID, final int state, final int errorCode, final String extendData) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onPublisherStateUpdate(streamID, ZegoPublisherState.values()[state], errorCode, getJsonObject(extendData));
                }
            }
        });
    }

    /**
     * Parses extra data into a JSONObject and never lets a JSONException escape: on failure it
     * prints the stack trace and returns a new empty object. For example {"a":1} yields an object
     * with key a, while an empty string or plain text such as abc yields {}.
     */
    private static JSONObject getJsonObject(String extendData) {
        JSONObject json;
        try {
            json = new JSONObject(extendData);
        } catch (JSONException e) {
            e.printStackTrace();
            json = new JSONObject();
        }

        return json;
    }

    /**
     * Looks up the CDN-URL callback by seq on the UI thread and removes the entry only after a
     * callback was found and called; this path does not take the class lock that the room login
     * path uses.
     */
    public static void onPublisherUpdateCdnUrlResult(final String streamID, final int errorCode, final int seq) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // A seq with no registered callback leaves the map untouched, because the remove
                // is inside the null check.
                IZegoPublisherUpdateCdnUrlCallback handler = ZegoExpressEngineInternalImpl.sPublisherUpdateCDNURLHandler.get(seq);
                if (handler != null) {
                    handler.onPublisherUpdateCdnUrlResult(errorCode);
                    ZegoExpressEngineInternalImpl.sPublisherUpdateCDNURLHandler.remove(seq);
                }
            }
        });
    }

    /**
     * Delivers SEI data three ways: a posted onPlayerRecvSEI with a byte-array copy, then
     * onPlayerSyncRecvSEI and onPlayerRecvMediaSideInfo on the calling thread. The posted one runs
     * only when the UI looper reaches it, so its order against the synchronous calls is not fixed.
     * All three are skipped when mUIHandler is null, since the method returns before reaching
     * them.
     */
    public static void onPlayerRecvMediaSideInfo(ZegoMediaSideInfo mediaSideInfo) {
        final String streamID = mediaSideInfo.streamID;
        // The array is sized by remaining(), the bytes from the buffer's position to its limit;
        // e.g. position 0 and limit 12 give a 12-byte copy.
        final byte[] data = new byte[mediaSideInfo.SEIData.remaining()];
        // The bulk get moves the position up to the limit; the next statement rewinds the buffer
        // to position 0 so the synchronous onPlayerRecvMediaSideInfo call below sees the bytes
        // again, and the cast to Buffer binds the call to Buffer.rewind().
        mediaSideInfo.SEIData.get(data, 0, data.length);
        ((Buffer) mediaSideInfo.SEIData).rewind();

        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }

        // The Runnable captures only streamID and the copied array, not the buffer, so later reuse
        // of SEIData cannot change what the posted listener receives.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onPlayerRecvSEI(streamID, data);
                }
            }
        });

        // Read separately from the posted Runnable, so the synchronous calls use the listener set
        // at this moment, which may differ from the one the Runnable later finds.
        IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
        if (handler != null) {
            handler.onPlayerSyncRecvSEI(streamID, data);
            handler.onPlayerRecvMediaSideInfo(mediaSideInfo);
        }
    }

    /**
     * Forwarded synchronously on the calling thread; the listener receives the data array exactly
     * as given.
     */
    public static void onPlayerRecvAudioSideInfo(final String streamID, final byte[] data, int dataLength) {
        IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
        if (handler != null) {
            handler.onPlayerRecvAudioSideInfo(streamID, data);
        }
    }

    /**
     * Stream-extra-info result: found by seq, called with errorCode, and removed only when a
     * callback was registered under that seq.
     */
    public static void onPublisherUpdateStreamExtraInfoResult(final int errorCode, final int seq) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoPublisherSetStreamExtraInfoCallback handler = ZegoExpressEngineInternalImpl.sPublisherUpdateStreamExtraInfoHandler.get(seq);
                if (handler != null) {
                    handler.onPublisherSetStreamExtraInfoResult(errorCode);
                    ZegoExpressEngineInternalImpl.sPublisherUpdateStreamExtraInfoHandler.remove(seq);
                }
            }
        });
    }

    /**
     * The quality object is posted as the same reference, so the listener reads whatever it holds
     * when the Runnable runs.
     */
    public static void onPublisherQualityUpdate(final String streamID, final ZegoPublishStreamQuality quality) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onPublisherQualityUpdate(streamID, quality);
                }
            }
        });
    }

    public static void onPublisherMediaEvent(final int media_event, final int reason, final String streamID) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
            }
        });
    }

    /**
     * Maps the engine's audio first-frame notice onto onPublisherCapturedAudioFirstFrame; no
     * channel is passed with it.
     */
    public static void onPublisherRecvAudioFirstFrame() {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onPublisherCapturedAudioFirstFrame();
                }
            }
        });
    }

    /**
     * Video first-frame notices go through ZegoCallbackHelpers instead of a direct interface call;
     * the channel int is an ordinal of ZegoPublishChannel.
     */
    public static void onPublisherRecvVideoFirstFrame(final int zegoPublishChannel) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPublisherCapturedVideoFirstFrameMethod(handler, ZegoPublishChannel.values()[zegoPublishChannel]);
                }
            }
        });
    }

    /**
     * Send-side audio first frame, with the channel converted by ordinal and passed directly to
     * the listener's interface method.
     */
    public static void onPublisherSendAudioFirstFrame(final int zegoPublishChannel) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onPublisherSendAudioFirstFrame(ZegoPublishChannel.values()[zegoPublishChannel]);
                }
            }
        });
    }

    /**
     * Send-side video first frame, dispatched through ZegoCallbackHelpers like the captured-frame
     * notice.
     */
    public static void onPublisherSendVideoFirstFrame(final int zegoPublishChannel) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPublisherSendVideoFirstFrameMethod(handler, ZegoPublishChannel.values()[zegoPublishChannel]);
                }
            }
        });
    }

    /**
     * Render first frame for a publish channel, again through ZegoCallbackHelpers with an ordinal
     * channel.
     */
    public static void onPublisherRenderVideoFirstFrame(final int zegoPublishChannel) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPublisherRenderVideoFirstFrameMethod(handler, ZegoPublishChannel.values()[zegoPublishChannel]);
                }
            }
        });
    }

    /**
     * Width and height are passed as received; only the channel is converted, by ordinal, before
     * the helper call.
     */
    public static void onPublisherVideoSizeChanged(final int width, final int height, final int channel) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPublisherVideoSizeChangedMethod(handler, width, height, ZegoPublishChannel.values()[channel]);
                }
            }
        });
    }

    /**
     * Both codec IDs are ordinals of ZegoVideoCodecID, so a change from the first declared codec
     * to the third arrives as fromCodecID 0 and toCodecID 2.
     */
    public static void onPublisherVideoEncoderChanged(final int fromCodecID, final int toCodecID, final int channel) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPublisherVideoEncoderChangedMethod(handler, ZegoVideoCodecID.values()[fromCodecID], ZegoVideoCodecID.values()[toCodecID], ZegoPublishChannel.values()[channel]);
                }
            }
        });
    }

    /**
     * Copies the relay CDN info array into a list on the calling thread before posting it with the
     * stream ID; a null array throws before the handler check.
     */
    public static void onPublisherRelayCDNStateUpdate(final String streamID, ZegoStreamRelayCDNInfo[] infoList) {
        final ArrayList<ZegoStreamRelayCDNInfo> infoArrayList = new ArrayList<ZegoStreamRelayCDNInfo>();
        for (int i = 0; i < infoList.length; i++) {
            infoArrayList.add(infoList[i]);
        }
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onPublisherRelayCDNStateUpdate(streamID, infoArrayList);
                }
            }
        });
    }

    /**
     * Converts codec and channel with the lookup helpers getZegoVideoCodecID and
     * getZegoPublishChannel, rather than the ordinal indexing that onPublisherVideoEncoderChanged
     * uses.
     */
    public static void onPublisherLowFpsWarning(final int codecID, final int channel) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onPublisherLowFpsWarning(ZegoVideoCodecID.getZegoVideoCodecID(codecID), ZegoPublishChannel.getZegoPublishChannel(channel));
                }
            }
        });
    }

    /**
     * Reports an error for the dummy capture image path; errorCode and path pass through unchanged
     * and only the channel is resolved.
     */
    public static void onPublisherDummyCaptureImagePathError(final int errorCode, final String path, final int channel) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onPublisherDummyCaptureImagePathError(errorCode, path, ZegoPublishChannel.getZegoPublishChannel(channel));
                }
            }
        });
    }

    /**
     * Player state follows the publisher state pattern: ordinal conversion of state and
     * getJsonObject for extendData, with no empty-string substitution.
     */
    public static void onPlayerStateUpdate(final String streamID, final int state, final int errorCode, final String extendData) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onPlayerStateUpdate(streamID, ZegoPlayerState.values()[state], errorCode, getJsonObject(extendData));
                }
            }
        });
    }

    /**
     * Posts the play quality object by reference together with its stream ID.
     */
    public static void onPlayerQualityUpdate(final String streamID, final ZegoPlayStreamQuality quality) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onPlayerQualityUpdate(streamID, quality);
                }
            }
        });
    }

    /**
     * mediaEvent is an ordinal of ZegoPlayerMediaEvent, resolved on the UI thread when the
     * Runnable runs.
     */
    public static void onPlayerMediaEvent(final String streamID, final int mediaEvent) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onPlayerMediaEvent(streamID, ZegoPlayerMediaEvent.values()[mediaEvent]);
                }
            }
        });
    }

    /**
     * Plain post of the stream ID to onPlayerRecvAudioFirstFrame.
     */
    public static void onPlayerRecvAudioFirstFrame(final String streamID) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onPlayerRecvAudioFirstFrame(streamID);
                }
            }
        });
    }

    /**
     * Issues a synchronous first-frame notice on the calling thread, then posts the asynchronous
     * one; both are skipped when mUIHandler is null, because that check comes first.
     */
    public static void onPlayerRecvVideoFirstFrame(final String streamID) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        // The synchronous notice is made before the Runnable is even queued, so it always starts
        // before the posted notice does.
        IZegoEventHandler tmphandler = ZegoExpressEngineInternalImpl.eventHandler;
        if (tmphandler != null) {
            ZegoCallbackHelpers.callOnPlayerSyncRecvVideoFirstFrameMethod(tmphandler, streamID);
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPlayerRecvVideoFirstFrameMethod(handler, streamID);
                }
            }
        });
    }

    /**
     * codecID is an ordinal here, unlike onPublisherLowFpsWarning, which resolves it through
     * getZegoVideoCodecID.
     */
    public static void onPlayerLowFpsWarning(final int codecID, final String streamID) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPlayerLowFpsWarningMethod(handler, ZegoVideoCodecID.values()[codecID], streamID);
                }
            }
        });
    }


    /**
     * Render first frame for a played stream, dispatched through ZegoCallbackHelpers.
     */
    public static void onPlayerRenderVideoFirstFrame(final String streamID) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPlayerRenderVideoFirstFrameMethod(handler, streamID);
                }
            }
        });
    }

    /**
     * Camera-specific render first frame; same pattern as onPlayerRenderVideoFirstFrame, with only
     * the helper method differing.
     */
    public static void onPlayerRenderCameraVideoFirstFrame(final String streamID) {
        Handler ui_handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (ui_handler == null) {
            return;
        }
        ui_handler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler event_handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (event_handler != null) {
                    ZegoCallbackHelpers.callOnPlayerRenderCameraVideoFirstFrameMethod(event_handler, streamID);
                }
            }
        });

    }

    /**
     * Size change of a played stream; width and height are forwarded unchanged through the helper.
     */
    public static void onPlayerVideoSizeChanged(final String streamID, final int width, final int height) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    ZegoCallbackHelpers.callOnPlayerVideoSizeChangedMethod(handler, streamID, width, height);
                }
            }
        });
    }

    /**
     * eventID is resolved through getZegoStreamEvent; extraInfo stays a raw string and is not
     * parsed into JSON.
     */
    public static void onPublisherStreamEvent(final int eventID, final String streamID, final String extraInfo) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onPublisherStreamEvent(ZegoStreamEvent.getZegoStreamEvent(eventID), streamID, extraInfo);
                }
            }
        });
    }

    /**
     * Player counterpart of onPublisherStreamEvent, with the same lookup conversion and unparsed
     * extraInfo.
     */
    public static void onPlayerStreamEvent(final int eventID, final String streamID, final String extraInfo) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onPlayerStreamEvent(ZegoStreamEvent.getZegoStreamEvent(eventID), streamID, extraInfo);
                }
            }
        });
    }

    /**
     * state is resolved through getZegoSuperResolutionState; errorCode passes through unchanged.
     */
    public static void onPlayerVideoSuperResolutionUpdate(final String streamID, final int state, final int errorCode) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onPlayerVideoSuperResolutionUpdate(streamID, ZegoSuperResolutionState.getZegoSuperResolutionState(state), errorCode);
                }
            }
        });
    }

    /**
     * Copies the stream array into a list before posting it with the room ID; the array must be
     * non-null.
     */
    public static void onRoomStreamExtraInfoUpdate(final String roomID, final ZegoStream[] streamList) {
        final ArrayList<ZegoStream> streamArrayList = new ArrayList<ZegoStream>();
        for (int i = 0; i < streamList.length; i++) {
            streamArrayList.add(streamList[i]);
        }
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onRoomStreamExtraInfoUpdate(roomID, streamArrayList);
                }
            }
        });
    }

    /**
     * Broadcast messages are copied into a list on the calling thread, keeping the array's order,
     * and posted with the room ID.
     */
    public static void onIMRecvBroadcastMessage(final String roomID, ZegoBroadcastMessageInfo[] messageList) {
        final ArrayList<ZegoBroadcastMessageInfo> messageArrayList = new ArrayList<ZegoBroadcastMessageInfo>();
        for (int i = 0; i < messageList.length; i++) {
            messageArrayList.add(messageList[i]);
        }
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onIMRecvBroadcastMessage(roomID, messageArrayList);
                }
            }
        });
    }

    /**
     * The sender ZegoUser and the command string are posted as received.
     */
    public static void onIMRecvCustomCommand(final String roomID, final ZegoUser fromUser, final String command) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onIMRecvCustomCommand(roomID, fromUser, command);
                }
            }
        });
    }

    /**
     * Wraps content and sender in a new ZegoRoomRecvTransparentMessage after the UI-handler check,
     * so no object is built when the event is dropped; content is the caller's array, not a copy.
     */
    public static void onRecvRoomTransparentMessage(final String roomID, final ZegoUser fromUser, final byte[] content) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }

        final ZegoRoomRecvTransparentMessage message = new ZegoRoomRecvTransparentMessage();
        message.content = content;
        message.sendUser = fromUser;

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onRecvRoomTransparentMessage(roomID, message);
                }
            }
        });
    }

    /**
     * Delivers the broadcast send result with its messageID under the class lock, then removes the
     * seq entry whether or not a callback existed.
     */
    public static void onIMSendBroadcastMessageResult(final String roomID, final int errorCode, final int seq, final long messageID) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineInternalImpl.class) {
                    IZegoIMSendBroadcastMessageCallback callback = ZegoExpressEngineInternalImpl.sIMSendBroadcastMessageHandler.get(seq);
                    if (callback != null) {
                        callback.onIMSendBroadcastMessageResult(errorCode, messageID);
                    }
                    ZegoExpressEngineInternalImpl.sIMSendBroadcastMessageHandler.remove(seq);
                }
            }
        });
    }

    /**
     * Copies the barrage array with Arrays.asList and addAll; like the other list copies, this
     * happens before the UI-handler check.
     */
    public static void onIMRecvBarrageMessage(final String roomID,
                                              ZegoBarrageMessageInfo[] messageList) {
        final ArrayList<ZegoBarrageMessageInfo> messageArrayList = new ArrayList<>();
        messageArrayList.addAll(Arrays.asList(messageList));

        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onIMRecvBarrageMessage(roomID, messageArrayList);
                }
            }
        });
    }

    /**
     * Barrage send result by seq; the entry is removed after the lookup even when no callback was
     * registered, and no lock is taken on this path.
     */
    public static void onIMSendBarrageMessageResult(final int seq, final int errorCode, final String messageID) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoIMSendBarrageMessageCallback callback = ZegoExpressEngineInternalImpl.sIMSendBarrageMessageHandler.get(seq);
                if (callback != null) {
                    callback.onIMSendBarrageMessageResult(errorCode, messageID);
                }
                ZegoExpressEngineInternalImpl.sIMSendBarrageMessageHandler.remove(seq);
            }
        });
    }

    /**
     * Custom command result by seq, with the entry removed after the lookup whether or not a
     * callback was found.
     */
    public static void onIMSendCustomCommandResult(final String roomID, final int errorCode, final int seq) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoIMSendCustomCommandCallback callback = ZegoExpressEngineInternalImpl.sIMSendCustomCommandHandler.get(seq);
                if (callback != null) {
                    callback.onIMSendCustomCommandResult(errorCode);
                }
                ZegoExpressEngineInternalImpl.sIMSendCustomCommandHandler.remove(seq);
            }
        });
    }

    /**
     * Transparent message send result: looks up sIMSendTransparentMessageHandler by seq, calls
     * back with errorCode, then removes the entry.
     */
    public static void onRoomSendTransparentMessageResult(final String roomID, final int errorCode, final int seq) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoRoomSendTransparentMessageCallback callback = ZegoExpressEngineInternalImpl.sIMSendTransparentMessageHandler.get(seq);
                if (callback != null) {
                    callback.onRoomSendTransparentMessageResult(errorCode);
                }
                ZegoExpressEngineInternalImpl.sIMSendTransparentMessageHandler.remove(seq);
            }
        });
    }

    /**
     * Remote camera state goes through ZegoCallbackHelpers, with state as an ordinal of
     * ZegoRemoteDeviceState.
     */
    public static void onRemoteCameraStateUpdate(final String streamID, final int state) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    ZegoCallbackHelpers.callOnRemoteCameraStateUpdateMethod(handler, streamID, ZegoRemoteDeviceState.values()[state]);
                }
            }
        });
    }

    /**
     * Remote microphone state; it calls onRemoteMicStateUpdate directly rather than through a
     * helper.
     */
    public static void onRemoteMICStateUpdate(final String streamID, final int state) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onRemoteMicStateUpdate(streamID, ZegoRemoteDeviceState.values()[state]);
                }
            }
        });
    }

    /**
     * Remote speaker state, converted by ordinal like the camera and microphone updates.
     */
    public static void onRemoteSpeakerStateUpdate(final String streamID, final int state) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onRemoteSpeakerStateUpdate(streamID, ZegoRemoteDeviceState.values()[state]);
                }
            }
        });
    }

    /**
     * Engine state goes through getZegoEngineState rather than ordinal indexing.
     */
    public static void onEngineStateUpdate(final int zegoEngineState) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onEngineStateUpdate(ZegoEngineState.getZegoEngineState(zegoEngineState));
                }
            }
        });
    }

    /**
     * Runs synchronously on the calling thread with no UI handler involved, so it fires even when
     * mUIHandler is null.
     */
    public static void onEngineUninitUpdate() {
        IZegoDestroyCompletionCallback destroyCompletionCallback = ZegoExpressEngineInternalImpl.iZegoDestroyCompletionCallback;
        if (destroyCompletionCallback != null) {
            destroyCompletionCallback.onDestroyCompletion();
            // Clearing the field after the call makes the completion fire once per registered
            // callback; a second call finds null and does nothing.
            ZegoExpressEngineInternalImpl.iZegoDestroyCompletionCallback = null;
        }
    }

    /**
     * Posts the fatal error code unchanged to the event listener.
     */
    public static void onFatalError(final int errorCode) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onFatalError(errorCode);
                }
            }
        });
    }

    /**
     * exceptionType and deviceType are both ordinals into their enums; deviceId is passed as a
     * string.
     */
    public static void onLocalDeviceExceptionOccurred(final int exceptionType, final int deviceType, final String deviceId) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onLocalDeviceExceptionOccurred(ZegoDeviceExceptionType.values()[exceptionType], ZegoDeviceType.values()[deviceType], deviceId);
                }
            }
        });
    }

    /**
     * audioRoute is an ordinal of ZegoAudioRoute.
     */
    public static void onAudioRouteChange(final int audioRoute) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onAudioRouteChange(ZegoAudioRoute.values()[audioRoute]);
                }
            }
        });
    }

    /**
     * The Integer-keyed sound-level map is posted by reference, so the listener gets the caller's
     * HashMap, not a copy.
     */
    public static void onMixerSoundLevelUpdate(final HashMap<Integer, Float> soundLevelHashMap) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onMixerSoundLevelUpdate(soundLevelHashMap);
                }
            }
        });
    }

    /**
     * Auto-mixer sound levels keyed by String, also posted by reference.
     */
    public static void onAutoMixerSoundLevelUpdate(final HashMap<String, Float> soundLevelHashMap) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onAutoMixerSoundLevelUpdate(soundLevelHashMap);
                }
            }
        });
    }

    /**
     * Player sound levels are delivered to the listener's onRemoteSoundLevelUpdate.
     */
    public static void onPlayerSoundLevelUpdate(final HashMap<String, Float> soundLevelHashMap) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onRemoteSoundLevelUpdate(soundLevelHashMap);
                }
            }
        });
    }

    /**
     * Detailed per-stream sound-level info goes to onRemoteSoundLevelInfoUpdate.
     */
    public static void onPlayerSoundLevelInfoUpdate(final HashMap<String, ZegoSoundLevelInfo> soundLevelInfoHashMap) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onRemoteSoundLevelInfoUpdate(soundLevelInfoHashMap);
                }
            }
        });
    }


    /**
     * Local captured sound level as a single float, posted unchanged.
     */
    public static void onCapturedSoundLevelUpdate(final float soundLevel) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onCapturedSoundLevelUpdate(soundLevel);
                }
            }
        });
    }

    /**
     * Captured sound-level info object posted by reference.
     */
    public static void onCapturedSoundLevelInfoUpdate(final ZegoSoundLevelInfo soundLevelInfo) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onCapturedSoundLevelInfoUpdate(soundLevelInfo);
                }
            }
        });
    }


    /**
     * The captured spectrum is forwarded to onCapturedAudioSpectrumUpdate with the caller's float
     * array.
     */
    public static void onCapturedFrequencySpectrumUpdate(final float[] frequencySpectrum) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onCapturedAudioSpectrumUpdate(frequencySpectrum);
                }
            }
        });
    }

    /**
     * Per-stream spectra go to onRemoteAudioSpectrumUpdate as the caller's map.
     */
    public static void onPlayerFrequencySpectrumUpdate(final HashMap<String, float[]> frequencySpectrums) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onRemoteAudioSpectrumUpdate(frequencySpectrums);
                }
            }
        });
    }


    /**
     * Both ints are converted with lookup helpers on the UI thread: type becomes the stable-state
     * monitor type and state becomes the ZegoAudioVADType passed second.
     */
    public static void onAudioVADStateUpdate(final int type, final int state) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    ZegoAudioVADStableStateMonitorType monitorType = ZegoAudioVADStableStateMonitorType.getZegoAudioVADStableStateMonitorType(type);
                    ZegoAudioVADType vadType = ZegoAudioVADType.getZegoAudioVADType(state);
                    handler.onAudioVADStateUpdate(monitorType, vadType);
                }
            }
        });
    }

    /**
     * Mixer start result by seq; extendData is parsed directly, so an empty string yields an empty
     * JSONObject after a printed stack trace, and the seq entry is removed after the lookup.
     */
    public static void onMixerStartResult(final int seq, final int errorCode, final String extendData) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoMixerStartCallback callback = ZegoExpressEngineInternalImpl.sMixerStartResultHandler.get(seq);
                if (callback != null) {
                    callback.onMixerStartResult(errorCode, getJsonObject(extendData));
                }
                ZegoExpressEngineInternalImpl.sMixerStartResultHandler.remove(seq);
            }
        });
    }

    /**
     * Mixer stop result by seq, removed after the lookup whether or not a callback was found.
     */
    public static void onMixerStopResult(final int seq, final int errorCode) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoMixerStopCallback callback = ZegoExpressEngineInternalImpl.sMixerStopResultHandler.get(seq);
                if (callback != null) {
                    callback.onMixerStopResult(errorCode);
                }
                ZegoExpressEngineInternalImpl.sMixerStopResultHandler.remove(seq);
            }
        });
    }

    /**
     * Online user count posted with its room ID.
     */
    public static void onRoomOnlineUserCountUpdate(final String roomID, final int count) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onRoomOnlineUserCountUpdate(roomID, count);
                }
            }
        });
    }

    /**
     * Copies the relay info into a list; the listener receives taskID first and the list second,
     * the reverse of this method's parameter order.
     */
    public static void onMixerRelayCDNStateUpdate(ZegoStreamRelayCDNInfo[] infoList, final String taskID) {
        final ArrayList<ZegoStreamRelayCDNInfo> infoArrayList = new ArrayList<ZegoStreamRelayCDNInfo>();
        for (int i = 0; i < infoList.length; i++) {
            infoArrayList.add(infoList[i]);
        }
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onMixerRelayCDNStateUpdate(taskID, infoArrayList);
                }
            }
        });
    }

    /**
     * Captured audio is delivered synchronously, with a fresh ZegoAudioFrameParam built from the
     * sample-rate and channel ints on each call.
     */
    public static void onCapturedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            ZegoAudioFrameParam zegoCaptureAudioFrameParam = new ZegoAudioFrameParam();
            zegoCaptureAudioFrameParam.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            zegoCaptureAudioFrameParam.channel = ZegoAudioChannel.getZegoAudioChannel(channel);
            handler.onCapturedAudioData(data, dataLength, zegoCaptureAudioFrameParam);
        }
    }

    /**
     * Same as onCapturedAudioData but for a played stream; streamID goes last in the handler call.
     */
    public static void onPlayerAudioData(ByteBuffer data, int dataLength, String streamID, int sampleRate, int channel) {
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            ZegoAudioFrameParam zegoPlayerAudioFrameParam = new ZegoAudioFrameParam();
            zegoPlayerAudioFrameParam.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            zegoPlayerAudioFrameParam.channel = ZegoAudioChannel.getZegoAudioChannel(channel);
            handler.onPlayerAudioData(data, dataLength, zegoPlayerAudioFrameParam, streamID);
        }
    }

    /**
     * Playback audio, delivered synchronously with a new frame param per call.
     */
    public static void onPlaybackAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            ZegoAudioFrameParam zegoPlaybackAudioFrameParam = new ZegoAudioFrameParam();
            zegoPlaybackAudioFrameParam.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            zegoPlaybackAudioFrameParam.channel = ZegoAudioChannel.getZegoAudioChannel(channel);
            handler.onPlaybackAudioData(data, dataLength, zegoPlaybackAudioFrameParam);
        }
    }

    /**
     * Mixed audio, delivered synchronously with a new frame param per call.
     */
    public static void onMixedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            ZegoAudioFrameParam zegoMixedAudioFrameParam = new ZegoAudioFrameParam();
            zegoMixedAudioFrameParam.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            zegoMixedAudioFrameParam.channel = ZegoAudioChannel.getZegoAudioChannel(channel);
            handler.onMixedAudioData(data, dataLength, zegoMixedAudioFrameParam);
        }
    }

    /**
     * Builds a ZegoVideoEncodedFrameParam for one encoded remote frame and hands it, with the
     * frame buffer, to the custom render handler on the calling thread. SEIData is stored by
     * reference, not copied, and format goes through getZegoVideoEncodedFrameFormat.
     */
    public static void onRemoteVideoFrameEncodedData(final ByteBuffer buffers, final int dataLen, final int format
            , boolean isKeyFrame, final int width, final int height, final ByteBuffer SEIData, final int SEIDataLength,
                                                     final long referenceTimeMillisecond, final String streamID) {
        final Object iZegoCustomVideoRenderHandler = ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler;
        if (iZegoCustomVideoRenderHandler != null) {
            ZegoVideoEncodedFrameParam zegoVideoEncodedFrameParam = new ZegoVideoEncodedFrameParam();
            zegoVideoEncodedFrameParam.isKeyFrame = isKeyFrame;
            zegoVideoEncodedFrameParam.format = ZegoVideoEncodedFrameFormat.getZegoVideoEncodedFrameFormat(format);
            zegoVideoEncodedFrameParam.width = width;
            zegoVideoEncodedFrameParam.height = height;
            zegoVideoEncodedFrameParam.SEIData = SEIData;
            zegoVideoEncodedFrameParam.SEIDataLength = SEIDataLength;
            ZegoCallbackHelpers.callCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod(iZegoCustomVideoRenderHandler,
                    buffers, dataLen, zegoVideoEncodedFrameParam, referenceTimeMillisecond, streamID);
        }
    }


    /**
     * Builds the ZegoDataRecordConfig inside the Runnable, so a fresh config is made per event and
     * only when a record handler is set; filePath and recordType identify the recording the state
     * belongs to.
     */
    public static void onCapturedDataRecordStateUpdate(final int state, final int errorCode,
                                                       final String filePath, final int recordType, final int channel) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoDataRecordEventHandler handler = ZegoExpressEngineInternalImpl.iZegoDataRecordEventHandler;
                if (handler != null) {
                    ZegoDataRecordConfig zegoDataRecordConfig = new ZegoDataRecordConfig();
                    zegoDataRecordConfig.filePath = filePath;
                    zegoDataRecordConfig.recordType = ZegoDataRecordType.getZegoDataRecordType(recordType);
                    handler.onCapturedDataRecordStateUpdate(ZegoDataRecordState.getZegoDataRecordState(state), errorCode,
                            zegoDataRecordConfig, ZegoPublishChannel.getZegoPublishChannel(channel));
                }
            }
        });

    }

    /**
     * Progress update: duration and file size go into a new ZegoDataRecordProgress, and path and
     * type into a new ZegoDataRecordConfig, both built on the UI thread when the Runnable runs.
     */
    public static void onCapturedDataRecordProgressUpdate(final long duration, final long currentFileSize, final String filePath,
                                                          final int recordType, final int channel) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoDataRecordEventHandler handler = ZegoExpressEngineInternalImpl.iZegoDataRecordEventHandler;
                if (handler != null) {
                    ZegoDataRecordProgress zegoDataRecordProgress = new ZegoDataRecordProgress();
                    zegoDataRecordProgress.currentFileSize = currentFileSize;
                    zegoDataRecordProgress.duration = duration;

                    ZegoDataRecordConfig zegoDataRecordConfig = new ZegoDataRecordConfig();
                    zegoDataRecordConfig.filePath = filePath;
                    zegoDataRecordConfig.recordType = ZegoDataRecordType.getZegoDataRecordType(recordType);

                    handler.onCapturedDataRecordProgressUpdate(zegoDataRecordProgress, zegoDataRecordConfig, ZegoPublishChannel.getZegoPublishChannel(channel));
                }
            }
        });
    }

    /**
     * Raw captured frames go to the custom render handler synchronously. Pixel format, flip mode
     * and channel are all ordinals of their enums.
     */
    public static void onCustomVideoRenderCapturedFrameData(final ByteBuffer[] buffers, final int[] dataLen, final int[] strides, final int width,
                                                            final int height, final int videoPixelFormat, final int videoFlipMode, final int channel) {
        final Object iZegoCustomVideoRenderHandler = ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler;
        if (iZegoCustomVideoRenderHandler != null) {
            ZegoVideoFrameParam zegoVideoFrameParam = new ZegoVideoFrameParam();
            // Copies the strides element by element, so the param's own strides array must be at
            // least as long as the incoming one; e.g. three planes fill slots 0 to 2.
            for (int i = 0; i < strides.length; i++) {
                zegoVideoFrameParam.strides[i] = strides[i];
            }

            zegoVideoFrameParam.format = ZegoVideoFrameFormat.values()[videoPixelFormat];
            zegoVideoFrameParam.width = width;
            zegoVideoFrameParam.height = height;
            ZegoCallbackHelpers.callCustomVideoRenderOnCapturedVideoFrameRawDataMethod(iZegoCustomVideoRenderHandler, buffers,
                    dataLen, zegoVideoFrameParam, ZegoVideoFlipMode.values()[videoFlipMode], ZegoPublishChannel.values()[channel]);
        }
    }

    /**
     * Remote-stream counterpart of onCustomVideoRenderCapturedFrameData: the same stride copy and
     * ordinal pixel format, but keyed by streamID and with no flip mode.
     */
    public static void onCustomVideoRenderRemoteFrameData(final ByteBuffer[] buffers, final int[] dataLen, final int[] strides, final int width,
                                                          final int height, final int videoPixelFormat, final String streamID) {
        final Object iZegoCustomVideoRenderHandler = ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler;
        if (iZegoCustomVideoRenderHandler != null) {
            ZegoVideoFrameParam zegoVideoFrameParam = new ZegoVideoFrameParam();
            for (int i = 0; i < strides.length; i++) {
                zegoVideoFrameParam.strides[i] = strides[i];
            }

            zegoVideoFrameParam.format = ZegoVideoFrameFormat.values()[videoPixelFormat];
            zegoVideoFrameParam.width = width;
            zegoVideoFrameParam.height = height;
            ZegoCallbackHelpers.callCustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod(iZegoCustomVideoRenderHandler, buffers,
                    dataLen, zegoVideoFrameParam, streamID);
        }
    }

    /**
     * Passes the requested width, height, fps and bitrate to the custom capture handler on the UI
     * thread. It also sets isCustomVideoCapturing, so a later onCustomVideoCaptureWillStop is
     * forwarded even if no start notice was delivered.
     */
    public static void onEncodedDataTrafficControl(final int width, final int height, final int fps, final int bitrate, final int channel) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Object customVideoCaptureHandler = ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler;
                if (customVideoCaptureHandler != null) {
                    ZegoCallbackHelpers.callCustomVideoCaptureOnEncodedDataTrafficControlMethod(
                            customVideoCaptureHandler,
                            width,
                            height,
                            fps,
                            bitrate,
                            ZegoPublishChannel.getZegoPublishChannel(channel)
                    );
                    ZegoExpressEngineInternalImpl.isCustomVideoCapturing = true;
                }
            }
        });
    }

    /**
     * Publisher snapshot results are matched by the publish channel int, not a seq, and the entry
     * is removed only once a callback has been found and called.
     */
    public static void onPublisherTakeSnapshotResult(final int channel, final int errorCode, final Bitmap bitmap) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoPublisherTakeSnapshotCallback handler = ZegoExpressEngineInternalImpl.sPublisherTakeSnapshotResultHandler.get(channel);
                if (handler != null) {
                    handler.onPublisherTakeSnapshotResult(errorCode, bitmap);
                    ZegoExpressEngineInternalImpl.sPublisherTakeSnapshotResultHandler.remove(channel);
                }
            }
        });
    }

    /**
     * Player snapshot results are keyed by streamId; the Bitmap is handed over as received, and
     * the entry is removed after the call.
     */
    public static void onPlayerTakeSnapshotResult(final String streamId, final int errorCode, final Bitmap bitmap) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoPlayerTakeSnapshotCallback handler = ZegoExpressEngineInternalImpl.sPlayerTakeSnapshotResultHandler.get(streamId);
                if (handler != null) {
                    handler.onPlayerTakeSnapshotResult(errorCode, bitmap);
                    ZegoExpressEngineInternalImpl.sPlayerTakeSnapshotResultHandler.remove(streamId);
                }
            }
        });
    }

    /**
     * Performance status posted by reference.
     */
    public static void onPerformanceStatusUpdate(final ZegoPerformanceStatus status) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onPerformanceStatusUpdate(status);
                }
            }
        });
    }

    /**
     * mode is an ordinal of ZegoNetworkMode.
     */
    public static void onNetworkModeChanged(final int mode) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onNetworkModeChanged(ZegoNetworkMode.values()[mode]);
                }
            }
        });
    }

    /**
     * Connectivity test result by seq, removed only after a callback has been called.
     */
    public static void onTestNetworkConnectivityCallback(final int seq, final int errorCode, final ZegoTestNetworkConnectivityResult result) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoTestNetworkConnectivityCallback handler = ZegoExpressEngineInternalImpl.sTestNetworkConnectivityHandler.get(seq);
                if (handler != null) {
                    handler.onTestNetworkConnectivityCallback(errorCode, result);
                    ZegoExpressEngineInternalImpl.sTestNetworkConnectivityHandler.remove(seq);
                }
            }
        });
    }

    /**
     * Speed-test error, with type as an ordinal of ZegoNetworkSpeedTestType.
     */
    public static void onNetworkSpeedTestError(final int error_code, final int type) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onNetworkSpeedTestError(error_code, ZegoNetworkSpeedTestType.values()[type]);
                }
            }
        });
    }

    /**
     * Speed-test quality object posted with the same ordinal type conversion.
     */
    public static void onNetworkSpeedTestQualityUpdate(final ZegoNetworkSpeedTestQuality quality, final int type) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onNetworkSpeedTestQualityUpdate(quality, ZegoNetworkSpeedTestType.values()[type]);
                }
            }
        });
    }

    /**
     * Network probe result by seq, delivered to the callback's onNetworkProbeResult and then
     * removed.
     */
    public static void onNetworkProbeResultCallback(final int seq, final int errorCode, final ZegoNetworkProbeResult result) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoNetworkProbeResultCallback handler = ZegoExpressEngineInternalImpl.sNetworkProbeResultHandler.get(seq);
                if (handler != null) {
                    handler.onNetworkProbeResult(errorCode, result);
                    ZegoExpressEngineInternalImpl.sNetworkProbeResultHandler.remove(seq);
                }
            }
        });
    }

    /**
     * Log upload result by seq, removed only after a callback was found.
     */
    public static void onUploadLogResultCallback(final int seq, final int errorCode) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoUploadLogResultCallback handler = ZegoExpressEngineInternalImpl.sUploadLogResultHandler.get(seq);
                if (handler != null) {
                    handler.onUploadLogResult(errorCode);
                    ZegoExpressEngineInternalImpl.sUploadLogResultHandler.remove(seq);
                }
            }
        });
    }

    /**
     * The json string is forwarded as text; it is not run through getJsonObject.
     */
    public static void onRecvExperimentalAPI(final String json) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onRecvExperimentalAPI(json);
                }
            }
        });
    }

    /**
     * Both quality levels are converted through getZegoStreamQualityLevel; userID passes through.
     */
    public static void onNetworkQuality(final String userID, final int upstreamQuality, final int downstreamQuality) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onNetworkQuality(userID,
                            ZegoStreamQualityLevel.getZegoStreamQualityLevel(upstreamQuality),
                            ZegoStreamQualityLevel.getZegoStreamQualityLevel(downstreamQuality));
                }
            }
        });
    }

    /**
     * Posts a notice with no parameters to onNetworkTimeSynchronized.
     */
    public static void onNetworkTimeSynchronized() {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onNetworkTimeSynchronized();
                }
            }
        });
    }

    /**
     * state is an ordinal of ZegoObjectSegmentationState, while channel goes through the
     * getZegoPublishChannel helper.
     */
    public static void onVideoObjectSegmentationStateChanged(final int state, final int channel, final int errorCode) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onVideoObjectSegmentationStateChanged(ZegoObjectSegmentationState.values()[state],
                            ZegoPublishChannel.getZegoPublishChannel(channel), errorCode);
                }
            }
        });
    }

    /**
     * Posts a notice with no parameters to onRequestDumpData.
     */
    public static void onRequestDumpData() {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onRequestDumpData();
                }
            }
        });
    }

    /**
     * dumpDir and takePhoto are posted unchanged.
     */
    public static void onRequestUploadDumpData(final String dumpDir, final boolean takePhoto) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onRequestUploadDumpData(dumpDir, takePhoto);
                }
            }
        });
    }

    /**
     * Posts the dump start error code unchanged.
     */
    public static void onStartDumpData(final int errorCode) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onStartDumpData(errorCode);
                }
            }
        });
    }

    /**
     * Posts the dump stop error code together with the dump directory.
     */
    public static void onStopDumpData(final int errorCode, final String dumpDir) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onStopDumpData(errorCode, dumpDir);
                }
            }
        });
    }

    /**
     * Posts the dump upload error code unchanged.
     */
    public static void onUploadDumpData(final int errorCode) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    handler.onUploadDumpData(errorCode);
                }
            }
        });
    }


}
