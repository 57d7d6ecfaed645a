/*
 * Robolectric tests of the Migu favourites screen, driven through the Phone helpers and MiguTest.
 * openFavourites signs in, collects the first feed song from its play menu, then opens favourites
 * and waits for a first page of 20 rows with that song on top. The first two tests start there and
 * end by cancelling that song's collection. The other two cover paging and a tab change made while
 * a page is still loading.
 */
package com.jaldevex.phone.client.release.view.migu.like;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.jaldevex.phone.client.release.view.migu.MiguTest;
import com.jaldevex.phone.client.release.view.migu.music.MusicListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我喜欢 on the Migu speaker, whose collection holds 21 seeded songs: the song "Keep Moving" of the feed is collected first. */
public class LikeActivityTest extends MiguTest {

    /**
     * Tab titles in screen order; the dialog opened from a row's like control lists the same
     * names, as the second test asserts.
     */
    private static final List<String> SHEETS = Arrays.asList("歌曲", "文件夹1", "文件夹2", "文件夹3");

    /**
     * Order matters: the menu appears only after the play icon's click, and the toast confirms the
     * collection before favourites opens, so the song is on the first page.
     */
    private void openFavourites() throws Exception {
        signInMigu();
        views(Phone.window(), "item_migu_music_iv_play").get(0).performClick();
        waitFor(() -> shown("收藏歌曲"));
        Phone.tap("收藏歌曲");
        waitToast("操作成功");
        Phone.tap("media_iv_like");
        // the first page of 20, the song collected last on top
        waitFor(() -> songs().size() == 20 && songs().get(0).equals("Keep Moving"));
    }

    /**
     * Titles in the favourites list; an empty result is what a sheet with no songs shows.
     */
    private static List<String> songs() {
        return rows("like_rv_like_music", "item_album_music_tv_title");
    }

    @Test
    public void favouritesShowCollectedSongsAndRecentPlays() throws Exception {
        openFavourites();
        assertEquals(SHEETS, tabs("like_tl_title"));
        List<String> history = new ArrayList<>();
        // The expected recent plays come from the speaker's history endpoint, so the screen is
        // checked against what the speaker holds.
        for (JsonElement e : speaker("history/getHistoryMusic").getAsJsonArray()) {
            history.add(e.getAsJsonObject().getAsJsonObject("historyMusic").get("musicName").getAsString());
        }
        // The screen previews at most three recent plays; Math.min keeps the sublist valid, e.g.
        // two entries give subList(0, 2).
        assertEquals(history.subList(0, Math.min(3, history.size())), rows("like_rv_new_item", "item_migu_album_tv_title"));
        Phone.tap("文件夹1");
        waitFor(() -> shown("like_iv_un_have"));
        assertTrue(songs().isEmpty());
        // The recent-plays row opens a list titled 最近播放 holding the whole history, not only the
        // three previews.
        Phone.tap("like_rl_new");
        assertTrue(Phone.top() instanceof MusicListActivity);
        assertEquals("最近播放", title());
        assertEquals(history, rows("migu_music_rv", "item_migu_music_tv_title"));
        Phone.back();
        // leaves nothing collected
        Phone.tap("歌曲");
        // Row 0 is Keep Moving; its like control opens a sheet whose delete button cancels the
        // song's collection.
        tap(views(Phone.find("like_rv_like_music"), "item_album_music_ll_like").get(0));
        Phone.tap("bottom_tv_delete");
        waitToast("操作成功");
    }

    @Test
    public void sheetsAreManagedFromFavourites() throws Exception {
        openFavourites();
        tap(views(Phone.find("like_rv_like_music"), "item_album_music_ll_like").get(0));
        assertEquals(SHEETS, texts("item_dialog_like_tv_name"));
        Phone.tap("文件夹1");
        waitToast("操作成功");
        // This second tap hits the tab, since the dialog has closed after the toast; the sheet
        // then lists only the song just added.
        Phone.tap("文件夹1");
        waitFor(() -> songs().equals(Collections.singletonList("Keep Moving")));
        // rename 文件夹2: not to nothing
        tap(views(Phone.find("like_rv_like_music"), "item_album_music_ll_like").get(0));
        // Index 2 of the edit icons is 文件夹2, following the SHEETS order.
        tap(views(Phone.window(), "item_dialog_like_iv_changed").get(2));
        Phone.type("bottom_et_name", "");
        Phone.tap("bottom_tv_suc");
        // The refusal is read at once, without waitToast, and the sheet stays open for the next
        // name.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        Phone.type("bottom_et_name", "睡前");
        Phone.tap("bottom_tv_suc");
        waitToast("操作成功");
        assertEquals("睡前", tabs("like_tl_title").get(2));
        assertEquals(Collections.singletonList("Keep Moving"), songs());
        // the stand-in keeps the name
        Phone.back();
        // Reopening the screen loads the tabs again, so 睡前 at index 2 shows the rename was stored,
        // not only displayed.
        Phone.tap("media_iv_like");
        waitFor(() -> tabs("like_tl_title").size() == 4);
        assertEquals(Arrays.asList("歌曲", "文件夹1", "睡前", "文件夹3"), tabs("like_tl_title"));
        waitFor(() -> songs().size() == 20 && songs().get(0).equals("Keep Moving"));
        tap(views(Phone.find("like_rv_like_music"), "item_album_music_ll_like").get(0));
        tap(views(Phone.window(), "item_dialog_like_iv_changed").get(2));
        // Renaming back restores the SHEETS names.
        Phone.type("bottom_et_name", "文件夹2");
        Phone.tap("bottom_tv_suc");
        waitToast("操作成功");
        // cancel every collection of the song
        tap(views(Phone.find("like_rv_like_music"), "item_album_music_ll_like").get(0));
        Phone.tap("bottom_tv_delete");
        waitToast("操作成功");
        // 19 rows means the deleted row left the page already shown, with no new page fetched.
        waitFor(() -> songs().size() == 19 && !songs().contains("Keep Moving"));
        Phone.tap("文件夹1");
        // 文件夹1, where the song was added, is empty again.
        waitFor(() -> shown("like_iv_un_have"));
    }

    @Test
    public void collectedSongsComePageByPage() throws Exception {
        signInMigu();
        Phone.tap("media_iv_like");
        // the speaker's 21 seeded songs, 20 a page: the end of the list brings the last one
        waitFor(() -> songs().size() == 20);
        swipeUp(Phone.find("like_rv_like_music"));
        waitFor(() -> songs().size() == 21);
        assertEquals("星空邮差", songs().get(20));
    }

    @Test
    public void pageOfATabLeftWhileItLoadsStaysOutOfTheNextTab() throws Exception {
        signInMigu();
        Phone.find("media_iv_like").performClick();
        // The click only records the start; launching that intent by hand keeps the main looper
        // from running freely.
        Phone.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult().intent);
        // the main thread runs one task at a time until the tabs come, with the first page of 歌曲 asked for
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // A 15-second cap ends the loop if four tabs never come, so the test fails instead of
        // hanging.
        long end = System.currentTimeMillis() + 15000;
        while (tabs("like_tl_title").size() < 4 && System.currentTimeMillis() < end) {
            // When idle it sleeps briefly so background work can post; otherwise it runs a single
            // task, leaving the page request unanswered.
            if (main.isIdle()) Thread.sleep(5);
            else main.runOneTask();
        }
        // 文件夹1 is chosen before that page is back
        Phone.tap("文件夹1");
        // Gives the pending 歌曲 page time to arrive; it must not land in 文件夹1's list.
        Phone.idle(1500);
        assertTrue(songs().isEmpty());
        Phone.tap("歌曲");
        // Back on 歌曲, its page of 20 loads again.
        waitFor(() -> songs().size() == 20);
    }
}
