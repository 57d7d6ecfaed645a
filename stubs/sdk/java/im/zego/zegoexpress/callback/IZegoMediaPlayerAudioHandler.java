// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import java.nio.ByteBuffer;

public abstract class IZegoMediaPlayerAudioHandler {
    public void onAudioFrame(ZegoMediaPlayer mediaPlayer, ByteBuffer buffer, int bufferLength, ZegoAudioFrameParam param) {
    }
}
