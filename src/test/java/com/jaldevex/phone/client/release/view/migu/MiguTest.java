package com.jaldevex.phone.client.release.view.migu;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signed in as 13900000011 with the Migu speaker X7B00011 (客厅音箱) chosen as the control target. */
public abstract class MiguTest extends AppTest {

    protected void signInMigu() throws Exception {
        signIn("13900000011", "pass1234");
        // the speaker chosen first in a fresh start is 客厅音箱, and the feed of Migu fills up to its last section
        assertTrue(Phone.idleUntil(() -> shown("云朵枕头"), 20000));
        assertEquals("X7B00011", FunctionUtils.getInstance().getDeviceUid());
        assertFalse(FunctionUtils.getInstance().isQQ());
    }

    /** Lets the phone's clock run on, past the app's debounce of rows tapped in quick succession. */
    protected static void later() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The ids of the songs the speaker X7B00011 has in zone 0's play list, as the app server answers. */
    protected static List<String> speakerList() throws Exception {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : speaker("upload/getMusicPlayList").getAsJsonArray()) ids.add(e.getAsJsonObject().get("musicId").getAsString());
        return ids;
    }

    /** The id of the song the speaker X7B00011 played last (the head of its history). */
    protected static String speakerSong() throws Exception {
        JsonArray history = speaker("history/getHistoryMusic").getAsJsonArray();
        return history.get(0).getAsJsonObject().getAsJsonObject("historyMusic").get("musicId").getAsString();
    }

    /** Waits for the speaker X7B00011 to play this song. */
    protected static void waitSpeaker(String songId) throws Exception {
        waitFor(() -> {
            try {
                return songId.equals(speakerSong());
            } catch (Exception e) {
                return false;
            }
        });
    }

    protected static JsonElement speaker(String op) throws Exception {
        String path = op.startsWith("history") ? "/common/" : "/mobile/";
        HttpURLConnection c = (HttpURLConnection) new URL("https://home-audio.example/api" + path + op).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"deviceuid\":\"X7B00011\",\"userAccount\":\"13900000011\",\"zoneNum\":0}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
            return reply.get("data");
        }
    }

    protected static void waitToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Idles until the condition holds (a view it looks for may not be there yet); fails after 15 s. */
    protected static void waitFor(BooleanSupplier cond) throws Exception {
        assertTrue(Phone.idleUntil(() -> {
            try {
                return cond.getAsBoolean();
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                return false;
            }
        }, 15000));
    }

    protected static boolean shown(String key) {
        try {
            Phone.find(key);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The texts of the shown views with this id name, in screen order. */
    protected static List<String> texts(String id) {
        return texts(Phone.window(), id);
    }

    protected static List<String> texts(View root, String id) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, id)) if (v.isShown()) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** The text with this id of every row of the list, each row made as the list makes it to show it. */
    protected static List<String> rows(String list, String id) {
        return rows((RecyclerView) Phone.find(list), id);
    }

    @SuppressWarnings("unchecked")
    protected static List<String> rows(RecyclerView rv, String id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        int textId = rv.getResources().getIdentifier(id, "id", rv.getContext().getPackageName());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return out;
    }

    /** A tap on a view the finder can't name (a picture), like Phone.tap. */
    protected static void tap(View v) throws Exception {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Phone.idle(300);
    }

    /** The title of the top screen's title bar. */
    protected static String title() {
        return ((TextView) Phone.top().findViewById(com.jaldevex.phone.client.R.id.include_tv_title)).getText().toString();
    }

    /** The view of the page a pager of fragments shows, also one the system re-created (by the pager's tag). */
    protected static View page(String pager) {
        ViewPager vp = (ViewPager) Phone.find(pager);
        return ((FragmentActivity) Phone.top()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + vp.getId() + ":" + vp.getCurrentItem()).getView();
    }

    /** The titles of a tab bar's tabs. */
    protected static List<String> tabs(String bar) {
        TabLayout tl = (TabLayout) Phone.find(bar);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tl.getTabCount(); i++) out.add(String.valueOf(tl.getTabAt(i).getText()));
        return out;
    }

    /** The views under root with this id name, shown or not. */
    protected static List<View> views(View root, String id) {
        List<View> out = new ArrayList<>();
        if (root.getId() != View.NO_ID && id.equals(root.getResources().getResourceEntryName(root.getId()))) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** A finger dragging the list up until its end shows (once if it all shows already). */
    protected static void swipeUp(View list) throws Exception {
        int n = 0;
        do {
            long t = SystemClock.uptimeMillis();
            float x = list.getWidth() / 2f;
            float y = list.getHeight() - 5f;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 10; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * y / 11, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y / 11, 0));
            Phone.idle(300);
        } while (list.canScrollVertically(1) && ++n < 30);
        Phone.idle(300);
    }
}
