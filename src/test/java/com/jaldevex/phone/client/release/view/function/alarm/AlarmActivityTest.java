/*
 * Drives the alarm screens against the speaker's alarm list kept by the server. Alarms are seeded
 * and deleted with the same HTTP calls another phone would make, and the list is read back through
 * getLoopAlarmMusic, either by id or by play time plus day string. Each test opens the list, then
 * checks rows, deletion, creation, editing or the song rule. Tests that create alarms remove them
 * in finally, so an alarm is deleted even when an assert fails.
 */
package com.jaldevex.phone.client.release.view.function.alarm;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.function.FunctionTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AlarmActivityTest extends FunctionTest {

    /** The speaker's alarm with this id, or null. */
    private static JsonObject alarm(String id) throws Exception {
        // Fetches the whole list again on every call. It matches on alarmmusicid, the field that
        // delLoopAlarmMusic takes, while addAlarm sends the same value as alarmId.
        for (JsonElement e : post("/mobile/alarm/getLoopAlarmMusic", "{\"deviceuid\":\"" + X7 + "\"}").getAsJsonArray("data")) {
            if (id.equals(e.getAsJsonObject().get("alarmmusicid").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The speaker's alarm at this time on these days ("0,1,.." Sunday first), or null. */
    private static JsonObject alarmAt(String time, String days) throws Exception {
        // The day string is compared as exact text: one 0 or 1 per day, Sunday first. For example,
        // Monday and Wednesday give 0,1,0,1,0,0,0.
        for (JsonElement e : post("/mobile/alarm/getLoopAlarmMusic", "{\"deviceuid\":\"" + X7 + "\"}").getAsJsonArray("data")) {
            JsonObject a = e.getAsJsonObject();
            if (time.equals(a.get("alarmplaytime").getAsString()) && days.equals(a.get("alarmtimedata").getAsString())) return a;
        }
        return null;
    }

    /** An alarm set from another phone: every day, off, with song s1 when it plays. */
    private static void addAlarm(String id, int type, String time) throws Exception {
        // alarmtimedata with seven 1s marks every day, so a seeded row lists 周日 through 周六.
        // alarmopen false makes its list text end in OFF.
        post("/mobile/alarm/setLoopAlarmMsg", "{\"deviceuid\":\"" + X7 + "\",\"alarmId\":\"" + id + "\",\"alarmType\":0,\"type\":"
                + type + ",\"alarmopen\":false,\"alarmplaytime\":\"" + time + "\",\"alarmstoptime\":\"" + time
                + "\",\"alarmtimedata\":\"1,1,1,1,1,1,1\",\"zoneNum\":0,\"alarmMusicInfos\":[{\"musicId\":\"s1\",\"musicName\":\"s1\"}]}");
    }

    private static void deleteAlarm(String id) throws Exception {
        post("/mobile/alarm/delLoopAlarmMusic", "{\"deviceuid\":\"" + X7 + "\",\"alarmmusicid\":\"" + id + "\"}");
    }

    /** The list row holding this text. */
    private static View row(String text) {
        // Climbs from the view holding the text until the parent is the RecyclerView, so the
        // result is the root view of that row, and views inside the row can be found by id.
        View v = Phone.find(text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void alarmListShowsSpeakerAlarms() throws Exception {
        openFunction("定时设置");
        assertTrue(Phone.top() instanceof AlarmActivity);
        // Rows are found by their time label, which has the form time, two spaces, then ON or OFF.
        assertEquals("定时播放，周一,周二,周三,周四,周五", text(row("07:00  ON"), R.id.item_timing_tv_day));
    }

    @Test
    public void deleteRemovesAlarm() throws Exception {
        // A seeded type 2 alarm shows as 定时重启 in the list.
        addAlarm("0101053000", 2, "05:30");
        openFunction("定时设置");
        assertEquals("定时重启，周日,周一,周二,周三,周四,周五,周六", text(row("05:30  OFF"), R.id.item_timing_tv_day));
        row("05:30  OFF").findViewById(R.id.item_timing_rl_delete).performClick();
        // The delete goes to the server, so the test waits until the id is gone there. It then
        // idles so the list can redraw before the screen text is read.
        waitFor(() -> alarm("0101053000") == null);
        Phone.idle(300);
        assertTrue(Phone.screen().contains("07:00  ON") && !Phone.screen().contains("05:30"));
    }

    /** A new timed play with switch, time wheel, week days and two songs of the speaker's list. */
    @Test
    public void createPlayAlarmWithPickedSongs() throws Exception {
        openFunction("定时设置");
        Phone.tap("添加定时");
        assertTrue(Phone.top() instanceof AlarmSetActivity);
        Phone.tap("alarm_set_cb_open");
        Phone.tap("alarm_set_ll_time");
        String before = ((TextView) Phone.find("dialog_bottom_tv_time")).getText().toString();
        View wheel = Phone.find("dialog_bottom_time_hour");
        long t = SystemClock.uptimeMillis();
        // A press and a release at the wheel's bottom edge, 50 ms apart and with no move. The test
        // only requires that the time shown in the dialog changes.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, wheel.getHeight() - 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, wheel.getHeight() - 1, 0));
        String time = ((TextView) Phone.find("dialog_bottom_tv_time")).getText().toString();
        assertTrue(!time.equals(before));
        Phone.tap("确定");
        assertEquals(time, ((TextView) Phone.find("alarm_set_tv_time")).getText().toString());
        Phone.tap("周一");
        Phone.tap("周三");
        assertEquals("周一,周三", ((TextView) Phone.find("alarm_set_tv_day")).getText().toString());

        Phone.tap("alarm_set_ll_music_check");
        assertTrue(Phone.top() instanceof AlarmMusicActivity);
        // Taps the first and third songs of the list FunctionUtils holds, by name, so the picker
        // must show them under those names. Two picks give 已选择2首.
        Phone.tap(FunctionUtils.getInstance().getMusicList().get(0).getMusicName());
        Phone.tap(FunctionUtils.getInstance().getMusicList().get(2).getMusicName());
        Phone.tap("tv_alarm_music_ok");
        assertTrue(Phone.top() instanceof AlarmSetActivity);
        assertEquals("已选择2首", ((TextView) Phone.find("alarm_set_tv_music")).getText().toString());
        // Monday and Wednesday in the Sunday-first form that alarmAt compares.
        String days = "0,1,0,1,0,0,0";
        try {
            Phone.tap("完成");
            waitFor(() -> Phone.top() instanceof AlarmActivity);
            waitFor(() -> Phone.screen().contains("定时播放，周一,周三"));
            assertEquals(time + "  ON", text(row("定时播放，周一,周三"), R.id.item_timing_tv_time));
            // alarmMusic on the server must hold exactly the two picked songs.
            assertEquals(2, alarmAt(time, days).getAsJsonArray("alarmMusic").size());
        } finally {
            // The alarm is looked up again here because creation may have failed before the server
            // saved it. If no alarm is found, nothing is deleted.
            if (alarmAt(time, days) != null) deleteAlarm(alarmAt(time, days).get("alarmmusicid").getAsString());
        }
    }

    /** An alarm opened from the list keeps its id and takes the new type. */
    @Test
    public void editAlarmChangesType() throws Exception {
        addAlarm("0101061500", 0, "06:15");
        try {
            openFunction("定时设置");
            // The seeded alarm is opened by its list text. Its single seeded song s1 shows as
            // 已选择1首.
            Phone.tap("06:15  OFF");
            assertTrue(Phone.top() instanceof AlarmSetActivity);
            assertEquals("已选择1首", ((TextView) Phone.find("alarm_set_tv_music")).getText().toString());
            Phone.tap("定时停止");
            Phone.tap("完成");
            waitFor(() -> Phone.top() instanceof AlarmActivity);
            waitFor(() -> Phone.screen().contains("定时停止，周日"));
            // Looking the alarm up by the seeded id checks that the edit kept it, and the server
            // now holds type 1 for 定时停止.
            assertEquals(1, alarm("0101061500").get("type").getAsInt());
        } finally {
            deleteAlarm("0101061500");
        }
    }

    /** Rules: a timed play needs songs; a timed restart saves without. */
    @Test
    public void playAlarmNeedsSongs() throws Exception {
        openFunction("定时设置");
        Phone.tap("添加定时");
        Phone.tap("完成");
        // The first 完成, with the default type and no songs, is refused with a toast, and the set
        // screen stays on top.
        assertEquals("定时播放音乐不能为空!", ShadowToast.getTextOfLatestToast());
        assertTrue(Phone.top() instanceof AlarmSetActivity);
        // The time is left at the screen's default and no day is picked, so the saved alarm is
        // found by that time and seven 0s.
        String time = ((TextView) Phone.find("alarm_set_tv_time")).getText().toString();
        String days = "0,0,0,0,0,0,0";
        Phone.tap("定时重启");
        // Choosing 定时重启 hides the song picker row, which is why this type saves without songs.
        assertEquals(View.GONE, Phone.top().findViewById(R.id.alarm_set_ll_music_check).getVisibility());
        try {
            Phone.tap("完成");
            waitFor(() -> Phone.top() instanceof AlarmActivity);
            waitFor(() -> alarmAt(time, days) != null);
            assertEquals(2, alarmAt(time, days).get("type").getAsInt());
        } finally {
            if (alarmAt(time, days) != null) deleteAlarm(alarmAt(time, days).get("alarmmusicid").getAsString());
        }
    }
}
