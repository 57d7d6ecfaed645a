// Stands in for the QQ Music (TVS) gateway https://gw.tvs.qq.com: songs, song lists and categories, radios, top
// lists, singers, albums from catalog.json, favourites per device, collected song lists from seed.json; credentials
// issued by the app server's getYunXiaoWeiAuthInfo.
package stub.server;

import static stub.server.StubServer.fail;
import static stub.server.StubServer.num;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class QQApi {
    private static final String APP_KEY = "stub-tvs-app";
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> FAVOURITES = new ConcurrentHashMap<>();
    private static final int FAVOURITE_LIST = 100;
    private static final long DAY = 86400000L;
    private static final long EPOCH = 1700000000000L;
    /** Genres in the gateway's numbering from 1, as SingerActivity's genre tabs send them. */
    private static final List<String> GENRES = List.of("流行", "摇滚", "民谣", "电子", "爵士", "嘻哈", "r&b", "轻音乐", "古典", "国风", "蓝调", "乡村");

    /** The app server's half: a QQ speaker of a home gets gateway credentials. */
    static JsonObject auth(String uid) {
        Speakers.Speaker s = Speakers.ALL.get(uid);
        if (s == null || s.home == null) return fail("设备不存在或未绑定");
        if (!s.qq()) return fail("该设备不支持QQ音乐");
        JsonObject d = new JsonObject();
        d.addProperty("appkey", APP_KEY);
        d.addProperty("authorization", "Bearer " + TOKENS.computeIfAbsent(uid, k -> UUID.randomUUID().toString()));
        d.addProperty("dsn", uid);
        return ok(d);
    }

    static JsonObject handle(String path, Headers h, JsonObject body) {
        JsonObject p = body.has("payload") && body.get("payload").isJsonObject() ? body.getAsJsonObject("payload") : body;
        String dsn = String.valueOf(h.getFirst("DSN"));
        JsonObject out = new JsonObject();
        if (!APP_KEY.equals(h.getFirst("Appkey")) || !TOKENS.containsKey(dsn) || !("Bearer " + TOKENS.get(dsn)).equals(h.getFirst("Authorization"))) {
            return envelope(error(-1, "鉴权失败"));
        }
        JsonObject c = StubServer.sCatalog;
        int page = num(p, "page", num(p, "pageIndex", 0));
        int size = num(p, "pageSize", 30);
        switch (path) {
            case "/music/api/v1/get-songlist-category": {
                List<String> labels = categories();
                if (num(p, "cmd", 1) == 1) {
                    JsonArray infos = new JsonArray();
                    for (int i = 0; i < labels.size(); i++) {
                        JsonObject l = new JsonObject();
                        l.addProperty("id", i + 1);
                        l.addProperty("name", labels.get(i));
                        infos.add(l);
                    }
                    JsonObject g = new JsonObject();
                    g.addProperty("groupId", 1);
                    g.addProperty("groupName", "热门分类");
                    g.add("labelInfo", infos);
                    JsonArray groups = new JsonArray();
                    groups.add(g);
                    out.add("groupInfos", groups);
                } else {
                    int id = num(p, "categoryId", 0);
                    if (id < 1 || id > labels.size()) return envelope(error(-2, "分类不存在"));
                    List<JsonElement> lists = new ArrayList<>();
                    for (JsonElement e : c.getAsJsonArray("sheets")) {
                        if (str(e.getAsJsonObject(), "category").equals(labels.get(id - 1))) lists.add(songList(e.getAsJsonObject()));
                    }
                    out.add("songListInfos", page(lists, page, size));
                }
                break;
            }
            case "/music/api/v1/rec-songs": {
                // thirty songs a day, rotated by date
                List<JsonElement> all = new ArrayList<>();
                JsonArray songs = c.getAsJsonArray("songs");
                // Recommendations here are the catalogue's songs rotated by one place per UTC day,
                // the same for every device, whereas the real service picks them per listener.
                // With 40 songs, day 19701 since 1970 starts at song 21.
                int shift = (int) (System.currentTimeMillis() / DAY % songs.size());
                for (int i = 0; i < Math.min(30, songs.size()); i++) all.add(qqSong(songs.get((i + shift) % songs.size()).getAsJsonObject()));
                out.add("songInfos", page(all, 0, 30));
                break;
            }
            case "/music/api/v1/get-song-detail-batch": {
                JsonArray songs = new JsonArray();
                for (String mid : str(p, "songMids").split(",")) {
                    JsonObject s = StubServer.song(mid.trim());
                    if (s != null) songs.add(qqSong(s));
                }
                out.add("songInfos", songs);
                break;
            }
            case "/music/api/v1/get-radio-list-free": {
                JsonArray radios = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("radios")) radios.add(radio(e.getAsJsonObject()));
                out.add("radioInfos", radios);
                break;
            }
            case "/music/api/v1/get-radio-list": {
                JsonArray groups = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("radios")) {
                    String cat = str(e.getAsJsonObject(), "category");
                    JsonObject g = null;
                    for (JsonElement x : groups) if (str(x.getAsJsonObject(), "groupName").equals(cat)) g = x.getAsJsonObject();
                    if (g == null) {
                        g = new JsonObject();
                        g.addProperty("groupId", groups.size() + 1);
                        g.addProperty("groupName", cat);
                        g.add("radioInfos", new JsonArray());
                        groups.add(g);
                    }
                    g.getAsJsonArray("radioInfos").add(radio(e.getAsJsonObject()));
                }
                out.add("radioGroupInfos", groups);
                break;
            }
            case "/music/api/v1/get-radio-detail":
            case "/music/api/v1/get-radio-songs-free": {
                JsonObject r = find("radios", "r", num(p, "radioId", 0));
                if (r == null) return envelope(error(-2, "电台不存在"));
                out.add("songInfos", page(songs(r), 0, path.endsWith("free") ? 100 : size));
                break;
            }
            case "/music/api/v1/get-toplist": {
                JsonArray groups = new JsonArray();
                JsonObject peak = topGroup("巅峰榜");
                JsonObject area = topGroup("地区榜");
                for (JsonElement e : c.getAsJsonArray("ranks")) {
                    JsonObject k = e.getAsJsonObject();
                    JsonObject t = new JsonObject();
                    t.addProperty("topId", id(str(k, "id")));
                    t.addProperty("topName", str(k, "name"));
                    t.addProperty("topHeaderPic", "http://" + str(k, "pic"));
                    JsonArray preview = new JsonArray();
                    for (JsonElement s : page(songs(k), 0, 3)) {
                        JsonObject one = new JsonObject();
                        one.addProperty("songName", str(s.getAsJsonObject(), "songName"));
                        one.addProperty("singerName", str(s.getAsJsonObject(), "singerName"));
                        preview.add(one);
                    }
                    t.add("songInfos", preview);
                    (str(k, "name").startsWith("尖叫") ? peak : area).getAsJsonArray("groupTopList").add(t);
                }
                groups.add(peak);
                groups.add(area);
                out.add("groupList", groups);
                break;
            }
            case "/music/api/v1/get-toplist-detail": {
                JsonObject k = find("ranks", "k", num(p, "topId", 0));
                if (k == null) return envelope(error(-2, "榜单不存在"));
                out.add("songInfos", page(songs(k), page, size));
                break;
            }
            case "/music/api/v1/get-singer-list": {
                int area = num(p, "area", -100);
                int type = num(p, "type", -100);
                int genre = num(p, "genre", -100);
                JsonArray singers = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("singers")) {
                    JsonObject g = e.getAsJsonObject();
                    int gArea = new int[]{200, 2, 3, 4, 5}[Math.max(0, List.of("内地", "港台", "韩国", "日本", "欧美").indexOf(str(g, "area")))];
                    int gType = List.of("男", "女", "组合").indexOf(str(g, "sex"));
                    int gGenre = GENRES.indexOf(str(g, "genre")) + 1;
                    if ((area != -100 && area != gArea) || (type != -100 && type != gType) || (genre != -100 && genre != gGenre)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("singerId", id(str(g, "id")));
                    o.addProperty("singerName", str(g, "name"));
                    o.addProperty("singerPic", "http://" + str(g, "pic"));
                    o.addProperty("country", str(g, "area"));
                    singers.add(o);
                }
                out.add("singerList", singers);
                break;
            }
            case "/music/api/v1/get-singer-detail": {
                JsonObject g = find("singers", "g", num(p, "singerId", 0));
                if (g == null) return envelope(error(-2, "歌手不存在"));
                List<JsonElement> all = new ArrayList<>();
                for (JsonElement e : c.getAsJsonArray("songs")) {
                    if (str(e.getAsJsonObject(), "singerId").equals(str(g, "id"))) all.add(qqSong(e.getAsJsonObject()));
                }
                out.addProperty("singerId", id(str(g, "id")));
                out.addProperty("singerName", str(g, "name"));
                out.addProperty("singerPic", "http://" + str(g, "pic"));
                out.add("songInfos", page(all, page, size));
                break;
            }
            case "/music/api/v1/search-custom": {
                String key = str(p, "keyword").trim().toLowerCase();
                if (key.isEmpty()) return envelope(error(-2, "关键词不能为空"));
                List<JsonElement> all = new ArrayList<>();
                for (JsonElement e : c.getAsJsonArray("songs")) {
                    JsonObject s = e.getAsJsonObject();
                    String text = (str(s, "name") + " " + str(s, "singer") + " " + str(s, "album") + " " + str(s, "tags")).toLowerCase();
                    if (text.contains(key)) all.add(qqSong(s));
                }
                // search pages count from 1
                JsonArray hits = page(all, page - 1, size);
                out.addProperty("keyword", str(p, "keyword"));
                out.addProperty("curPage", page);
                out.addProperty("curNum", hits.size());
                out.add("list", hits);
                break;
            }
            case "/music/api/v1/get-album-detail": {
                JsonObject a = find("albums", "a", num(p, "albumId", 0));
                if (a == null) return envelope(error(-2, "专辑不存在"));
                out.addProperty("albumId", id(str(a, "id")));
                out.addProperty("albumMId", str(a, "id"));
                out.addProperty("albumName", str(a, "name"));
                out.addProperty("albumPic", "http://" + str(a, "pic"));
                out.addProperty("albumDesc", str(a, "desc"));
                out.addProperty("publicTime", str(a, "createTime"));
                out.addProperty("totalNum", a.getAsJsonArray("songIds").size());
                JsonObject singer = new JsonObject();
                singer.addProperty("singerId", id(str(a, "singerId")));
                singer.addProperty("singerMId", str(a, "singerId"));
                singer.addProperty("singerName", str(a, "singer"));
                JsonArray singers = new JsonArray();
                singers.add(singer);
                out.add("singerList", singers);
                out.add("songInfos", page(songs(a), page, size));
                break;
            }
            case "/music/api/v1/get-songlist-detail": {
                int id = num(p, "songListId", 0);
                List<JsonElement> all;
                if (id == FAVOURITE_LIST) {
                    all = new ArrayList<>();
                    for (String mid : favourites(dsn)) all.add(qqSong(StubServer.song(mid)));
                } else {
                    JsonObject sheet = find("sheets", "p", id);
                    if (sheet == null) return envelope(error(-2, "歌单不存在"));
                    all = songs(sheet);
                }
                out.add("songInfos", page(all, page, size));
                break;
            }
            case "/music/api/v1/get-songlist-self": {
                JsonObject l = new JsonObject();
                l.addProperty("songListId", FAVOURITE_LIST);
                l.addProperty("songListName", "我喜欢");
                List<String> fav = favourites(dsn);
                l.addProperty("songListPic", fav.isEmpty() ? "http://pic.example/favourite.png" : "http://" + str(StubServer.song(fav.get(0)), "pic"));
                l.addProperty("updateTime", System.currentTimeMillis());
                JsonArray lists = new JsonArray();
                lists.add(l);
                out.add("songListInfos", lists);
                break;
            }
            case "/music/api/v1/get-songlist-fav": {
                // the catalogue's song lists this device has collected (seed.json)
                JsonArray lists = new JsonArray();
                for (JsonElement e : StubServer.sSeed.getAsJsonArray("qqCollectedLists")) {
                    if (!str(e.getAsJsonObject(), "uid").equals(dsn)) continue;
                    for (JsonElement id : e.getAsJsonObject().getAsJsonArray("songListIds")) lists.add(songList(find("sheets", "p", id(id.getAsString()))));
                }
                out.add("songListInfos", lists);
                break;
            }
            case "/ai/dialog2": {
                JsonObject sem = p.getAsJsonObject("semanticMeta") == null ? null : p.getAsJsonObject("semanticMeta").getAsJsonObject("semantic");
                String intent = str(sem, "intent");
                String mid = "";
                try {
                    mid = str(sem.getAsJsonArray("slots").get(0).getAsJsonObject().getAsJsonArray("values").get(0).getAsJsonObject(), "text");
                } catch (Exception ignored) {
                    // no song slot
                }
                if (!mid.isEmpty() && StubServer.song(mid) == null) mid = "s" + mid; // a numeric songId
                if (StubServer.song(mid) == null) return envelope(error(-2, "歌曲不存在"));
                List<String> fav = favourites(dsn);
                if (intent.equals("add_favorite")) {
                    if (!fav.contains(mid)) fav.add(0, mid);
                } else if (intent.equals("delete_favorite")) {
                    fav.remove(mid);
                } else {
                    return envelope(error(-3, "不支持的意图"));
                }
                out.addProperty("intent", intent);
                break;
            }
            default:
                return null;
        }
        out.addProperty("ret", 0);
        out.addProperty("msg", "ok");
        return envelope(out);
    }

    private static JsonObject envelope(JsonObject payload) {
        JsonObject header = new JsonObject();
        header.addProperty("code", 0);
        header.addProperty("message", "ok");
        header.addProperty("sessionId", UUID.randomUUID().toString());
        JsonObject o = new JsonObject();
        o.add("header", header);
        o.add("payload", payload);
        return o;
    }

    private static JsonObject error(int ret, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("msg", msg);
        return o;
    }

    private static List<String> favourites(String dsn) {
        return FAVOURITES.computeIfAbsent(dsn, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** The numeric id QQ uses: "s12" is 12. */
    private static int id(String catalogId) {
        return Integer.parseInt(catalogId.substring(1));
    }

    private static JsonObject find(String key, String prefix, int id) {
        for (JsonElement e : StubServer.sCatalog.getAsJsonArray(key)) {
            if (str(e.getAsJsonObject(), "id").equals(prefix + id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<String> categories() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : StubServer.sCatalog.getAsJsonArray("sheets")) {
            String cat = str(e.getAsJsonObject(), "category");
            if (!out.contains(cat)) out.add(cat);
        }
        return out;
    }

    private static JsonArray page(List<JsonElement> all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, page) * size; i < all.size() && i < (Math.max(0, page) + 1) * size; i++) out.add(all.get(i));
        return out;
    }

    private static List<JsonElement> songs(JsonObject holder) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement id : holder.getAsJsonArray("songIds")) out.add(qqSong(StubServer.song(id.getAsString())));
        return out;
    }

    private static JsonObject qqSong(JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("songId", id(str(s, "id")));
        o.addProperty("songMId", str(s, "id"));
        o.addProperty("songName", str(s, "name"));
        o.addProperty("songTitle", str(s, "name"));
        o.addProperty("singerId", id(str(s, "singerId")));
        o.addProperty("singerMId", str(s, "singerId"));
        o.addProperty("singerName", str(s, "singer"));
        o.addProperty("albumId", id(str(s, "albumId")));
        o.addProperty("albumMId", str(s, "albumId"));
        o.addProperty("albumName", str(s, "album"));
        o.addProperty("albumPic", "http://" + str(s, "pic"));
        o.addProperty("songPlayTime", num(s, "duration", 0));
        // Every song is marked playable in this stub, while the real service flags songs it cannot
        // stream.
        o.addProperty("Playable", 1);
        return o;
    }

    private static JsonObject songList(JsonObject sheet) {
        JsonObject o = new JsonObject();
        int id = id(str(sheet, "id"));
        o.addProperty("songListId", id);
        o.addProperty("songListName", str(sheet, "name"));
        o.addProperty("songListDesc", str(sheet, "desc"));
        o.addProperty("songListPic", "http://" + str(sheet, "pic"));
        // These times come from the list id, not a real creation date. List p3 reads as created 3
        // days after EPOCH and updated 33 days after it.
        o.addProperty("createTime", EPOCH + id * DAY);
        o.addProperty("updateTime", EPOCH + (id + 30) * DAY);
        return o;
    }

    private static JsonObject radio(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("radioId", id(str(r, "id")));
        o.addProperty("radioName", str(r, "name"));
        o.addProperty("radioPic", "http://" + str(r, "pic"));
        return o;
    }

    private static JsonObject topGroup(String name) {
        JsonObject g = new JsonObject();
        g.addProperty("groupName", name);
        g.add("groupTopList", new JsonArray());
        return g;
    }
}
