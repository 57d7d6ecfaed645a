// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerFirstFrameEvent {
    AUDIO_RENDERED, VIDEO_RENDERED
}
