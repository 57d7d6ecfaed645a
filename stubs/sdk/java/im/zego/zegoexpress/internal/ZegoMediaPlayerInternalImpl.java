// Stands in for the Zego Express SDK: the media-player registry its JNI callbacks read (no player is made here).
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerBlockDataHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ZegoMediaPlayerInternalImpl {
    static Handler mUIHandler = new Handler(Looper.getMainLooper());
    static ConcurrentHashMap<ZegoMediaPlayer, IdxAndHandler> mediaplayerToIdxAndEventhandler = new ConcurrentHashMap<>();

    static class IdxAndHandler {
        int kMediaPlayerIdx;
        IZegoMediaPlayerEventHandler eventHandler;
        Object videoHandler;
        IZegoMediaPlayerAudioHandler audioHandler;
        IZegoMediaPlayerBlockDataHandler blockDataHandler;
        IZegoMediaPlayerLoadResourceCallback loadResourceCallback;
        Object mediaPlayerTakeSnapshotCallback;
        Map<Integer, IZegoMediaPlayerSeekToCallback> seekToTimeCallbackHashMap = new ConcurrentHashMap<>();
    }
}
