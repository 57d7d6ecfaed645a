/*
 * Drives the app's device tab through the Phone helper against the server's data for one home.
 * Each test signs in and opens the tab with devices(). Rows are read by names, row and tapRow.
 * These scroll a RecyclerView to each adapter position and flatten a row's nonempty TextView texts
 * into one "|"-joined string, so a row is matched by its first text. Some tests undo what they
 * change, such as renaming back or ending in dissolve(), because later tests expect three speakers
 * and no group. Others pick a value that differs from the current one.
 */
package com.jaldevex.phone.client.release.view.device;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.device.bind.BindActivity;
import com.jaldevex.phone.client.release.view.main.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The device tab: list, editor, binding, groups and the group as control target. */
public class DeviceFragmentTest extends AppTest {

    /**
     * The account signed in by most tests. It may bind, edit and group speakers. The last test
     * signs in with another account that sees the same speakers but is refused every change.
     */
    private static final String ADMIN = "13900000013";

    @Test
    public void listShowsTheHomesSpeakers() throws Exception {
        devices(ADMIN);
        // names() joins each row's first text with "|", so this also checks the list's adapter
        // order.
        assertEquals("客厅音箱|书房音箱|卧室音箱", names("device_list_rv_item"));
        // row() returns every text of the row, so the online label may be any later field after
        // the name.
        assertTrue(row("device_list_rv_item", "书房音箱").contains("在线"));
    }

    @Test
    public void tapOnASpeakerOpensItsEditor() throws Exception {
        devices(ADMIN);
        tapRow("device_list_rv_item", "书房音箱");
        // Phone.top() is the foreground activity once the tap has been handled.
        assertTrue(Phone.top() instanceof DeviceEditActivity);
        assertEquals("书房音箱", text("device_edit_tv_name"));
    }

    @Test
    public void renamesASpeaker() throws Exception {
        devices(ADMIN);
        tapRow("device_list_rv_item", "卧室音箱");
        Phone.tap("device_edit_ll_name");
        assertEquals("卧室音箱", text("bottom_et_name"));
        // Whitespace-only input is refused with a toast and the sheet stays open, so the next type
        // goes into the same field.
        Phone.type("bottom_et_name", "  ");
        Phone.tap("bottom_tv_suc");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        Phone.type("bottom_et_name", "儿童房音箱");
        Phone.tap("bottom_tv_suc");
        assertEquals("儿童房音箱", text("device_edit_tv_name"));
        // Index 2 is the third speaker, the one renamed here. The server's copy in the device list
        // is awaited for up to 5000 ms.
        assertTrue(Phone.idleUntil(() -> "儿童房音箱".equals(FunctionUtils.getInstance().getDeviceList().get(2).getDeviceName()), 5000));
        Phone.tap("device_edit_rl_back");
        assertEquals("客厅音箱|书房音箱|儿童房音箱", names("device_list_rv_item"));
        // back to the seeded name
        tapRow("device_list_rv_item", "儿童房音箱");
        Phone.tap("device_edit_ll_name");
        Phone.type("bottom_et_name", "卧室音箱");
        Phone.tap("bottom_tv_suc");
        // Waits for the seeded name to be saved again, since other tests list the speakers by it.
        assertTrue(Phone.idleUntil(() -> "卧室音箱".equals(FunctionUtils.getInstance().getDeviceList().get(2).getDeviceName()), 5000));
    }

    @Test
    public void setsASpeakersPosition() throws Exception {
        devices(ADMIN);
        // Takes whichever of the two floors the second speaker does not have now, so the edit
        // always changes the value whatever an earlier run left.
        String position = "二楼".equals(FunctionUtils.getInstance().getDeviceList().get(1).getPosistion()) ? "三楼" : "二楼";
        tapRow("device_list_rv_item", "书房音箱");
        Phone.tap("device_edit_ll_position");
        Phone.type("bottom_et_name", position);
        Phone.tap("bottom_tv_suc");
        // The editor shows the new value at once, and the device list only after the server round
        // trip below.
        assertEquals(position, text("device_edit_tv_position"));
        assertTrue(Phone.idleUntil(() -> position.equals(FunctionUtils.getInstance().getDeviceList().get(1).getPosistion()), 5000));
        Phone.tap("device_edit_rl_back");
        assertTrue(row("device_list_rv_item", "书房音箱").contains(position));
    }

    @Test
    public void changesASpeakersPictureFromTheGallery() throws Exception {
        devices(ADMIN);
        String before = FunctionUtils.getInstance().getDeviceList().get(0).getDevicePic();
        tapRow("device_list_rv_item", "客厅音箱");
        // The editor activity is kept to reach its cache dir for the picture file.
        Activity edit = Phone.top();
        Phone.tap("device_edit_iv_icon");
        // a cancelled pick changes nothing
        Phone.pick();
        // Waits a second so that any upload would have landed before the unchanged value is
        // compared.
        Phone.idle(1000);
        assertEquals(before, FunctionUtils.getInstance().getDeviceList().get(0).getDevicePic());
        // the gallery answers with a media uri that the media store resolves to a file
        File file = new File(edit.getCacheDir(), "gallery.png");
        // A 40x30 solid-colour PNG is written to the cache, so the picked path names a real,
        // decodable image.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Phone.tap("device_edit_iv_icon");
        Phone.pick(file.getAbsolutePath());
        // The upload is done once the first speaker's picture value differs from before; this
        // waits up to 10 s.
        assertTrue(Phone.idleUntil(() -> !before.equals(FunctionUtils.getInstance().getDeviceList().get(0).getDevicePic()), 10000));
        Phone.idle(300);
        // After the upload, the loading view, found from the icon's root view, must no longer be
        // shown.
        assertFalse(Phone.find("device_edit_iv_icon").getRootView().findViewById(R.id.device_edit_av_loding).isShown());
    }

    @Test
    public void bindsASpeakerByItsQrCodeAndUnbindsIt() throws Exception {
        devices(ADMIN);
        Phone.tap("device_iv_add");
        assertTrue(Phone.top() instanceof BindActivity);
        // a cancelled scan, an unknown code and a speaker already bound change nothing
        Phone.tap("bind_btn_next");
        // Tapping next opens the scan and backing out cancels it.
        Phone.back();
        scan("X7Z99999");
        scan("QQB00013");
        assertTrue(Phone.top() instanceof BindActivity);
        // The unknown code and the already bound one left the count at three.
        assertEquals(3, FunctionUtils.getInstance().getDeviceList().size());
        scan("X7C00013");
        // A valid code binds a fourth speaker and returns to the home screen. This waits up to 10
        // s for both.
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof HomeActivity && FunctionUtils.getInstance().getDeviceList().size() == 4, 10000));
        // The new speaker is listed last under the name it was bound with.
        assertEquals("客厅音箱|书房音箱|卧室音箱|X7音箱", names("device_list_rv_item"));
        // unbind it from its editor
        tapRow("device_list_rv_item", "X7音箱");
        Phone.tap("device_edit_ll_unbind");
        Phone.tap("dialog_unbind_true");
        // Unbinding returns to the home screen with three speakers again, which the other tests
        // expect.
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof HomeActivity && FunctionUtils.getInstance().getDeviceList().size() == 3, 10000));
        assertEquals("客厅音箱|书房音箱|卧室音箱", names("device_list_rv_item"));
    }

    @Test
    public void createsAGroupWithTheRulesChecked() throws Exception {
        devices(ADMIN);
        // Phone.tap takes either a view key or a visible text, as with this tab title.
        Phone.tap("设备组网");
        Phone.tap("device_iv_add");
        assertTrue(Phone.top() instanceof DeviceGroupActivity);
        // An empty name is checked before the member count.
        Phone.tap("device_net_tv_suc");
        assertEquals("组网名称不能为空", ShadowToast.getTextOfLatestToast());
        Phone.type("device_net_et_name", "全家");
        tapRow("device_net_rv", "客厅音箱");
        Phone.tap("device_net_tv_suc");
        // One selected speaker is refused; at least two are needed.
        assertEquals("组网设备必须两台以上", ShadowToast.getTextOfLatestToast());
        tapRow("device_net_rv", "书房音箱");
        Phone.tap("device_net_tv_suc");
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof HomeActivity && FunctionUtils.getInstance().getGroupList().size() == 1, 10000));
        assertEquals("全家", text("device_group_tv_name"));
        // The member list shows the two chosen speakers in list order.
        assertEquals("客厅音箱|书房音箱", names("device_net_ev_dis"));
        // only one group
        Phone.tap("device_iv_add");
        assertEquals("已有组网", ShadowToast.getTextOfLatestToast());
        // The add tap only shows the toast and opens nothing.
        assertTrue(Phone.top() instanceof HomeActivity);
        // Dissolves the group so later tests start with none.
        dissolve();
    }

    @Test
    public void renamesTheGroup() throws Exception {
        devices(ADMIN);
        // with no group yet, a name given changes nothing
        Phone.tap("设备组网");
        // With no group, confirming a name in the sheet leaves the group name empty.
        Phone.tap("device_group_tv_name");
        Phone.type("bottom_et_name", "全屋音乐");
        Phone.tap("bottom_tv_suc");
        assertEquals("", text("device_group_tv_name"));
        createGroup("客厅音箱", "卧室音箱");
        Phone.tap("device_group_tv_name");
        Phone.type("bottom_et_name", "全屋音乐");
        Phone.tap("bottom_tv_suc");
        assertEquals("全屋音乐", text("device_group_tv_name"));
        // the name the server reports back after its group notice
        assertTrue(Phone.idleUntil(() -> "全屋音乐".equals(FunctionUtils.getInstance().getGroupList().get(0).getGroupname()), 10000));
        dissolve();
    }

    @Test
    public void removesGroupMembersUntilTheGroupIsDissolved() throws Exception {
        devices(ADMIN);
        createGroup("客厅音箱", "书房音箱", "卧室音箱");
        // Removing one of three members keeps the group, now with two slave ids.
        removeMember("书房音箱");
        assertTrue(Phone.idleUntil(() -> FunctionUtils.getInstance().getGroupList().size() == 1
                && FunctionUtils.getInstance().getGroupList().get(0).getSlaveids().size() == 2, 10000));
        assertEquals("客厅音箱|卧室音箱", names("device_net_ev_dis"));
        // Removing one of the last two dissolves the group, the rule dissolve() relies on.
        removeMember("卧室音箱");
        assertTrue(Phone.idleUntil(() -> FunctionUtils.getInstance().getGroupList().isEmpty(), 10000));
        assertEquals("", names("device_net_ev_dis"));
        assertEquals("", text("device_group_tv_name"));
    }

    @Test
    public void groupBecomesTheControlTarget() throws Exception {
        devices(ADMIN);
        createGroup("客厅音箱", "卧室音箱");
        // The group's relation id becomes the control target when the group is chosen.
        String groupId = FunctionUtils.getInstance().getGroupList().get(0).getRelationgroupid();
        Phone.tap("media_tv_select_device");
        // The picker lists the speakers first, then the group by its name.
        assertEquals("客厅音箱|书房音箱|卧室音箱|全家", names("dialog_top_device_rv"));
        tapRow("dialog_top_device_rv", "全家");
        assertEquals("全家", text("media_tv_select_device"));
        assertEquals(groupId, FunctionUtils.getInstance().getDeviceUidByControl());
        // a control now goes to every speaker of the group
        boolean play = !Phone.find("inclue_iv_play").isSelected();
        Phone.tap("inclue_iv_play");
        // Gives the control time to reach the speakers and their state time to come back.
        Phone.idle(1500);
        assertEquals(play, Phone.find("inclue_iv_play").isSelected());
        // the other speaker of the group, chosen alone, shows the state it reports
        Phone.tap("media_tv_select_device");
        tapRow("dialog_top_device_rv", "卧室音箱");
        assertEquals("U4B00013", FunctionUtils.getInstance().getDeviceUidByControl());
        // Choosing a member alone loads that speaker's own state, awaited by its uid.
        assertTrue(Phone.idleUntil(() -> "U4B00013".equals(FunctionUtils.getInstance().getDeviceMsg().getDeviceuid()), 10000));
        Phone.idle(500);
        // The member reports the same play state that was sent to the group.
        assertEquals(play, Phone.find("inclue_iv_play").isSelected());
        assertEquals("卧室音箱", text("media_tv_select_device"));
        // dissolving the chosen group hands the control back to its speaker
        Phone.tap("media_tv_select_device");
        tapRow("dialog_top_device_rv", "全家");
        // The group is dissolved while it is the chosen target.
        dissolve();
        Phone.idle(500);
        assertEquals("客厅音箱", text("media_tv_select_device"));
        // The target falls back to the uid of the speaker returned by getDevice().
        assertEquals(FunctionUtils.getInstance().getDevice().getDeviceuid(), FunctionUtils.getInstance().getDeviceUidByControl());
    }

    @Test
    public void aHomeMemberMayNotChangeDevicesOrGroups() throws Exception {
        // An account that may view but not change. Each change it taps gives the same
        // no-permission toast.
        devices("13900013001");
        Phone.tap("device_iv_add");
        assertEquals("非主账户，无权限操作", ShadowToast.getTextOfLatestToast());
        tapRow("device_list_rv_item", "书房音箱");
        for (String key : new String[]{"device_edit_ll_name", "device_edit_ll_position", "device_edit_iv_icon", "device_edit_ll_unbind"}) {
            // The toast is reset so the check sees this tap's toast, not the one left by the
            // previous key.
            ShadowToast.reset();
            Phone.tap(key);
            assertEquals("非主账户，无权限操作", ShadowToast.getTextOfLatestToast());
        }
        Phone.tap("device_edit_rl_back");
        Phone.tap("设备组网");
        for (String key : new String[]{"device_iv_add", "device_group_tv_name"}) {
            ShadowToast.reset();
            Phone.tap(key);
            assertEquals("非主账户，无权限操作", ShadowToast.getTextOfLatestToast());
        }
        // None of the refused taps opened another screen.
        assertTrue(Phone.top() instanceof HomeActivity);
    }

    // ---- steps ----

    private void devices(String phone) throws Exception {
        // Waits for at least three speakers and then 500 ms for the screen to settle before
        // tapping the device tab.
        signIn(phone, "pass1234");
        assertTrue(Phone.idleUntil(() -> FunctionUtils.getInstance().getDeviceList().size() >= 3, 10000));
        Phone.idle(500);
        Phone.tap("设备");
    }

    private void scan(String code) throws Exception {
        // Opens the scan, types the code into the field shown by that label, confirms, and gives
        // the bind request 1.5 s.
        Phone.tap("bind_btn_next");
        Phone.type("二维码内容", code);
        Phone.tap("确定");
        Phone.idle(1500);
    }

    private void createGroup(String... speakers) throws Exception {
        // Every group is named 全家, a name groupBecomesTheControlTarget looks for in the picker.
        // The wait ends on the home screen with exactly one group.
        Phone.tap("设备组网");
        Phone.tap("device_iv_add");
        Phone.type("device_net_et_name", "全家");
        for (String s : speakers) tapRow("device_net_rv", s);
        Phone.tap("device_net_tv_suc");
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof HomeActivity && FunctionUtils.getInstance().getGroupList().size() == 1, 10000));
        Phone.idle(500);
    }

    /** Removing a member of a group of two dissolves it. */
    private void dissolve() throws Exception {
        // Takes the first listed member, so the group must have exactly two members for this to
        // dissolve it.
        removeMember(names("device_net_ev_dis").split("\\|")[0]);
        assertTrue(Phone.idleUntil(() -> FunctionUtils.getInstance().getGroupList().isEmpty(), 10000));
    }

    private void removeMember(String name) throws Exception {
        // row() scrolls the member into view and fails with a message if it is absent. Only
        // attached children are searched, since only they can be clicked.
        row("device_net_ev_dis", name);
        RecyclerView rv = (RecyclerView) Phone.find("device_net_ev_dis");
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Matches a member row whose texts contain the name followed by "|" and clicks that
            // row's remove icon.
            if (texts(rv.getChildAt(i)).contains(name + "|")) rv.getChildAt(i).findViewById(R.id.item_device_net_iv).performClick();
        }
        // Gives the removal a second to reach the server.
        Phone.idle(1000);
    }

    private static String text(String id) {
        // The view with this key must be a TextView.
        return ((TextView) Phone.find(id)).getText().toString();
    }

    /** The first text of each row of a list, scrolled through. */
    private static String names(String id) throws Exception {
        RecyclerView rv = (RecyclerView) Phone.find(id);
        StringBuilder sb = new StringBuilder();
        // An empty list gives "". Each row adds the part before its first "|"; for example
        // "书房音箱|二楼|在线|" gives "书房音箱".
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            sb.append(p == 0 ? "" : "|").append(rowTexts(rv, p).split("\\|")[0]);
        }
        return sb.toString();
    }

    /** The texts of the row that shows name. */
    private static String row(String id, String name) throws Exception {
        RecyclerView rv = (RecyclerView) Phone.find(id);
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            String texts = rowTexts(rv, p);
            // The "|" after the name stops a short name from matching a longer name that begins
            // with it.
            if (texts.startsWith(name + "|")) return texts;
        }
        // An absent row fails the test, naming the list and the row.
        throw new AssertionError("no row " + name + " in " + id);
    }

    private static void tapRow(String id, String name) throws Exception {
        // row() scrolls the target into view and fails if it is absent. Then every attached child
        // whose texts start with the name is clicked.
        row(id, name);
        RecyclerView rv = (RecyclerView) Phone.find(id);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).startsWith(name + "|")) rv.getChildAt(i).performClick();
        }
        // Lets the click's screen or dialog settle before the next step.
        Phone.idle(500);
    }

    private static String rowTexts(RecyclerView rv, int position) throws Exception {
        rv.scrollToPosition(position);
        // scrollToPosition lays out only after the looper runs. Without the idle,
        // findViewHolderForAdapterPosition can return null and the next line throws.
        Phone.idle(50);
        return texts(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String texts(View v) {
        // A nonempty TextView gives its text plus "|", an empty one nothing. Texts "A", "" and "B"
        // thus give "A|B|".
        if (v instanceof TextView) return ((TextView) v).getText().length() == 0 ? "" : ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        // Children are visited depth first, in child order. Other views give "".
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
