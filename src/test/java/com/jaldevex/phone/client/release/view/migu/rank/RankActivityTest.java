/*
 * Checks the Migu charts. It waits until every top card has its third preview line filled, then
 * checks card names, first and third lines, and the three tile group titles. openChart then opens
 * one card and two tiles. The second tile, 港台榜, falls back to the first chart and shows a toast.
 */
package com.jaldevex.phone.client.release.view.migu.rank;

import com.jaldevex.phone.client.release.view.migu.MiguTest;
import com.jaldevex.phone.client.release.view.migu.music.MusicListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RankActivityTest extends MiguTest {

    /**
     * Expects MusicListActivity on top right after the tap, titled name. It then waits until the
     * list holds exactly songs rows, so a chart with any other count makes waitFor time out.
     */
    private void openChart(android.view.View view, String name, int songs) throws Exception {
        tap(view);
        assertTrue(Phone.top() instanceof MusicListActivity);
        assertEquals(name, title());
        waitFor(() -> rows("migu_music_rv", "item_migu_music_tv_title").size() == songs);
    }

    @Test
    public void chartsShowTheirTopSongsAndOpen() throws Exception {
        signInMigu();
        Phone.tap("media_iv_rank");
        // Waits on both the size and the absence of empty text, because rows can exist before
        // their text is bound. Checking three rows alone could pass with blank preview lines.
        waitFor(() -> rows("rank_rv_top", "item_rank_album_music_tv_title_there").size() == 3
                && !rows("rank_rv_top", "item_rank_album_music_tv_title_there").contains(""));
        assertEquals(Arrays.asList("尖叫新歌榜", "尖叫热歌榜", "尖叫原创榜"), rows("rank_rv_top", "item_rank_tv_top_name"));
        // Each card's first line reads "1.title - singer". For 尖叫原创榜 that is 1.夏夜长街 - 林晓风.
        assertEquals(Arrays.asList("1.Open Sky - Mira Stone", "1.晚风来信 - 林晓风", "1.夏夜长街 - 林晓风"),
                rows("rank_rv_top", "item_rank_album_music_tv_title_one"));
        assertEquals(Arrays.asList("3.Harbor Lights - Blue Harbor", "3.月光小夜曲 - 苏晴", "3.Paper Boats - Blue Harbor"),
                rows("rank_rv_top", "item_rank_album_music_tv_title_there"));
        assertEquals(Arrays.asList("咪咕地区榜", "咪咕特色榜", "全球权威帮"), texts("item_media_tv_title"));
        // 尖叫热歌榜 holds 7 songs. Phone.back returns to the chart screen so the tiles can be tapped
        // next.
        openChart(Phone.find("尖叫热歌榜"), "尖叫热歌榜", 7);
        Phone.back();
        // the first tile of the regional charts: 内地榜
        openChart(views(Phone.find("rank_rv"), "item_migu_album_iv_pic").get(0),
                "内地榜", 5);
        // 内地榜 lists the same five songs here as in the QQ charts test.
        assertEquals(Arrays.asList("晚风来信", "山河谣", "青瓷梦", "旧站台", "数星星"), rows("migu_music_rv", "item_migu_music_tv_title"));
        Phone.back();
        // 港台榜 is no chart of Migu's: the first chart opens instead
        openChart(views(Phone.find("rank_rv"), "item_migu_album_iv_pic").get(1),
                "尖叫新歌榜", 6);
        // The toast is read once openChart has already seen the six songs of 尖叫新歌榜.
        assertEquals("此榜单已不支持", ShadowToast.getTextOfLatestToast());
    }
}
