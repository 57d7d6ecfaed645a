// Stands in for the Migu open API (https://open.migu.cn:98/sportMusic/...): answers HttpClientManager's calls from the catalogue in the SDK's Crypto envelope;
// each speaker's collections start from seed.json.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rich.czlylibary.util.Crypto;
import com.rich.czlylibary.util.SignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MiguApi implements HttpHandler {
    /** The key of the Sign header, which carries the caller's chCode (see PostRequestHelper.buildHeaders). */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static final String API = "/sportMusic";

    private final JsonObject mCatalog;
    /** uid → the songs its collection (sheet "0") holds at the start. */
    private final Map<String, JsonArray> mSeeded = new HashMap<>();
    private final Map<String, JsonObject> mSongs = new LinkedHashMap<>();
    private final Map<String, JsonObject> mAlbums = new LinkedHashMap<>();
    /** Sheets, radios and ranks by id: every list of songs a playlist id may name. */
    private final Map<String, JsonObject> mLists = new HashMap<>();
    /** uid → sheet id → sheet. Sheet "0" is the song collection, "1".."4" the user's folders. */
    private final Map<String, Map<String, Sheet>> mUsers = new HashMap<>();

    private static class Sheet {
        String mName;
        final List<String> mSongIds = new ArrayList<>();

        Sheet(String name) {
            mName = name;
        }
    }

    /** A bad request, answered with its resCode and info. */
    private static class ApiError extends RuntimeException {
        final String mCode;

        ApiError(String code, String info) {
            super(info);
            mCode = code;
        }
    }

    public MiguApi(JsonObject catalog, JsonObject seed) {
        mCatalog = catalog;
        for (JsonElement element : seed.getAsJsonArray("miguCollections")) {
            mSeeded.put(str(element.getAsJsonObject(), "uid"), element.getAsJsonObject().getAsJsonArray("songIds"));
        }
        index(mSongs, "songs");
        index(mAlbums, "albums");
        index(mLists, "sheets");
        index(mLists, "radios");
        index(mLists, "ranks");
    }

    private void index(Map<String, JsonObject> map, String key) {
        for (JsonElement element : mCatalog.getAsJsonArray(key)) {
            map.put(str(element.getAsJsonObject(), "id"), element.getAsJsonObject());
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String chCode;
            try {
                String sign = new Crypto(SIGN_KEY).decrypt(exchange.getRequestHeaders().getFirst("Sign"));
                chCode = sign.substring(0, sign.indexOf('|'));
            } catch (Exception e) {
                send(exchange, 401, "bad Sign");
                return;
            }
            Crypto crypto = new Crypto(chCode);
            String auth;
            JsonObject params;
            try {
                auth = crypto.decrypt(exchange.getRequestHeaders().getFirst("Authorization"));
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                params = JsonParser.parseString(crypto.decrypt(body)).getAsJsonObject();
            } catch (Exception e) {
                auth = null;
                params = null;
            }
            JsonObject reply;
            if (auth == null || !auth.startsWith("OEPAUTH ") || !chCode.equals(field(auth, "chCode"))) {
                reply = result("100002", "authorization failed");
            } else {
                try {
                    reply = answer(exchange.getRequestURI().getPath(), field(auth, "uid"), chCode, params);
                } catch (ApiError e) {
                    reply = result(e.mCode, e.getMessage());
                }
            }
            if (reply == null) {
                send(exchange, 404, "no such API");
            } else {
                send(exchange, 200, crypto.encrypt(reply.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e));
        }
    }

    private synchronized JsonObject answer(String path, String uid, String chCode, JsonObject p) {
        switch (path.startsWith(API) ? path.substring(API.length()) : path) {
            case "/2.0/rest/sdm/queryForSDK": {
                String time = need(p, "time");
                if (!SignUtils.sign("/sportMusic/2.0/rest/sdm/queryForSDK" + time + chCode).equalsIgnoreCase(need(p, "sign"))) {
                    throw new ApiError("100003", "sign mismatch");
                }
                JsonObject reply = ok();
                // no music package was bought: an empty end time
                reply.addProperty("endTime", "");
                return reply;
            }
            case "/1.0/rest/migu/app/newsong/get":
                return data(array(column("newsong", "新歌速递", "songIds", newestFirst(mSongs))));
            case "/1.0/rest/migu/app/newalbum/get":
                return data(array(column(null, "新碟上架", "albumIds", newestFirst(mAlbums))));
            case "/1.0/rest/migu/app/rank/get": {
                JsonArray columns = new JsonArray();
                for (JsonElement rank : mCatalog.getAsJsonArray("ranks")) {
                    JsonObject r = rank.getAsJsonObject();
                    columns.add(column(str(r, "id"), str(r, "name"), "songIds", r.getAsJsonArray("songIds")));
                }
                return data(columns);
            }
            case "/1.0/rest/migu/app/playlist/get":
                return data(byCategory("sheets", "playlistIds"));
            case "/1.0/rest/migu/app/radio/get":
                return data(byCategory("radios", "radios"));
            case "/1.0/rest/migu/app/playlist/queryById":
                return playlist(need(p, "playListId"));
            case "/rest/search/music/listbyalbum.do":
                return album(uid, need(p, "albumId"), num(p, "pageNumber"), num(p, "numberPerPage"));
            case "/rest/search/voiceBoxSearchSong":
                return search(need(p, "text"), num(p, "pageIndex"), num(p, "pageSize"));
            case "/2.0/rest/collection/sheet/query": {
                List<JsonElement> infos = new ArrayList<>();
                for (Map.Entry<String, Sheet> entry : sheets(uid).entrySet()) {
                    if (!"0".equals(entry.getKey())) {
                        JsonObject info = new JsonObject();
                        info.addProperty("sheetId", entry.getKey());
                        info.addProperty("sheetName", entry.getValue().mName);
                        infos.add(info);
                    }
                }
                JsonObject reply = ok();
                reply.add("sheetInfos", array(range(infos, num0(p, "startNum"), num0(p, "endNum"))));
                return reply;
            }
            case "/2.0/rest/collection/sheet/modify":
                sheet(uid, need(p, "sheetId")).mName = need(p, "sheetName");
                return ok();
            case "/2.0/rest/collection/add":
            case "/2.0/rest/collection/del": {
                List<String> songIds = sheet(uid, opt(p, "sheetId", "0")).mSongIds;
                for (JsonElement id : parseIds(need(p, "musicIds"))) {
                    song(id.getAsString());
                    songIds.remove(id.getAsString());
                    if (path.endsWith("/add")) {
                        songIds.add(0, id.getAsString());
                    }
                }
                return ok();
            }
            case "/2.0/rest/collection/query": {
                List<JsonElement> infos = new ArrayList<>();
                for (String id : sheet(uid, opt(p, "sheetId", "0")).mSongIds) {
                    infos.add(musicInfo(uid, song(id)));
                }
                JsonObject reply = ok();
                reply.add("musicInfos", array(range(infos, num0(p, "startNum"), num0(p, "endNum"))));
                return reply;
            }
            case "/2.0/rest/music/get/batch": {
                JsonArray infos = new JsonArray();
                for (String id : need(p, "musicIds").split(",")) {
                    if (mSongs.containsKey(id.trim())) {
                        infos.add(musicInfo(uid, mSongs.get(id.trim())));
                    }
                }
                JsonObject reply = ok();
                reply.add("musicInfos", infos);
                return reply;
            }
            case "/2.0/rest/music/get": {
                JsonObject reply = ok();
                reply.add("musicInfo", musicInfo(uid, song(need(p, "musicId"))));
                return reply;
            }
            default:
                return null;
        }
    }

    private JsonObject playlist(String id) {
        JsonObject list = find(mLists, id, "playlist");
        JsonArray contents = new JsonArray();
        for (JsonElement songId : list.getAsJsonArray("songIds")) {
            JsonObject content = new JsonObject();
            content.add("contentId", songId);
            contents.add(content);
        }
        JsonObject item = new JsonObject();
        item.addProperty("playListId", id);
        item.addProperty("playListName", str(list, "name"));
        item.addProperty("summary", str(list, "desc"));
        item.addProperty("image", str(list, "pic"));
        item.addProperty("createTime", str(list, "createTime"));
        item.addProperty("updateTime", str(list, "updateTime"));
        item.addProperty("contentCount", String.valueOf(contents.size()));
        item.add("contentList", contents);
        JsonObject reply = ok();
        reply.add("playlist", item);
        return reply;
    }

    private JsonObject album(String uid, String id, int page, int size) {
        JsonObject album = find(mAlbums, id, "album");
        List<JsonElement> infos = new ArrayList<>();
        for (JsonElement songId : album.getAsJsonArray("songIds")) {
            infos.add(musicInfo(uid, song(songId.getAsString())));
        }
        JsonObject reply = ok();
        reply.addProperty("albumId", id);
        reply.addProperty("albumName", str(album, "name"));
        reply.addProperty("albumPicDir", str(album, "pic"));
        reply.addProperty("intro", str(album, "desc"));
        reply.addProperty("createTime", str(album, "createTime"));
        // shown by the app as the album's singer
        reply.addProperty("singgerId", str(album, "singer"));
        reply.add("musicInfoList", array(range(infos, (page - 1) * size + 1, page * size)));
        return reply;
    }

    /** Songs whose name, singer, album or a tag holds the text, a page of them. */
    private JsonObject search(String text, int page, int size) {
        String key = text.trim().toLowerCase();
        List<JsonElement> hits = new ArrayList<>();
        for (JsonObject song : mSongs.values()) {
            String words = str(song, "name") + "\n" + str(song, "singer") + "\n" + str(song, "album")
                    + "\n" + (song.has("tags") ? song.get("tags").toString() : "");
            if (key.length() > 0 && words.toLowerCase().contains(key)) {
                JsonObject hit = new JsonObject();
                hit.addProperty("name", str(song, "name"));
                hit.add("singers", array(named(str(song, "singerId"), str(song, "singer"))));
                hit.add("albums", array(named(str(song, "albumId"), str(song, "album"))));
                hit.add("fullSongs", array(named(str(song, "id"), str(song, "name"))));
                hits.add(hit);
            }
        }
        JsonObject reply = ok();
        reply.add("songs", array(range(hits, (page - 1) * size + 1, page * size)));
        return reply;
    }

    private JsonObject musicInfo(String uid, JsonObject song) {
        String id = str(song, "id");
        boolean collected = false;
        for (Sheet sheet : sheets(uid).values()) {
            collected |= sheet.mSongIds.contains(id);
        }
        JsonObject info = new JsonObject();
        info.addProperty("musicId", id);
        info.addProperty("musicName", str(song, "name"));
        info.addProperty("singerName", str(song, "singer"));
        info.addProperty("singerId", str(song, "singerId"));
        info.addProperty("picUrl", str(song, "pic"));
        info.addProperty("isCollection", collected ? "1" : "0");
        return info;
    }

    private Map<String, Sheet> sheets(String uid) {
        String user = uid == null ? "" : uid;
        Map<String, Sheet> sheets = mUsers.get(user);
        if (sheets == null) {
            sheets = new LinkedHashMap<>();
            sheets.put("0", new Sheet("歌曲"));
            for (JsonElement id : mSeeded.getOrDefault(user, new JsonArray())) {
                sheets.get("0").mSongIds.add(id.getAsString());
            }
            for (int i = 1; i <= 4; i++) {
                sheets.put(String.valueOf(i), new Sheet("文件夹" + i));
            }
            mUsers.put(user, sheets);
        }
        return sheets;
    }

    private Sheet sheet(String uid, String sheetId) {
        return find(sheets(uid), sheetId, "sheet");
    }

    private JsonObject song(String id) {
        return find(mSongs, id, "song");
    }

    private static <T> T find(Map<String, T> map, String id, String what) {
        T found = map.get(id);
        if (found == null) {
            throw new ApiError("200002", "no " + what + " " + id);
        }
        return found;
    }

    /** One column per category of the catalogue's sheets or radios, in catalogue order. */
    private JsonArray byCategory(String kind, String listKey) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement element : mCatalog.getAsJsonArray(kind)) {
            JsonObject o = element.getAsJsonObject();
            JsonElement entry = o.get("id");
            if ("radios".equals(kind)) {
                JsonObject radio = new JsonObject();
                radio.add("radioId", o.get("id"));
                radio.add("radioName", o.get("name"));
                radio.add("radioPic", o.get("pic"));
                radio.add("songIds", o.get("songIds"));
                entry = radio;
            }
            String category = str(o, "category");
            if (!groups.containsKey(category)) {
                groups.put(category, new JsonArray());
            }
            groups.get(category).add(entry);
        }
        JsonArray columns = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            columns.add(column(null, group.getKey(), listKey, group.getValue()));
        }
        return columns;
    }

    private static JsonObject column(String id, String name, String listKey, JsonArray list) {
        JsonObject column = new JsonObject();
        if (id != null) {
            column.addProperty("columnId", id);
        }
        column.addProperty("columnName", name);
        column.add(listKey, list);
        return column;
    }

    private static JsonArray newestFirst(Map<String, JsonObject> map) {
        List<String> ids = new ArrayList<>(map.keySet());
        JsonArray array = new JsonArray();
        for (int i = ids.size() - 1; i >= 0; i--) {
            array.add(ids.get(i));
        }
        return array;
    }

    private static JsonArray parseIds(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError("200001", "musicIds is invalid");
        }
    }

    private static JsonObject named(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    /** Items start..end, 1-based and inclusive (0 counts as 1). */
    private static <T> List<T> range(List<T> list, int start, int end) {
        int from = Math.max(start, 1) - 1;
        int to = Math.min(end, list.size());
        return from >= to ? new ArrayList<T>() : list.subList(from, to);
    }

    private static JsonArray array(List<? extends JsonElement> list) {
        JsonArray array = new JsonArray();
        for (JsonElement element : list) {
            array.add(element);
        }
        return array;
    }

    private static JsonArray array(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String opt(JsonObject p, String key, String fallback) {
        String value = str(p, key);
        return value.isEmpty() ? fallback : value;
    }

    private static String need(JsonObject p, String key) {
        String value = str(p, key);
        if (value.isEmpty()) {
            throw new ApiError("200001", key + " is required");
        }
        return value;
    }

    /** A number of at least 1. */
    private static int num(JsonObject p, String key) {
        int value = num0(p, key);
        if (value < 1) {
            throw new ApiError("200001", key + " is invalid");
        }
        return value;
    }

    private static int num0(JsonObject p, String key) {
        try {
            int value = Integer.parseInt(need(p, key));
            if (value >= 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ApiError("200001", key + " is invalid");
    }

    /** A value of the Authorization text: OEPAUTH chCode="..",smartDeviceId="..",uid="..",... */
    private static String field(String auth, String name) {
        Matcher matcher = Pattern.compile("[ ,]" + name + "=\"([^\"]*)\"").matcher(auth);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static JsonObject ok() {
        return result("000000", "成功");
    }

    private static JsonObject result(String code, String info) {
        JsonObject reply = new JsonObject();
        reply.addProperty("resCode", code);
        reply.addProperty("info", info);
        return reply;
    }

    private static JsonObject data(JsonArray columns) {
        JsonObject reply = ok();
        reply.add("data", columns);
        return reply;
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
