// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.callback;

public interface IZegoRangeSceneJoinTeamCallback {
    void onJoinTeamCallback(int errorCode, int teamID);
}
