/*
 * Checks the Migu side of the sheet 今日推荐. openSheet signs in, taps the sheet and waits for its
 * seven rows. The tests check the speaker's song list after play-all and after a row tap, the info
 * page, paging of a long sheet, and that the short sheet asks for no more pages.
 */
package com.jaldevex.phone.client.release.view.migu.sheet;

import android.widget.TextView;

import com.jaldevex.phone.client.release.view.migu.MiguTest;

import org.junit.Test;

import java.util.Arrays;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The songs of the feed's sheet 今日推荐 (p1) and its info page. */
public class SheetMusicActivityTest extends MiguTest {

    /**
     * The song ids of 今日推荐 in row order. The speaker's list must equal all seven whichever song
     * starts.
     */
    private static final java.util.List<String> P1 = Arrays.asList("s1", "s6", "s11", "s16", "s26", "s2", "s12");

    private void openSheet() throws Exception {
        signInMigu();
        Phone.tap("今日推荐");
        waitFor(() -> rows("album_music_rv_item", "item_album_music_tv_title").size() == 7);
    }

    @Test
    public void playAllThenASong() throws Exception {
        openSheet();
        assertEquals("每天为你挑选的好歌。", ((TextView) Phone.find("album_music_tv_msg")).getText().toString());
        later();
        Phone.tap("album_music_tv_play");
        waitSpeaker("s1");
        assertEquals(P1, speakerList());
        later();
        // Harbor Lights is the third row, so it starts P1's third id, s11. The list stays the
        // whole sheet, not just that song.
        Phone.tap("Harbor Lights");
        waitSpeaker("s11");
        assertEquals(P1, speakerList());
    }

    @Test
    public void infoPageShowsTheSheet() throws Exception {
        openSheet();
        Phone.tap("album_music_tv_msg");
        assertTrue(Phone.top() instanceof SheetMsgActivity);
        assertEquals("今日推荐", ((TextView) Phone.find("album_msg_tv_title")).getText().toString());
        // Here the date is shown without a time of day.
        assertEquals("2023-11-16", ((TextView) Phone.find("album_msg_tv_time")).getText().toString());
        assertEquals("每天为你挑选的好歌。", ((TextView) Phone.find("album_msg_tv_msg")).getText().toString());
        Phone.tap("album_msg_rl_back");
        assertTrue(Phone.top() instanceof SheetMusicActivity);
    }

    @Test
    public void aLongSheetComesPageByPage() throws Exception {
        signInMigu();
        Phone.tap("media_iv_sheet");
        waitFor(() -> tabs("album_list_tl").size() == 5);
        Phone.tap("流行");
        // Waits until the 流行 page shows the sheet, so the tap finds it.
        waitFor(() -> shown("流行热播"));
        Phone.tap("流行热播");
        // its 31 songs, 20 a page
        waitFor(() -> rows("album_music_rv_item", "item_album_music_tv_title").size() == 20);
        swipeUp(Phone.find("album_music_rv_item"));
        // The second page adds the remaining 11 songs: 20 + 11 = 31.
        waitFor(() -> rows("album_music_rv_item", "item_album_music_tv_title").size() == 31);
    }

    @Test
    public void theEndOfTheSongsAsksForNoMore() throws Exception {
        openSheet();
        swipeUp(Phone.find("album_music_rv_item"));
        // With all seven shown, the swipe adds nothing and no 加载中... row appears.
        assertEquals(7, rows("album_music_rv_item", "item_album_music_tv_title").size());
        assertFalse(shown("加载中..."));
    }
}
