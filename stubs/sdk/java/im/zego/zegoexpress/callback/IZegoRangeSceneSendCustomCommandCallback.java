// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.callback;

public interface IZegoRangeSceneSendCustomCommandCallback {
    void onSendCustomCommandCallback(int errorCode);
}
