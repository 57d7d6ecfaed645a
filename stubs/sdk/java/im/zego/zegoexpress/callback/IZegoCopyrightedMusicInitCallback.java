// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicInitCallback {
    void onInitCallback(int errorCode);
}
