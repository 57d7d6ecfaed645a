/*
 * Drives the music panel of the account's speaker through taps and checks each change both on
 * screen and in the shared FunctionUtils state. Every test starts with home(), which signs in,
 * waits until the device message and music list have loaded, and only then registers a Reports
 * subscriber on the default EventBus. awaitReport waits until the app has posted UpdateEvents of
 * every wanted kind, in any order, and then clears the collected list, so each later wait sees
 * only newer events. The small lookups below read views by id or by visible text through Phone.
 */
package com.jaldevex.phone.client.release.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.release.events.UpdateEvent;
import com.jaldevex.phone.client.release.model.DeviceMsgModel;
import com.jaldevex.phone.client.release.model.enums.UpdateTypeEnum;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.function.SourceActivity;
import com.jaldevex.phone.client.release.view.function.zone.ZoneActivity;
import com.jaldevex.phone.client.release.view.migu.search.SearchActivity;
import com.rich.czlylibary.bean.MusicInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mini-player of the music screens (BaseMusicActivity) and the zone screen, against the speaker stand-in. */
public class PlaybackTest extends AppTest {

    /**
     * Play-mode labels ordered by the device's mode number, so the index of a label is the value
     * compared with zone(0).getDevicemode().
     */
    private static final String[] MODES = {"列表播放", "全部循环", "单曲循环", "随机播放"};
    /**
     * One collector per test instance; home() registers it and stopListening removes it.
     */
    private final Reports mReports = new Reports();

    /**
     * Unregisters after each test because the default EventBus outlives the test and would
     * otherwise keep adding to this instance's list.
     */
    @After
    public void stopListening() {
        EventBus.getDefault().unregister(mReports);
    }

    @Test
    public void playsAListFromAnIndex() throws Exception {
        home();
        Phone.tap("Golden Hour");
        // Playing from a list yields three reports (the list, the song and the play state);
        // containsAll lets them arrive in any order.
        awaitReport(UpdateTypeEnum.MUSIC_LIST, UpdateTypeEnum.PLAYING_MUSIC, UpdateTypeEnum.MUSIC_STATE);
        assertEquals("Golden Hour - Mira Stone", title());
        assertTrue(Phone.find("inclue_iv_play").isSelected());
        // The app keeps the whole list the song came from, with the tapped song at index 1 after
        // the first entry, rather than a one-song list.
        List<MusicInfo> list = FunctionUtils.getInstance().getMusicList();
        assertEquals("Keep Moving", list.get(0).getMusicName());
        assertEquals("Golden Hour", list.get(1).getMusicName());
    }

    @Test
    public void playListSheetShowsTheListAndJumpsToASong() throws Exception {
        home();
        List<MusicInfo> list = FunctionUtils.getInstance().getMusicList();
        // Scanning downward means the last assignment is the lowest matching index; if nothing
        // matches, playing stays -1.
        int playing = -1;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getMusicId().equals(FunctionUtils.getInstance().getMusicId())) playing = i;
        }
        Phone.tap("include_iv_list");
        RecyclerView rv = (RecyclerView) Phone.find("dialog_bottom_music_rv");
        assertEquals(list.size(), rv.getAdapter().getItemCount());
        // Wraps to the start: with 5 songs and the current one at index 4, (4 + 1) % 5 = 0; with
        // playing = -1 the result is also index 0.
        String next = list.get((playing + 1) % list.size()).getMusicName();
        tapRow("dialog_bottom_music_rv", next);
        awaitReport(UpdateTypeEnum.PLAYING_MUSIC);
        // Back closes the list sheet so the panel's title list can be read again.
        Phone.back();
        assertTrue(title().startsWith(next + " - "));
        assertEquals(next, FunctionUtils.getInstance().getMusicInfo().getMusicName());
    }

    @Test
    public void playListSheetCyclesThePlayMode() throws Exception {
        home();
        Phone.tap("include_iv_list");
        // before is the index of the shown label, or -1 if it is not in MODES. The next mode after
        // 3 is 1, so 0→1, 2→3, 3→1, and -1 expects 0.
        int before = java.util.Arrays.asList(MODES).indexOf(text("dialog_bottom_music_tv_mode"));
        // an X7 has no list mode 0
        int expected = before == 3 ? 1 : before + 1;
        Phone.tap("dialog_bottom_music_ll_mode");
        awaitReport(UpdateTypeEnum.MUSIC_STATE);
        assertEquals(MODES[expected], text("dialog_bottom_music_tv_mode"));
        // The speaker's own state for the first zone must hold the same mode number as the label.
        assertEquals(expected, zone(0).getDevicemode());
    }

    @Test
    public void searchedSongIsAddedAndPlayed() throws Exception {
        home();
        Phone.tap("media_ll_search");
        Phone.type("search_et_line", "Harbor");
        Phone.tap("search_iv_search");
        // Search results arrive asynchronously, so the test polls the adapter for up to 10 s
        // before picking a row.
        assertTrue(Phone.idleUntil(() -> ((RecyclerView) Phone.find("search_music_rv_item")).getAdapter().getItemCount() > 0, 10000));
        tapRow("search_music_rv_item", "Paper Boats");
        awaitReport(UpdateTypeEnum.PLAYING_MUSIC);
        // Playing a search result leaves the user on the search screen instead of going back to
        // the panel.
        assertTrue(Phone.top() instanceof SearchActivity);
        assertEquals("Paper Boats - Blue Harbor", title());
        assertTrue(Phone.find("inclue_iv_play").isSelected());
        assertTrue(names(FunctionUtils.getInstance().getMusicList()).contains("Paper Boats"));
    }

    @Test
    public void playAndPauseFollowTheSpeaker() throws Exception {
        home();
        // Starts from whatever state the panel shows, so the test works whether the speaker was
        // playing or paused; the two taps flip the state and then restore it.
        boolean playing = Phone.find("inclue_iv_play").isSelected();
        for (int i = 0; i < 2; i++) {
            playing = !playing;
            Phone.tap("inclue_iv_play");
            awaitReport(UpdateTypeEnum.MUSIC_STATE);
            assertEquals(playing, Phone.find("inclue_iv_play").isSelected());
            assertEquals(playing, zone(0).isIsplay());
        }
    }

    @Test
    public void linkageGivesEveryZoneTheSameMusic() throws Exception {
        home();
        // The linkage panel has to be visible for this account's speaker before its switch can be
        // tapped.
        assertTrue(Phone.find("panel_linkage").isShown());
        Phone.tap("switch_linkage");
        awaitReport(UpdateTypeEnum.LINK);
        assertTrue(((CheckBox) Phone.find("switch_linkage")).isChecked());
        String title = title();
        // While linked, switching to the third zone tab still shows the first zone's title.
        Phone.tap("title_par_3");
        assertEquals(title, title());
        // Goes back to the first zone and switches linkage off, so the speaker is left unlinked.
        Phone.tap("title_par_1");
        Phone.tap("switch_linkage");
        awaitReport(UpdateTypeEnum.LINK);
        assertFalse(((CheckBox) Phone.find("switch_linkage")).isChecked());
    }

    @Test
    public void zoneTabsShowEachZonesMusic() throws Exception {
        home();
        Phone.tap("title_par_2");
        assertTrue(((CheckedTextView) Phone.find("title_par_2")).isChecked());
        assertFalse(((CheckedTextView) Phone.find("title_par_1")).isChecked());
        // Tab 2 maps to link index 1, because the index is zero-based.
        assertEquals(1, FunctionUtils.getInstance().getmLinkIndex());
        // the second zone's own list and song
        assertTrue(names(FunctionUtils.getInstance().getMusicList()).contains(title().split(" - ")[0] + "|"));
        assertEquals(zone(1).isIsplay(), Phone.find("inclue_iv_play").isSelected());
        Phone.tap("title_par_1");
        assertEquals(0, FunctionUtils.getInstance().getmLinkIndex());
    }

    @Test
    public void panelShowsTheSourceTheSpeakerReports() throws Exception {
        home();
        Phone.tap("功能");
        Phone.tap("音源选择");
        assertTrue(Phone.top() instanceof SourceActivity);
        // The source label is read while SourceActivity is still on top, after the speaker's state
        // report for each choice.
        tapRow("sound_rv", "蓝牙");
        awaitReport(UpdateTypeEnum.MUSIC_STATE);
        assertEquals("蓝牙", text("include_tv_music_from"));
        tapRow("sound_rv", "本地");
        awaitReport(UpdateTypeEnum.MUSIC_STATE);
        assertEquals("本地", text("include_tv_music_from"));
    }

    @Test
    public void zoneScreenSetsVolumeAndMute() throws Exception {
        home();
        Phone.tap("功能");
        Phone.tap("分区控制");
        assertTrue(Phone.top() instanceof ZoneActivity);
        SeekBar volume = (SeekBar) Phone.find("sb_zone_volume");
        // Chooses a level that differs from the current one, 35 unless it is already 35 and then
        // 45, so the change can always be observed.
        int level = volume.getProgress() == 35 ? 45 : 35;
        volume.setProgress(level);
        // setProgress from code does not call onStopTrackingTouch, so the listener is called
        // directly, as when a finger lifts.
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        awaitReport(UpdateTypeEnum.MUSIC_STATE);
        // The new level is checked both in the device message's zone list and in the seek bar
        // after the report.
        assertEquals(level, FunctionUtils.getInstance().getDeviceMsg().getZone().get(0).getZoneVolume());
        assertEquals(level, ((SeekBar) Phone.find("sb_zone_volume")).getProgress());
        // The expected mute state is the opposite of the box's current state.
        boolean mute = !((CheckBox) Phone.find("cb_zone_mute")).isChecked();
        Phone.tap("cb_zone_mute");
        awaitReport(UpdateTypeEnum.MUSIC_STATE);
        assertEquals(mute, zone(0).isMute());
        assertEquals(mute, ((CheckBox) Phone.find("cb_zone_mute")).isChecked());
    }

    // ---- steps ----

    private void home() throws Exception {
        signIn("13900000013", "pass1234");
        // Waits up to 10 s until the device message names the expected device uid and the music
        // list is non-empty.
        assertTrue(Phone.idleUntil(() -> FunctionUtils.getInstance().getDeviceMsg() != null
                && "X7B00013".equals(FunctionUtils.getInstance().getDeviceMsg().getDeviceuid())
                && !FunctionUtils.getInstance().getMusicList().isEmpty(), 10000));
        // Registering only after this pause keeps reports posted during sign-in out of mReports.
        Phone.idle(1000);
        EventBus.getDefault().register(mReports);
    }

    /** Waits for the speaker's reports of these kinds, spread by the app's MQTT callback. */
    private void awaitReport(UpdateTypeEnum... types) throws Exception {
        List<UpdateTypeEnum> wanted = java.util.Arrays.asList(types);
        // Fails with the wanted kinds in the message if they have not all arrived within 10 s.
        assertTrue("no report " + wanted, Phone.idleUntil(() -> mReports.mGot.containsAll(wanted), 10000));
        // Gives the UI 300 ms to apply the reports, then drops everything collected, including any
        // extra kinds.
        Phone.idle(300);
        mReports.mGot.clear();
    }

    private static DeviceMsgModel.DataBean.ZoneMusicInfosBean zone(int index) {
        // Index 0 is the first zone, which matches the first zone tab.
        return FunctionUtils.getInstance().getDeviceMsg().getZoneMusicInfos().get(index);
    }

    private static String text(String id) {
        return ((TextView) Phone.find(id)).getText().toString();
    }

    /** The song title the panel shows. */
    private static String title() {
        RecyclerView rv = (RecyclerView) Phone.find("include_rl_title");
        // The title is the first completely visible row of the title list, and that row's item
        // view is itself the TextView; at least one row must be fully visible.
        int position = ((androidx.recyclerview.widget.LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    private static String names(List<MusicInfo> list) {
        StringBuilder sb = new StringBuilder();
        // Each name is followed by '|', so [A, B] becomes "A|B|".
        for (MusicInfo m : list) sb.append(m.getMusicName()).append('|');
        return sb.toString();
    }

    private static void tapRow(String id, String text) throws Exception {
        RecyclerView rv = (RecyclerView) Phone.find(id);
        // Each position is scrolled into view and given 50 ms to lay out, because
        // findViewHolderForAdapterPosition finds only rows that are bound. The first match is
        // clicked; if no row matches, an AssertionError is thrown.
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            Phone.idle(50);
            View row = rv.findViewHolderForAdapterPosition(p).itemView;
            if (has(row, text)) {
                row.performClick();
                Phone.idle(300);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + id);
    }

    private static boolean has(View v, String text) {
        // Searches depth first for a TextView whose whole text equals the given text; a partial
        // match does not count.
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The update events the app spreads, as they come. */
    public static class Reports {
        /**
         * A copy-on-write list, because default-mode subscribers run on the posting thread, which
         * can differ from the thread that polls this list.
         */
        final List<UpdateTypeEnum> mGot = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(UpdateEvent event) {
            mGot.add(event.updateTypeEnum);
        }
    }
}
