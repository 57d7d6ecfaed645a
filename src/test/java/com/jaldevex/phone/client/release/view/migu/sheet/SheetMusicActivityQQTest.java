/*
 * Checks a QQ song list. openSheet opens 今日推荐 from the main page and waits until the seven SONGS
 * show. The tests then check the header, the SheetMsgActivity info page and its back button,
 * play-all, row taps with a highlighted title, and the like menu adding and removing a favourite.
 */
package com.jaldevex.phone.client.release.view.migu.sheet;

import android.graphics.Color;
import android.widget.TextView;

import com.jaldevex.phone.client.release.view.migu.QQAppTest;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A QQ song list (歌单) with its songs, info page, playing and the song menu. */
public class SheetMusicActivityQQTest extends QQAppTest {
    private static final List<String> SONGS = Arrays.asList("晚风来信", "月光小夜曲", "Harbor Lights", "山河谣", "Open Sky", "城市灯火", "Paper Boats");
    // the gateway's update time of song list p1
    private static final String TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(1700000000000L + 31 * 86400000L);

    private void openSheet() throws Exception {
        selectQQ();
        Phone.tap("今日推荐");
        await(SheetMusicActivity.class);
        awaitTexts(SONGS, "item_album_music_tv_title");
    }

    private static String text(String id) {
        return ((TextView) Phone.find(id)).getText().toString();
    }

    @Test
    public void sheetShowsItsHeaderAndSongs() throws Exception {
        openSheet();
        assertEquals("官方歌单", text("include_tv_title"));
        assertEquals("今日推荐", text("album_music_tv_title"));
        // On a sheet, the singer field carries the update time.
        assertEquals(TIME, text("album_music_tv_singer"));
        assertEquals("每天为你挑选的好歌。", text("album_music_tv_msg"));
    }

    @Test
    public void infoPageShowsTheSheetAndCloses() throws Exception {
        openSheet();
        Phone.tap("album_music_tv_msg");
        await(SheetMsgActivity.class);
        assertEquals("今日推荐", text("album_msg_tv_title"));
        // The info page shows the same time string as the header.
        assertEquals(TIME, text("album_msg_tv_time"));
        assertEquals("每天为你挑选的好歌。", text("album_msg_tv_msg"));
        Phone.tap("album_msg_rl_back");
        await(SheetMusicActivity.class);
    }

    @Test
    public void playAllStartsTheFirstSong() throws Exception {
        openSheet();
        Phone.tap("album_music_tv_play");
        // Play-all is expected to start 晚风来信, the first of SONGS.
        awaitPlaying("晚风来信");
    }

    @Test
    public void tappedRowsPlayOnTheSpeaker() throws Exception {
        openSheet();
        pause();
        Phone.tap("山河谣");
        awaitPlaying("山河谣");
        // The playing row turns red. Once Paper Boats plays, 山河谣 goes back to black, so the mark
        // follows the playing song.
        assertEquals(Color.RED, ((TextView) Phone.find("山河谣")).getCurrentTextColor());
        pause();
        Phone.tap("Paper Boats");
        awaitPlaying("Paper Boats");
        assertEquals(Color.BLACK, ((TextView) Phone.find("山河谣")).getCurrentTextColor());
    }

    @Test
    public void songMenuCollectsAndUncollects() throws Exception {
        openSheet();
        // The like button found here belongs to 晚风来信, the first row, as the favourite checks show.
        Phone.find("item_album_music_ll_like").performClick();
        // The idle lets the menu appear before its item is tapped.
        Phone.idle(300);
        Phone.tap("收藏歌曲");
        assertTrue(Phone.idleUntil(() -> favouritesHave("晚风来信"), 10000));
        Phone.find("item_album_music_ll_like").performClick();
        Phone.idle(300);
        // Now that the song is a favourite, the menu offers 取消收藏.
        Phone.tap("取消收藏");
        assertTrue(Phone.idleUntil(() -> !favouritesHave("晚风来信"), 10000));
    }
}
