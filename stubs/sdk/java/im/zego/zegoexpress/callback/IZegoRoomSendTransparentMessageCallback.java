// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.callback;

public interface IZegoRoomSendTransparentMessageCallback {
    void onRoomSendTransparentMessageResult(int errorCode);
}
