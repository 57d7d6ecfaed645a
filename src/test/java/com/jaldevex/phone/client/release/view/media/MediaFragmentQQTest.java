/*
 * Selects the QQ speaker through helpers inherited from QQAppTest and checks the music tab. The
 * tests cover the feed's section titles and items, each entry icon opening its screen, each
 * section's more button opening a list of the expected size, feed items opening a sheet and a
 * station, a tapped song playing and being marked, and the song menu leading to the singer page.
 * Screen changes are awaited rather than assumed, because content loads asynchronously.
 */
package com.jaldevex.phone.client.release.view.media;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.dialog.BottomMusicInfoDialog;
import com.jaldevex.phone.client.release.view.migu.QQAppTest;
import com.jaldevex.phone.client.release.view.migu.like.QQLikeActivity;
import com.jaldevex.phone.client.release.view.migu.music.MusicListActivity;
import com.jaldevex.phone.client.release.view.migu.qqsheet.QQSheetActivity;
import com.jaldevex.phone.client.release.view.migu.radio.RadioActivity;
import com.jaldevex.phone.client.release.view.migu.rank.RankActivity;
import com.jaldevex.phone.client.release.view.migu.search.SearchActivity;
import com.jaldevex.phone.client.release.view.migu.sheet.SheetActivity;
import com.jaldevex.phone.client.release.view.migu.sheet.SheetMusicActivity;
import com.jaldevex.phone.client.release.view.migu.singer.SingerActivity;
import com.jaldevex.phone.client.release.view.migu.singer.SingerMusicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The music tab's feed and entries on a QQ speaker. */
public class MediaFragmentQQTest extends QQAppTest {

    @Test
    public void qqFeedShowsTheGatewaysSections() throws Exception {
        selectQQ();
        assertEquals(FEED, texts("item_media_tv_title"));
        assertTrue(Phone.find("media_iv_singer").isShown());
        // On a QQ speaker the child entry is hidden while the singer entry is shown.
        assertFalse(Phone.top().findViewById(R.id.media_iv_child).isShown());
        // section(i) gives the item titles of feed section i in order.
        assertEquals(Arrays.asList("今日推荐", "周末好心情"), section(0));
        assertEquals(3, section(1).size());
        assertEquals(Arrays.asList("广场舞", "中国风", "经典"), section(2));
        assertEquals(Arrays.asList("山河谣", "青瓷梦", "烟雨长亭"), section(3));
        assertEquals(Arrays.asList("旧站台", "远方的信", "Northern Road"), section(4));
        assertEquals(Arrays.asList("晚风来信", "城市灯火", "Harbor Lights"), section(5));
        assertEquals(Arrays.asList("月光小夜曲", "慢慢睡", "星河摇篮"), section(6));
    }

    @Test
    public void entriesOpenTheQQScreens() throws Exception {
        selectQQ();
        String[] ids = {"media_iv_sheet", "media_iv_like", "media_iv_singer", "media_iv_rank", "media_iv_radio", "media_ll_search"};
        List<Class<? extends Activity>> screens = Arrays.asList(SheetActivity.class, QQLikeActivity.class, SingerActivity.class,
                RankActivity.class, RadioActivity.class, SearchActivity.class);
        // ids and screens line up by index. Each pass goes back to HomeActivity before the next
        // tap, so every entry is found on the home screen.
        for (int i = 0; i < ids.length; i++) {
            Phone.tap(ids[i]);
            await(screens.get(i));
            Phone.back();
            await(com.jaldevex.phone.client.release.view.main.HomeActivity.class);
        }
    }

    @Test
    public void sectionMoreOpensTheQQLists() throws Exception {
        selectQQ();
        String[] titles = {"官方歌单", "每日30首", "个性电台", "中国风", "经典音乐", "流行音乐", "轻音乐"};
        // List sizes expected for each section, in feed order.
        int[] counts = {2, 30, 5, 4, 4, 5, 6};
        for (int i = 0; i < titles.length; i++) {
            ((RecyclerView) Phone.find("media_rv_music")).getLayoutManager().findViewByPosition(i)
                    .findViewById(R.id.item_media_rl_tool).performClick();
            // Sections 0 and 2 open sheet lists shown in sheet_rv. All other sections open song
            // lists shown in migu_music_rv.
            Class<? extends Activity> cls = i == 0 || i == 2 ? QQSheetActivity.class : MusicListActivity.class;
            Activity screen = await(cls);
            assertEquals(titles[i], ((TextView) Phone.find("include_tv_title")).getText().toString());
            // Copied into a local so the lambda below can capture it.
            int count = counts[i];
            RecyclerView list = screen.findViewById(i == 0 || i == 2 ? R.id.sheet_rv : R.id.migu_music_rv);
            // The section title is the failure message, so a wrong count names its section.
            assertTrue(titles[i], Phone.idleUntil(() -> list.getAdapter().getItemCount() == count, 10000));
            Phone.back();
        }
    }

    @Test
    public void feedItemsOpenTheSheetAndTheStation() throws Exception {
        selectQQ();
        Phone.tap("周末好心情");
        await(SheetMusicActivity.class);
        assertEquals("官方歌单", ((TextView) Phone.find("include_tv_title")).getText().toString());
        assertEquals("轻松愉快的周末。", ((TextView) Phone.find("album_music_tv_msg")).getText().toString());
        awaitTexts(Arrays.asList("Open Sky", "Dance Square", "Keep Moving", "Sunday Morning", "夏夜长街", "Northern Road"), "item_album_music_tv_title");
        Phone.back();
        pause();
        Phone.tap("经典");
        await(MusicListActivity.class);
        awaitTexts(Arrays.asList("旧站台", "远方的信", "Northern Road", "山河谣"), "item_migu_music_tv_title");
    }

    @Test
    public void feedSongPlaysOnTheSpeaker() throws Exception {
        selectQQ();
        // The second item of section 1, the section whose more button opens 每日30首.
        String song = section(1).get(1);
        pause();
        Phone.tap(song);
        awaitPlaying(song);
        // The playing song's title is drawn in red.
        assertEquals(Color.RED, ((TextView) Phone.find(song)).getCurrentTextColor());
    }

    @Test
    public void songMenuOpensTheSinger() throws Exception {
        selectQQ();
        String singer = texts("item_migu_music_tv_singer").get(0);
        Phone.find("item_migu_music_iv_play").performClick();
        Phone.idle(300);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomMusicInfoDialog);
        assertEquals("收藏歌曲", ((TextView) Phone.find("bottom_music_info_tv_con")).getText().toString());
        Phone.tap("查看歌手");
        await(SingerMusicActivity.class);
        // Polls because the singer page fills in its title after loading.
        assertTrue(Phone.idleUntil(() -> singer.equals(((TextView) Phone.find("include_tv_title")).getText().toString()), 10000));
    }
}
