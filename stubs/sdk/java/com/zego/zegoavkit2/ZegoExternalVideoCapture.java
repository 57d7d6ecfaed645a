// Stands in for the Zego Express SDK: keeps the external video capture factory of each publish channel.
package com.zego.zegoavkit2;

import com.zego.zegoavkit2.screencapture.ZegoScreenCaptureFactory;

import java.util.HashMap;
import java.util.Map;

public class ZegoExternalVideoCapture {
    private static final Map<Integer, ZegoScreenCaptureFactory> sFactories = new HashMap<>();

    // A null factory removes the channel's factory
    public static synchronized void setVideoCaptureFactory(ZegoScreenCaptureFactory factory, int channel) {
        if (factory == null) {
            sFactories.remove(channel);
        } else {
            sFactories.put(channel, factory);
        }
    }
}
