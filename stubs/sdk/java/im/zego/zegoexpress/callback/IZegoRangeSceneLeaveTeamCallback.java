// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.callback;

public interface IZegoRangeSceneLeaveTeamCallback {
    void onLeaveTeamCallback(int errorCode, int teamID);
}
