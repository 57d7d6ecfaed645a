// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.callback;

public interface IZegoRangeSceneDestroyItemCallback {
    void onDestroyItemCallback(int errorCode, long itemID);
}
