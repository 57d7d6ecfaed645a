/*
 * Exercises the profile screen opened from the avatar in the 我的 header: nickname, sex, avatar
 * upload, and the two account actions. Results are read from the app's cached person record
 * through FunctionUtils, which person() exposes. Tests poll that record until the server's answer
 * has been applied. The avatar test mirrors the feedback picture flow: capture the pick request,
 * register PNG bytes for a content URI, and return that URI as the result.
 */
package com.jaldevex.phone.client.release.view.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.model.PersonModel;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen (UserActivity), opened from the header of the "我的" tab. */
public class UserActivityTest extends AppTest {

    private Activity openProfile() throws Exception {
        signIn("13900000016", "pass1234");
        Phone.tap("我的");
        Phone.tap("my_iv_icon");
        assertTrue(Phone.top() instanceof UserActivity);
        return Phone.top();
    }

    private static String text(String key) {
        return ((TextView) Phone.find(key)).getText().toString();
    }

    /**
     * Reads the app-wide profile held by the FunctionUtils singleton. It changes only after a save
     * has gone through, so tests poll it rather than reading it once.
     */
    private static PersonModel.DataBeanX.DataBean person() {
        return FunctionUtils.getInstance().getPersonModel().getData().getData();
    }

    /**
     * Opens the name sheet, types, and confirms without waiting; callers poll person() for the
     * outcome.
     */
    private static void rename(String name) throws Exception {
        Phone.tap("mine_ll_name");
        Phone.type("bottom_et_name", name);
        Phone.tap("bottom_tv_suc");
    }

    @Test
    public void nicknameIsSavedAndTheHeaderRefreshes() throws Exception {
        openProfile();
        Phone.tap("mine_ll_name");
        // The sheet opens filled with the current nickname.
        assertEquals("用户16", text("bottom_et_name"));
        Phone.type("bottom_et_name", "  ");
        Phone.tap("bottom_tv_suc");
        // Two spaces count as empty, so the name is checked after trimming.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Back closes the sheet, which stays open after a refused entry.
        Phone.back();
        rename("新昵称16");
        assertTrue(Phone.idleUntil(() -> "新昵称16".equals(person().getUserName()), 5000));
        assertEquals("新昵称16", text("mine_tv_name"));
        Phone.back();
        // The 我的 header shows the new name after returning from the profile screen.
        assertEquals("新昵称16", text("my_tv_name"));
        Phone.tap("my_iv_icon");
        // Puts back the name that the other tests in this document expect for this account.
        rename("用户16");
        assertTrue(Phone.idleUntil(() -> "用户16".equals(person().getUserName()), 5000));
    }

    @Test
    public void sexIsSaved() throws Exception {
        openProfile();
        assertEquals("男", text("mine_tv_sex"));
        Phone.tap("mine_ll_sex");
        Phone.tap("bottom_sex_tv_woman");
        // The label changes at once, while the saved value follows asynchronously. The assertions
        // pair 女 with sex 0 and 男 with sex 1.
        assertEquals("女", text("mine_tv_sex"));
        assertTrue(Phone.idleUntil(() -> person().getSex() == 0, 5000));
        Phone.tap("mine_ll_sex");
        Phone.tap("bottom_sex_tv_man");
        assertTrue(Phone.idleUntil(() -> person().getSex() == 1, 5000));
    }

    @Test
    public void avatarFromTheGalleryIsUploaded() throws Exception {
        Activity user = openProfile();
        Phone.find("mine_iv_icon").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(user).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick request targets the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // the gallery hands back one of its pictures
        Uri picked = Uri.parse("content://media/external/images/media/16");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 80x60 PNG, encoded in memory, is what the content resolver returns for the picked
        // URI.
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(user).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // mine_iv_avi is visible right after the result arrives and GONE once the profile carries
        // the uploaded path, as the later lines check.
        assertTrue(Phone.find("mine_iv_avi").isShown());
        assertTrue(Phone.idleUntil(() -> person().getPic().startsWith("pic.example/up"), 5000));
        assertEquals(View.GONE, user.findViewById(R.id.mine_iv_avi).getVisibility());
    }

    @Test
    public void changePasswordAndUnregisterOpenTheAccountScreen() throws Exception {
        openProfile();
        Phone.tap("mine_ll_pass");
        assertTrue(Phone.top() instanceof RegisterActivity);
        // Both actions open RegisterActivity and differ only in the type extra: 2 for the password
        // change and 3 for unregistering. The default of -1 makes a missing extra fail.
        assertEquals(2, Phone.top().getIntent().getIntExtra("type", -1));
        Phone.back();
        Phone.tap("mine_unrigister");
        assertTrue(Phone.top() instanceof RegisterActivity);
        assertEquals(3, Phone.top().getIntent().getIntExtra("type", -1));
    }
}
