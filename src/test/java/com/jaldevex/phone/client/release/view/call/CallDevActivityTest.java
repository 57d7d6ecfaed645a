/*
 * Covers the call screen for unanswered outgoing calls, for incoming calls started by a speaker,
 * and for a two-speaker call that is billed and then hung up from the speakers. Speakers.callPhone
 * starts an incoming call and returns its Zego room, and roomUsers polls that room to check when
 * the phone joins or leaves. Before each test, a create listener records every ShadowMediaPlayer
 * the app makes, so the ring's state can be checked. Timeouts are tested by advancing the main
 * looper's clock instead of waiting in real time.
 */
package com.jaldevex.phone.client.release.view.call;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.release.view.main.HomeActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.phone.Phone;
import stub.server.Speakers;
import stub.server.ZegoRooms;

import static com.jaldevex.phone.client.release.view.call.CallSteps.PHONE;
import static com.jaldevex.phone.client.release.view.call.CallSteps.buyPackage;
import static com.jaldevex.phone.client.release.view.call.CallSteps.callAndConnect;
import static com.jaldevex.phone.client.release.view.call.CallSteps.openIntercom;
import static com.jaldevex.phone.client.release.view.call.CallSteps.remainingSeconds;
import static com.jaldevex.phone.client.release.view.call.CallSteps.shown;
import static com.jaldevex.phone.client.release.view.call.CallSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CallDevActivityTest extends AppTest {

    /** Signs in, buys the call package and goes back to the home screen. */
    private void paidAtHome() throws Exception {
        signIn(PHONE, "pass1234");
        openIntercom();
        buyPackage();
        // Returns to the home screen, because incoming calls are expected to open over home and to
        // come back there.
        Phone.back();
        assertTrue(Phone.top() instanceof HomeActivity);
    }

    /** The phone's players as the app makes them (the ring). */
    private final List<ShadowMediaPlayer> mPlayers = new ArrayList<>();

    @Before
    public void watchPlayers() {
        // Players are recorded in creation order, so index 0 is the first one made, the ring.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(shadow));
    }

    /** The users of a Zego room, as the room server answers. */
    private static String roomUsers(String room) {
        // Sends a poll action for the room and returns its users array as JSON text, which is "[]"
        // once nobody is in the room.
        JsonObject state = ZegoRooms.act("poll", room, null, null, null);
        return state.getAsJsonArray("users").toString();
    }

    private static void switchSpeaker(String button) throws Exception {
        // Opens the remote switch screen, taps the given open or close button, and goes back.
        Phone.tap("远程开关");
        Phone.tap(button);
        Phone.back();
    }

    @Test
    public void nobodyAnswersCancelAndTimeout() throws Exception {
        signIn(PHONE, "pass1234");
        Phone.tap("功能");
        // Switching the speaker off means nobody answers the calls below.
        switchSpeaker("ctrl_device_rb_close");
        // The finally block switches the speaker back on even when an assertion fails.
        try {
            openIntercom();
            buyPackage();
            Phone.tap("客厅音箱");
            Phone.tap("audio_call_call_btn");
            assertEquals("正在接通中...", text("call_dev_state_tv"));
            assertEquals("取消", text("call_dev_top_tv"));
            Phone.tap("call_dev_stop");
            assertTrue(Phone.top() instanceof AudioCallActivity);
            // nobody joins within 35 s: the call is cancelled
            Phone.tap("audio_call_call_btn");
            assertTrue(Phone.top() instanceof CallDevActivity);
            // After 34 s the call screen is still up; one more second reaches 35 s, and the call
            // is cancelled back to AudioCallActivity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(34));
            Phone.idle(300);
            assertTrue(Phone.top() instanceof CallDevActivity);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Phone.idle(300);
            assertTrue(Phone.top() instanceof AudioCallActivity);
            // both calls are kept as outgoing records
            Phone.tap("item_audio_call_more");
            // Two visible record rows: the call cancelled by hand and the one that timed out.
            assertEquals(2, ((RecyclerView) Phone.find("dialog_bottom_music_rv")).getChildCount());
            assertTrue(text("item_call_record_end").startsWith("去电"));
            Phone.back();
            Phone.back();
        } finally {
            while (!(Phone.top() instanceof HomeActivity)) Phone.back();
            switchSpeaker("ctrl_device_rb_open");
        }
    }

    @Test
    public void incomingCallRingsThenIsMissed() throws Exception {
        paidAtHome();
        String room = Speakers.callPhone("QQB00014", PHONE);
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof CallDevActivity, 5000));
        assertEquals("邀请您语音通话...", text("call_dev_state_tv"));
        assertTrue(shown("书房音箱") && shown("call_dev_answer") && shown("call_dev_reject"));
        // the ring (a 3 s sound on this phone) plays over again until 30 s pass unanswered
        assertEquals(1, mPlayers.size());
        // At 29 s the ring is still playing; after one more second, the 30 s limit closes the call
        // screen, releases the player to END and empties the room.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(ShadowMediaPlayer.State.STARTED, mPlayers.get(0).getState());
        assertTrue(Phone.top() instanceof CallDevActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Phone.idle(300);
        assertTrue(Phone.top() instanceof HomeActivity);
        assertEquals(ShadowMediaPlayer.State.END, mPlayers.get(0).getState());
        assertTrue(Phone.idleUntil(() -> roomUsers(room).equals("[]"), 5000));
    }

    @Test
    public void answerThenMicAndSpeakerToggles() throws Exception {
        paidAtHome();
        String room = Speakers.callPhone("U4B00014", PHONE);
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof CallDevActivity, 5000));
        Phone.tap("call_dev_answer");
        assertEquals("正在通话中...", text("call_dev_state_tv"));
        // Answering stops the ring, and the phone's account then shows up among the room's users.
        assertEquals(ShadowMediaPlayer.State.END, mPlayers.get(0).getState());
        assertFalse(shown("call_dev_answer"));
        assertTrue(Phone.idleUntil(() -> roomUsers(room).contains(PHONE), 5000));
        // Each toggle flips its label; the mic is toggled twice, so it ends on again.
        Phone.tap("call_dev_mic");
        assertEquals("麦克风已关", text("call_dev_mic_tv"));
        Phone.tap("call_dev_spe");
        assertEquals("扬声器已关", text("call_dev_spe_tv"));
        Phone.tap("call_dev_mic");
        assertEquals("麦克风已开", text("call_dev_mic_tv"));
        Phone.tap("call_dev_stop");
        assertTrue(Phone.top() instanceof HomeActivity);
        assertTrue(Phone.idleUntil(() -> roomUsers(room).equals("[]"), 5000));
    }

    @Test
    public void rejectIncomingCall() throws Exception {
        paidAtHome();
        String room = Speakers.callPhone("X7B00014", PHONE);
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof CallDevActivity, 5000));
        Phone.tap("call_dev_reject");
        assertTrue(Phone.top() instanceof HomeActivity);
        // Rejecting returns home at once, and the speaker's room is left empty.
        assertTrue(Phone.idleUntil(() -> roomUsers(room).equals("[]"), 5000));
    }

    @Test
    public void syncAndRemoteHangUp() throws Exception {
        signIn(PHONE, "pass1234");
        openIntercom();
        buyPackage();
        Phone.tap("客厅音箱");
        Phone.tap("书房音箱");
        callAndConnect();
        // The package balance, read from the server, before any talk time is billed.
        int before = remainingSeconds();
        // every 20 s of talk is reported and comes off the package
        assertTrue(Phone.idleUntil(() -> {
            try {
                // Only an exact 20 s drop counts, and a failed HTTP read counts as not yet, so
                // polling continues for up to 30 s.
                return remainingSeconds() == before - 20;
            } catch (Exception e) {
                return false;
            }
        }, 30000));
        // Hanging up one of two speakers removes only its tile and keeps the call; when the last
        // speaker hangs up, the app returns to the intercom screen.
        Speakers.hangUp("QQB00014");
        assertTrue(Phone.idleUntil(() -> !shown("书房音箱"), 5000));
        assertTrue(Phone.top() instanceof CallDevActivity);
        Speakers.hangUp("X7B00014");
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof AudioCallActivity, 5000));
    }
}
