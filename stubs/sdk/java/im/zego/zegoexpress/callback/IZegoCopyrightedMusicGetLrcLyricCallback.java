// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicGetLrcLyricCallback {
    void onGetLrcLyricCallback(int errorCode, String lyrics);
}
