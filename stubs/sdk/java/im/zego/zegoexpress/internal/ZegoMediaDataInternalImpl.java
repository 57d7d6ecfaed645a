// Stands in for the Zego Express SDK: the media-data publisher registry its JNI callbacks read.
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoMediaDataPublisher;
import im.zego.zegoexpress.callback.IZegoMediaDataPublisherEventHandler;

import java.util.HashMap;
import java.util.Map;

class ZegoMediaDataInternalImpl {
    static Handler mUIHandler = new Handler(Looper.getMainLooper());
    static Map<Integer, PublisherAndHandler> mediaDataInternalHandler = new HashMap<>();

    static class PublisherAndHandler {
        ZegoMediaDataPublisher publisher;
        IZegoMediaDataPublisherEventHandler eventHandler;
    }
}
