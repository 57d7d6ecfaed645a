// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoRangeScene;
import im.zego.zegoexpress.constants.ZegoDeviceState;
import im.zego.zegoexpress.constants.ZegoStreamState;

public abstract class IZegoRangeSceneStreamEventHandler {
    public void onUserCameraUpdate(ZegoRangeScene rangeScene, String userID, ZegoDeviceState deviceState) {
    }

    public void onUserMicUpdate(ZegoRangeScene rangeScene, String userID, ZegoDeviceState deviceState) {
    }

    public void onUserSpeakerUpdate(ZegoRangeScene rangeScene, String userID, ZegoDeviceState deviceState) {
    }

    public void onUserStreamStateUpdate(ZegoRangeScene rangeScene, String userID, String streamID, ZegoStreamState streamState) {
    }
}
