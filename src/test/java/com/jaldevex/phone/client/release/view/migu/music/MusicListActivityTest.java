/*
 * Opens song lists from the feed's sections and checks their paging and playback. openSection
 * signs in, clicks the i-th section's tool row and expects MusicListActivity. songs reads every
 * adapter row through rows, not only the visible ones. swipeUp drags until the list's end shows,
 * which makes the list ask for its next page.
 */
package com.jaldevex.phone.client.release.view.migu.music;

import com.jaldevex.phone.client.release.view.migu.MiguTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MusicListActivityTest extends MiguTest {

    private static List<String> songs() {
        return rows("migu_music_rv", "item_migu_music_tv_title");
    }

    private void openSection(int i) throws Exception {
        signInMigu();
        views(Phone.window(), "item_media_rl_tool").get(i).performClick();
        Phone.idle(300);
        assertTrue(Phone.top() instanceof MusicListActivity);
    }

    @Test
    public void newSongsComePageByPage() throws Exception {
        openSection(1);
        // the 53 songs, newest first, 20 a page
        waitFor(() -> songs().size() == 20);
        assertEquals("Keep Moving", songs().get(0));
        assertEquals("Harbor Lights", songs().get(19));
        swipeUp(Phone.find("migu_music_rv"));
        waitFor(() -> songs().size() >= 40);
        assertEquals("静夜钢琴", songs().get(20));
        assertEquals("晚风来信", songs().get(29));
        swipeUp(Phone.find("migu_music_rv"));
        waitFor(() -> songs().size() == 53);
        assertEquals("雨后晴天", songs().get(52));
        // A swipe past the last page adds nothing and leaves no 加载中... footer shown.
        swipeUp(Phone.find("migu_music_rv"));
        assertEquals(53, songs().size());
        assertFalse(shown("加载中..."));
    }

    @Test
    public void searchedSongsPlay() throws Exception {
        openSection(4);
        waitFor(() -> songs().equals(Arrays.asList("旧站台", "远方的信", "山河谣")));
        // a second page of the search has nothing
        swipeUp(Phone.find("migu_music_rv"));
        assertEquals(3, songs().size());
        assertFalse(shown("加载中..."));
        later();
        Phone.tap("远方的信");
        waitSpeaker("s5");
        // A tap sends all three search hits to the speaker and starts play at the tapped one. The
        // second tap leaves the same list in place.
        assertEquals(Arrays.asList("s3", "s5", "s16"), speakerList());
        later();
        Phone.tap("山河谣");
        waitSpeaker("s16");
        assertEquals(Arrays.asList("s3", "s5", "s16"), speakerList());
    }
}
