// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicRequestResourceCallback {
    void onRequestResourceCallback(int errorCode, String resourceID);
}
