package com.jaldevex.phone.client.release.view.migu.music;

import com.jaldevex.phone.client.release.view.migu.QQAppTest;
import com.jaldevex.phone.client.release.view.migu.rank.RankActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;

/** The generic song list on a QQ speaker: a chart's pages. */
public class MusicListActivityQQTest extends QQAppTest {

    @Test
    public void scrollingPastAChartsLastPageKeepsItsSongs() throws Exception {
        selectQQ();
        Phone.tap("media_iv_rank");
        await(RankActivity.class);
        // The result is not asserted: this only waits, and the tap below fails if the chart is
        // absent.
        Phone.idleUntil(() -> texts("item_rank_tv_top_name").size() == 3, 10000);
        Phone.tap("尖叫热歌榜");
        await(MusicListActivity.class);
        List<String> songs = Arrays.asList("晚风来信", "山河谣", "月光小夜曲", "Harbor Lights", "Dance Square", "城市灯火", "旧站台");
        awaitTexts(songs, "item_migu_music_tv_title");
        // the next page (20 a page) is empty: the list stays as it is
        dragUp(Phone.find("migu_music_rv"));
        // A fixed wait, since no change is expected: any reply to the drag must leave the seven
        // songs as they are.
        Phone.idle(2000);
        assertEquals(songs, texts("item_migu_music_tv_title"));
    }
}
