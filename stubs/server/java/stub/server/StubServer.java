// Stands in for the app's outside servers: one process serving HTTPS on 443 (app server hosts, QQ Music gateway,
// Zego rooms; dispatch on the Host header), HTTPS on 98 (Migu open API) and plain HTTP on 80 (pictures, voice files).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String PIC_HOST = "pic.example/";
    static JsonObject sCatalog;
    static JsonObject sSeed;
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> SONGS = new ConcurrentHashMap<>();
    private static final AtomicInteger sFileNo = new AtomicInteger();
    private static boolean sStarted;

    public static void main(String[] args) {
        start();
        System.out.println("stub server listening");
    }

    /** Starts every listener once (ports from stub.https.port, stub.migu.port, stub.http.port) and joins MQTT. */
    public static synchronized void start() {
        if (sStarted) return;
        try {
            String dir = System.getProperty("stub.data", "stubs/server/data");
            sCatalog = read(dir + "/catalog.json");
            sSeed = read(dir + "/seed.json");
            for (JsonElement e : sCatalog.getAsJsonArray("songs")) SONGS.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            AppApi.init(sSeed);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            HttpsConfigurator tls = new HttpsConfigurator(ssl());
            HttpsServer https = HttpsServer.create(new InetSocketAddress(port("stub.https.port", 443)), 0);
            https.setHttpsConfigurator(tls);
            https.createContext("/", StubServer::dispatch);
            HttpsServer migu = HttpsServer.create(new InetSocketAddress(port("stub.migu.port", 98)), 0);
            migu.setHttpsConfigurator(tls);
            migu.createContext("/", new MiguApi(sCatalog, sSeed));
            HttpServer http = HttpServer.create(new InetSocketAddress(port("stub.http.port", 80)), 0);
            http.createContext("/", StubServer::file);
            for (HttpServer s : new HttpServer[]{https, migu, http}) {
                s.setExecutor(pool);
                s.start();
            }
            sStarted = true;
            Speakers.connect();
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** A test's own call: marks a call-package or VIP order paid (not reachable over HTTP). */
    public static boolean markPaid(String orderId) {
        return AppApi.markPaid(orderId);
    }

    /** A test's own call: the app version the server offers (seed.json's until then). */
    public static void setVersion(int code, String name) {
        JsonObject v = sSeed.getAsJsonObject("version");
        v.addProperty("versioncode", code);
        v.addProperty("versionname", name);
    }

    /** A test's look at the last feedback the app sent (phone, content, pic), or null. */
    public static JsonObject lastFeedback() {
        synchronized (AppApi.LOCK) {
            return AppApi.FEEDBACK.isEmpty() ? null : AppApi.FEEDBACK.get(AppApi.FEEDBACK.size() - 1).deepCopy();
        }
    }

    private static int port(String key, int def) {
        return Integer.parseInt(System.getProperty(key, String.valueOf(def)));
    }

    private static SSLContext ssl() throws Exception {
        char[] pass = System.getProperty("stub.keystore.password", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stubs/server.jks"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void dispatch(HttpExchange ex) {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
            JsonObject p = params(ex);
            JsonObject out;
            if (host.equals("gw.tvs.qq.com")) {
                out = QQApi.handle(ex.getRequestURI().getPath(), ex.getRequestHeaders(), p);
            } else if (host.equals("rtc-api.zego.im") && ex.getRequestURI().getPath().equals("/stub/room")) {
                out = ZegoRooms.act(p);
            } else if (host.matches("home-audio\\.example|api\\.vendor\\.example|intel\\.smarthome\\.example|smarthome-server\\.example")) {
                out = AppApi.handle(ex.getRequestURI().getPath(), p);
            } else {
                out = null;
            }
            if (out == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Port 80: uploaded files by name; other .png names get a plain generated picture, .apk names an update package. */
    private static void file(HttpExchange ex) {
        String name = ex.getRequestURI().getPath().substring(1);
        byte[] data = FILES.get(name);
        try {
            if (data == null && name.endsWith(".apk")) {
                // a zip naming the offered version (no app inside)
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(new ZipEntry("version.txt"));
                    zip.write(str(sSeed.getAsJsonObject("version"), "versionname").getBytes(StandardCharsets.UTF_8));
                }
                data = out.toByteArray();
            } else if (data == null && name.endsWith(".png")) {
                BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
                for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                data = out.toByteArray();
            }
        } catch (Exception e) {
            data = null;
        }
        String type = name.endsWith(".png") ? "image/png" : name.matches(".*\\.jpe?g") ? "image/jpeg"
                : name.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
        if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
        } catch (Exception ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    // ---- shared JSON helpers ----

    static JsonObject read(String path) throws Exception {
        try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** The request as one object: a JSON body, form fields or multipart parts (files saved, named by URL) plus the query. */
    static JsonObject params(HttpExchange ex) throws Exception {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject p = new JsonObject();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), p);
        } else if (text.startsWith("{")) {
            p = JsonParser.parseString(text).getAsJsonObject();
        } else {
            form(text, p);
        }
        form(ex.getRequestURI().getRawQuery(), p);
        return p;
    }

    private static void form(String text, JsonObject p) {
        if (text == null || text.isEmpty()) return;
        for (String kv : text.split("&")) {
            String[] a = kv.split("=", 2);
            add(p, URLDecoder.decode(a[0], StandardCharsets.UTF_8), a.length > 1 ? URLDecoder.decode(a[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void multipart(byte[] body, String boundary, JsonObject p) {
        // ISO-8859-1 maps bytes 1:1, so file parts survive the round trip through String
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String data = part.substring(split + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                String file = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                add(p, name, save(file, data.getBytes(StandardCharsets.ISO_8859_1)));
            } else {
                add(p, name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** A repeated name becomes an array. */
    private static void add(JsonObject p, String name, String value) {
        JsonElement old = p.get(name);
        if (old == null) {
            p.addProperty(name, value);
        } else {
            JsonArray a = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
            if (!old.isJsonArray()) a.add(old);
            a.add(value);
            p.add(name, a);
        }
    }

    /** Keeps an uploaded file and returns its host-less address "pic.example/<name>" (the app prepends http://). */
    static String save(String fileName, byte[] data) {
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String name = "up" + System.currentTimeMillis() + "_" + sFileNo.incrementAndGet() + ext;
        FILES.put(name, data);
        return PIC_HOST + name;
    }

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "成功");
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 500);
        o.addProperty("msg", msg);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key, int def) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String key) {
        return Boolean.parseBoolean(str(o, key));
    }

    /** A JSON array of strings, also from a single string value. */
    static JsonArray list(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        if (e != null && !e.isJsonNull() && !str(o, key).isEmpty()) a.add(str(o, key));
        return a;
    }

    static JsonObject song(String id) {
        return SONGS.get(id);
    }

    /** A catalogue song in the app's MusicInfo shape (QQ speakers number their singers). */
    static JsonObject musicInfo(JsonObject s, boolean qq) {
        JsonObject m = new JsonObject();
        m.addProperty("musicId", str(s, "id"));
        m.addProperty("musicName", str(s, "name"));
        m.addProperty("singerName", str(s, "singer"));
        m.addProperty("singerId", qq ? str(s, "singerId").substring(1) : str(s, "singerId"));
        m.addProperty("picUrl", "http://" + str(s, "pic"));
        m.addProperty("isCollection", "0");
        return m;
    }
}
