/*
 * Covers the Migu sheet screen. grid() finds the recycler inside the pager page. Each test waits
 * first on the tab count, then on the grid rows, then opens a sheet or album in SheetActivity's
 * follow-up SheetMusicActivity. The second and third tests enter through the third tool area of
 * the main window, which shows a single 新碟上架 tab. The third recreates that screen and checks that
 * it stays on top.
 */
package com.jaldevex.phone.client.release.view.migu.sheet;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.release.view.migu.MiguTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SheetActivityTest extends MiguTest {

    /**
     * Resolved again on every call, so each waitFor poll and each assertion reads the grid present
     * at that moment. get(0) fails if none is found.
     */
    private static RecyclerView grid() {
        return (RecyclerView) views(page("album_list_vp"), "recommend_rv_item").get(0);
    }

    @Test
    public void sheetCategoriesShowTheirSheets() throws Exception {
        signInMigu();
        Phone.tap("media_iv_sheet");
        waitFor(() -> tabs("album_list_tl").size() == 5);
        // On Migu the official sheets form the first tab, and there is no 全部 tab.
        assertEquals(Arrays.asList("官方歌单", "经典", "流行", "说唱", "综艺"), tabs("album_list_tl"));
        waitFor(() -> rows(grid(), "item_migu_album_tv_title").size() == 2);
        // The two official sheets are compared as sets, so their order does not matter.
        assertEquals(new HashSet<>(Arrays.asList("今日推荐", "周末好心情")), new HashSet<>(rows(grid(), "item_migu_album_tv_title")));
        Phone.tap("经典");
        waitFor(() -> rows(grid(), "item_migu_album_tv_title").equals(Arrays.asList("老歌回忆")));
        Phone.tap("老歌回忆");
        assertTrue(Phone.top() instanceof SheetMusicActivity);
        // The song page keeps the screen title 歌单推荐 rather than the category 经典.
        assertEquals("歌单推荐", ((TextView) Phone.find("include_tv_title")).getText().toString());
        assertEquals("老歌回忆", ((TextView) Phone.find("album_music_tv_title")).getText().toString());
        waitFor(() -> rows("album_music_rv_item", "item_album_music_tv_title")
                .equals(Arrays.asList("旧站台", "远方的信", "山河谣", "Northern Road", "青瓷梦")));
    }

    @Test
    public void newAlbumsShowTheirSongs() throws Exception {
        signInMigu();
        // The tool area at index 2 opens the new albums, as the single 新碟上架 tab checked below
        // shows.
        views(Phone.window(), "item_media_rl_tool").get(2).performClick();
        Phone.idle(300);
        waitFor(() -> tabs("album_list_tl").size() == 1);
        assertEquals("新碟上架", tabs("album_list_tl").get(0));
        // Eight albums are expected and compared as a set, so their order is free.
        waitFor(() -> rows(grid(), "item_migu_album_tv_title").size() == 8);
        assertEquals(new HashSet<>(Arrays.asList("晚风来信", "月光小夜曲", "Harbor Lights", "山河谣", "快乐童年", "Open Sky", "雨后晴天", "橘子汽水")),
                new HashSet<>(rows(grid(), "item_migu_album_tv_title")));
        // every album is shown: the end of the grid asks for no more
        swipeUp(grid());
        // After the swipe the count stays at 8 and no 加载中... row appears.
        assertEquals(8, rows(grid(), "item_migu_album_tv_title").size());
        assertFalse(shown("加载中..."));
        // the grid scrolled: back to the album's row
        grid().scrollToPosition(rows(grid(), "item_migu_album_tv_title").indexOf("晚风来信"));
        // The idle lets the scrolled rows lay out before the album is tapped by its text.
        Phone.idle(300);
        Phone.tap("晚风来信");
        assertTrue(Phone.top() instanceof SheetMusicActivity);
        // A new album's song page is titled with the tab name 新碟上架.
        assertEquals("新碟上架", ((TextView) Phone.find("include_tv_title")).getText().toString());
        // The album's description appears in the header's message field.
        assertEquals("一张写给城市夜晚的民谣专辑。", ((TextView) Phone.find("album_music_tv_msg")).getText().toString());
        waitFor(() -> rows("album_music_rv_item", "item_album_music_tv_title")
                .equals(Arrays.asList("晚风来信", "城市灯火", "旧站台", "夏夜长街", "远方的信")));
    }

    @Test
    public void recreatedNewAlbumsStayOpen() throws Exception {
        signInMigu();
        views(Phone.window(), "item_media_rl_tool").get(2).performClick();
        waitFor(() -> tabs("album_list_tl").size() == 1);
        // the system re-creates the screen (a rotation) and its album page
        Phone.STACK.get(Phone.STACK.size() - 1).recreate();
        waitFor(() -> tabs("album_list_tl").size() == 1);
        assertTrue(Phone.top() instanceof SheetActivity);
    }
}
