// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.callback;

public interface IZegoRangeSceneUpdateItemCommandCallback {
    void onUpdateItemCommandCallback(int errorCode, long itemID);
}
