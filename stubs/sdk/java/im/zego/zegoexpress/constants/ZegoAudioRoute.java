// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.constants;

public enum ZegoAudioRoute {
    SPEAKER, HEADPHONE, BLUETOOTH, RECEIVER, EXTERNAL_USB, AIR_PLAY
}
