// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.constants;

public enum ZegoDeviceType {
    UNKNOWN, CAMERA, MICROPHONE, SPEAKER, AUDIO_DEVICE, AUDIO_SESSION
}
