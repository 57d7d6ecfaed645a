/*
 * Tests the children's media screen: its four tabs, each tab's album grid and its paging, playing
 * a tapped album on the speaker, and keeping a tab's results when the system re-creates the
 * screen. The grid is looked up in the pager's current page on every call, so it follows both tab
 * changes and re-creation.
 */
package com.jaldevex.phone.client.release.view.migu.child;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.release.view.migu.MiguTest;

import org.junit.Test;

import java.util.Arrays;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChildActivityTest extends MiguTest {

    private static RecyclerView grid() {
        // Until the grid exists, get(0) throws IndexOutOfBoundsException, which waitFor counts as
        // not yet.
        return (RecyclerView) views(page("child_vp"), "child_rv_item").get(0);
    }

    @Test
    public void childrensTabsSearchAndPlay() throws Exception {
        signInMigu();
        Phone.tap("media_iv_child");
        assertEquals(Arrays.asList("经典儿歌", "儿童故事", "国学经典", "诗词大全"), tabs("child_tl"));
        waitFor(() -> rows(grid(), "item_migu_album_tv_title").equals(Arrays.asList("数星星", "小鸭子")));
        // the next page of the search has nothing more
        swipeUp(grid());
        assertEquals(Arrays.asList("数星星", "小鸭子"), rows(grid(), "item_migu_album_tv_title"));
        assertFalse(shown("加载中..."));
        // Advances the clock past the row debounce, so the tap on 小鸭子 is not dropped as too soon.
        later();
        Phone.tap("小鸭子");
        waitSpeaker("s22");
        // The speaker gets the whole shown list, s21 and s22, and plays the tapped row's song.
        assertEquals(Arrays.asList("s21", "s22"), speakerList());
        Phone.tap("儿童故事");
        waitFor(() -> rows(grid(), "item_migu_album_tv_title").equals(Arrays.asList("小熊过河")));
    }

    @Test
    public void recreatedScreenKeepsEachTabsSearch() throws Exception {
        signInMigu();
        Phone.tap("media_iv_child");
        Phone.tap("儿童故事");
        waitFor(() -> rows(grid(), "item_migu_album_tv_title").equals(Arrays.asList("小熊过河")));
        // the system re-creates the screen (a rotation) and its pages
        Phone.STACK.get(Phone.STACK.size() - 1).recreate();
        waitFor(() -> rows(grid(), "item_migu_album_tv_title").equals(Arrays.asList("小熊过河")));
        assertTrue(Phone.top() instanceof ChildActivity);
    }
}
