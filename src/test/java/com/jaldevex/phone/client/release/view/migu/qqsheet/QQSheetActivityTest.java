/*
 * Exercises the QQ sheet grids and the category page. The first two tests reach QQSheetActivity
 * through openMore, which clicks the tool area of one section row on the main media list: section
 * 0 leads to the official sheets and section 2 to the stations. The third test goes from
 * SheetActivity's 全部 tab to QQCategoryActivity, then to one category's sheets and that sheet's
 * songs. Every step waits for the next screen with await before it reads texts by view id.
 */
package com.jaldevex.phone.client.release.view.migu.qqsheet;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.migu.QQAppTest;
import com.jaldevex.phone.client.release.view.migu.music.MusicListActivity;
import com.jaldevex.phone.client.release.view.migu.sheet.SheetActivity;
import com.jaldevex.phone.client.release.view.migu.sheet.SheetMusicActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;

/** The QQ sheet grids (官方歌单, 个性电台, a category's sheets) and the category page. */
public class QQSheetActivityTest extends QQAppTest {

    /**
     * Reads the shared include_tv_title header, which song lists and the category page use as
     * their title.
     */
    private static String title() {
        return ((TextView) Phone.find("include_tv_title")).getText().toString();
    }

    /**
     * The row is looked up through the layout manager, so it must already be laid out.
     * findViewByPosition returns null for a row that is not attached, and the chained call would
     * then throw a NullPointerException.
     */
    private void openMore(int section) throws Exception {
        selectQQ();
        ((RecyclerView) Phone.find("media_rv_music")).getLayoutManager().findViewByPosition(section)
                .findViewById(R.id.item_media_rl_tool).performClick();
        await(QQSheetActivity.class);
    }

    @Test
    public void officialSheetsOpenTheirSongs() throws Exception {
        openMore(0);
        awaitTexts(Arrays.asList("今日推荐", "周末好心情"), "item_migu_album_tv_title");
        // the next page of the category is empty: nothing is added
        dragUp(Phone.find("sheet_rv"));
        // Gives a load started by the drag time to land before the list is compared again, so an
        // added page would show up in the next assertion.
        Phone.idle(1000);
        assertEquals(Arrays.asList("今日推荐", "周末好心情"), texts("item_migu_album_tv_title"));
        pause();
        Phone.tap("周末好心情");
        await(SheetMusicActivity.class);
        // The sheet's name is expected in the album header of the song page.
        assertEquals("周末好心情", ((TextView) Phone.find("album_music_tv_title")).getText().toString());
    }

    @Test
    public void stationsOpenTheirSongs() throws Exception {
        openMore(2);
        awaitTexts(Arrays.asList("广场舞", "中国风", "经典", "流行", "轻音乐"), "item_migu_album_tv_title");
        pause();
        Phone.tap("广场舞");
        await(MusicListActivity.class);
        // A station's name becomes the title of its song list.
        assertEquals("广场舞", title());
        awaitTexts(Arrays.asList("Dance Square", "欢乐跳起来", "Open Sky", "Keep Moving"), "item_migu_music_tv_title");
    }

    @Test
    public void allCategoriesOpenACategorysSheets() throws Exception {
        selectQQ();
        Phone.tap("media_iv_sheet");
        await(SheetActivity.class);
        // Waits until sheets appear, so the 全部 tab is present before it is tapped.
        Phone.idleUntil(() -> !texts("item_migu_album_tv_title").isEmpty(), 10000);
        Phone.tap("全部");
        await(QQCategoryActivity.class);
        assertEquals("全部分类", title());
        assertEquals(Arrays.asList("热门分类"), texts("item_media_tv_title"));
        List<String> labels = new ArrayList<>();
        // findViewById also matches the view it is called on. Its direct children are the category
        // labels, read in layout order, so all five labels must be attached for the list to be
        // complete.
        ViewGroup grid = Phone.find("item_media_rv").findViewById(R.id.item_media_rv);
        for (int i = 0; i < grid.getChildCount(); i++) labels.add(((TextView) grid.getChildAt(i)).getText().toString());
        // 官方歌单 comes first, followed by the four categories that SheetActivityQQTest expects as
        // tabs in front of 全部.
        assertEquals(Arrays.asList("官方歌单", "经典", "流行", "说唱", "综艺"), labels);
        Phone.tap("综艺");
        await(QQSheetActivity.class);
        assertEquals("综艺", title());
        awaitTexts(Arrays.asList("综艺金曲"), "item_migu_album_tv_title");
        pause();
        Phone.tap("综艺金曲");
        await(SheetMusicActivity.class);
        // The song page is titled with the category 综艺, not with the sheet 综艺金曲.
        assertEquals("综艺", title());
        awaitTexts(Arrays.asList("Golden Hour", "Keep Moving", "Dance Square", "山河谣"), "item_album_music_tv_title");
    }
}
