/*
 * Covers search on a QQ speaker. Each test starts with search(), which selects QQ, opens
 * SearchActivity, types the query and taps the search icon. The tests then check the song and
 * album results, the history panel on blank input and after a hot tag, paging when the song list
 * is dragged, playing a tapped song, and an album page. loading() treats the latest dialog as the
 * loading indicator, so a search or page load that leaves it showing fails.
 */
package com.jaldevex.phone.client.release.view.migu.search;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldevex.phone.client.release.view.migu.QQAppTest;
import com.jaldevex.phone.client.release.view.migu.sheet.SheetMusicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search on a QQ speaker: songs and albums from the gateway, more pages, playing, an album. */
public class SearchActivityQQTest extends QQAppTest {
    /**
     * The five songs expected for the query Mira, in order. They are reused as the album's song
     * list in the last test.
     */
    private static final List<String> SONGS = Arrays.asList("Open Sky", "Dance Square", "欢乐跳起来", "Golden Hour", "Keep Moving");

    /**
     * Starts with selectQQ, so it is only used at the start of a test. Later queries in the same
     * test type into search_et_line and tap search_iv_search directly.
     */
    private void search(String text) throws Exception {
        selectQQ();
        Phone.tap("media_ll_search");
        await(SearchActivity.class);
        Phone.type("search_et_line", text);
        Phone.tap("search_iv_search");
    }

    @Test
    public void searchShowsSongsAndAlbums() throws Exception {
        search("Mira");
        awaitTexts(SONGS, "item_search_music_tv_name");
        assertEquals(Arrays.asList("Open Sky"), texts("item_search_album_tv_name"));
        // The history panel is hidden once results are shown.
        assertFalse(Phone.top().findViewById(com.jaldevex.phone.client.R.id.search_rl_hostory).isShown());
        // the same word again from the album tab: the results are replaced and the loading ends
        Phone.tap("专辑");
        // Searching again from the album tab with the same text must replace the results, not add
        // to them. Afterwards the album list still holds one entry and the song list still holds
        // the five SONGS.
        Phone.tap("search_iv_search");
        Phone.idle(1000);
        assertEquals(Arrays.asList("Open Sky"), texts("item_search_album_tv_name"));
        assertEquals(SONGS, texts(Phone.top().getWindow().getDecorView(), "item_search_music_tv_name"));
        assertFalse(loading());
    }

    private static boolean loading() {
        // getLatestDialog is null before any dialog has been shown. A dialog that was shown and
        // then dismissed counts as not loading.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void blankSearchesAskNothing() throws Exception {
        // Three spaces count as blank input. No search is expected, and the history panel stays
        // visible with its seven stored entries.
        search("   ");
        Phone.idle(1000);
        assertTrue(Phone.find("search_rl_hostory").isShown());
        assertEquals(Arrays.asList("周杰伦", "在你身边", "天后", "安", "生命之重", "明天", "林俊杰"), texts("item_search_hostory_tv_name"));
        // A lone typed space is expected to be dropped, leaving the field empty.
        Phone.type("search_et_line", " ");
        assertEquals("", ((TextView) Phone.find("search_et_line")).getText().toString());
        // a hot tag is searched and kept in the history; the catalogue has no such song: an empty list
        ((ViewGroup) Phone.find("fl_hot_records")).getChildAt(2).performClick();
        Phone.idle(1000);
        assertEquals("天后", ((TextView) Phone.find("search_et_line")).getText().toString());
        assertTrue(Phone.find("search_ll_music").isShown());
        assertTrue(texts("item_search_music_tv_name").isEmpty());
        assertFalse(loading());
        // Clearing the field brings the history back. The searched tag now sits at index 7, after
        // the seven entries listed earlier.
        Phone.type("search_et_line", "");
        assertEquals("天后", texts("item_search_hostory_tv_name").get(7));
    }

    @Test
    public void scrollingPastTheLastPageKeepsTheSongs() throws Exception {
        search("Mira");
        awaitTexts(SONGS, "item_search_music_tv_name");
        dragUp(Phone.find("search_music_rv_item"));
        // Two seconds gives the page-2 request time to finish before the list is compared.
        Phone.idle(2000);
        // page 2 has no hits: nothing is added and the loading ends
        assertEquals(SONGS, texts(Phone.top().getWindow().getDecorView(), "item_search_music_tv_name"));
        assertFalse(loading());
        // a new search starts again from page 1
        Phone.type("search_et_line", "Harbor");
        Phone.tap("search_iv_search");
        awaitTexts(Arrays.asList("Harbor Lights", "Paper Boats", "Northern Road", "Slow Tide", "Sunday Morning"), "item_search_music_tv_name");
    }

    @Test
    public void scrollingToTheEndAddsTheNextPage() throws Exception {
        // 31 pop songs, 30 a page
        search("流行");
        // The idleUntil result is ignored here, and the assertEquals that follows reports the
        // actual count if 30 is never reached.
        Phone.idleUntil(() -> texts("item_search_music_tv_name").size() == 30, 10000);
        assertEquals(30, texts("item_search_music_tv_name").size());
        dragUp(Phone.find("search_music_rv_item"));
        // With 30 on page 1 and one song left over, the drag must bring the list to 31. Index 30
        // is that last song, Golden Hour.
        Phone.idleUntil(() -> texts(Phone.top().getWindow().getDecorView(), "item_search_music_tv_name").size() == 31, 10000);
        assertEquals("Golden Hour", texts(Phone.top().getWindow().getDecorView(), "item_search_music_tv_name").get(30));
    }

    @Test
    public void tappedSongPlaysOnTheSpeaker() throws Exception {
        search("Mira");
        awaitTexts(SONGS, "item_search_music_tv_name");
        pause();
        Phone.tap("Golden Hour");
        awaitPlaying("Golden Hour");
    }

    @Test
    public void albumOpensWithItsHeaderAndSongs() throws Exception {
        search("Mira");
        awaitTexts(SONGS, "item_search_music_tv_name");
        Phone.tap("专辑");
        pause();
        // Tapping by the id takes the album row, Open Sky, the single album result for Mira.
        Phone.tap("item_search_album_tv_name");
        await(SheetMusicActivity.class);
        awaitTexts(Arrays.asList("专辑"), "include_tv_title");
        assertEquals("Open Sky", ((TextView) Phone.find("album_music_tv_title")).getText().toString());
        // On an album page, album_music_tv_singer carries the date rather than a singer.
        assertEquals("2023-06-01", ((TextView) Phone.find("album_music_tv_singer")).getText().toString());
        assertEquals("Bright dance tracks for every square.", ((TextView) Phone.find("album_music_tv_msg")).getText().toString());
        awaitTexts(SONGS, "item_album_music_tv_title");
    }
}
