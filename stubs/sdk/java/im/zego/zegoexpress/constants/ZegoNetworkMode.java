// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.constants;

public enum ZegoNetworkMode {
    OFFLINE, UNKNOWN, WIRED, WIFI, MODE_2G, MODE_3G, MODE_4G, MODE_5G
}
