/*
 * Checks the sheet categories on a QQ speaker. SheetActivity, titled 歌单推荐, shows five tabs. Each
 * tab's pager page lists that category's sheets, and a sheet opens SheetMusicActivity with its
 * songs. page() reads the titles on the current pager page and is polled, because the page may not
 * be built yet.
 */
package com.jaldevex.phone.client.release.view.migu.sheet;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jaldevex.phone.client.release.view.migu.QQAppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sheet categories (歌单) on a QQ speaker. */
public class SheetActivityQQTest extends QQAppTest {

    @Test
    public void qqCategoriesBecomeTabsOfSheets() throws Exception {
        selectQQ();
        Phone.tap("media_iv_sheet");
        await(SheetActivity.class);
        assertEquals("歌单推荐", ((TextView) Phone.find("include_tv_title")).getText().toString());
        TabLayout tabs = (TabLayout) Phone.find("album_list_tl");
        // Waits for all five tabs before reading their texts.
        assertTrue(Phone.idleUntil(() -> tabs.getTabCount() == 5, 10000));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(String.valueOf(tabs.getTabAt(i).getText()));
        // The Migu tabs start with 官方歌单. Here the row ends with 全部, which leads to
        // QQCategoryActivity.
        assertEquals(Arrays.asList("经典", "流行", "说唱", "综艺", "全部"), names);
        // The first tab, 经典, holds the single sheet 老歌回忆.
        assertTrue(Phone.idleUntil(() -> page().equals(Arrays.asList("老歌回忆")), 10000));
        Phone.tap("说唱");
        assertTrue(Phone.idleUntil(() -> page().equals(Arrays.asList("说唱现场")), 10000));
        pause();
        Phone.tap("说唱现场");
        await(SheetMusicActivity.class);
        // The opened page's album title is the sheet's name.
        assertEquals("说唱现场", ((TextView) Phone.find("album_music_tv_title")).getText().toString());
        awaitTexts(Arrays.asList("少年行", "Keep Moving", "Golden Hour"), "item_album_music_tv_title");
    }

    /** The sheets on the pager's current page. */
    private static List<String> page() {
        ViewPager pager = (ViewPager) Phone.find("album_list_vp");
        // getView() is null until the fragment has a view. An empty list then keeps idleUntil
        // polling.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? new ArrayList<>() : texts(page, "item_migu_album_tv_title");
    }
}
