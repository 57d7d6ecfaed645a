package com.jaldevex.phone.client.release.view.function;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.release.view.call.AudioCallActivity;
import com.jaldevex.phone.client.release.view.main.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FunctionFragmentTest extends FunctionTest {

    /** Picks a speaker or group in the music tab's device list and comes back to the function tab. */
    private static void select(String name) throws Exception {
        Phone.tap("音乐");
        Phone.tap("media_tv_select_device");
        Phone.tap(name);
        // Gives the new control target time to load before the function tab reads it.
        Phone.idle(1000);
        Phone.tap("功能");
    }

    /** Taps a grid entry that must be refused with this toast. */
    private static void refused(String entry, String toast) throws Exception {
        ShadowToast.reset();
        Phone.tap(entry);
        // The entry is the failure message, so a failure names the grid entry.
        assertEquals(entry, toast, ShadowToast.getTextOfLatestToast());
        // A refused entry opens nothing.
        assertTrue(Phone.top() instanceof HomeActivity);
    }

    /** A U4 has no alarms, sound effects or screen; an M10 has no source choice. */
    @Test
    public void unsupportedSpeakersAreRefused() throws Exception {
        openFunctionTab();
        select("卧室音箱");
        refused("定时设置", "此设备不支持");
        refused("本地音乐", "此设备不支持");
        refused("数据推送", "此设备不支持");
        // 餐厅音箱 is the M10 of the method comment.
        select("餐厅音箱");
        refused("音源选择", "此设备不支持");
    }

    /** No alarms in a group; no sound effects or screen in a group without an X7. */
    @Test
    public void groupRefusesAlarmsAndUnsupportedFeatures() throws Exception {
        openFunctionTab();
        try {
            select("书房卧室");
            refused("定时设置", "组网状态不支持此功能");
            refused("本地音乐", "组网内设备不支持此功能");
            refused("数据推送", "组网内设备不支持此功能");
        } finally {
            // Goes back to the single X7, even if an assert failed, so later tests don't start in
            // a group.
            select("客厅音箱");
        }
    }

    @Test
    public void intercomEntryOpensCallScreen() throws Exception {
        openFunctionTab();
        RecyclerView grid = (RecyclerView) Phone.find("funtion_rv_item");
        // The call entry is the grid's last. Scrolling lays it out so it can be tapped.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        Phone.idle(300);
        Phone.tap("智能语音通话");
        assertTrue(Phone.top() instanceof AudioCallActivity);
    }
}
