// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerNetworkEvent {
    BUFFER_BEGIN, BUFFER_ENDED
}
