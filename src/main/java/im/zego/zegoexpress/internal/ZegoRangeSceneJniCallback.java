/*
 * Delivers range-scene events and operation results to the Java listeners registered for a scene;
 * each call arrives as plain values plus an int scene handle. Every method scans the static map
 * ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler for the entry whose HandleAndHandler
 * carries that handle. It then either forwards to one of the four event handlers stored there
 * (scene, stream, team, item) or takes a one-shot callback out of a per-operation map keyed by
 * request sequence number. Integer states are mapped to enum constants by ordinal, and string or
 * user arrays are copied into ArrayLists before delivery. The class keeps no state of its own; it
 * reads handlers from the shared map and removes answered callbacks from it.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoRangeScene;
import im.zego.zegoexpress.callback.IZegoRangeSceneBindItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneCreateItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneDestroyItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneEventHandler;
import im.zego.zegoexpress.callback.IZegoRangeSceneGetUserCountCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneGetUserListInViewCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneItemEventHandler;
import im.zego.zegoexpress.callback.IZegoRangeSceneJoinTeamCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneLeaveTeamCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneLoginSceneCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneLogoutSceneCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneStreamEventHandler;
import im.zego.zegoexpress.callback.IZegoRangeSceneTeamEventHandler;
import im.zego.zegoexpress.callback.IZegoRangeSceneUnbindItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneUpdateItemCommandCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneUpdateItemStatusCallback;
import im.zego.zegoexpress.constants.ZegoDeviceState;
import im.zego.zegoexpress.constants.ZegoSceneState;
import im.zego.zegoexpress.constants.ZegoStreamState;
import im.zego.zegoexpress.constants.ZegoTeamState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoPosition;
import im.zego.zegoexpress.entity.ZegoSceneConfig;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.Map;

/**
 * @brief Jni callback for ZegoRangeScene
 */
public class ZegoRangeSceneJniCallback {

    /**
     * Converts the int state to ZegoSceneState and forwards it, with the error code, to the scene
     * event handler of the matching scene. The ZegoRangeScene key is passed along so the listener
     * knows which scene changed.
     */
    public static void onSceneStateUpdate(int rangeSceneHandle, int state, int errorCode) {
        // The int is used as an ordinal: state 0 gives the first ZegoSceneState constant and 2
        // gives the third. The conversion runs before the handle lookup, so a value outside
        // 0..values().length-1 throws ArrayIndexOutOfBoundsException even when no scene has this
        // handle.
        ZegoSceneState zegoSceneState = ZegoSceneState.values()[state];
        // Linear search over every registered scene, so cost grows with the number of scenes. An
        // unknown handle runs through the whole loop and has no effect.
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            // Matching compares the handle stored in HandleAndHandler, not the map key; the key is
            // only used to hand the scene object to the listener.
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            IZegoRangeSceneEventHandler eventHandler = item.getValue().eventHandler;
            // A scene registered without an event handler drops the event silently, and the break
            // below still ends the search, so no other entry is tried.
            if (eventHandler != null) eventHandler.onSceneStateUpdate(item.getKey(), zegoSceneState, errorCode);
            // Stops at the first entry with this handle, so if two entries ever shared a handle,
            // only the one reached first in map iteration order would be notified.
            break;
        }
    }

    
    /**
     * Reports a user coming into view together with that user's position; the user and position
     * references are passed on exactly as received.
     */
    public static void onEnterView(int rangeSceneHandle, ZegoUser user, ZegoPosition position) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            IZegoRangeSceneEventHandler eventHandler = item.getValue().eventHandler;
            if (eventHandler != null) eventHandler.onEnterView(item.getKey(), user, position);
            break;
        }
    }

    
    /**
     * Unlike onEnterView, only the user ID is reported, with no position or user object.
     */
    public static void onLeaveView(int rangeSceneHandle, String userID) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            IZegoRangeSceneEventHandler eventHandler = item.getValue().eventHandler;
            if (eventHandler != null) eventHandler.onLeaveView(item.getKey(), userID);
            break;
        }
    }

    
    /**
     * Forwards a user's status bytes with position and channel; the byte array reference is handed
     * to the listener unchanged, with no length or null check here.
     */
    public static void onUserStatusUpdate(int rangeSceneHandle, String userID, ZegoPosition position, int channel, byte[] status) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            IZegoRangeSceneEventHandler eventHandler = item.getValue().eventHandler;
            if (eventHandler != null) eventHandler.onUserStatusUpdate(item.getKey(), userID, position, channel, status);
            break;
        }
    }

    
    /**
     * Same lookup and delivery as onUserStatusUpdate, but for command bytes, which arrive as a
     * separate event and a separate handler method.
     */
    public static void onUserCommandUpdate(int rangeSceneHandle, String userID, ZegoPosition position, int channel, byte[] command) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            IZegoRangeSceneEventHandler eventHandler = item.getValue().eventHandler;
            if (eventHandler != null) eventHandler.onUserCommandUpdate(item.getKey(), userID, position, channel, command);
            break;
        }
    }

    
    /**
     * Custom commands carry no user, position or channel, only the raw bytes for the scene.
     */
    public static void onCustomCommandUpdate(int rangeSceneHandle, byte[] command) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            IZegoRangeSceneEventHandler eventHandler = item.getValue().eventHandler;
            if (eventHandler != null) eventHandler.onCustomCommandUpdate(item.getKey(), command);
            break;
        }
    }

    
    /**
     * The remaining lifetime is passed through in seconds with no unit conversion, so a value of
     * 30 reaches the listener as 30.
     */
    public static void onSceneTokenWillExpire(int rangeSceneHandle, int remainTimeInSecond) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            IZegoRangeSceneEventHandler eventHandler = item.getValue().eventHandler;
            if (eventHandler != null) eventHandler.onSceneTokenWillExpire(item.getKey(), remainTimeInSecond);
            break;
        }
    }

    
    /**
     * Completes a login request: seq identifies which pending call this answers, and the error
     * code and scene config go to the callback stored under that seq.
     */
    public static void onLoginSceneCallback(int rangeSceneHandle, int seq, int errorCode, ZegoSceneConfig config) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            // A matching entry without a login callback map is skipped with continue rather than
            // break, so the search goes on to any later entry with the same handle.
            if(item.getValue().loginSceneCallbackHashMap == null) continue;
            
            // Looking up and then removing makes the callback one-shot. For seq 7, the callback
            // registered under 7 runs once, and a repeated result for 7 later finds nothing and
            // does nothing.
            IZegoRangeSceneLoginSceneCallback loginSceneCallback = item.getValue().loginSceneCallbackHashMap.get(seq);
            // Removal runs even when the lookup returned null, so an unknown seq leaves the map as
            // it was.
            item.getValue().loginSceneCallbackHashMap.remove(seq);
            
            // Returning here instead of breaking has the same effect, since no code follows the
            // loop.
            if(loginSceneCallback == null) return;
            // The callback runs after its entry is gone, so the map no longer holds it while
            // listener code executes.
            loginSceneCallback.onLoginSceneCallback(errorCode, config);
            break;
        }
    }
    
    /**
     * Logout results follow the same seq-keyed, one-shot pattern as login but carry only the error
     * code.
     */
    public static void onLogoutSceneCallback(int rangeSceneHandle, int seq, int errorCode) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            if(item.getValue().logoutSceneCallbackHashMap == null) continue;
            
            IZegoRangeSceneLogoutSceneCallback logoutSceneCallback = item.getValue().logoutSceneCallbackHashMap.get(seq);
            item.getValue().logoutSceneCallbackHashMap.remove(seq);
            
            if(logoutSceneCallback == null) return;
            logoutSceneCallback.onLogoutSceneCallback(errorCode);
            break;
        }
    }
    
    /**
     * Delivers the user count for the request identified by seq; count and errorCode are passed
     * together, and neither is checked here.
     */
    public static void onGetUserCountCallback(int rangeSceneHandle, int seq, int errorCode, int count) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            if(item.getValue().getUserCountCallbackHashMap == null) continue;
            
            IZegoRangeSceneGetUserCountCallback getUserCountCallback = item.getValue().getUserCountCallbackHashMap.get(seq);
            item.getValue().getUserCountCallbackHashMap.remove(seq);
            
            if(getUserCountCallback == null) return;
            getUserCountCallback.onGetUserCountCallback(errorCode, count);
            break;
        }
    }

    /**
     * Answers a request for the users in view. The incoming array is copied into an ArrayList
     * before the callback runs.
     */
    public static void onGetUserListInViewCallback(int rangeSceneHandle, int seq, int errorCode, String[] userList) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            if(item.getValue().getUserListInViewCallbackHashMap == null) continue;
            
            IZegoRangeSceneGetUserListInViewCallback getUserListInViewCallback = item.getValue().getUserListInViewCallbackHashMap.get(seq);
            item.getValue().getUserListInViewCallbackHashMap.remove(seq);
            // The list is built after the callback is taken out of the map, even when no callback
            // was found. A null userList yields an empty list, so the callback never receives
            // null.
            ArrayList<String> userArrayList = new ArrayList<>();
            if(userList != null) {
                for (int i=0; i<userList.length; i++) {
                   userArrayList.add(userList[i]);
                }
            }
            
            if(getUserListInViewCallback == null) return;
            // The callback receives the copied list, so changes it makes to that list do not touch
            // the incoming array.
            getUserListInViewCallback.onGetUserListInViewCallback(errorCode, userArrayList);
            break;
        }
    }

    /**
     * Result of sending a custom command; only the error code comes back, so success or failure is
     * all the requester learns.
     */
    public static void onSendCustomCommand(int rangeSceneHandle, int seq, int errorCode) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            if(item.getValue().sendCustomCommandCallbackHashMap == null) continue;
            
            IZegoRangeSceneSendCustomCommandCallback sendCustomCommandCallback = item.getValue().sendCustomCommandCallbackHashMap.get(seq);
            item.getValue().sendCustomCommandCallbackHashMap.remove(seq);
            
            if(sendCustomCommandCallback == null) return;
            sendCustomCommandCallback.onSendCustomCommandCallback(errorCode);
            break;
        }
    }

    /**
     * Stream, microphone, camera and speaker events go to the separate stream event handler rather
     * than the scene event handler used above.
     */
    public static void onUserStreamStateUpdate(int rangeSceneHandle, String userID, String streamID, int state) {
        // Ordinal conversion happens before the lookup, as in onSceneStateUpdate; for example,
        // state 1 maps to the second ZegoStreamState constant, and an out-of-range value throws
        // even without a matching scene.
        ZegoStreamState zegoStreamState = ZegoStreamState.values()[state];
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            IZegoRangeSceneStreamEventHandler eventHandler = item.getValue().rangeSceneStreamEventHandler;
            if (eventHandler != null) eventHandler.onUserStreamStateUpdate(item.getKey(), userID, streamID, zegoStreamState);
            break;
        }
    }

    /**
     * Microphone state is decoded with ZegoDeviceState; the camera and speaker events below use
     * the same enum.
     */
    public static void onUserMicUpdate(int rangeSceneHandle, String userID, int state) {
        ZegoDeviceState zegoDeviceState = ZegoDeviceState.values()[state];
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            IZegoRangeSceneStreamEventHandler eventHandler = item.getValue().rangeSceneStreamEventHandler;
            if (eventHandler != null) eventHandler.onUserMicUpdate(item.getKey(), userID, zegoDeviceState);
            break;
        }
    }

    /**
     * Identical to onUserMicUpdate except for the handler method called.
     */
    public static void onUserCameraUpdate(int rangeSceneHandle, String userID, int state) {
        ZegoDeviceState zegoDeviceState = ZegoDeviceState.values()[state];
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            IZegoRangeSceneStreamEventHandler eventHandler = item.getValue().rangeSceneStreamEventHandler;
            if (eventHandler != null) eventHandler.onUserCameraUpdate(item.getKey(), userID, zegoDeviceState);
            break;
        }
    }

    /**
     * Same pattern again, for the speaker.
     */
    public static void onUserSpeakerUpdate(int rangeSceneHandle, String userID, int state) {
        ZegoDeviceState zegoDeviceState = ZegoDeviceState.values()[state];
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            IZegoRangeSceneStreamEventHandler eventHandler = item.getValue().rangeSceneStreamEventHandler;
            if (eventHandler != null) eventHandler.onUserSpeakerUpdate(item.getKey(), userID, zegoDeviceState);
            break;
        }
    }

    /**
     * Join-team results are keyed by seq. The teamID delivered is the one in this result, not a
     * value looked up from the original request.
     */
    public static void onJoinTeamCallback(int rangeSceneHandle, int seq, int errorCode, int teamID) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            if(item.getValue().joinTeamCallbackHashMap == null) continue;
            
            IZegoRangeSceneJoinTeamCallback joinTeamCallback = item.getValue().joinTeamCallbackHashMap.get(seq);
            item.getValue().joinTeamCallbackHashMap.remove(seq);
            
            if(joinTeamCallback == null) return;
            joinTeamCallback.onJoinTeamCallback(errorCode, teamID);
            break;
        }
    }

    /**
     * Leave-team result with the same shape as join: the error code and team ID go to the one-shot
     * callback removed by seq.
     */
    public static void onLeaveTeamCallback(int rangeSceneHandle, int seq, int errorCode, int teamID) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            if(item.getValue().leaveTeamCallbackHashMap == null) continue;
            
            IZegoRangeSceneLeaveTeamCallback leaveTeamCallback = item.getValue().leaveTeamCallbackHashMap.get(seq);
            item.getValue().leaveTeamCallbackHashMap.remove(seq);
            
            if(leaveTeamCallback == null) return;
            leaveTeamCallback.onLeaveTeamCallback(errorCode, teamID);
            break;
        }
    }

    /**
     * Team state changes go to the team event handler of the matching scene.
     */
    public static void onTeamStateUpdate(int rangeSceneHandle, int teamID, int state, int errorCode) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            IZegoRangeSceneTeamEventHandler eventHandler = item.getValue().rangeSceneTeamEventHandler;
            // Here the ZegoTeamState conversion sits inside the call, so an out-of-range state
            // throws only when a matching scene has a team handler. Without a handler, the value
            // is never converted.
            if (eventHandler != null) eventHandler.onTeamStateUpdate(item.getKey(), teamID, ZegoTeamState.values()[state], errorCode);
            break;
        }
    }

    /**
     * Team membership changes: updateType is mapped to ZegoUpdateType by ordinal, and the user
     * array is turned into a list.
     */
    public static void onTeamMemberUpdate(int rangeSceneHandle, int teamID, int updateType, ZegoUser[] userList) {
        // The list is built once, before the search, so the copy happens even when no scene
        // matches the handle. A null userList gives an empty list.
        ArrayList<ZegoUser> userArrayList = new ArrayList<>();
        if(userList != null) {
            for (int i = 0; i < userList.length; i++) {
                userArrayList.add(userList[i]);
            }
        }
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            IZegoRangeSceneTeamEventHandler eventHandler = item.getValue().rangeSceneTeamEventHandler;
            // As with the team state, ZegoUpdateType.values()[updateType] is evaluated only when a
            // team handler exists for the scene.
            if (eventHandler != null) eventHandler.onTeamMemberUpdate(item.getKey(), teamID, ZegoUpdateType.values()[updateType], userArrayList);
            break;
        }
    }

    /**
     * Item events use a 64-bit itemID, unlike the int teamID. Capacity, position and the copied
     * user list go to the item event handler.
     */
    public static void onItemEnterView(int rangeSceneHandle, long itemID, int capacity, ZegoPosition position, String[] userList) {
        ArrayList<String> userArrayList = new ArrayList<>();
        if(userList != null) {
            for (int i = 0; i < userList.length; i++) {
                userArrayList.add(userList[i]);
            }
        }
        // Same first-match search as the other events; the list built above is shared by whichever
        // handler is found.
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            IZegoRangeSceneItemEventHandler eventHandler = item.getValue().rangeSceneItemEventHandler;
            if (eventHandler != null) eventHandler.onItemEnterView(item.getKey(), itemID, capacity, position, userArrayList);
            break;
        }
    }

    /**
     * When an item leaves view, only its ID is reported.
     */
    public static void onItemLeaveView(int rangeSceneHandle, long itemID) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            IZegoRangeSceneItemEventHandler eventHandler = item.getValue().rangeSceneItemEventHandler;
            if (eventHandler != null) eventHandler.onItemLeaveView(item.getKey(), itemID);
            break;
        }
    }

    /**
     * A bind update names a single user for the item, while onItemUnbindUpdate below reports a
     * list.
     */
    public static void onItemBindUpdate(int rangeSceneHandle, long itemID, String userID) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            IZegoRangeSceneItemEventHandler eventHandler = item.getValue().rangeSceneItemEventHandler;
            if (eventHandler != null) eventHandler.onItemBindUpdate(item.getKey(), itemID, userID);
            break;
        }
    }
    
    /**
     * Unbind carries a user array, copied into a list with the same null-to-empty rule as
     * onItemEnterView.
     */
    public static void onItemUnbindUpdate(int rangeSceneHandle, long itemID, String[] userList) {
        ArrayList<String> userArrayList = new ArrayList<>();
        if(userList != null) {
            for (int i = 0; i < userList.length; i++) {
                userArrayList.add(userList[i]);
            }
        }
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            IZegoRangeSceneItemEventHandler eventHandler = item.getValue().rangeSceneItemEventHandler;
            if (eventHandler != null) eventHandler.onItemUnbindUpdate(item.getKey(), itemID, userArrayList);
            break;
        }
    }

    /**
     * Item status bytes, with position and channel, mirror onUserStatusUpdate but are keyed by
     * item ID and go to the item event handler.
     */
    public static void onItemStatusUpdate(int rangeSceneHandle, long itemID, ZegoPosition position, int channel, byte[] status) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            IZegoRangeSceneItemEventHandler eventHandler = item.getValue().rangeSceneItemEventHandler;
            if (eventHandler != null) eventHandler.onItemStatusUpdate(item.getKey(), itemID, position, channel, status);
            break;
        }
    }

    /**
     * Item command bytes: the item counterpart of onUserCommandUpdate, with the array passed on
     * unchanged.
     */
    public static void onItemCommandUpdate(int rangeSceneHandle, long itemID,  ZegoPosition position, int channel, byte[] command) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            IZegoRangeSceneItemEventHandler eventHandler = item.getValue().rangeSceneItemEventHandler;
            if (eventHandler != null) eventHandler.onItemCommandUpdate(item.getKey(), itemID, position, channel, command);
            break;
        }
    }

    /**
     * Completes a create-item request; the itemID passed to the callback is the one carried in
     * this result.
     */
    public static void onCreateItem(int rangeSceneHandle, int seq, int errorCode, long itemID) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            // As with the other result methods, a missing map moves the search to the next entry
            // instead of ending it.
            if(item.getValue().createItemCallbackHashMap == null) continue;
            
            IZegoRangeSceneCreateItemCallback createItemCallback = item.getValue().createItemCallbackHashMap.get(seq);
            item.getValue().createItemCallbackHashMap.remove(seq);
            
            if(createItemCallback == null) return;
            createItemCallback.onCreateItemCallback(errorCode, itemID);
            break;
        }
    }

    /**
     * The destroy, bind, unbind, status and command results here all take (handle, seq, errorCode,
     * itemID); they differ only in which callback map they consult and which method they call.
     */
    public static void onDestroyItem(int rangeSceneHandle, int seq, int errorCode, long itemID) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            if(item.getValue().destroyItemCallbackHashMap == null) continue;
            
            IZegoRangeSceneDestroyItemCallback destroyItemCallback = item.getValue().destroyItemCallbackHashMap.get(seq);
            item.getValue().destroyItemCallbackHashMap.remove(seq);
            
            if(destroyItemCallback == null) return;
            destroyItemCallback.onDestroyItemCallback(errorCode, itemID);
            break;
        }
    }

    /**
     * Bind result: the callback registered under seq in bindItemCallbackHashMap is removed and
     * then given the error code and item ID.
     */
    public static void onBindItem(int rangeSceneHandle, int seq, int errorCode, long itemID) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            if(item.getValue().bindItemCallbackHashMap == null) continue;
            
            IZegoRangeSceneBindItemCallback bindItemCallback = item.getValue().bindItemCallbackHashMap.get(seq);
            item.getValue().bindItemCallbackHashMap.remove(seq);
            
            if(bindItemCallback == null) return;
            bindItemCallback.onBindItemCallback(errorCode, itemID);
            break;
        }
    }

    /**
     * Unbind result, handled through unbindItemCallbackHashMap in the same way as bind.
     */
    public static void onUnbindItem(int rangeSceneHandle, int seq, int errorCode, long itemID) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            if(item.getValue().unbindItemCallbackHashMap == null) continue;
            
            IZegoRangeSceneUnbindItemCallback unbindItemCallback = item.getValue().unbindItemCallbackHashMap.get(seq);
            item.getValue().unbindItemCallbackHashMap.remove(seq);
            
            if(unbindItemCallback == null) return;
            unbindItemCallback.onUnbindItemCallback(errorCode, itemID);
            break;
        }
    }

    /**
     * Item status update result, answered from updateItemStatusCallbackHashMap.
     */
    public static void onUpdateItemStatus(int rangeSceneHandle, int seq, int errorCode, long itemID) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            if(item.getValue().updateItemStatusCallbackHashMap == null) continue;
            
            IZegoRangeSceneUpdateItemStatusCallback updateItemStatusCallbacke = item.getValue().updateItemStatusCallbackHashMap.get(seq);
            item.getValue().updateItemStatusCallbackHashMap.remove(seq);
            
            if(updateItemStatusCallbacke == null) return;
            updateItemStatusCallbacke.onUpdateItemStatusCallback(errorCode, itemID);
            break;
        }
    }

    /**
     * Item command update result, answered from updateItemCommandCallbackHashMap. As elsewhere,
     * the entry is removed before the callback runs, and a seq with no entry ends the method
     * quietly.
     */
    public static void onUpdateItemCommand(int rangeSceneHandle, int seq, int errorCode, long itemID) {
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> item : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if(item.getValue().rangeSceneHandle != rangeSceneHandle) continue;
            if(item.getValue().updateItemCommandCallbackHashMap == null) continue;
            
            IZegoRangeSceneUpdateItemCommandCallback updateItemCommandCallback = item.getValue().updateItemCommandCallbackHashMap.get(seq);
            item.getValue().updateItemCommandCallbackHashMap.remove(seq);
            
            if(updateItemCommandCallback == null) return;
            updateItemCommandCallback.onUpdateItemCommandCallback(errorCode, itemID);
            break;
        }
    }

}
