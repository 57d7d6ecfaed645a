// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicRequestSongCallback {
    void onRequestSongCallback(int errorCode, String resourceID);
}
