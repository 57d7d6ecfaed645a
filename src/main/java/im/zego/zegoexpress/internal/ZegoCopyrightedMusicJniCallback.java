package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicDownloadCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicEventHandler;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetKrcLyricByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetLrcLyricCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetMusicByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetSharedResourceCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetStandardPitchCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicInitCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentClipCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestResourceCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestSongCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicSendExtendedRequestCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * It keeps no fields of its own; the map, the records and mUIHandler all belong to
 * ZegoCopyrightedMusicInternalImpl.
 */
public class ZegoCopyrightedMusicJniCallback {

    /**
     * Reports download progress for resourceID to the eventHandler of each matching record,
     * passing the map key so the listener learns which ZegoCopyrightedMusic the event belongs to.
     * No Java caller appears in this code, hence the unused-warning suppression.
     */
    @SuppressWarnings("unused")
    public static void onDownloadProgressUpdate(final String resourceID, final float progressRate) {
        // Unlike the result methods below, this takes no lock. Iterating a ConcurrentHashMap does
        // not throw if another thread adds or removes entries meanwhile, though such changes may
        // or may not be seen.
        ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
        for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
            // Only records whose kCopyrightedMusicIdx equals 1 get the event; records with any
            // other value are skipped.
            if (item.getValue().kCopyrightedMusicIdx == 1) {
                final IZegoCopyrightedMusicEventHandler iZegoCopyrightedMusicEventHandler = item.getValue().eventHandler;
                // With no event handler set, the method returns without posting anything.
                if (iZegoCopyrightedMusicEventHandler == null) {
                    return;
                }
                // The Runnable captures the handler, the entry, resourceID and progressRate as
                // final values, so the listener sees the values from this call even though it runs
                // later, when mUIHandler executes it.
                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        iZegoCopyrightedMusicEventHandler.onDownloadProgressUpdate(item.getKey(), resourceID, progressRate);
                    }
                });
            }
        }
    }

    /**
     * Forwards a pitch reading for resourceID to matching event handlers; currentDuration and
     * pitchValue pass through unchanged, together with the ZegoCopyrightedMusic key.
     */
    @SuppressWarnings("unused")
    public static void onCurrentPitchValueUpdate(final String resourceID, final int currentDuration, final int pitchValue) {
        ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
        for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kCopyrightedMusicIdx == 1) {
                final IZegoCopyrightedMusicEventHandler iZegoCopyrightedMusicEventHandler = item.getValue().eventHandler;
                if (iZegoCopyrightedMusicEventHandler == null) {
                    return;
                }
                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // The captured entry supplies the key at run time, so the listener is told
                        // about the instance that matched during the loop.
                        iZegoCopyrightedMusicEventHandler.onCurrentPitchValueUpdate(item.getKey(), resourceID, currentDuration, pitchValue);
                    }
                });
            }
        }
    }

    /**
     * Delivers the result of an init request. seq picks the callback stored under that number in
     * initCallbackHashMap, and errorCode is passed on unchanged.
     */
    @SuppressWarnings("unused")
    public static void onInitCallback(int seq, final int errorCode) {
        // The class lock makes the get-and-remove pair atomic with respect to other code
        // synchronizing on ZegoCopyrightedMusicInternalImpl.class. Two results arriving with the
        // same seq therefore cannot both obtain the callback.
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            final ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    // The int seq is autoboxed to an Integer for the map lookup.
                    final IZegoCopyrightedMusicInitCallback initCallback = item.getValue().initCallbackHashMap.get(seq);
                    // Removing right after the lookup makes each callback fire at most once. For
                    // seq 7, the first result gets the callback and clears the slot; a repeated
                    // result for 7 finds null and posts nothing.
                    item.getValue().initCallbackHashMap.remove(seq);
                    // An unknown or already delivered seq ends here. The remove above has already
                    // run, which does no harm because there was nothing to remove.
                    if (initCallback == null) {
                        return;
                    }
                    // The lock is held only while queuing; the callback itself runs when
                    // mUIHandler executes the Runnable.
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            initCallback.onInitCallback(errorCode);
                        }
                    });
                }
            }
        }
    }

    /**
     * Completes an extended request. The command and result strings are handed back with errorCode
     * to the callback stored under seq in sendExtendedRequestCallbackHashMap, so the caller can
     * tell which command the result answers.
     */
    @SuppressWarnings("unused")
    public static void onSendExtendedRequestCallback(int seq, final int errorCode, final String command, final String result) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            final ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicSendExtendedRequestCallback sendExtendedRequestCallback = item.getValue().sendExtendedRequestCallbackHashMap.get(seq);
                    item.getValue().sendExtendedRequestCallbackHashMap.remove(seq);
                    if (sendExtendedRequestCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            sendExtendedRequestCallback.onSendExtendedRequestCallback(errorCode, command, result);
                        }
                    });
                }
            }
        }
    }

    /**
     * Hands the lyrics string for request seq to the callback in getLrcLyricCallbackHashMap along
     * with errorCode. The string is forwarded as received, with no parsing or null check here.
     */
    @SuppressWarnings("unused")
    public static void onGetLrcLyricCallback(int seq, final int errorCode, final String lyrics) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicGetLrcLyricCallback getLrcLyricCallback = item.getValue().getLrcLyricCallbackHashMap.get(seq);
                    item.getValue().getLrcLyricCallbackHashMap.remove(seq);
                    if (getLrcLyricCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            getLrcLyricCallback.onGetLrcLyricCallback(errorCode, lyrics);
                        }
                    });
                }
            }
        }
    }

    /**
     * Delivers results the same way as the LRC variant but reads
     * getKrcLyricByTokenCallbackHashMap, so a result arriving here only reaches callbacks stored
     * in the KRC map.
     */
    @SuppressWarnings("unused")
    public static void onGetKrcLyricByTokenCallback(int seq, final int errorCode, final String lyrics) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicGetKrcLyricByTokenCallback getKrcLyricByTokenCallback = item.getValue().getKrcLyricByTokenCallbackHashMap.get(seq);
                    item.getValue().getKrcLyricByTokenCallbackHashMap.remove(seq);
                    if (getKrcLyricByTokenCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            getKrcLyricByTokenCallback.onGetKrcLyricByTokenCallback(errorCode, lyrics);
                        }
                    });
                }
            }
        }
    }

    /**
     * resourceID and errorCode reach the callback under seq in requestSongCallbackHashMap
     * unchanged, whatever errorCode is.
     */
    @SuppressWarnings("unused")
    public static void onRequestSongCallback(int seq, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicRequestSongCallback requestSongCallback = item.getValue().requestSongCallbackHashMap.get(seq);
                    item.getValue().requestSongCallbackHashMap.remove(seq);
                    if (requestSongCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            requestSongCallback.onRequestSongCallback(errorCode, resourceID);
                        }
                    });
                }
            }
        }
    }

    /**
     * Six result methods return a resourceID: song, accompaniment, accompaniment clip, music by
     * token, resource and shared resource. They differ only in which per-record map they consume;
     * this one reads requestAccompanimentCallbackHashMap.
     */
    @SuppressWarnings("unused")
    public static void onRequestAccompanimentCallback(int seq, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicRequestAccompanimentCallback requestAccompanimentCallback = item.getValue().requestAccompanimentCallbackHashMap.get(seq);
                    item.getValue().requestAccompanimentCallbackHashMap.remove(seq);
                    if (requestAccompanimentCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            requestAccompanimentCallback.onRequestAccompanimentCallback(errorCode, resourceID);
                        }
                    });
                }
            }
        }
    }

    /**
     * Each request type has its own map, so a seq only has to be unique within one map. A clip
     * request and a song request with the same seq would each be answered by their own method.
     */
    @SuppressWarnings("unused")
    public static void onRequestAccompanimentClipCallback(int seq, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicRequestAccompanimentClipCallback requestAccompanimentClipCallback = item.getValue().requestAccompanimentClipCallbackHashMap.get(seq);
                    item.getValue().requestAccompanimentClipCallbackHashMap.remove(seq);
                    if (requestAccompanimentClipCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            requestAccompanimentClipCallback.onRequestAccompanimentClipCallback(errorCode, resourceID);
                        }
                    });
                }
            }
        }
    }

    /**
     * Consumes getMusicByTokenCallbackHashMap. The callback gets a resourceID and errorCode; the
     * token itself is not passed back.
     */
    @SuppressWarnings("unused")
    public static void onGetMusicByTokenCallback(int seq, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicGetMusicByTokenCallback getMusicByTokenCallback = item.getValue().getMusicByTokenCallbackHashMap.get(seq);
                    item.getValue().getMusicByTokenCallbackHashMap.remove(seq);
                    if (getMusicByTokenCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            getMusicByTokenCallback.onGetMusicByTokenCallback(errorCode, resourceID);
                        }
                    });
                }
            }
        }
    }

    /**
     * Answers a resource request from requestResourceCallbackHashMap, with the same
     * single-delivery rule as the other seq-keyed results.
     */
    @SuppressWarnings("unused")
    public static void onRequestResourceCallback(int seq, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicRequestResourceCallback requestResourceCallback = item.getValue().requestResourceCallbackHashMap.get(seq);
                    item.getValue().requestResourceCallbackHashMap.remove(seq);
                    if (requestResourceCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            requestResourceCallback.onRequestResourceCallback(errorCode, resourceID);
                        }
                    });
                }
            }
        }
    }

    /**
     * Answers a shared-resource lookup from getSharedResourceCallbackHashMap. A missing seq
     * produces no call at all, so a caller waiting on it gets no failure callback from this path.
     */
    @SuppressWarnings("unused")
    public static void onGetSharedResourceCallback(int seq, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicGetSharedResourceCallback getSharedResourceCallback = item.getValue().getSharedResourceCallbackHashMap.get(seq);
                    item.getValue().getSharedResourceCallbackHashMap.remove(seq);
                    if (getSharedResourceCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            getSharedResourceCallback.onGetSharedResourceCallback(errorCode, resourceID);
                        }
                    });
                }
            }
        }
    }

    /**
     * Unlike onDownloadProgressUpdate, which goes to the long-lived event handler, this result is
     * consumed once from downloadCallbackHashMap by seq and carries only errorCode.
     */
    @SuppressWarnings("unused")
    public static void onDownloadCallback(int seq, final int errorCode) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicDownloadCallback downloadCallback = item.getValue().downloadCallbackHashMap.get(seq);
                    item.getValue().downloadCallbackHashMap.remove(seq);
                    if (downloadCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            downloadCallback.onDownloadCallback(errorCode);
                        }
                    });
                }
            }
        }
    }

    /**
     * The pitch string is passed through as-is; this layer does not parse it or relate it to the
     * values sent by onCurrentPitchValueUpdate.
     */
    @SuppressWarnings("unused")
    public static void onGetStandardPitchCallback(int seq, final int errorCode, final String pitch) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicGetStandardPitchCallback getStandardPitchCallback = item.getValue().getStandardPitchCallbackHashMap.get(seq);
                    item.getValue().getStandardPitchCallbackHashMap.remove(seq);
                    if (getStandardPitchCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            getStandardPitchCallback.onGetStandardPitchCallback(errorCode, pitch);
                        }
                    });
                }
            }
        }
    }

}
