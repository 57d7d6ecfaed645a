// Stands in for the Zego Express SDK's screen audio capturer. There is no native engine to take the
// samples, so it only keeps its settings and captures nothing.
package im.zego.internal.screencapture;

import android.content.Context;
import android.media.projection.MediaProjection;

public class ZegoAudioCapture {
    private long mThis;
    private boolean mCaptureAudio;
    private int mSampleRate;
    private int mChannels;

    public ZegoAudioCapture(Context context, int channels, int sampleRate, MediaProjection mediaProjection,
                            int channel, IZegoScreenCaptureErrorCallback eventHandler) {
        mChannels = channels;
        mSampleRate = sampleRate;
    }

    public void setThis(long pThis) {
        mThis = pThis;
    }

    public void updateAudioConfig(boolean captureAudio, int sampleRate, int channels) {
        mCaptureAudio = captureAudio;
        mSampleRate = sampleRate;
        mChannels = channels;
    }

    public void stopCapture() {
        mCaptureAudio = false;
    }
}
