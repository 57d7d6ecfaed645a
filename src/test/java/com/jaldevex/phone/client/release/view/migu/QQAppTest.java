package com.jaldevex.phone.client.release.view.migu;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.model.qq.AuthInfoModel;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The music screens on a QQ speaker: account 13900000012 signed in, its QQ speaker chosen in the music tab. */
@Config(qualifiers = "h4000dp")
public abstract class QQAppTest extends AppTest {
    /**
     * Tests index sections by this order.
     */
    protected static final List<String> FEED = Arrays.asList("官方歌单", "每日30首", "个性电台", "中国风", "经典音乐", "流行音乐", "轻音乐");

    /** Signs in, picks the QQ speaker and waits for the whole QQ feed. */
    protected void selectQQ() throws Exception {
        signIn("13900000012", "pass1234");
        // the speaker chosen at sign-in (the X7) loads its feed first
        assertTrue(Phone.idleUntil(() -> section(6).size() == 3, 15000));
        Phone.tap("media_tv_select_device");
        Phone.tap("书房音箱");
        assertTrue(FunctionUtils.getInstance().isQQ());
        // The screen dump is the failure message.
        assertTrue(Phone.screen(), Phone.idleUntil(() -> texts("item_media_tv_title").equals(FEED), 15000));
    }

    /** The titles shown in section i of the music tab's feed. */
    protected static List<String> section(int i) {
        // findViewByPosition returns null for rows not laid out, and then the result is empty so
        // callers can keep polling. The tall screen set by @Config lets all seven rows be laid
        // out.
        View row = ((RecyclerView) Phone.find("media_rv_music")).getLayoutManager().findViewByPosition(i);
        return row == null ? new ArrayList<>() : texts(row.findViewById(R.id.item_media_rv), "item_migu_album_tv_title", "item_migu_music_tv_title");
    }

    /** Texts of the shown views under root with one of the given id names, in screen order. */
    protected static List<String> texts(View root, String... ids) {
        List<String> out = new ArrayList<>();
        // A hidden view hides its whole subtree.
        if (!root.isShown()) return out;
        if (root instanceof TextView && root.getId() != View.NO_ID) {
            String name = root.getResources().getResourceEntryName(root.getId());
            // A name given twice in ids adds the text twice.
            for (String id : ids) if (id.equals(name)) out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), ids));
        }
        return out;
    }

    protected static List<String> texts(String... ids) {
        return texts(Phone.window(), ids);
    }

    /** Waits for a screen of this class on top. */
    protected static <T extends Activity> T await(Class<T> cls) throws Exception {
        assertTrue(cls.getSimpleName(), Phone.idleUntil(() -> cls.isInstance(Phone.top()), 10000));
        return cls.cast(Phone.top());
    }

    /** Waits until views with this id show the expected texts. */
    protected static void awaitTexts(List<String> expected, String... ids) throws Exception {
        // The result is ignored. The assert below reports the actual texts when the wait timed
        // out.
        Phone.idleUntil(() -> texts(ids).equals(expected), 10000);
        assertEquals(expected, texts(ids));
    }

    /** A user's pause before the next tap: the phone's clock moves on (lists ignore taps within 0.5 s). */
    protected static void pause() {
        pause(600);
    }

    protected static void pause(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger drawn up over a list, as to see its end; the list asks for more when it stops there. */
    protected static void dragUp(View list) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // All moves share time t. Each rises 20 px, 200 px in all.
        for (int i = 1; i <= 10; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - 20 * i, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - 200, 0));
        Phone.idle(300);
    }

    /** Waits until the QQ speaker has started this song. */
    protected static void awaitPlaying(String song) throws Exception {
        assertTrue(song, Phone.idleUntil(() -> {
            try {
                return song.equals(lastPlayed());
            } catch (Exception e) {
                return false;
            }
        }, 10000));
    }

    protected static boolean favouritesHave(String song) {
        try {
            return favourites().contains(song);
        } catch (Exception e) {
            // Checked exceptions are wrapped, so this can be called inside a lambda.
            throw new AssertionError(e);
        }
    }

    /** The song the QQ speaker last started, from its history as the app server answers it. */
    protected static String lastPlayed() throws Exception {
        // Matches by song name, unlike MiguTest, which matches by id.
        JsonObject o = post("https://home-audio.example/api/common/history/getHistoryMusic", "{\"deviceuid\":\"QQB00012\",\"zoneNum\":0}", false);
        return o.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("historyMusic").get("musicName").getAsString();
    }

    /** Names of the songs in the speaker's QQ favourites, as the gateway answers with the app's credentials. */
    protected static List<String> favourites() throws Exception {
        JsonObject o = post("https://gw.tvs.qq.com/music/api/v1/get-songlist-detail", "{\"payload\":{\"songListId\":100}}", true);
        List<String> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonObject("payload").getAsJsonArray("songInfos")) out.add(e.getAsJsonObject().get("songName").getAsString());
        return out;
    }

    private static JsonObject post(String url, String json, boolean qq) throws Exception {
        Request.Builder b = new Request.Builder().url(url).post(RequestBody.create(json, MediaType.get("application/json")));
        // Only gateway calls carry the QQ credentials, read from FunctionUtils at each call.
        if (qq) {
            AuthInfoModel.DataBean auth = FunctionUtils.getInstance().getQQAuthInfo();
            b.header("Appkey", auth.getAppkey()).header("Authorization", auth.getAuthorization()).header("DSN", auth.getDsn());
        }
        // try-with-resources closes the Response after its body is read.
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }
}
