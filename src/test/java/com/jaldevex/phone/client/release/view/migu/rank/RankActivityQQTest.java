/*
 * Checks the QQ charts screen. It expects the three top cards with their preview lines, a single
 * 地区榜 tile group, and then opens one card and the first tile. For each, the test checks the song
 * list title and its five songs.
 */
package com.jaldevex.phone.client.release.view.migu.rank;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.migu.QQAppTest;
import com.jaldevex.phone.client.release.view.migu.music.MusicListActivity;

import org.junit.Test;

import java.util.Arrays;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;

/** The QQ charts (排行榜): the first group as cards with a preview, the other groups as tiles. */
public class RankActivityQQTest extends QQAppTest {

    @Test
    public void chartsShowPreviewsAndOpenTheirSongs() throws Exception {
        selectQQ();
        Phone.tap("media_iv_rank");
        await(RankActivity.class);
        awaitTexts(Arrays.asList("尖叫新歌榜", "尖叫热歌榜", "尖叫原创榜"), "item_rank_tv_top_name");
        assertEquals(Arrays.asList("1.夏夜长街 - 林晓风", "2.青瓷梦 - 陈一鸣", "3.Paper Boats - Blue Harbor"),
                texts("item_rank_album_music_tv_title_one", "item_rank_album_music_tv_title_two", "item_rank_album_music_tv_title_there").subList(6, 9));
        // The other chart groups show as tiles under one group title.
        assertEquals(Arrays.asList("地区榜"), texts("item_media_tv_title"));
        Phone.tap("尖叫原创榜");
        await(MusicListActivity.class);
        assertEquals("尖叫原创榜", ((TextView) Phone.find("include_tv_title")).getText().toString());
        awaitTexts(Arrays.asList("夏夜长街", "青瓷梦", "Paper Boats", "慢慢睡", "少年行"), "item_migu_music_tv_title");
        Phone.back();
        RecyclerView groups = (RecyclerView) Phone.find("rank_rv");
        // The first row of rank_rv holds the tile grid. Both findViewByPosition calls need rows
        // that are laid out again after Phone.back().
        RecyclerView tiles = groups.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_media_rv);
        tiles.getLayoutManager().findViewByPosition(0).performClick();
        Phone.idle(300);
        await(MusicListActivity.class);
        // The first tile opens 内地榜.
        assertEquals("内地榜", ((TextView) Phone.find("include_tv_title")).getText().toString());
        awaitTexts(Arrays.asList("晚风来信", "山河谣", "青瓷梦", "旧站台", "数星星"), "item_migu_music_tv_title");
    }
}
