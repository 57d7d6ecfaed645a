// Stands in for the Zego Express SDK: hands video events to handlers whose classes this build may lack,
// calling the handler's public method of the given name by reflection (a handler without it is skipped).
package im.zego.zegoexpress.utils;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import org.json.JSONObject;

public class ZegoCallbackHelpers {

    private static Object call(Object handler, String name, Object... args) {
        if (handler == null) return null;
        for (Method method : handler.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getParameterTypes().length != args.length) continue;
            try {
                method.setAccessible(true);
                return method.invoke(handler, args);
            } catch (ReflectiveOperationException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void callCustomVideoCaptureOnStartMethod(Object handler, ZegoPublishChannel channel) {
        call(handler, "onStart", channel);
    }

    public static void callCustomVideoCaptureOnStopMethod(Object handler, ZegoPublishChannel channel) {
        call(handler, "onStop", channel);
    }

    public static void callCustomVideoCaptureOnEncodedDataTrafficControlMethod(Object handler, int width, int height, int fps, int bitrate, ZegoPublishChannel channel) {
        call(handler, "onEncodedDataTrafficControl", width, height, fps, bitrate, channel);
    }

    public static void callCustomVideoProcessOnStartMethod(Object handler, ZegoPublishChannel channel) {
        call(handler, "onStart", channel);
    }

    public static void callCustomVideoProcessOnStopMethod(Object handler, ZegoPublishChannel channel) {
        call(handler, "onStop", channel);
    }

    public static void onCapturedUnprocessedRawData(Object handler, ByteBuffer data, int[] dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        call(handler, "onCapturedUnprocessedRawData", data, dataLength, param, referenceTimeMillisecond, channel);
    }

    public static void onCapturedUnprocessedTextureData(Object handler, int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        call(handler, "onCapturedUnprocessedTextureData", textureID, width, height, referenceTimeMillisecond, channel);
    }

    public static SurfaceTexture getCustomVideoProcessInputSurfaceTexture(Object handler, int width, int height, ZegoPublishChannel channel) {
        return (SurfaceTexture) call(handler, "getCustomVideoProcessInputSurfaceTexture", width, height, channel);
    }

    public static void callCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod(Object handler, ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam param, long referenceTimeMillisecond, String streamID) {
        call(handler, "onRemoteVideoFrameEncodedData", data, dataLength, param, referenceTimeMillisecond, streamID);
    }

    public static void callCustomVideoRenderOnCapturedVideoFrameRawDataMethod(Object handler, ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param, ZegoVideoFlipMode flipMode, ZegoPublishChannel channel) {
        call(handler, "onCapturedVideoFrameRawData", data, dataLength, param, flipMode, channel);
    }

    public static void callCustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod(Object handler, ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param, String streamID) {
        call(handler, "onRemoteVideoFrameRawData", data, dataLength, param, streamID);
    }

    public static void callOnPublisherCapturedVideoFirstFrameMethod(Object handler, ZegoPublishChannel channel) {
        call(handler, "onPublisherCapturedVideoFirstFrame", channel);
    }

    public static void callOnPublisherSendVideoFirstFrameMethod(Object handler, ZegoPublishChannel channel) {
        call(handler, "onPublisherSendVideoFirstFrame", channel);
    }

    public static void callOnPublisherRenderVideoFirstFrameMethod(Object handler, ZegoPublishChannel channel) {
        call(handler, "onPublisherRenderVideoFirstFrame", channel);
    }

    public static void callOnPublisherVideoSizeChangedMethod(Object handler, int width, int height, ZegoPublishChannel channel) {
        call(handler, "onPublisherVideoSizeChanged", width, height, channel);
    }

    public static void callOnPublisherVideoEncoderChangedMethod(Object handler, ZegoVideoCodecID fromCodecID, ZegoVideoCodecID toCodecID, ZegoPublishChannel channel) {
        call(handler, "onPublisherVideoEncoderChanged", fromCodecID, toCodecID, channel);
    }

    public static void callOnPlayerSyncRecvVideoFirstFrameMethod(Object handler, String streamID) {
        call(handler, "onPlayerSyncRecvVideoFirstFrame", streamID);
    }

    public static void callOnPlayerRecvVideoFirstFrameMethod(Object handler, String streamID) {
        call(handler, "onPlayerRecvVideoFirstFrame", streamID);
    }

    public static void callOnPlayerLowFpsWarningMethod(Object handler, ZegoVideoCodecID codecID, String streamID) {
        call(handler, "onPlayerLowFpsWarning", codecID, streamID);
    }

    public static void callOnPlayerRenderVideoFirstFrameMethod(Object handler, String streamID) {
        call(handler, "onPlayerRenderVideoFirstFrame", streamID);
    }

    public static void callOnPlayerRenderCameraVideoFirstFrameMethod(Object handler, String streamID) {
        call(handler, "onPlayerRenderCameraVideoFirstFrame", streamID);
    }

    public static void callOnPlayerVideoSizeChangedMethod(Object handler, String streamID, int width, int height) {
        call(handler, "onPlayerVideoSizeChanged", streamID, width, height);
    }

    public static void callOnRemoteCameraStateUpdateMethod(Object handler, String streamID, ZegoRemoteDeviceState state) {
        call(handler, "onRemoteCameraStateUpdate", streamID, state);
    }

    public static void callMediaVideoFrameMethod(Object handler, ZegoMediaPlayer mediaPlayer, ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param, JSONObject extraInfo) {
        call(handler, "onVideoFrame", mediaPlayer, data, dataLength, param, extraInfo);
    }

    public static void callMediaPlayerSnapshotMethod(Object handler, int errorCode, Bitmap image) {
        call(handler, "onPlayerTakeSnapshotResult", errorCode, image);
    }
}
