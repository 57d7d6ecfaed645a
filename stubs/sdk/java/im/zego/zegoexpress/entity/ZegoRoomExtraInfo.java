// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.entity;

public class ZegoRoomExtraInfo {
}
