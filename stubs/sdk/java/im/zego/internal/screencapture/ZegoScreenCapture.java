// Stands in for the Zego Express SDK's screen video capturer. There is no native engine to take the
// frames, so it only keeps its settings and captures nothing.
package im.zego.internal.screencapture;

import android.content.Context;
import android.media.projection.MediaProjection;

import com.zego.zegoavkit2.screencapture.ZegoScreenCaptureFactory;

public class ZegoScreenCapture {
    private long mThis;
    private boolean mCaptureVideo;

    public ZegoScreenCapture(Context context, ZegoScreenCaptureFactory factory, MediaProjection mediaProjection,
                             int channel, IZegoScreenCaptureErrorCallback eventHandler) {
    }

    public void setThis(long pThis) {
        mThis = pThis;
    }

    public void updateVideoConfig(boolean captureVideo) {
        mCaptureVideo = captureVideo;
    }

    public void stopCapture() {
        mCaptureVideo = false;
    }
}
