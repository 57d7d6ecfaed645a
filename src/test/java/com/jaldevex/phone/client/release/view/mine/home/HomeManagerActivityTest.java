/*
 * Covers the home list reached through 我的 and 家庭管理. One test opens a home, one creates and then
 * deletes a home as its admin, and one has a second account join by QR text and then leave.
 * Results are checked both on screen and against the server's home and member lists, read over
 * HTTP through HomeMemberActivityTest. shown and listed make lookups safe to poll before the views
 * exist. scan types QR content directly into the capture screen.
 */
package com.jaldevex.phone.client.release.view.mine.home;

import android.view.View;
import android.widget.TextView;

import com.google.zxing.activity.CaptureActivity;
import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home list (HomeManagerActivity): open, create, join by QR code; deleting and leaving end on it. */
public class HomeManagerActivityTest extends AppTest {

    void openHomes(String phone) throws Exception {
        signIn(phone, "pass1234");
        Phone.tap("我的");
        Phone.tap("家庭管理");
        assertTrue(Phone.top() instanceof HomeManagerActivity);
    }

    /**
     * Phone.find throws IllegalArgumentException when nothing matches. That is read as not shown,
     * so idleUntil predicates can call this before the view exists.
     */
    static boolean shown(String name) {
        try {
            return Phone.find(name).isShown();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static boolean listed(String name) {
        // Requires the list screen on top, so the same name shown on a member screen does not
        // count.
        return Phone.top() instanceof HomeManagerActivity && shown(name);
    }

    static String homes(String phone) throws Exception {
        // Returns the server's raw JSON for the account; tests check it with substring matches.
        return HomeMemberActivityTest.server("queryHomeListByAccount", "{\"account\":\"" + phone + "\"}");
    }

    private static void scan(String text) throws Exception {
        // The join row opens CaptureActivity, where the QR content is typed and confirmed instead
        // of scanned.
        Phone.tap("home_manager_con_join");
        assertTrue(Phone.top() instanceof CaptureActivity);
        Phone.type("二维码内容", text);
        Phone.tap("确定");
    }

    @Test
    public void listsTheHomesAndOpensOneWithItsName() throws Exception {
        openHomes("13900000016");
        Phone.tap("家16");
        assertTrue(Phone.top() instanceof HomeMemberActivity);
        // The member screen is titled with the home's name.
        assertEquals("家16", ((TextView) Phone.find("include_tv_title")).getText().toString());
    }

    @Test
    public void createdHomeIsListedAndItsAdminDeletesIt() throws Exception {
        openHomes("13900000016");
        Phone.tap("home_manager_con_home");
        assertEquals("创建家庭", ((TextView) Phone.find("bottom_tv_title")).getText().toString());
        Phone.tap("bottom_tv_suc");
        // Confirming an empty name is refused with a toast, and the sheet stays open for the next
        // entry.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        Phone.type("bottom_et_name", "新家16");
        Phone.tap("bottom_tv_suc");
        assertTrue(Phone.idleUntil(() -> listed("新家16"), 5000));
        // Once the name is listed on screen, the server's list for the account must contain it
        // too.
        assertTrue(homes("13900000016").contains("新家16"));
        // the admin's side: the new home is deleted from its member screen
        Phone.tap("新家16");
        Phone.tap("home_member_btn_delete");
        assertEquals("删除家庭", ((TextView) Phone.find("dialog_unbind_tv_title")).getText().toString());
        Phone.tap("dialog_unbind_true");
        // Confirming the delete returns to the list. The deleted home disappears, while the
        // account's other home remains both on screen and on the server.
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof HomeManagerActivity, 5000));
        assertFalse(listed("新家16"));
        assertTrue(listed("家16"));
        assertFalse(homes("13900000016").contains("新家16"));
    }

    @Test
    public void memberJoinsByQrCodeThenLeaves() throws Exception {
        // This account owns a single home of its own at the start.
        openHomes("13910000016");
        // with one home, the own home can't be left or deleted
        Phone.tap("成员16的家");
        // With only one home, the delete button is INVISIBLE, so it cannot be removed.
        assertEquals(View.INVISIBLE, Phone.top().findViewById(R.id.home_member_btn_delete).getVisibility());
        Phone.back();
        scan("h16");
        // The QR text must be a home id and the admin's phone joined by a comma, as on the next
        // call. h16 alone has no comma and is refused with an error toast.
        assertEquals("二维码错误,加入失败", ShadowToast.getTextOfLatestToast());
        scan("h16,13900000016");
        assertTrue(Phone.idleUntil(() -> listed("家16"), 5000));
        // The join is checked on the server: h16's member list now includes the joining account.
        assertTrue(HomeMemberActivityTest.members("h16").contains("13910000016"));
        // the member's side: no rename, no adding, no removing; only leaving
        Phone.tap("家16");
        // Waiting for the admin's name shows that the member list has loaded before the checks
        // below.
        assertTrue(Phone.idleUntil(() -> shown("用户16"), 5000));
        assertFalse(shown("添加成员"));
        assertEquals(View.INVISIBLE, Phone.top().findViewById(R.id.home_member_iv_edit).getVisibility());
        // For a member, the bottom button reads 退出家庭, so the same button leaves the home instead
        // of deleting it.
        assertEquals("退出家庭", ((TextView) Phone.find("home_member_btn_delete")).getText().toString());
        Phone.tap("退出家庭");
        assertEquals("退出家庭", ((TextView) Phone.find("dialog_unbind_tv_title")).getText().toString());
        Phone.tap("dialog_unbind_true");
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof HomeManagerActivity, 5000));
        assertFalse(listed("家16"));
        assertTrue(listed("成员16的家"));
        // After leaving, the account's own home is still listed, while h16 disappears from its
        // list and no longer has it as a member.
        assertFalse(HomeMemberActivityTest.members("h16").contains("13910000016"));
    }
}
