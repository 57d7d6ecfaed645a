// Stands in for the app's own server (home-audio.example/api, api.vendor.example/app, intel.smarthome.example/service,
// smarthome-server.example/app): accounts, homes, devices, groups, alarms, orders, feedback, kept in memory from seed.json.
package stub.server;

import static stub.server.StubServer.bool;
import static stub.server.StubServer.fail;
import static stub.server.StubServer.list;
import static stub.server.StubServer.num;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the stub server's state in static collections shared with Speakers and StubServer:
 * accounts keyed by phone, homes and groups keyed by id, orders keyed by order number, and a
 * feedback list. Request handling, markPaid and useCallTime each hold LOCK while they read or
 * change that state. init does not take the lock.
 */
class AppApi {
    /**
     * handle, markPaid and useCallTime synchronize on this one object, so a payment marked from a
     * test never interleaves with a request that reads the same account or order.
     */
    static final Object LOCK = new Object();
    static final Map<String, JsonObject> ACCOUNTS = new LinkedHashMap<>();
    static final Map<String, JsonObject> HOMES = new LinkedHashMap<>();
    static final Map<String, JsonObject> GROUPS = new LinkedHashMap<>();
    static final Map<String, JsonObject> ORDERS = new LinkedHashMap<>();
    static final List<JsonObject> FEEDBACK = new ArrayList<>();
    private static final String NO_RIGHT = "非主账户，无权限操作";
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * One counter feeds both home ids and order numbers, so the two interleave. The first home
     * made is "h101", and an order made next ends in 102.
     */
    private static int sNextId = 100;

    /**
     * Loads the seed into the maps. Every entry is deep-copied, so later edits never touch the
     * seed object. Every account starts with an empty favourites list and no call time, ending at
     * the load time, until a callPackages entry sets its end and remaining seconds.
     */
    static void init(JsonObject seed) {
        String now = TIME.format(new Date());
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("callEnd", now);
            a.addProperty("callSeconds", 0);
            a.add("collect", new JsonArray());
            ACCOUNTS.put(str(a, "phone"), a);
        }
        for (JsonElement e : seed.getAsJsonArray("callPackages")) {
            JsonObject a = ACCOUNTS.get(str(e.getAsJsonObject(), "account"));
            a.addProperty("callEnd", str(e.getAsJsonObject(), "activeEndTime"));
            a.addProperty("callSeconds", num(e.getAsJsonObject(), "remainingTime", 0));
        }
        for (JsonElement e : seed.getAsJsonArray("homes")) HOMES.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("groups")) GROUPS.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("orders")) ORDERS.put(str(e.getAsJsonObject(), "orderNo"), e.getAsJsonObject().deepCopy());
        Speakers.init(seed);
    }

    /** Answers one request; the path's first segment (/api, /app, /service) is the host's prefix. */
    static JsonObject handle(String path, JsonObject p) {
        // Only one leading segment is stripped, and only when it is api, app or service.
        // "/app/mobile/user/mobileLogout" becomes "/mobile/user/mobileLogout". Any other prefix
        // stays and ends in the default branch.
        String op = path.replaceFirst("^/(api|app|service)/", "/");
        // Every handler below reads and writes the shared maps without its own locking, so the
        // whole dispatch runs under LOCK.
        synchronized (LOCK) {
            switch (op) {
                // Both logins share one handler: the password form checks it, and the fast form
                // takes the phone alone.
                case "/mobile/user/mobileUserLogin": return login(p, true);
                case "/mobile/user/mobileFastLogin": return login(p, false);
                case "/mobile/user/checkLoginStatus": return checkLogin(p);
                case "/mobile/user/mobileLogout": return logout(p);
                case "/mobile/user/addMobileUser": return register(p);
                case "/mobile/user/updateMobileUser": return updateUser(p);
                case "/mobile/user/deleteAccount": return deleteAccount(p);
                case "/mobile/homeControl/queryHomeListByAccount": return homeList(p);
                case "/mobile/homeControl/createHome": return createHome(p);
                case "/mobile/homeControl/modifyHomeInfo": return renameHome(p);
                case "/mobile/homeControl/addHomeMember": return addMember(p, str(p, "memberAccount"), true);
                case "/mobile/homeControl/joinHome": return addMember(p, str(p, "account"), false);
                case "/mobile/homeControl/queryMembersByHomeId": return members(p);
                case "/mobile/homeControl/exitHome": return exitHome(p);
                case "/mobile/homeControl/deleteHome": return deleteHome(p);
                case "/mobile/homeControl/addHomeRelation": return homeRelation(p, true);
                case "/mobile/homeControl/deleteHomeRelation": return homeRelation(p, false);
                case "/mobile/homeControl/queryDeviceListByHomeId": return homeDevices(p);
                case "/common/relation/addRelation": return relation(p);
                case "/common/relation/findRelationByMasterId": return masterDevices(p);
                case "/common/relation/getGroupRelations": return groups(p);
                case "/common/relation/buildGroupRelation": return buildGroup(p);
                case "/common/relation/updateGroupRelationName": return renameGroup(p);
                case "/mobile/control/updateCollectState": return collect(p);
                case "/mobile/alarm/getLoopAlarmMusic":
                case "/mobile/alarm/setLoopAlarmMsg":
                // The three alarm paths pass on only their last segment, "getLoopAlarmMusic" for
                // example, as the operation name.
                case "/mobile/alarm/delLoopAlarmMusic": return Speakers.alarm(op.substring(op.lastIndexOf('/') + 1), p);
                case "/common/apkVersion/getApkVersion": return ok(StubServer.sSeed.get("version"));
                case "/common/pay/wx/getOrderList": return ok(StubServer.sSeed.get("payPackages"));
                case "/common/pay/wx/order": return vipOrder(p);
                case "/vas/order/buyCallPackage": return callOrder(p);
                case "/vas/order/getCallPackageOrderStatus": return orderStatus(p);
                case "/vas/order/getCallPackageInfoByAccount": return callPackage(p);
                case "/vas/order/getYunXiaoWeiAuthInfo": return QQApi.auth(str(p, "deviceUid"));
                case "/common/feedBack/uploadFeedBackMsg": return feedback(p);
                default:
                    // the speakers' own paths: state, lists, controls, settings, pushes
                    return op.matches("/mobile/(control|upload|softpaper)/\\w+|/common/(history|upload)/\\w+")
                            ? Speakers.handle(op.substring(op.lastIndexOf('/') + 1), p) : null;
            }
        }
    }

    // ---- accounts ----

    private static JsonObject person(JsonObject a) {
        // Maps the stored field names password and name to the wire names passWord and userName
        // that the app reads.
        JsonObject d = new JsonObject();
        d.addProperty("phone", str(a, "phone"));
        d.addProperty("passWord", str(a, "password"));
        d.addProperty("userName", str(a, "name"));
        d.addProperty("sex", num(a, "sex", 0));
        d.addProperty("pic", str(a, "pic"));
        JsonObject x = new JsonObject();
        // The flag is inverted on the wire: 0 means online, 1 means offline.
        x.addProperty("loginStatus", bool(a, "online") ? 0 : 1);
        x.add("data", d);
        return ok(x);
    }

    private static JsonObject login(JsonObject p, boolean withPassword) {
        JsonObject a = ACCOUNTS.get(str(p, "phone"));
        if (a == null) return fail("账号不存在，请先注册");
        if (withPassword && !str(a, "password").equals(str(p, "passWord"))) return fail("账号或密码错误");
        // Both login forms mark the account online. logout is the only handler that clears the
        // flag.
        a.addProperty("online", true);
        return person(a);
    }

    private static JsonObject checkLogin(JsonObject p) {
        JsonObject a = ACCOUNTS.get(str(p, "phone"));
        // Only reports the account, and never changes its online flag.
        return a == null ? fail("账号不存在") : person(a);
    }

    private static JsonObject logout(JsonObject p) {
        JsonObject a = ACCOUNTS.get(str(p, "phone"));
        if (a == null) return fail("账号不存在");
        a.addProperty("online", false);
        return ok(null);
    }

    private static JsonObject register(JsonObject p) {
        String phone = str(p, "phone");
        // The phone must be 11 digits starting with 1, such as 13800000000. A 10-digit number or
        // an empty password is refused before the duplicate check.
        if (!phone.matches("1\\d{10}") || str(p, "passWord").isEmpty()) return fail("手机号或密码格式错误");
        if (ACCOUNTS.containsKey(phone)) return fail("该手机号已注册");
        JsonObject a = new JsonObject();
        a.addProperty("phone", phone);
        a.addProperty("password", str(p, "passWord"));
        // A blank user name falls back to the phone number.
        a.addProperty("name", str(p, "userName").isEmpty() ? phone : str(p, "userName"));
        a.addProperty("sex", 1);
        a.addProperty("pic", "pic.example/avatar_default.png");
        a.addProperty("online", true);
        a.addProperty("callEnd", TIME.format(new Date()));
        a.addProperty("callSeconds", 0);
        a.add("collect", new JsonArray());
        ACCOUNTS.put(phone, a);
        // Each new account gets a default home with itself as admin and sole member. So homeList
        // is never empty right after registering.
        newHome(phone, "我的家");
        return person(a);
    }

    private static JsonObject updateUser(JsonObject p) {
        JsonObject a = ACCOUNTS.get(str(p, "phone"));
        if (a == null) return fail("账号不存在");
        // Each field changes only when the request gives a non-empty value, so a partial update
        // keeps the rest. sex is tested as a string, then read as a number.
        if (!str(p, "passWord").isEmpty()) a.addProperty("password", str(p, "passWord"));
        if (!str(p, "userName").isEmpty()) a.addProperty("name", str(p, "userName"));
        if (!str(p, "sex").isEmpty()) a.addProperty("sex", num(p, "sex", 0));
        if (!str(p, "pic").isEmpty()) a.addProperty("pic", str(p, "pic"));
        return person(a);
    }

    private static JsonObject deleteAccount(JsonObject p) {
        String phone = str(p, "phone");
        if (ACCOUNTS.remove(phone) == null) return fail("账号不存在");
        // Iterates over a copy because dropHome removes entries from HOMES, which would break
        // iteration over the live values.
        for (JsonObject h : new ArrayList<>(HOMES.values())) {
            // A home the account administers is deleted with its speakers unbound. In any other
            // home only its phone is removed from the members.
            if (str(h, "admin").equals(phone)) dropHome(h);
            else h.getAsJsonArray("members").remove(new JsonPrimitive(phone));
        }
        return ok(null);
    }

    // ---- homes ----

    static boolean isMember(String homeId, String phone) {
        JsonObject h = HOMES.get(homeId);
        // An unknown home id gives false rather than failing.
        return h != null && h.getAsJsonArray("members").contains(new JsonPrimitive(phone));
    }

    static List<String> members(String homeId) {
        List<String> out = new ArrayList<>();
        JsonObject h = HOMES.get(homeId);
        // An unknown home gives an empty list.
        if (h != null) for (JsonElement e : h.getAsJsonArray("members")) out.add(e.getAsString());
        return out;
    }

    private static boolean isAdmin(JsonObject home, JsonObject p, String key) {
        // An empty value in the given field passes the check, so a request without that field is
        // treated as coming from the admin.
        return str(p, key).isEmpty() || str(home, "admin").equals(str(p, key));
    }

    private static JsonObject newHome(String admin, String name) {
        JsonObject h = new JsonObject();
        h.addProperty("id", "h" + (++sNextId));
        h.addProperty("name", name);
        h.addProperty("admin", admin);
        JsonArray m = new JsonArray();
        // The admin is always the first member of a new home.
        m.add(admin);
        h.add("members", m);
        HOMES.put(str(h, "id"), h);
        return h;
    }

    private static void dropHome(JsonObject h) {
        // Speakers are unbound before the home is removed, so none keeps pointing at a home that
        // no longer exists.
        for (Speakers.Speaker s : Speakers.inHome(str(h, "id"))) Speakers.unbind(s);
        HOMES.remove(str(h, "id"));
    }

    private static JsonObject homeList(JsonObject p) {
        String phone = str(p, "account");
        if (!ACCOUNTS.containsKey(phone)) return fail("账号不存在");
        JsonArray out = new JsonArray();
        for (JsonObject h : HOMES.values()) {
            if (!isMember(str(h, "id"), phone)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("homeId", str(h, "id"));
            o.addProperty("homeName", str(h, "name"));
            // userId carries the admin's phone, not the caller's.
            o.addProperty("userId", str(h, "admin"));
            out.add(o);
        }
        return ok(out);
    }

    private static JsonObject createHome(JsonObject p) {
        if (!ACCOUNTS.containsKey(str(p, "account"))) return fail("账号不存在");
        // The name is checked and stored trimmed, so "  Study " is saved as "Study", and a name of
        // only spaces is refused.
        if (str(p, "homeName").trim().isEmpty()) return fail("家庭名称不能为空");
        JsonObject h = newHome(str(p, "account"), str(p, "homeName").trim());
        JsonObject o = new JsonObject();
        o.addProperty("homeId", str(h, "id"));
        o.addProperty("homeName", str(h, "name"));
        o.addProperty("adminAccount", str(h, "admin"));
        return ok(o);
    }

    private static JsonObject renameHome(JsonObject p) {
        JsonObject h = HOMES.get(str(p, "homeId"));
        if (h == null) return fail("家庭不存在");
        if (!isAdmin(h, p, "account")) return fail(NO_RIGHT);
        if (str(p, "homeName").trim().isEmpty()) return fail("家庭名称不能为空");
        h.addProperty("name", str(p, "homeName").trim());
        return ok(null);
    }

    /** addHomeMember (the admin adds a phone) and joinHome (the signed-in account joins by the home's QR code). */
    private static JsonObject addMember(JsonObject p, String phone, boolean byAdmin) {
        JsonObject h = HOMES.get(str(p, "homeId"));
        if (h == null) return fail("家庭不存在");
        // Only the admin path checks rights. joinHome lets any existing account add itself, and
        // duplicates are refused in both cases.
        if (byAdmin && !isAdmin(h, p, "account")) return fail(NO_RIGHT);
        if (!ACCOUNTS.containsKey(phone)) return fail("该用户不存在");
        if (isMember(str(h, "id"), phone)) return fail("该用户已是家庭成员");
        h.getAsJsonArray("members").add(phone);
        return ok(null);
    }

    private static JsonObject members(JsonObject p) {
        JsonObject h = HOMES.get(str(p, "homeId"));
        if (h == null) return fail("家庭不存在");
        JsonArray out = new JsonArray();
        for (String phone : members(str(h, "id"))) {
            JsonObject a = ACCOUNTS.get(phone);
            JsonObject o = new JsonObject();
            o.addProperty("adminType", phone.equals(str(h, "admin")) ? 1 : 0);
            o.addProperty("phone", phone);
            // A member with no account left falls back to the phone as name and an empty photo.
            o.addProperty("username", a == null ? phone : str(a, "name"));
            o.addProperty("photourl", a == null ? "" : str(a, "pic"));
            // the admin first
            if (phone.equals(str(h, "admin"))) {
                // Rebuilds the array with the admin in front and keeps the others in member order.
                // Members [B, A, C] with admin A give A, B, C.
                JsonArray rest = out;
                out = new JsonArray();
                out.add(o);
                out.addAll(rest);
            } else {
                out.add(o);
            }
        }
        return ok(out);
    }

    private static JsonObject exitHome(JsonObject p) {
        JsonObject h = HOMES.get(str(p, "homeId"));
        // userId names who leaves and account names who asks. An empty account, or one equal to
        // userId, is a self-exit. Anyone else must pass the admin check.
        String phone = str(p, "userId");
        if (h == null) return fail("家庭不存在");
        if (!isMember(str(h, "id"), phone)) return fail("该用户不是家庭成员");
        // The admin can never leave. The home has to be deleted instead.
        if (phone.equals(str(h, "admin"))) return fail("家庭管理员不能退出家庭");
        if (!str(p, "account").isEmpty() && !str(p, "account").equals(phone) && !isAdmin(h, p, "account")) return fail(NO_RIGHT);
        h.getAsJsonArray("members").remove(new JsonPrimitive(phone));
        return ok(null);
    }

    private static JsonObject deleteHome(JsonObject p) {
        JsonObject h = HOMES.get(str(p, "homeId"));
        if (h == null) return fail("家庭不存在");
        if (!isAdmin(h, p, "account")) return fail(NO_RIGHT);
        dropHome(h);
        return ok(null);
    }

    // ---- devices and groups of a home ----

    private static JsonObject homeDevices(JsonObject p) {
        if (!HOMES.containsKey(str(p, "homeId"))) return fail("家庭不存在");
        JsonObject o = new JsonObject();
        // Wraps the list in a devices field, while masterDevices answers a bare array.
        o.add("devices", Speakers.devices(str(p, "homeId")));
        return ok(o);
    }

    private static JsonObject masterDevices(JsonObject p) {
        JsonArray out = new JsonArray();
        for (String homeId : HOMES.keySet()) {
            // Collects devices from every home the masterid belongs to. A non-empty homeId narrows
            // this to that one home.
            if (isMember(homeId, str(p, "masterid")) && (str(p, "homeId").isEmpty() || homeId.equals(str(p, "homeId")))) {
                out.addAll(Speakers.devices(homeId));
            }
        }
        return ok(out);
    }

    /** addRelation: type 0 binds the scanned speaker to the home, type 1 unbinds it; the home's admin only. */
    private static JsonObject relation(JsonObject p) {
        JsonObject h = HOMES.get(str(p, "homeId"));
        if (h == null) return fail("家庭不存在");
        // Stricter than isAdmin: masterid must equal the admin's phone, so an empty masterid does
        // not pass.
        if (!str(h, "admin").equals(str(p, "masterid"))) return fail(NO_RIGHT);
        return bind(str(p, "homeId"), str(p, "slaveid"), num(p, "type", 0) == 0);
    }

    private static JsonObject homeRelation(JsonObject p, boolean add) {
        JsonObject h = HOMES.get(str(p, "homeId"));
        if (h == null) return fail("家庭不存在");
        if (!isAdmin(h, p, "account")) return fail(NO_RIGHT);
        for (JsonElement uid : list(p, "deviceUid")) {
            JsonObject r = bind(str(h, "id"), uid.getAsString(), add);
            // The first failing uid ends the loop with its result. Uids handled before it keep
            // their new binding.
            if (num(r, "code", 0) != 200) return r;
        }
        return ok(null);
    }

    private static JsonObject bind(String homeId, String uid, boolean add) {
        Speakers.Speaker s = Speakers.ALL.get(uid);
        if (s == null) return fail("设备不存在");
        if (add) {
            // A speaker belongs to at most one home, so binding it again or taking it from another
            // home is refused.
            if (homeId.equals(s.home)) return fail("设备已绑定");
            if (s.home != null) return fail("设备已被其他家庭绑定");
            s.home = homeId;
        } else {
            // Unbinding works only from the home that holds the speaker.
            if (!homeId.equals(s.home)) return fail("设备未绑定");
            Speakers.unbind(s);
        }
        return ok(null);
    }

    private static JsonObject groups(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonObject g : GROUPS.values()) if (str(g, "home").equals(str(p, "homeId"))) out.add(group(g));
        return ok(out);
    }

    static JsonObject group(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("groupname", str(g, "name"));
        o.addProperty("relationgroupid", str(g, "id"));
        // The uids are copied so a caller that edits the answer cannot alter the stored group.
        o.add("slaveids", g.getAsJsonArray("uids").deepCopy());
        return o;
    }

    /** type 0 builds (or rebuilds) the home's group of speakers, type 1 dissolves it; cmd 35/36/37 go to the home. */
    private static JsonObject buildGroup(JsonObject p) {
        String id = str(p, "relationgroupid");
        String homeId = str(p, "homeId");
        JsonObject h = HOMES.get(homeId);
        if (h == null) return fail("家庭不存在");
        if (!isAdmin(h, p, "userAccount")) return fail(NO_RIGHT);
        JsonObject g = GROUPS.get(id);
        // Dissolving needs the group to exist. It sends cmd 37 with the group as it was before
        // removal.
        if (num(p, "type", 0) == 1) {
            if (g == null) return fail("组网不存在");
            GROUPS.remove(id);
            Speakers.notifyHome(homeId, groupEvent(37, g));
            return ok(null);
        }
        JsonArray uids = list(p, "slaveid");
        // A name is required only when no group has this id. An update may leave the name blank
        // and keep the old one.
        if (str(p, "groupname").trim().isEmpty() && g == null) return fail("组网名称不能为空");
        if (uids.size() < 2) return fail("组网设备必须两台以上");
        for (JsonElement u : uids) {
            Speakers.Speaker s = Speakers.ALL.get(u.getAsString());
            // Every listed speaker must exist and be bound to this very home. One stray uid
            // refuses the whole request.
            if (s == null || !homeId.equals(s.home)) return fail("设备未绑定到该家庭");
        }
        JsonObject old = null;
        for (JsonObject other : GROUPS.values()) {
            if (!str(other, "home").equals(homeId) || str(other, "id").equals(id)) continue;
            // the app names a group after its speakers: some of the same speakers is that group with one removed
            for (JsonElement u : uids) if (!other.getAsJsonArray("uids").contains(u)) return fail("已有组网");
            // Only a group holding every requested uid survives this loop. Group G1 with [a,b,c]
            // and a request for G2 with [a,b] picks G1, while a request with [a,d] is refused.
            old = other;
        }
        boolean isNew = g == null && old == null;
        if (old != null) {
            // The matched group is moved to the requested id. It keeps its name unless a new one
            // is given, and the event is then 36, not 35.
            GROUPS.remove(str(old, "id"));
            g = old;
            g.addProperty("id", id);
            GROUPS.put(id, g);
        } else if (isNew) {
            g = new JsonObject();
            g.addProperty("id", id);
            g.addProperty("home", homeId);
            GROUPS.put(id, g);
        }
        if (!str(p, "groupname").trim().isEmpty()) g.addProperty("name", str(p, "groupname").trim());
        // The stored uids are replaced by a copy of the request's list, so a rebuilt group drops
        // speakers left out.
        g.add("uids", uids.deepCopy());
        Speakers.notifyHome(homeId, groupEvent(isNew ? 35 : 36, g));
        return ok(null);
    }

    private static JsonObject renameGroup(JsonObject p) {
        // Renaming checks no rights, only that the group exists and the new name is not blank.
        JsonObject g = GROUPS.get(str(p, "relationgroupid"));
        if (g == null) return fail("组网不存在");
        if (str(p, "groupname").trim().isEmpty()) return fail("组网名称不能为空");
        g.addProperty("name", str(p, "groupname").trim());
        Speakers.notifyHome(str(g, "home"), groupEvent(36, g));
        return ok(null);
    }

    static JsonObject groupEvent(int cmd, JsonObject g) {
        // Builds the push that notifyHome sends. The cmd is 35 for a new group, 36 for a change
        // and 37 for a removal, with the group in its wire form under data.
        JsonObject o = new JsonObject();
        o.addProperty("cmd", cmd);
        o.add("data", group(g));
        return o;
    }

    private static JsonObject collect(JsonObject p) {
        JsonObject a = ACCOUNTS.get(str(p, "userAccount"));
        if (a == null) return fail("账号不存在");
        if (str(p, "musicId").isEmpty()) return fail("歌曲不存在");
        JsonArray c = a.getAsJsonArray("collect");
        // Removing first keeps each id at most once. Collecting again moves it to the end, and
        // un-collecting an absent id is harmless.
        c.remove(new JsonPrimitive(str(p, "musicId")));
        if (bool(p, "collectionStatus")) c.add(str(p, "musicId"));
        return ok(null);
    }

    static boolean collected(String phone, String musicId) {
        JsonObject a = ACCOUNTS.get(phone);
        return a != null && a.getAsJsonArray("collect").contains(new JsonPrimitive(musicId));
    }

    // ---- orders (billing stays unpaid until a test calls StubServer.markPaid) ----

    private static JsonObject order(String prefix, String kind, String account, String body, String price) {
        JsonObject o = new JsonObject();
        // The order number is the prefix, a 14-digit timestamp and the shared counter, so two
        // orders in the same second still differ.
        o.addProperty("orderNo", prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++sNextId));
        o.addProperty("kind", kind);
        o.addProperty("account", account);
        o.addProperty("body", body);
        o.addProperty("price", price);
        // Status 0 is unpaid. Only markPaid moves an order to 1.
        o.addProperty("status", 0);
        ORDERS.put(str(o, "orderNo"), o);
        return o;
    }

    private static JsonObject vipOrder(JsonObject p) {
        JsonObject d = new JsonObject();
        for (JsonElement e : StubServer.sSeed.getAsJsonArray("payPackages")) {
            JsonObject k = e.getAsJsonObject();
            // Both the body and the fee must match a seed package. The first match wins, and the
            // account is not checked against ACCOUNTS.
            if (str(k, "body").equals(str(p, "body")) && str(k, "totalfee").equals(str(p, "totalFee"))) {
                JsonObject o = order("VIP", "vip", str(p, "account"), str(k, "body"), str(k, "totalfee"));
                d.addProperty("payStatus", "success");
                d.addProperty("orderNo", str(o, "orderNo"));
                d.addProperty("body", str(k, "body"));
                d.addProperty("qrcode", "weixin://wxpay/bizpayurl?pr=" + str(o, "orderNo"));
                d.addProperty("totalFee", str(k, "totalfee"));
                return ok(d);
            }
        }
        // An unknown package still answers ok, with payStatus fail and the reason in body, so
        // callers must read payStatus.
        d.addProperty("payStatus", "fail");
        d.addProperty("body", "套餐不存在");
        return ok(d);
    }

    private static JsonObject callOrder(JsonObject p) {
        if (!ACCOUNTS.containsKey(str(p, "account"))) return fail("账号不存在");
        JsonObject k = StubServer.sSeed.getAsJsonObject("callPackage");
        // Every call order uses the single seed callPackage price, whatever the request asks for.
        JsonObject o = order("CP", "call", str(p, "account"), "通话套餐", str(k, "price"));
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", str(o, "orderNo"));
        d.addProperty("qrcodeUrl", "weixin://wxpay/bizpayurl?pr=" + str(o, "orderNo"));
        d.addProperty("orderPrice", str(k, "price"));
        return ok(d);
    }

    private static JsonObject orderStatus(JsonObject p) {
        JsonObject o = ORDERS.get(str(p, "orderNo"));
        if (o == null) return fail("订单不存在");
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", str(o, "orderNo"));
        d.addProperty("orderStatus", num(o, "status", 0));
        return ok(d);
    }

    private static JsonObject callPackage(JsonObject p) {
        JsonObject a = ACCOUNTS.get(str(p, "account"));
        if (a == null) return fail("账号不存在");
        JsonObject d = new JsonObject();
        d.addProperty("activeEndTime", str(a, "callEnd"));
        d.addProperty("remainingTime", num(a, "callSeconds", 0));
        return ok(d);
    }

    static boolean markPaid(String orderNo) {
        synchronized (LOCK) {
            JsonObject o = ORDERS.get(orderNo);
            // Unknown or already paid orders give false, so marking twice never extends a package
            // twice.
            if (o == null || num(o, "status", 0) == 1) return false;
            o.addProperty("status", 1);
            JsonObject a = ACCOUNTS.get(str(o, "account"));
            if ("call".equals(str(o, "kind")) && a != null) {
                // the package runs from the later of now and the current end
                JsonObject k = StubServer.sSeed.getAsJsonObject("callPackage");
                // A stored end that cannot be parsed counts as 0, so now wins. With an end 10 days
                // ahead and 365 days per package, the new end is 375 days from now.
                long end = Math.max(System.currentTimeMillis(), parse(str(a, "callEnd")));
                a.addProperty("callEnd", TIME.format(new Date(end + num(k, "days", 365) * 86400000L)));
                // Minutes add to the remaining seconds: 100 minutes add 6000. A vip order only
                // changes its status.
                a.addProperty("callSeconds", num(a, "callSeconds", 0) + num(k, "minutes", 0) * 60);
            }
            return true;
        }
    }

    /** Call time reported by the app's sync messages comes off the account's package. */
    static void useCallTime(String phone, int seconds) {
        synchronized (LOCK) {
            JsonObject a = ACCOUNTS.get(phone);
            // The balance never goes below zero: 300 seconds left and 500 used leave 0. An unknown
            // phone is ignored.
            if (a != null) a.addProperty("callSeconds", Math.max(0, num(a, "callSeconds", 0) - seconds));
        }
    }

    private static long parse(String time) {
        try {
            return TIME.parse(time).getTime();
        } catch (Exception e) {
            // Any parse failure, including an empty string, gives 0, which markPaid treats as long
            // past.
            return 0;
        }
    }

    private static JsonObject feedback(JsonObject p) {
        // Blank content is refused, but the stored content keeps its original spacing. Feedback is
        // only kept in memory.
        if (str(p, "feedcontent").trim().isEmpty()) return fail("反馈内容不能为空");
        JsonObject f = new JsonObject();
        f.addProperty("phone", str(p, "phone"));
        f.addProperty("content", str(p, "feedcontent"));
        f.addProperty("pic", str(p, "feedpic"));
        f.addProperty("time", TIME.format(new Date()));
        FEEDBACK.add(f);
        return ok(null);
    }
}
