package com.jaldevex.phone.client.release.view.migu.like;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.jaldevex.phone.client.release.view.main.HomeActivity;
import com.jaldevex.phone.client.release.view.migu.QQAppTest;
import com.jaldevex.phone.client.release.view.migu.music.MusicListActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My QQ song lists (我喜欢): the speaker's own list holds the songs collected from the app; two lists are collected. */
public class QQLikeActivityTest extends QQAppTest {

    @Test
    public void collectedSongShowsInMyFavouriteList() throws Exception {
        selectQQ();
        String song = section(1).get(0);
        Phone.find("item_migu_music_iv_play").performClick();
        Phone.idle(300);
        Phone.tap("收藏歌曲");
        assertTrue(Phone.idleUntil(() -> favouritesHave(song), 10000));

        Phone.tap("media_iv_like");
        await(QQLikeActivity.class);
        // the self-made lists (歌曲) hold 我喜欢
        assertTrue(Phone.idleUntil(() -> page().equals(Arrays.asList("我喜欢")), 10000));
        pause();
        Phone.tap("item_search_album_tv_name");
        await(MusicListActivity.class);
        assertEquals("我喜欢", ((TextView) Phone.find("include_tv_title")).getText().toString());
        awaitTexts(Arrays.asList(song), "item_migu_music_tv_title");

        // undone from the song's menu in the feed
        Phone.back();
        Phone.back();
        await(HomeActivity.class);
        Phone.find("item_migu_music_iv_play").performClick();
        Phone.idle(300);
        Phone.tap("取消收藏");
        assertTrue(Phone.idleUntil(() -> !favouritesHave(song), 10000));
    }

    @Test
    public void collectedListsOpenPageByPage() throws Exception {
        selectQQ();
        Phone.tap("media_iv_like");
        await(QQLikeActivity.class);
        Phone.tap("专辑");
        assertTrue(Phone.idleUntil(() -> page().equals(Arrays.asList("流行热播", "老歌回忆")), 10000));
        pause();
        Phone.tap("流行热播");
        await(MusicListActivity.class);
        // its 31 songs, 30 a page
        assertTrue(Phone.idleUntil(() -> texts("item_migu_music_tv_title").size() == 30, 10000));
        dragUp(Phone.find("migu_music_rv"));
        assertTrue(Phone.idleUntil(() -> texts("item_migu_music_tv_title").size() == 31, 10000));
    }

    @Test
    public void recreatedScreenKeepsItsCollectedLists() throws Exception {
        selectQQ();
        Phone.tap("media_iv_like");
        await(QQLikeActivity.class);
        Phone.tap("专辑");
        assertTrue(Phone.idleUntil(() -> page().equals(Arrays.asList("流行热播", "老歌回忆")), 10000));
        // the system re-creates the screen (a rotation) and its pages
        Phone.STACK.get(Phone.STACK.size() - 1).recreate();
        assertTrue(Phone.idleUntil(() -> page().equals(Arrays.asList("流行热播", "老歌回忆")), 10000));
    }

    /** The lists on the page the pager shows (it keeps both), also one the system re-created (by the pager's tag). */
    private static List<String> page() {
        ViewPager pager = (ViewPager) Phone.find("search_vp_music");
        Fragment shown = ((FragmentActivity) Phone.top()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        View page = shown == null ? null : shown.getView();
        return page == null ? new ArrayList<>() : texts(page, "item_search_album_tv_name");
    }
}
