/*
 * Routes media player callbacks that arrive keyed by an integer player index to the handlers
 * registered for that player. Each method scans the shared map
 * ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler for entries whose kMediaPlayerIdx
 * equals the given index, and passes the matching ZegoMediaPlayer key to the handler as the
 * source. Raw integers are turned into enum constants by ordinal before dispatch. Video frames,
 * audio frames and block data reach their handlers synchronously on the calling thread. Events and
 * one-shot results are posted to a UI Handler, so they run later and in posting order on that
 * handler's looper.
 */
package im.zego.zegoexpress.internal;

import android.graphics.Bitmap;
import android.os.Handler;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerBlockDataHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoMediaPlayerFirstFrameEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.utils.ZegoCallbackHelpers;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ZegoExpress MediaPlayer JNI Callback Class
 */
class ZegoMediaPlayerJniCallback {

    /**
     * Builds one frame description and one extra-info JSON object per call, then passes them, with
     * the plane buffers and their lengths unchanged, to the video handler of the matching player
     * on the calling thread. The handler is held as a plain Object and invoked through
     * ZegoCallbackHelpers, so its interface type is not checked here.
     */
    public static void onMediaPlayerVideoHandlerCallback(int idx, ByteBuffer[] buffer, int[] datalength, int[] strides, int format, int width, int height, int rotation, String extraInfo) {

        ZegoVideoFrameParam videoFrameParam = new ZegoVideoFrameParam();
        videoFrameParam.height = height;
        // Copies the strides one by one into the param's own array, so a native strides array
        // longer than that array throws ArrayIndexOutOfBoundsException before any handler is
        // called.
        for (int i = 0; i < strides.length; i++) {
            videoFrameParam.strides[i] = strides[i];
        }
        videoFrameParam.width = width;
        // Decodes the format by enum ordinal: 0 selects the first ZegoVideoFrameFormat constant,
        // and a value outside 0 to values().length - 1 throws instead of dispatching.
        videoFrameParam.format = ZegoVideoFrameFormat.values()[format];
        videoFrameParam.rotation = rotation;

        JSONObject jsonExtraInfo = null;
        try {
            // Extra info must be a JSON object text; text that does not parse is logged and
            // replaced by an empty JSONObject, so handlers always receive a non-null object when
            // parsing fails.
            jsonExtraInfo = new JSONObject(extraInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonExtraInfo = new JSONObject();
        }

        // Every method reads this same static map. Iterating a ConcurrentHashMap entry set is
        // weakly consistent, so players registered or removed during a dispatch never cause a
        // ConcurrentModificationException but may or may not be seen.
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (ConcurrentHashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
        	if (item.getValue().kMediaPlayerIdx == idx) {
                Object mediaPlayerVideoHandler = item.getValue().videoHandler;
                // A missing video handler returns from the whole method, not just this entry, so
                // no later entry with the same index is tried.
                if (mediaPlayerVideoHandler == null) return;
                ZegoCallbackHelpers.callMediaVideoFrameMethod(mediaPlayerVideoHandler, item.getKey(), buffer, datalength, videoFrameParam, jsonExtraInfo);
        	}
        }
    }

    /**
     * Delivers one PCM chunk to the matching player's audio handler synchronously, on the calling
     * thread. The same buffer object and the given length are passed through; only channel and
     * sample rate are converted into a ZegoAudioFrameParam.
     */
    public static void onMediaPlayerAudioHandlerCallback(int idx, ByteBuffer buffer, int bufferLength, int channel, int samplesRate) {

        ZegoAudioFrameParam audioFrame = new ZegoAudioFrameParam();
        // Channel is decoded by ordinal, so an out-of-range channel value throws before any
        // handler is reached.
        audioFrame.channel = ZegoAudioChannel.values()[channel];
        audioFrame.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(samplesRate);

        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (ConcurrentHashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
        	if (item.getValue().kMediaPlayerIdx == idx) {
                IZegoMediaPlayerAudioHandler mediaPlayerAudioHandler = item.getValue().audioHandler;
                if (mediaPlayerAudioHandler == null) return;
                mediaPlayerAudioHandler.onAudioFrame(item.getKey(),buffer,bufferLength,audioFrame);
        	}
        }
    }

    /**
     * Reports the result of a resource load to the one callback stored on the matching player. The
     * callback reference is read now, so replacing it after this point does not change which
     * callback the posted task calls.
     */
    public static void onLoadResourceCallback(int idx, int errorcode) {
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (ConcurrentHashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerLoadResourceCallback iZegoMediaPlayerLoadResourceCallback = item.getValue().loadResourceCallback;
                if (iZegoMediaPlayerLoadResourceCallback == null) return;
                // Posting moves the call onto the media player's UI handler; errorcode is captured
                // by the anonymous Runnable and delivered unchanged.
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (iZegoMediaPlayerLoadResourceCallback != null) {
                            iZegoMediaPlayerLoadResourceCallback.onLoadResourceCallback(errorcode);
                        }
                    }
                });
            }
        }
    }

    /**
     * Completes a seek request identified by seq. Each player keeps a map of pending seek
     * callbacks keyed by sequence number, so several seeks can be outstanding at once and each
     * result reaches the callback of its own request.
     */
    public static void onSeekToTimeCallback(int seq, int idx, int errorcode) {
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (ConcurrentHashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerSeekToCallback seekToTimeCallback = item.getValue().seekToTimeCallbackHashMap.get(seq);
                // An unknown seq, already completed or never registered, makes the lookup return
                // null and the method returns with nothing posted.
                if (seekToTimeCallback == null) return;
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (seekToTimeCallback != null) {
                            seekToTimeCallback.onSeekToTimeCallback(errorcode);
                        }
                        // The entry is removed only after the callback has run on the UI thread.
                        // Example: seq 3 is pending, the result for seq 3 arrives, its callback
                        // gets the error code and then key 3 is removed, so a repeated result for
                        // seq 3 finds nothing and is dropped.
                        if (item != null && item.getValue() != null && item.getValue().seekToTimeCallbackHashMap != null) {
                            item.getValue().seekToTimeCallbackHashMap.remove(seq);
                        }
                    }
                });
            }
        }
    }

    public static void onMediaPlayerStateUpdateCallback(int state, int errorcode, int idx) {
        // The state is decoded by ordinal before the scan, so an invalid state value throws even
        // when no player matches the index.
        final ZegoMediaPlayerState zegoMediaPlayerState = ZegoMediaPlayerState.values()[state];
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (ConcurrentHashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;
                if (iZegoMediaPlayerEventHandler == null) return;
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (iZegoMediaPlayerEventHandler != null && item != null) {
                            // The player passed to the handler is the map key of the matching
                            // entry, read when the task runs, together with the decoded state and
                            // the raw error code.
                            iZegoMediaPlayerEventHandler.onMediaPlayerStateUpdate(item.getKey(), zegoMediaPlayerState, errorcode);
                        }
                    }
                });
            }
        }
    }

    public static void onMediaPlayerNetWorkEventCallback(int event,int idx) {
        // The network event is decoded by ordinal, and an out-of-range value throws before the map
        // is scanned.
        final ZegoMediaPlayerNetworkEvent zegoMediaPlayerNetworkEvent = ZegoMediaPlayerNetworkEvent.values()[event];
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (ConcurrentHashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;
                if (iZegoMediaPlayerEventHandler == null) return;
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (iZegoMediaPlayerEventHandler != null && item != null) {
                            iZegoMediaPlayerEventHandler.onMediaPlayerNetworkEvent(item.getKey(), zegoMediaPlayerNetworkEvent);
                        }
                    }
                });
            }
        }
        
    }

    /**
     * Forwards the playback position in milliseconds unchanged to the matching player's event
     * handler on the UI handler.
     */
    public static void onMediaPlayerPlayingProgressCallback(int idx, long millisecond) {
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (ConcurrentHashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;
                if (iZegoMediaPlayerEventHandler == null) return;
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (iZegoMediaPlayerEventHandler != null && item != null) {
                            iZegoMediaPlayerEventHandler.onMediaPlayerPlayingProgress(item.getKey(), millisecond);
                        }
                    }
                });
            }
        }
    }

    /**
     * Forwards the rendered position in milliseconds, posted to the UI handler in the same way as
     * the playing progress.
     */
    public static void onMediaPlayerRenderingProgressCallback(int idx, long millisecond) {
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (ConcurrentHashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;
                if (iZegoMediaPlayerEventHandler == null) return;
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (iZegoMediaPlayerEventHandler != null && item != null) {
                            iZegoMediaPlayerEventHandler.onMediaPlayerRenderingProgress(item.getKey(), millisecond);
                        }
                    }
                });
            }
        }
    }

    /**
     * Passes the new video width and height through unchanged; no validation or rotation handling
     * is done here.
     */
    public static void onMediaPlayerVideoSizeChangedCallback(int idx, int width, int height) {
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (ConcurrentHashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;
                if (iZegoMediaPlayerEventHandler == null) return;
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (iZegoMediaPlayerEventHandler != null && item != null) {
                            iZegoMediaPlayerEventHandler.onMediaPlayerVideoSizeChanged(item.getKey(), width, height);
                        }
                    }
                });
            }
        }
    }

    /**
     * The SEI byte array is handed to the handler as the same array reference, captured by the
     * posted task rather than copied.
     */
    public static void onMediaPlayerRecvSEICallback(int idx, byte[] data) {
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (ConcurrentHashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;
                if (iZegoMediaPlayerEventHandler == null) return;
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (iZegoMediaPlayerEventHandler != null && item != null) {
                            iZegoMediaPlayerEventHandler.onMediaPlayerRecvSEI(item.getKey(), data);
                        }
                    }
                });
            }
        }
    }

    /**
     * The sound level float is posted through unchanged to the matching player's event handler.
     */
    public static void onMediaPlayerSoundLevelUpdateCallback(float soundLevel, int idx) {
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (ConcurrentHashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;
                if (iZegoMediaPlayerEventHandler == null) return;
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (iZegoMediaPlayerEventHandler != null && item != null) {
                            iZegoMediaPlayerEventHandler.onMediaPlayerSoundLevelUpdate(item.getKey(), soundLevel);
                        }
                    }
                });
            }
        }
    }

    /**
     * The spectrum array is captured by reference in the posted task, so the handler sees whatever
     * the array holds when the task runs.
     */
    public static void onMediaPlayerFrequencySpectrumUpdateCallback(final float[] spectrumList, int idx) {
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (ConcurrentHashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;
                if (iZegoMediaPlayerEventHandler == null) return;
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (iZegoMediaPlayerEventHandler != null && item != null) {
                            iZegoMediaPlayerEventHandler.onMediaPlayerFrequencySpectrumUpdate(item.getKey(),spectrumList);
                        }
                    }
                });
            }
        }
    }

    public static void onMediaPlayerFirstFrameEventCallback(int event, int idx) {
        // The first-frame event is decoded by ordinal, so an invalid value throws before any
        // dispatch.
        final ZegoMediaPlayerFirstFrameEvent zegoMediaPlayerFirstFrameEvent = ZegoMediaPlayerFirstFrameEvent.values()[event];
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (ConcurrentHashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;
                if (iZegoMediaPlayerEventHandler == null) return;
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (iZegoMediaPlayerEventHandler != null && item != null) {
                            iZegoMediaPlayerEventHandler.onMediaPlayerFirstFrameEvent(item.getKey(), zegoMediaPlayerFirstFrameEvent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Delivers a snapshot result through the engine's UI handler rather than the media player's,
     * passing the error code and bitmap as received.
     */
    public static void onTakeSnapshotResult(int idx, int errorCode, Bitmap image) {
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        // Without an engine UI handler there is nowhere to post, so the result is dropped before
        // the map is even scanned.
        if (handler == null) return;
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (ConcurrentHashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                final Object takeSnapshotHandler = item.getValue().mediaPlayerTakeSnapshotCallback;
                if (takeSnapshotHandler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The result is always delivered, so on failure with no bitmap the
                        // snapshot callback is called with a null image.
                        if (takeSnapshotHandler != null) {
                            ZegoCallbackHelpers.callMediaPlayerSnapshotMethod(takeSnapshotHandler, errorCode,image);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns the first player whose stored index equals the given one; which entry is first when
     * indexes repeat depends on map iteration order.
     */
    public static ZegoMediaPlayer getMediaPlayerWithInstanceIndex(int intanceIndex) {
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (ConcurrentHashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == intanceIndex) {
                return item.getKey();
            }
        }
        // Null means no registered player currently uses this index.
        return null;
    }

    /**
     * Signals the start of a block for the given path to the matching player's block data handler,
     * synchronously on the calling thread.
     */
    public static void onMediaPlayerBlockBeginCallback(String path, int idx) {
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (ConcurrentHashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                IZegoMediaPlayerBlockDataHandler blockDataHandler = item.getValue().blockDataHandler;
                if (blockDataHandler == null) return;
                blockDataHandler.onBlockBegin(item.getKey(), path);
            }
        }
    }

    /**
     * Asks the matching player's block data handler to fill or consume the given buffer and
     * returns its int result directly to the caller, so this call waits for the handler.
     */
    public static int onMediaPlayerBlockDataCallback(ByteBuffer buffer, int idx) {

        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (ConcurrentHashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                IZegoMediaPlayerBlockDataHandler blockDataHandler = item.getValue().blockDataHandler;
                // Unlike the other dispatchers, a missing handler skips only this entry and the
                // scan goes on to later entries with the same index.
                if (blockDataHandler == null) continue;
                return blockDataHandler.onBlockData(item.getKey(), buffer);
            }
        }
        // Returned when no entry with this index has a block data handler, including when no
        // player matches at all.
        return -1;
    }
}
