// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.constants;

public enum ZegoSceneState {
    LOGINING, LOGINED, LOGIN_FAILED, RECONNECTING, RECONNECTED, RECONNECT_FAILED, KICK_OUT, LOGOUT, LOGOUT_FAILED
}
