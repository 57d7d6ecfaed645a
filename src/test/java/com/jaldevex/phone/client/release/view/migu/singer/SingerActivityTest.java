/*
 * Covers QQ singers. openSingers opens SingerActivity and waits for the unfiltered list of seven.
 * openSinger also taps 苏晴 and waits for her five SONGS in SingerMusicActivity. The tests check
 * that the area, type and genre tabs narrow the list together, that play-all and a row tap play on
 * the speaker, and that the like icon adds and removes a favourite with no menu in between.
 */
package com.jaldevex.phone.client.release.view.migu.singer;

import android.widget.TextView;

import com.jaldevex.phone.client.release.view.migu.QQAppTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stub.phone.Phone;

import static org.junit.Assert.assertTrue;

/** Singers (歌手, QQ only): the filtered list, a singer's songs, liking a song. */
public class SingerActivityTest extends QQAppTest {
    /**
     * 苏晴's five songs in row order, the first being the one play-all starts.
     */
    private static final List<String> SONGS = Arrays.asList("月光小夜曲", "慢慢睡", "云朵枕头", "星河摇篮", "静夜钢琴");

    private void openSingers() throws Exception {
        selectQQ();
        Phone.tap("media_iv_singer");
        await(SingerActivity.class);
        awaitTexts(Arrays.asList("林晓风", "苏晴", "Blue Harbor", "陈一鸣", "童趣合唱团", "Mira Stone", "程雨桐"), "item_migu_music_tv_title");
    }

    private void openSinger() throws Exception {
        openSingers();
        pause();
        Phone.tap("苏晴");
        await(SingerMusicActivity.class);
        awaitTexts(SONGS, "item_album_music_tv_title");
    }

    @Test
    public void areaTypeAndGenreTabsFilterTheSingers() throws Exception {
        openSingers();
        // 内地 keeps three of the seven singers.
        Phone.tap("内地");
        awaitTexts(Arrays.asList("林晓风", "陈一鸣", "童趣合唱团"), "item_migu_music_tv_title");
        // 组合 narrows the list further, combined with 内地, to the one group.
        Phone.tap("组合");
        awaitTexts(Arrays.asList("童趣合唱团"), "item_migu_music_tv_title");
        // Switching the area to 欧美 keeps 组合, which leaves Blue Harbor.
        Phone.tap("欧美");
        awaitTexts(Arrays.asList("Blue Harbor"), "item_migu_music_tv_title");
        // the group plays pop, not electronic music; the electronic singer of 欧美 is a woman
        Phone.tap("电子");
        // 电子 combined with 组合 and 欧美 matches no singer, so an empty list is awaited.
        awaitTexts(Arrays.asList(), "item_migu_music_tv_title");
        Phone.tap("女");
        // 女 with 欧美 and 电子 leaves Mira Stone.
        awaitTexts(Arrays.asList("Mira Stone"), "item_migu_music_tv_title");
    }

    @Test
    public void singerPageShowsTheSingerAndPlaysHisSongs() throws Exception {
        openSinger();
        awaitTexts(Arrays.asList("苏晴"), "include_tv_title");
        Phone.tap("album_music_tv_play");
        awaitPlaying("月光小夜曲");
        pause();
        Phone.tap("星河摇篮");
        awaitPlaying("星河摇篮");
    }

    @Test
    public void likeIconAddsAndRemovesAQQFavourite() throws Exception {
        openSinger();
        // Unlike the sheet page, one click on the like area toggles the favourite without a menu.
        // The button found belongs to the first row, 月光小夜曲.
        Phone.find("item_album_music_ll_like").performClick();
        assertTrue(Phone.idleUntil(() -> favouritesHave("月光小夜曲"), 10000));
        Phone.find("item_album_music_ll_like").performClick();
        assertTrue(Phone.idleUntil(() -> !favouritesHave("月光小夜曲"), 10000));
    }
}
