package com.jaldevex.phone.client.release.view.dialog;

import com.jaldevex.phone.client.release.view.migu.MiguTest;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The song menu of the Migu feed (the new song "Keep Moving"): collect, uncollect, add to a sheet. */
public class BottomMusicInfoDialogTest extends MiguTest {

    /** Opens the menu of the first new song; it shows once the song's info has come. */
    private static String openMenu() throws Exception {
        // The play icon of the first new-song row opens the menu.
        views(Phone.window(), "item_migu_music_iv_play").get(0).performClick();
        // The menu is up once the top window is no longer the activity's decor view and the menu's
        // first line shows.
        waitFor(() -> Phone.window() != Phone.top().getWindow().getDecorView()
                && shown("bottom_music_info_tv_con"));
        return texts("bottom_music_info_tv_con").get(0);
    }

    /** Backs out of every open dialog. */
    private static void closeDialogs() throws Exception {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps dismissed dialogs too, so only the ones still showing get
            // back.
            if (d.isShowing()) d.onBackPressed();
        }
        Phone.idle(300);
    }

    @Test
    public void collectAndUncollectASong() throws Exception {
        signInMigu();
        assertEquals("收藏歌曲", openMenu());
        assertEquals("加到歌单", texts("bottom_music_info_tv_query").get(0));
        Phone.tap("收藏歌曲");
        waitToast("操作成功");
        // A successful collect closes the menu.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the Migu stand-in now answers the song as collected
        assertEquals("取消收藏", openMenu());
        Phone.tap("取消收藏");
        waitToast("操作成功");
        assertEquals("收藏歌曲", openMenu());
    }

    @Test
    public void addASongToASheet() throws Exception {
        signInMigu();
        openMenu();
        Phone.tap("加到歌单");
        // the song collection and the first three folders (the app keeps four sheets)
        assertEquals(Arrays.asList("歌曲", "文件夹1", "文件夹2", "文件夹3"), texts("item_dialog_like_tv_name"));
        // This sheet list offers no delete.
        assertFalse(shown("bottom_tv_delete"));
        Phone.tap("文件夹1");
        waitToast("操作成功");
        // the sheets stay open for more
        assertTrue(shown("文件夹2"));
        closeDialogs();
        assertEquals("取消收藏", openMenu());
        // uncollecting takes it out of every sheet
        Phone.tap("取消收藏");
        waitToast("操作成功");
        assertEquals("收藏歌曲", openMenu());
        closeDialogs();
        // a U4 speaker has no sheets
        Phone.tap("media_tv_select_device");
        Phone.tap("卧室音箱");
        // The U4's feed has loaded once 云朵枕头 shows.
        waitFor(() -> shown("云朵枕头"));
        openMenu();
        Phone.tap("加到歌单");
        waitToast("该型号不支持此功能");
        closeDialogs();
        // Selects 客厅音箱 again, so the next test starts on it.
        Phone.tap("media_tv_select_device");
        Phone.tap("客厅音箱");
    }
}
