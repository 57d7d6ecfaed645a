/*
 * Robolectric tests of the Migu search screen, each signing in and opening search from the media
 * bar. Queries go through search; results are read row by row from the song and album lists. The
 * tests cover song and album results with paging, a screen re-created mid-session, playing a
 * result on the speaker, and the hot tags and history box, whose entries outlive leaving the
 * screen until deleted.
 */
package com.jaldevex.phone.client.release.view.migu.search;

import com.jaldevex.phone.client.release.view.migu.MiguTest;
import com.jaldevex.phone.client.release.view.migu.sheet.SheetMusicActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchActivityTest extends MiguTest {

    /**
     * Submits a query as a user does: fill the field, then tap the icon.
     */
    private void search(String text) throws Exception {
        Phone.type("search_et_line", text);
        Phone.tap("search_iv_search");
    }

    private static List<String> songs() {
        return rows("search_music_rv_item", "item_search_music_tv_name");
    }

    /**
     * History chips in display order, newest search first, as hotTagsAndHistory asserts.
     */
    private static List<String> history() {
        return texts(Phone.find("fl_his_records"), "item_search_hostory_tv_name");
    }

    @Test
    public void searchShowsSongsAndAlbums() throws Exception {
        signInMigu();
        Phone.tap("media_ll_search");
        search("林晓风");
        waitFor(() -> songs().size() == 5);
        assertEquals(Arrays.asList("晚风来信", "城市灯火", "旧站台", "夏夜长街", "远方的信"), songs());
        assertEquals(Collections.nCopies(5, "林晓风"), rows("search_music_rv_item", "item_search_music_tv_singer"));
        // the end of the songs asks for the next page, which has none
        swipeUp(Phone.find("search_music_rv_item"));
        assertEquals(5, songs().size());
        assertFalse(shown("加载中..."));
        Phone.tap("专辑");
        // One album, 晚风来信, whose page opens titled 专辑 with the same five songs as the song
        // results.
        waitFor(() -> rows("search_album_rv_item", "item_search_album_tv_name").size() == 1);
        assertEquals("晚风来信", rows("search_album_rv_item", "item_search_album_tv_name").get(0));
        tap(views(Phone.find("search_album_rv_item"), "item_search_album_tv_name").get(0));
        assertTrue(Phone.top() instanceof SheetMusicActivity);
        assertEquals("专辑", title());
        waitFor(() -> rows("album_music_rv_item", "item_album_music_tv_title")
                .equals(Arrays.asList("晚风来信", "城市灯火", "旧站台", "夏夜长街", "远方的信")));
    }

    @Test
    public void theEndOfTheSongsBringsTheNextPage() throws Exception {
        signInMigu();
        Phone.tap("media_ll_search");
        // 31 pop songs, 20 a page
        search("流行");
        // 31 results at 20 a page: the swipe brings the other 11, and index 30, the last, is
        // Golden Hour.
        waitFor(() -> songs().size() == 20);
        swipeUp(Phone.find("search_music_rv_item"));
        waitFor(() -> songs().size() == 31);
        assertEquals("Golden Hour", songs().get(30));
    }

    @Test
    public void recreatedScreenSearchesAgain() throws Exception {
        signInMigu();
        Phone.tap("media_ll_search");
        search("林晓风");
        waitFor(() -> songs().size() == 5);
        // the system re-creates the screen (a rotation) and its pages
        Phone.STACK.get(Phone.STACK.size() - 1).recreate();
        search("山河谣");
        waitFor(() -> songs().size() == 5 && songs().contains("青瓷梦"));
    }

    @Test
    public void aSearchedSongPlays() throws Exception {
        signInMigu();
        Phone.tap("media_ll_search");
        search("山河谣");
        waitFor(() -> songs().size() == 5);
        later();
        Phone.tap("青瓷梦");
        // Waits for the speaker to report the tapped song, then checks it is in the speaker's
        // list.
        waitSpeaker("s17");
        assertTrue(speakerList().contains("s17"));
    }

    @Test
    public void hotTagsAndHistory() throws Exception {
        signInMigu();
        Phone.tap("media_ll_search");
        // a single space is wiped, and nothing is searched for
        Phone.type("search_et_line", " ");
        // A lone space is dropped at once, so the field reads empty before any search.
        assertEquals("", texts("search_et_line").get(0));
        Phone.tap("search_iv_search");
        // An empty query adds no history and shows no results area.
        assertTrue(history().isEmpty());
        assertFalse(shown("search_ll_music"));
        // A hot tag searches by itself: 天后 finds no songs yet opens the results area and enters
        // history.
        Phone.tap("天后");
        waitFor(() -> shown("search_ll_music"));
        assertTrue(songs().isEmpty());
        search("林晓风");
        // Clearing the field shows the history box again so history can read it.
        Phone.type("search_et_line", "");
        assertEquals(Arrays.asList("林晓风", "天后"), history());
        // Tapping the older entry, 天后, searches it again and moves it to the front.
        tap(views(Phone.find("fl_his_records"), "item_search_hostory_tv_name").get(1));
        Phone.type("search_et_line", "");
        assertEquals(Arrays.asList("天后", "林晓风"), history());
        // kept when the screen is left
        Phone.back();
        Phone.tap("media_ll_search");
        assertEquals(Arrays.asList("天后", "林晓风"), history());
        // The delete icon clears every entry, and the empty history survives reopening the screen.
        Phone.tap("search_iv_delete");
        assertTrue(history().isEmpty());
        Phone.back();
        Phone.tap("media_ll_search");
        assertTrue(history().isEmpty());
    }
}
