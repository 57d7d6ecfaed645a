/*
 * Forwards media-data publisher file events, keyed by an int idx, to the eventHandler of the
 * matching PublisherAndHandler in ZegoMediaDataInternalImpl.mediaDataInternalHandler, posting each
 * call to mUIHandler. Every method checks and reads the map while holding the
 * ZegoMediaDataInternalImpl class lock, and does nothing when idx is unknown or no handler is set.
 */
package im.zego.zegoexpress.internal;

/**
 * Package-private, so only code in this package can refer to it by name, though its methods are
 * public static.
 */
class ZegoMediaDataJniCallback {

    @SuppressWarnings("unused")
    public static void onMediaDataPublisherFileOpen(final int idx, final String path) {
        synchronized (ZegoMediaDataInternalImpl.class) {
            // containsKey and get both run under the class lock, so no code holding the same lock
            // can remove idx between them.
            if (ZegoMediaDataInternalImpl.mediaDataInternalHandler.containsKey(idx)) {
                final ZegoMediaDataInternalImpl.PublisherAndHandler handler = ZegoMediaDataInternalImpl.mediaDataInternalHandler.get(idx);
                if (handler.eventHandler == null) {
                    return;
                }
                // The Runnable reads handler.eventHandler and handler.publisher when it runs, not
                // when it is posted, so it uses whatever the record holds at that moment.
                ZegoMediaDataInternalImpl.mUIHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        handler.eventHandler.onMediaDataPublisherFileOpen(handler.publisher, path);
                    }
                });
            }
        }
    }

    /**
     * Besides the path, the close event passes errorCode through unchanged to the listener.
     */
    @SuppressWarnings("unused")
    public static void onMediaDataPublisherFileClose(final int idx, final int errorCode, final String path) {
        synchronized (ZegoMediaDataInternalImpl.class) {
            if (ZegoMediaDataInternalImpl.mediaDataInternalHandler.containsKey(idx)) {
                final ZegoMediaDataInternalImpl.PublisherAndHandler handler = ZegoMediaDataInternalImpl.mediaDataInternalHandler.get(idx);
                if (handler.eventHandler == null) {
                    return;
                }
                ZegoMediaDataInternalImpl.mUIHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        handler.eventHandler.onMediaDataPublisherFileClose(handler.publisher, errorCode, path);
                    }
                });
            }
        }
    }

    /**
     * Uses the same lookup and posting as the open event, for the start of file data.
     */
    @SuppressWarnings("unused")
    public static void onMediaDataPublisherFileDataBegin(final int idx, final String path) {
        synchronized (ZegoMediaDataInternalImpl.class) {
            if (ZegoMediaDataInternalImpl.mediaDataInternalHandler.containsKey(idx)) {
                final ZegoMediaDataInternalImpl.PublisherAndHandler handler = ZegoMediaDataInternalImpl.mediaDataInternalHandler.get(idx);
                if (handler.eventHandler == null) {
                    return;
                }
                ZegoMediaDataInternalImpl.mUIHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        handler.eventHandler.onMediaDataPublisherFileDataBegin(handler.publisher, path);
                    }
                });
            }
        }
    }

}
