/*
 * Checks that the QQ radio turns station groups into three tabs, that each tab's pager page lists
 * the stations of its group, and that a station opens MusicListActivity with its songs. page()
 * reads the station titles from the pager's current fragment. The tests poll it with idleUntil
 * because a tab's page may not be filled yet when it is first read.
 */
package com.jaldevex.phone.client.release.view.migu.radio;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jaldevex.phone.client.release.view.migu.QQAppTest;
import com.jaldevex.phone.client.release.view.migu.music.MusicListActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The QQ radio (电台): a tab per station group, stations open their songs. */
public class RadioActivityQQTest extends QQAppTest {

    @Test
    public void stationGroupsBecomeTabsAndStationsPlayLists() throws Exception {
        selectQQ();
        Phone.tap("media_iv_radio");
        await(RadioActivity.class);
        TabLayout tabs = (TabLayout) Phone.find("radio_tl");
        // Because the idleUntil result is asserted, a timeout fails the test at this point instead
        // of letting later reads run against an empty TabLayout.
        assertTrue(Phone.idleUntil(() -> tabs.getTabCount() == 3, 10000));
        List<String> names = new ArrayList<>();
        // String.valueOf turns a null tab text into the string "null", so the comparison fails
        // instead of throwing.
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertEquals(Arrays.asList("场景", "风格", "心情"), names);
        assertTrue(Phone.idleUntil(() -> page().equals(Arrays.asList("广场舞")), 10000));
        Phone.tap("风格");
        // Tapping 风格 moves the pager's current item, so page() reads the 风格 fragment from then on.
        assertTrue(Phone.idleUntil(() -> page().equals(Arrays.asList("中国风", "经典", "流行")), 10000));
        pause();
        Phone.tap("流行");
        await(MusicListActivity.class);
        // The station name 流行 becomes the song list title.
        assertEquals("流行", ((TextView) Phone.find("include_tv_title")).getText().toString());
        awaitTexts(Arrays.asList("晚风来信", "城市灯火", "Harbor Lights", "Paper Boats", "Open Sky"), "item_migu_music_tv_title");
    }

    /**
     * Returns an empty list while the current fragment has no view, so idleUntil keeps polling
     * instead of failing with a NullPointerException.
     */
    private static List<String> page() {
        ViewPager pager = (ViewPager) Phone.find("radio_vp");
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? new ArrayList<>() : texts(page, "item_migu_album_tv_title");
    }
}
