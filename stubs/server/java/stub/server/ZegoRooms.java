// Stands in for the Zego RTC service's rooms: users and streams of each room, kept in memory
// (POST https://rtc-api.zego.im/stub/room, served through StubServer; the speaker stand-ins call act directly).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ZegoRooms {
    // roomId -> room; a room goes away when its last user leaves
    private static final Map<String, Room> sRooms = new HashMap<>();

    private static class Room {
        final Map<String, String> users = new LinkedHashMap<>();      // userId -> userName
        final Map<String, String> streams = new LinkedHashMap<>();    // streamId -> userId
    }

    /** One request of POST /stub/room: {"action","roomId","userId","userName","streamId"}. */
    public static JsonObject act(JsonObject request) {
        return act(str(request, "action"), str(request, "roomId"), str(request, "userId"),
                str(request, "userName"), str(request, "streamId"));
    }

    /** Applies login|logout|publish|unpublish|poll and answers the room's state after it (code 1 + msg on error). */
    public static synchronized JsonObject act(String action, String roomId, String userId, String userName, String streamId) {
        if (action == null || roomId == null) return error("action and roomId are required");
        Room room = sRooms.get(roomId);
        if (!action.equals("poll") && !action.equals("logout") && !action.equals("login")
                && (room == null || userId == null || !room.users.containsKey(userId))) {
            return error("user not in room");
        }
        switch (action) {
            case "login":
                if (userId == null) return error("userId is required");
                if (room == null) {
                    room = new Room();
                    sRooms.put(roomId, room);
                }
                room.users.put(userId, userName == null ? userId : userName);
                break;
            case "logout":
                if (room == null) break;
                room.users.remove(userId);
                room.streams.values().removeIf(owner -> owner.equals(userId));
                if (room.users.isEmpty()) sRooms.remove(roomId);
                break;
            case "publish":
                if (streamId == null) return error("streamId is required");
                String owner = room.streams.get(streamId);
                if (owner != null && !owner.equals(userId)) return error("stream published by another user");
                room.streams.put(streamId, userId);
                break;
            case "unpublish":
                if (userId.equals(room.streams.get(streamId))) room.streams.remove(streamId);
                break;
            case "poll":
                break;
            default:
                return error("unknown action " + action);
        }
        return state(sRooms.get(roomId));
    }

    private static JsonObject state(Room room) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        JsonArray users = new JsonArray();
        JsonArray streams = new JsonArray();
        if (room != null) {
            for (Map.Entry<String, String> user : room.users.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("userId", user.getKey());
                item.addProperty("userName", user.getValue());
                users.add(item);
            }
            for (Map.Entry<String, String> stream : room.streams.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("streamId", stream.getKey());
                item.addProperty("userId", stream.getValue());
                item.addProperty("userName", room.users.get(stream.getValue()));
                streams.add(item);
            }
        }
        out.add("users", users);
        out.add("streams", streams);
        return out;
    }

    private static JsonObject error(String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 1);
        out.addProperty("msg", msg);
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
