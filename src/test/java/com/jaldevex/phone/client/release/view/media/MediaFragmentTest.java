/*
 * Drives the music tab after signInMigu and checks its seven-section feed, pull-to-refresh,
 * speaker picker, entry buttons, section lists, playback and rotating search hint. Every test
 * signs in first through the MiguTest base and then works through Phone taps and the base's view
 * finders. section and label read the shown feed rows and the speaker label. watchFeed counts
 * adapter changes at position 6 so that a test can wait until a reload has reached the feed's last
 * section. later moves the main looper clock on, so that successive song taps are not dropped as
 * quick repeats.
 */
package com.jaldevex.phone.client.release.view.media;

import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.device.bind.BindActivity;
import com.jaldevex.phone.client.release.view.migu.MiguTest;
import com.jaldevex.phone.client.release.view.migu.child.ChildActivity;
import com.jaldevex.phone.client.release.view.migu.like.LikeActivity;
import com.jaldevex.phone.client.release.view.migu.music.MusicListActivity;
import com.jaldevex.phone.client.release.view.migu.radio.RadioActivity;
import com.jaldevex.phone.client.release.view.migu.rank.RankActivity;
import com.jaldevex.phone.client.release.view.migu.search.SearchActivity;
import com.jaldevex.phone.client.release.view.migu.sheet.SheetActivity;
import com.jaldevex.phone.client.release.view.migu.sheet.SheetMusicActivity;
import com.rich.czlylibary.manager.CzlyInit;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MediaFragmentTest extends MiguTest {

    /**
     * Collects every nested item_media_rv list in tree order, takes the i-th and returns the texts
     * of its shown views with the given id. If that section is not built yet, get throws
     * IndexOutOfBoundsException, which waitFor treats as "not yet".
     */
    private static List<String> section(int i, String id) {
        return texts(views(Phone.window(), "item_media_rv").get(i), id);
    }

    /**
     * The speaker name in the header. It is empty when the chosen home has no speaker, as
     * anEmptyHomeOffersOnlyBinding expects.
     */
    private static String label() {
        return ((TextView) Phone.find("media_tv_select_device")).getText().toString();
    }

    /** Counts the refills of the feed's last section (the end of its load chain). */
    private static AtomicInteger watchFeed() {
        AtomicInteger refills = new AtomicInteger();
        RecyclerView feed = Phone.top().findViewById(com.jaldevex.phone.client.R.id.media_rv_music);
        feed.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                // Only change notices starting at position 6, the seventh and last section, are
                // counted. Refills of earlier sections leave the counter alone.
                if (start == 6) refills.incrementAndGet();
            }
        });
        return refills;
    }

    @Test
    public void miguFeedShowsSectionsComputedFromTheCatalogue() throws Exception {
        signInMigu();
        // Fixes the section order that every section(i) index in the other tests relies on.
        assertEquals(Arrays.asList("歌单推荐", "新歌速递", "新碟上架", "广场舞", "经典歌曲", "儿童推荐", "催眠音乐"), texts("item_media_tv_title"));
        // the sheets of the first column, the newest songs and albums, the square-dance radio, three searches
        assertEquals(new HashSet<>(Arrays.asList("今日推荐", "周末好心情")), new HashSet<>(section(0, "item_migu_album_tv_title")));
        assertEquals(Arrays.asList("Keep Moving", "Golden Hour", "欢乐跳起来"), section(1, "item_migu_music_tv_title"));
        // Section 2 shows three albums drawn from five candidates, so only the count and the
        // membership are fixed, not which three.
        assertEquals(3, section(2, "item_migu_album_tv_title").size());
        assertTrue(Arrays.asList("Open Sky", "快乐童年", "山河谣", "Harbor Lights", "月光小夜曲").containsAll(section(2, "item_migu_album_tv_title")));
        assertEquals(Arrays.asList("Dance Square", "欢乐跳起来", "Open Sky"), section(3, "item_migu_album_tv_title"));
        assertEquals(Arrays.asList("旧站台", "远方的信", "山河谣"), section(4, "item_migu_album_tv_title"));
        assertEquals(Arrays.asList("数星星", "小鸭子", "小熊过河"), section(5, "item_migu_album_tv_title"));
        assertEquals(Arrays.asList("月光小夜曲", "慢慢睡", "云朵枕头"), section(6, "item_migu_music_tv_title"));
        // Migu offers the children's entry, not the singers'
        assertTrue(shown("media_iv_child"));
        // shown catches the IllegalArgumentException from Phone.find and returns false.
        assertFalse(shown("media_iv_singer"));
    }

    @Test
    public void pullToRefreshReloadsTheFeed() throws Exception {
        signInMigu();
        AtomicInteger refills = watchFeed();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) Phone.find("media_refresh");
        // what the layout does when a pull is let go past its threshold
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Turning the spinner on first lets the final assertion prove that the reload turned it
        // off again.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> refills.get() > 0);
        assertEquals(new HashSet<>(Arrays.asList("今日推荐", "周末好心情")), new HashSet<>(section(0, "item_migu_album_tv_title")));
        // Runs the main looper on by 1.2 s before checking that refreshing has ended.
        later();
        later();
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void deviceDialogSwitchesTheSpeaker() throws Exception {
        signInMigu();
        Phone.tap("media_tv_select_device");
        // the homes (家11 and any made since), then the speakers
        List<String> rows = texts("item_device_tv_title");
        assertEquals("家11", rows.get(0));
        // The speakers are the last three rows, so the check holds however many homes exist before
        // them.
        assertEquals(Arrays.asList("客厅音箱", "书房音箱", "卧室音箱"), rows.subList(rows.size() - 3, rows.size()));
        // the home already chosen: nothing happens
        Phone.tap("家11");
        // The home index stays 0, the first row.
        assertEquals(0, FunctionUtils.getInstance().getHomeIndex());
        // Counting starts only now, so refills from sign-in are not counted.
        AtomicInteger refills = watchFeed();
        Phone.tap("卧室音箱");
        assertEquals("卧室音箱", label());
        // Choosing a speaker also changes the device uid and CzlyInit's getChCode value.
        assertEquals("U4B00011", FunctionUtils.getInstance().getDeviceUid());
        assertEquals("YOUR_MIGU_KEY_U4", CzlyInit.getInstance().getChCode());
        waitFor(() -> refills.get() > 0);
        Phone.tap("media_tv_select_device");
        Phone.tap("客厅音箱");
        assertEquals("X7B00011", FunctionUtils.getInstance().getDeviceUid());
        assertEquals("YOUR_MIGU_KEY_DEFAULT", CzlyInit.getInstance().getChCode());
        // The threshold is greater than 1 because the counter already holds at least one refill
        // from the switch to 卧室音箱.
        waitFor(() -> refills.get() > 1);
    }

    @Test
    public void anEmptyHomeOffersOnlyBinding() throws Exception {
        signInMigu();
        // Creates a home with no speakers through the 我的 tab's home management screen, then idles
        // a second before going back to the music tab.
        Phone.tap("我的");
        Phone.tap("家庭管理");
        Phone.tap("home_manager_con_home");
        Phone.type("bottom_et_name", "空家11");
        Phone.tap("bottom_tv_suc");
        Phone.idle(1000);
        Phone.back();
        Phone.tap("音乐");
        // The finally block returns the account to 家11 even when an assertion inside fails. The
        // lines after it then check that 客厅音箱 is chosen again.
        try {
            Phone.tap("media_tv_select_device");
            Phone.tap("空家11");
            Phone.back();
            waitFor(() -> shown("media_btn_bind"));
            assertEquals("", label());
            Phone.tap("media_ll_search");
            // Search is refused with a toast, and SearchActivity does not open.
            assertEquals("请先绑定设备", ShadowToast.getTextOfLatestToast());
            assertFalse(Phone.top() instanceof SearchActivity);
            Phone.tap("media_btn_bind");
            assertTrue(Phone.top() instanceof BindActivity);
            Phone.back();
        } finally {
            Phone.tap("media_tv_select_device");
            Phone.tap("家11");
            Phone.back();
        }
        waitFor(() -> shown("media_iv_sheet"));
        assertEquals("客厅音箱", label());
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        signInMigu();
        // Each pair is a view key and the exact screen class its tap must open. back returns to
        // the feed before the next tap.
        Object[][] entries = {{"media_iv_sheet", SheetActivity.class}, {"media_iv_like", LikeActivity.class},
                {"media_ll_search", SearchActivity.class}, {"media_iv_rank", RankActivity.class},
                {"media_iv_radio", RadioActivity.class}, {"media_iv_child", ChildActivity.class}};
        for (Object[] entry : entries) {
            Phone.tap((String) entry[0]);
            assertEquals(entry[1], Phone.top().getClass());
            Phone.back();
        }
    }

    @Test
    public void sectionMoreOpensItsList() throws Exception {
        signInMigu();
        // Pairs in section order: screen class and title bar text. Sections 0 and 2 open
        // SheetActivity, and the others open MusicListActivity.
        Object[][] lists = {{SheetActivity.class, "歌单推荐"}, {MusicListActivity.class, "新歌速递"}, {SheetActivity.class, "新碟上架"},
                {MusicListActivity.class, "广场舞"}, {MusicListActivity.class, "经典歌曲"}, {MusicListActivity.class, "儿童"},
                {MusicListActivity.class, "催眠音乐"}};
        for (int i = 0; i < lists.length; i++) {
            // The tool row has no text the finder could name. The base tap climbs to the nearest
            // clickable ancestor and clicks it.
            tap(views(Phone.window(), "item_media_rl_tool").get(i));
            assertEquals(lists[i][0], Phone.top().getClass());
            assertEquals(lists[i][1], title());
            Phone.back();
        }
    }

    @Test
    public void feedItemsOpenTheirSongs() throws Exception {
        signInMigu();
        Phone.tap("今日推荐");
        assertTrue(Phone.top() instanceof SheetMusicActivity);
        assertEquals("今日推荐", texts("album_music_tv_title").get(0));
        // rows binds every adapter position into a fresh holder, so all seven songs are read even
        // when they are off screen.
        waitFor(() -> rows("album_music_rv_item", "item_album_music_tv_title").equals(
                Arrays.asList("晚风来信", "月光小夜曲", "Harbor Lights", "山河谣", "Open Sky", "城市灯火", "Paper Boats")));
        Phone.back();
        // The first album in section 2 varies between runs, so its title is read rather than
        // fixed.
        String album = section(2, "item_migu_album_tv_title").get(0);
        Phone.tap(album);
        assertEquals(album, texts("album_music_tv_title").get(0));
        // the album's five songs, by its one singer
        waitFor(() -> rows("album_music_rv_item", "item_album_music_tv_title").size() == 5);
        assertEquals(1, new HashSet<>(rows("album_music_rv_item", "item_album_music_tv_singer")).size());
    }

    @Test
    public void songOfTheFeedPlaysOnTheSpeaker() throws Exception {
        signInMigu();
        // Moves the clock past the row debounce before each song tap.
        later();
        Phone.tap("Keep Moving");
        // waitSpeaker polls the speaker's history until its head is s30.
        waitSpeaker("s30");
        // the whole section is sent: the newest 20 songs
        assertEquals(20, speakerList().size());
        assertEquals("s30", speakerList().get(0));
        later();
        Phone.tap("慢慢睡");
        waitSpeaker("s7");
        // A tap in the last section sends that section's four ids, and play starts at the tapped
        // one.
        assertEquals(Arrays.asList("s6", "s7", "s8", "s9"), speakerList());
    }

    @Test
    public void searchHintsRotate() throws Exception {
        signInMigu();
        // The hints in rotation order. The second hint seen must follow the first, wrapping from
        // the last hint back to the first.
        List<String> hints = Arrays.asList("周杰伦", "在你身边", "生命之重", "天后", "会呼吸的痛", "林俊杰", "明天");
        // the hints as they come, every 5 s
        List<String> seen = new ArrayList<>();
        // Gathers each non-empty, not yet seen text from the switcher's children until two
        // distinct hints have appeared.
        waitFor(() -> {
            TextSwitcher hint = (TextSwitcher) Phone.find("media_tv_search_hint");
            for (int k = 0; k < hint.getChildCount(); k++) {
                String text = ((TextView) hint.getChildAt(k)).getText().toString();
                if (!text.isEmpty() && !seen.contains(text)) seen.add(text);
            }
            return seen.size() >= 2;
        });
        // substring(5) drops the five-character prefix 正在热搜： to find the word's index. For
        // example, if 明天 shows first, i is 6 and the next expected hint is (6 + 1) % 7 = 0, 周杰伦.
        int i = hints.indexOf(seen.get(0).substring(5));
        assertEquals("正在热搜：" + hints.get(i), seen.get(0));
        assertEquals("正在热搜：" + hints.get((i + 1) % hints.size()), seen.get(1));
    }
}
