// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.constants;

public enum ZegoNetworkSpeedTestType {
    UPLINK, DOWNLINK
}
