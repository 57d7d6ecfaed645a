// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.callback;

public interface IZegoMixerStopCallback {
    void onMixerStopResult(int errorCode);
}
