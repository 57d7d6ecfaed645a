package com.jaldevex.phone.client.release.view.migu.like;

import android.widget.TextView;

import com.jaldevex.phone.client.release.view.main.HomeActivity;
import com.jaldevex.phone.client.release.view.migu.QQAppTest;
import com.jaldevex.phone.client.release.view.migu.music.MusicListActivity;

import org.junit.Test;

import java.util.Arrays;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My QQ song lists (我喜欢): the speaker's own list holds the songs collected from the app. */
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
        // the self-made lists (歌曲) hold 我喜欢; no list is collected (专辑)
        awaitTexts(Arrays.asList("我喜欢"), "item_search_album_tv_name");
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
}
