/*
 * Runs the Migu counterpart of the radio flow. After signInMigu, one test checks the three tabs,
 * the station grid of each tab and a station's song list. The other recreates the top activity and
 * checks that the radio screen stays on top with its tabs reloaded.
 */
package com.jaldevex.phone.client.release.view.migu.radio;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.release.view.migu.MiguTest;
import com.jaldevex.phone.client.release.view.migu.music.MusicListActivity;

import org.junit.Test;

import java.util.Arrays;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RadioActivityTest extends MiguTest {

    /**
     * The grid is resolved again on every call, so after a tab switch it returns the grid of the
     * page shown at that moment. get(0) fails if nothing matches.
     */
    private static RecyclerView grid() {
        return (RecyclerView) views(page("radio_vp"), "radio_rv_item").get(0);
    }

    @Test
    public void radiosByColumnOpenTheirSongs() throws Exception {
        signInMigu();
        Phone.tap("media_iv_radio");
        waitFor(() -> tabs("radio_tl").size() == 3);
        assertEquals(Arrays.asList("场景", "风格", "心情"), tabs("radio_tl"));
        assertEquals(Arrays.asList("广场舞"), rows(grid(), "item_migu_album_tv_title"));
        Phone.tap("风格");
        // No wait follows the tab tap, so the 风格 page's grid must already hold its three stations.
        assertEquals(Arrays.asList("中国风", "经典", "流行"), rows(grid(), "item_migu_album_tv_title"));
        Phone.tap("中国风");
        // This is checked right after the tap, without any waiting.
        assertTrue(Phone.top() instanceof MusicListActivity);
        assertEquals("中国风", title());
        // 中国风 lists four songs, compared in order.
        waitFor(() -> rows("migu_music_rv", "item_migu_music_tv_title")
                .equals(Arrays.asList("山河谣", "青瓷梦", "烟雨长亭", "竹林听风")));
    }

    @Test
    public void recreatedScreenStaysOpen() throws Exception {
        signInMigu();
        Phone.tap("media_iv_radio");
        waitFor(() -> tabs("radio_tl").size() == 3);
        // the system re-creates the screen (a rotation) and its radio pages
        Phone.STACK.get(Phone.STACK.size() - 1).recreate();
        // The tabs are awaited again after recreation, so the new instance must load its groups
        // again before the top check.
        waitFor(() -> tabs("radio_tl").size() == 3);
        assertTrue(Phone.top() instanceof RadioActivity);
    }
}
