// Stands in for the Zego Express SDK: the copyrighted-music registry its JNI callbacks read.
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.callback.*;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ZegoCopyrightedMusicInternalImpl {
    static Handler mUIHandler = new Handler(Looper.getMainLooper());
    static ConcurrentHashMap<ZegoCopyrightedMusic, IdxAndHandler> copyrightedMusicToIdxAndEventhandler = new ConcurrentHashMap<>();

    static class IdxAndHandler {
        int kCopyrightedMusicIdx;
        IZegoCopyrightedMusicEventHandler eventHandler;
        Map<Integer, IZegoCopyrightedMusicInitCallback> initCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoCopyrightedMusicSendExtendedRequestCallback> sendExtendedRequestCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoCopyrightedMusicGetLrcLyricCallback> getLrcLyricCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoCopyrightedMusicGetKrcLyricByTokenCallback> getKrcLyricByTokenCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoCopyrightedMusicRequestSongCallback> requestSongCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoCopyrightedMusicRequestAccompanimentCallback> requestAccompanimentCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoCopyrightedMusicRequestAccompanimentClipCallback> requestAccompanimentClipCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoCopyrightedMusicGetMusicByTokenCallback> getMusicByTokenCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoCopyrightedMusicRequestResourceCallback> requestResourceCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoCopyrightedMusicGetSharedResourceCallback> getSharedResourceCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoCopyrightedMusicDownloadCallback> downloadCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoCopyrightedMusicGetStandardPitchCallback> getStandardPitchCallbackHashMap = new ConcurrentHashMap<>();
    }
}
