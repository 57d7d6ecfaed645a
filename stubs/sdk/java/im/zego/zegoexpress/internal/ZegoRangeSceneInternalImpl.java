// Stands in for the Zego Express SDK: the range-scene registry its JNI callbacks read.
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoRangeScene;
import im.zego.zegoexpress.callback.*;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ZegoRangeSceneInternalImpl {
    static Map<ZegoRangeScene, HandleAndHandler> rangeSceneToHandleAndHandler = new ConcurrentHashMap<>();

    static class HandleAndHandler {
        int rangeSceneHandle;
        IZegoRangeSceneEventHandler eventHandler;
        IZegoRangeSceneStreamEventHandler rangeSceneStreamEventHandler;
        IZegoRangeSceneTeamEventHandler rangeSceneTeamEventHandler;
        IZegoRangeSceneItemEventHandler rangeSceneItemEventHandler;
        Map<Integer, IZegoRangeSceneLoginSceneCallback> loginSceneCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoRangeSceneLogoutSceneCallback> logoutSceneCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoRangeSceneGetUserCountCallback> getUserCountCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoRangeSceneGetUserListInViewCallback> getUserListInViewCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoRangeSceneSendCustomCommandCallback> sendCustomCommandCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoRangeSceneJoinTeamCallback> joinTeamCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoRangeSceneLeaveTeamCallback> leaveTeamCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoRangeSceneCreateItemCallback> createItemCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoRangeSceneDestroyItemCallback> destroyItemCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoRangeSceneBindItemCallback> bindItemCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoRangeSceneUnbindItemCallback> unbindItemCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoRangeSceneUpdateItemStatusCallback> updateItemStatusCallbackHashMap = new ConcurrentHashMap<>();
        Map<Integer, IZegoRangeSceneUpdateItemCommandCallback> updateItemCommandCallbackHashMap = new ConcurrentHashMap<>();
    }
}
