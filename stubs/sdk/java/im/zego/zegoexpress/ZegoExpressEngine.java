// Stands in for the Zego Express SDK: the engine's public face; the work is in ZegoExpressEngineInternalImpl.
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl;

/**
 * Has no static getEngine(), which the SDK provides for fetching the engine that createEngine
 * made.
 */
public abstract class ZegoExpressEngine {

    public static ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        return ZegoExpressEngineInternalImpl.createEngine(profile, eventHandler);
    }

    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        ZegoExpressEngineInternalImpl.destroyEngine(callback);
    }

    public abstract void setEventHandler(IZegoEventHandler eventHandler);

    public abstract void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback callback);

    public abstract void logoutRoom(String roomID);

    public abstract void startPublishingStream(String streamID);

    public abstract void stopPublishingStream();

    public abstract void startPlayingStream(String streamID);

    public abstract void stopPlayingStream(String streamID);

    public abstract void muteMicrophone(boolean mute);

    public abstract void muteSpeaker(boolean mute);
}
