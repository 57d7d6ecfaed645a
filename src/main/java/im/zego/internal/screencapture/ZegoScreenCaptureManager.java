/*
 * Runs one screen-capture session through static entry points that all act on a single shared
 * instance. Starting binds a foreground service; once it is bound, a helper activity asks the user
 * for projection consent, and the granted MediaProjection is used to build video and audio
 * capturers that share it and the publish channel. Config and channel changes re-apply settings
 * through updateMediaConfig, which needs both capturers to exist. Each failure is reported both to
 * the optional Java handler and to native code through the handle stored by setThis.
 */
package im.zego.internal.screencapture;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Window;

import com.zego.zegoavkit2.ZegoExternalVideoCapture;
import com.zego.zegoavkit2.screencapture.ZegoScreenCaptureFactory;

public class ZegoScreenCaptureManager {
    private static final ZegoScreenCaptureManager instance = new ZegoScreenCaptureManager();
    /**
     * Native handle passed with every error report; it is static, written by the instance method
     * setThis, and stays 0 until that call.
     */
    private static long mThis;

    private Context context;
    private IZegoScreenCaptureErrorCallback eventHandler;

    private boolean captureVideo;
    private boolean captureAudio;
    private int sampleRate;
    private int channels;

    private ZegoScreenCaptureFactory factory;
    /**
     * Holds -1 until setVideoCaptureFactory or setAudioCaptureFactory supplies a channel; both
     * capturers are built with whatever value it has at that moment.
     */
    private int publishChannel = INVALID_CHANNEL;
    /**
     * Audio is captured only when both this flag and captureAudio are true.
     */
    private boolean sourceAudio;

    private ServiceConnection connection;
    private ZegoScreenCapture screenCapture;
    private ZegoAudioCapture audioCapture;
    /**
     * A non-null projection marks a running capture, so a second start or a channel switch is
     * rejected while it is set.
     */
    private MediaProjection mediaProjection;

    private static final int INVALID_CHANNEL = -1;

    /**
     * 屏幕采集错误码
     */
    private static final int ERROR_VIDEO_SYSTEM_NOT_SUPPORTED = 1;
    private static final int ERROR_AUDIO_SYSTEM_NOT_SUPPORTED = 2;
    private static final int ERROR_MEDIA_PROJECTION_PERMISSION_DENIED = 4;
    private static final int ERROR_NOT_START_CAPTURE = 5;
    private static final int ERROR_CAPTURE_START_REPEATED = 6;
    private static final int ERROR_FOREGROUND_SERVICE = 7;

    /**
     * 设置错误监听
     */
    public static void setEventHandler(IZegoScreenCaptureErrorCallback handler) {
        instance.eventHandler = handler;
    }

    /**
     * 开始录屏
     *
     * @param captureVideo 是否录制视频
     * @param captureAudio 是否录制音频
     * @param sampleRate   音频的采样率
     * @param channels     音频的通道数
     */
    public static void startScreenCapture(Context context, Boolean captureVideo, Boolean captureAudio, Integer sampleRate, Integer channels) {
        // A second start while a projection is live is reported as a repeated start, and the
        // stored settings are left unchanged.
        if (instance.mediaProjection != null) {
            if (instance.eventHandler != null) {
                instance.eventHandler.ERROR_CAPTURE_START_REPEATED();
            }
            OnScreenCaptureExceptionOccurredNative(mThis, ERROR_CAPTURE_START_REPEATED);
            return;
        }

        // Only the application context is kept, so the shared instance does not hold on to the
        // caller's activity.
        instance.context = context.getApplicationContext();
        instance.captureVideo = captureVideo;
        instance.captureAudio = captureAudio;
        instance.sampleRate = sampleRate;
        instance.channels = channels;

        // MediaProjection exists only from API 21, so older devices get the video-not-supported
        // error instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            instance.startCapture();
        } else {
            if (instance.eventHandler != null) {
                instance.eventHandler.ERROR_VIDEO_SYSTEM_NOT_SUPPORTED();
            }
            OnScreenCaptureExceptionOccurredNative(mThis, ERROR_VIDEO_SYSTEM_NOT_SUPPORTED);
        }
    }

    /**
     * 更新媒体设置
     *
     * @param captureVideo 是否录制视频
     * @param captureAudio 是否录制音频
     * @param sampleRate   音频的采样率
     * @param channels     音频的通道数
     */
    public static void updateScreenCaptureConfig(Boolean captureVideo, Boolean captureAudio, Integer sampleRate, Integer channels) {
        // The values are stored before the update, so if capture has not started yet they still
        // apply when the projection arrives, even though ERROR_NOT_START_CAPTURE is reported now.
        instance.captureVideo = captureVideo;
        instance.captureAudio = captureAudio;
        instance.sampleRate = sampleRate;
        instance.channels = channels;

        instance.updateMediaConfig();
    }

    /**
     * 停止录屏
     */
    public static void stopScreenCapture() {
        instance.stopCapture();
    }

    /**
     * 销毁，释放资源
     */
    public static void destroyScreenCapture() {
        // The factory is unregistered from the current publish channel (-1 if none was ever set),
        // but the factory object itself is kept for reuse.
        ZegoExternalVideoCapture.setVideoCaptureFactory(null, instance.publishChannel);
        instance.sourceAudio = false;

        instance.stopCapture();
    }

    private void startCapture() {
        // An earlier binding is released first, so starting again does not leave a second
        // connection bound.
        if (connection != null) {
            context.unbindService(connection);
        }
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                Intent intent = new Intent(context, ZegoScreenCaptureAssistantActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                if (eventHandler != null) {
                    eventHandler.ERROR_FOREGROUND_SERVICE();
                }
                OnScreenCaptureExceptionOccurredNative(mThis, ERROR_FOREGROUND_SERVICE);
            }
        };

        Intent intent = new Intent(context, ZegoScreenCaptureService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running; onServiceConnected
        // then continues the start.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Each step is null-guarded, so stopping twice or before a start does nothing; the capturers
     * stop before the projection they read from is stopped.
     */
    private void stopCapture() {
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }

        if (screenCapture != null) {
            screenCapture.stopCapture();
            screenCapture = null;
        }

        if (audioCapture != null) {
            audioCapture.stopCapture();
            audioCapture = null;
        }

        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    /**
     * Capturers are created only when absent; both receive this projection together with the
     * factory, channel and audio format current at this moment.
     */
    private void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;

        if (screenCapture == null) {
            screenCapture = new ZegoScreenCapture(context, factory, mediaProjection, publishChannel, eventHandler);
            screenCapture.setThis(mThis);
        }

        if (audioCapture == null) {
            audioCapture = new ZegoAudioCapture(context, channels, sampleRate, mediaProjection, publishChannel, eventHandler);
            audioCapture.setThis(mThis);
        }

        updateMediaConfig();
    }

    /**
     * Both capturers are required; before the projection is granted this only reports
     * ERROR_NOT_START_CAPTURE.
     */
    private void updateMediaConfig() {
        if (audioCapture == null || screenCapture == null) {
            if (eventHandler != null) {
                eventHandler.ERROR_NOT_START_CAPTURE();
            }
            OnScreenCaptureExceptionOccurredNative(mThis, ERROR_NOT_START_CAPTURE);
            return;
        }

        // Audio settings are applied only from API 29; below that the audio error is reported but
        // video is still updated. For example, captureAudio=true with sourceAudio=false passes
        // false for audio.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            audioCapture.updateAudioConfig(captureAudio && sourceAudio, sampleRate, channels);
        } else {
            if (eventHandler != null) {
                eventHandler.ERROR_AUDIO_SYSTEM_NOT_SUPPORTED();
            }
            OnScreenCaptureExceptionOccurredNative(mThis, ERROR_AUDIO_SYSTEM_NOT_SUPPORTED);
        }

        screenCapture.updateVideoConfig(captureVideo);
    }

    /**
     * 更新工厂对象
     *
     * @param context 应用上下文
     * @param channel 配置自定义视频采集的通道
     */
    public static void setVideoCaptureFactory(Context context, int channel) {
        // A null context is ignored silently, with no error reported.
        if (context == null) {
            return;
        }

        // Re-sending the same channel during capture is allowed; only a different channel is
        // refused.
        if(instance.mediaProjection != null && instance.publishChannel != channel) {
            if(instance.eventHandler != null) {
                instance.eventHandler.ERROR_CAPTURE_START_REPEATED();
            }
            OnScreenCaptureExceptionOccurredNative(mThis, ERROR_CAPTURE_START_REPEATED);
            return;
        }

        // When moving, for example, from channel 0 to 1, the factory is removed from 0 before
        // being registered on 1; on the first call no factory exists yet, so nothing is removed.
        if (instance.publishChannel != channel && instance.factory != null) {
            ZegoExternalVideoCapture.setVideoCaptureFactory(null, instance.publishChannel);
        }

        if (instance.factory == null) {
            instance.factory = new ZegoScreenCaptureFactory(context);
        }
        ZegoExternalVideoCapture.setVideoCaptureFactory(instance.factory, channel);

        instance.context = context.getApplicationContext();
        instance.publishChannel = channel;

        // While capture exists, the video capturer is stopped and the stored config is then
        // re-applied.
        if (instance.screenCapture != null) {
            instance.screenCapture.stopCapture();
            instance.updateMediaConfig();
        }
    }

    /**
     * 设置音频采集的通道与是否采集源音频
     *
     * @param context 应用上下文
     * @param channel 配置自定义音频采集的通道
     */
    public static void setAudioCaptureFactory(Context context, int channel, boolean sourceAudio) {
        // This shares publishChannel with video, so it also changes the channel that later-built
        // capturers use; no factory is registered here.
        if (context == null) {
            return;
        }

        if(instance.mediaProjection != null && instance.publishChannel != channel) {
            if(instance.eventHandler != null) {
                instance.eventHandler.ERROR_CAPTURE_START_REPEATED();
            }
            OnScreenCaptureExceptionOccurredNative(mThis, ERROR_CAPTURE_START_REPEATED);
            return;
        }

        instance.context = context.getApplicationContext();
        instance.publishChannel = channel;
        instance.sourceAudio = sourceAudio;

        // Re-applying only when an audio capturer exists avoids reporting ERROR_NOT_START_CAPTURE
        // before capture has started.
        if (instance.audioCapture != null) {
            instance.updateMediaConfig();
        }
    }

    public static class ZegoScreenCaptureAssistantActivity extends Activity {
        private final int REQUEST_CODE = 1001;
        private MediaProjectionManager projectionManager;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // The system consent dialog returns its result to onActivityResult with REQUEST_CODE.
            startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_CODE);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // If the binding was dropped, for example because stop ran meanwhile, the result is
            // reported as a service error and no projection is taken, even when consent was
            // granted.
            if (instance.connection == null) {
                if (instance.eventHandler != null) {
                    instance.eventHandler.ERROR_FOREGROUND_SERVICE();
                }
                OnScreenCaptureExceptionOccurredNative(mThis, ERROR_FOREGROUND_SERVICE);
            } else if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                MediaProjection mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                instance.setMediaProjection(mediaProjection);
            } else {
                if (instance.eventHandler != null) {
                    instance.eventHandler.ERROR_MEDIA_PROJECTION_PERMISSION_DENIED();
                }
                OnScreenCaptureExceptionOccurredNative(mThis, ERROR_MEDIA_PROJECTION_PERMISSION_DENIED);
            }

            // The activity closes in every branch once the result has been handled.
            finish();
        }
    }

    public void setThis(long pThis) {
        mThis = pThis;
    }

    public static native void OnScreenCaptureExceptionOccurredNative(long pThis, int errorCode);
}
