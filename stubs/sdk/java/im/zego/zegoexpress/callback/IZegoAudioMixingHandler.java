// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.entity.ZegoAudioMixingData;

public abstract class IZegoAudioMixingHandler {
    public ZegoAudioMixingData onAudioMixingCopyData(int dataLength) {
        return null;
    }
}
