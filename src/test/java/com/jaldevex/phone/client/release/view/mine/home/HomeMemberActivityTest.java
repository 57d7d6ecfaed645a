/*
 * Checks one home's member screen as its admin: row order, renaming, adding and removing a member
 * by phone, and the join QR code. server posts JSON straight to the homeControl API with OkHttp,
 * bypassing the app, so tests can check what the server holds. eventually polls such checks and
 * treats request errors as not yet true. qrText decodes the bitmap an ImageView shows with ZXing.
 * It is also used by the pay and VIP tests.
 */
package com.jaldevex.phone.client.release.view.mine.home;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** One home's members (HomeMemberActivity), seen by the home's admin. */
public class HomeMemberActivityTest extends AppTest {

    /** The stand-in server's answer on a homeControl path. */
    static String server(String path, String json) throws Exception {
        // Builds a POST with a JSON body to the named homeControl path; callers format the JSON by
        // hand.
        Request request = new Request.Builder().url("https://home-audio.example/api/mobile/homeControl/" + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        // try-with-resources closes the response after its body has been read into a string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Idles until the check (on the server's answers) holds. */
    static boolean eventually(Callable<Boolean> check) throws Exception {
        // idleUntil keeps the looper running between checks, and the limit is 5000 ms.
        return Phone.idleUntil(() -> {
            try {
                return check.call();
            } catch (Exception e) {
                // A failed request or any other exception counts as false, so polling continues
                // until the time runs out instead of aborting.
                return false;
            }
        }, 5000);
    }

    static String members(String homeId) throws Exception {
        return server("queryMembersByHomeId", "{\"homeId\":\"" + homeId + "\"}");
    }

    /** The text of the QR code an ImageView shows, read as a scanner would. */
    public static String qrText(String key) throws Exception {
        // Assumes the ImageView holds a BitmapDrawable, which is how the QR image is set.
        Bitmap code = ((BitmapDrawable) ((ImageView) Phone.find(key)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Fills the array row by row in ARGB form, using the bitmap width as the stride.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // RGBLuminanceSource ignores alpha, so a pixel of 0 would read as black. Turning it opaque
        // white keeps the quiet zone and light modules light.
        for (int i = 0; i < pixels.length; i++) if (pixels[i] == 0) pixels[i] = 0xffffffff; // transparent shows white
        RGBLuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white for the reader. decode throws when
        // no QR code is found, which fails the calling test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private void openHome16() throws Exception {
        signIn("13900000016", "pass1234");
        Phone.tap("我的");
        Phone.tap("家庭管理");
        Phone.tap("家16");
        // Only the admin sees the add row, so its appearance shows that the member list has loaded
        // for the admin.
        assertTrue(Phone.idleUntil(() -> HomeManagerActivityTest.shown("添加成员"), 5000));
    }

    private static String text(String key) {
        return ((TextView) Phone.find(key)).getText().toString();
    }

    private static View row(int position) {
        // findViewByPosition returns null for rows that are not laid out. Positions 0 and 1 sit at
        // the top of the list, where they are laid out.
        return ((RecyclerView) Phone.find("home_member_rv")).getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void adminSeesHimselfFirstAndTheAddRow() throws Exception {
        openHome16();
        View admin = row(0);
        assertEquals("家庭管理员", ((TextView) admin.findViewById(R.id.item_home_member_tv_title)).getText().toString());
        assertEquals("用户16", ((TextView) admin.findViewById(R.id.item_home_member_tv_name)).getText().toString());
        assertEquals("139****0016", ((TextView) admin.findViewById(R.id.item_home_member_tv_phone)).getText().toString());
        // The admin's own row hides the arrow, so the admin cannot remove himself.
        assertFalse(admin.findViewById(R.id.item_home_member_iv_next).isShown());
        // Position 1 holds the add row while the home has no other members.
        assertEquals("添加成员", ((TextView) row(1).findViewById(R.id.item_home_member_tv_name)).getText().toString());
        assertTrue(Phone.find("home_member_iv_edit").isShown());
    }

    @Test
    public void adminRenamesTheHome() throws Exception {
        openHome16();
        Phone.tap("home_member_iv_edit");
        assertEquals("家16", text("bottom_et_name"));
        Phone.type("bottom_et_name", "家16新名");
        Phone.tap("bottom_tv_suc");
        // The title changes at once, while the server catches up; it is polled next.
        assertEquals("家16新名", text("include_tv_title"));
        assertTrue(eventually(() -> HomeManagerActivityTest.homes("13900000016").contains("家16新名")));
        Phone.back();
        assertTrue(HomeManagerActivityTest.listed("家16新名"));
        Phone.tap("家16新名");
        Phone.tap("home_member_iv_edit");
        Phone.type("bottom_et_name", "家16");
        Phone.tap("bottom_tv_suc");
        // The quotes around 家16 keep a leftover 家16新名 from matching, since 家16 alone is a
        // substring of it.
        assertTrue(eventually(() -> HomeManagerActivityTest.homes("13900000016").contains("\"家16\"")));
    }

    @Test
    public void adminAddsAMemberByPhoneThenRemovesHim() throws Exception {
        openHome16();
        // an unknown phone is refused by the server: the list stays as it was
        Phone.tap("添加成员");
        Phone.tap("输入子账号添加");
        assertEquals("请输入成员手机号", ((TextView) Phone.find("bottom_et_name")).getHint().toString());
        Phone.type("bottom_et_name", "13999999916");
        Phone.tap("bottom_tv_suc");
        // Nothing appears on screen for a refused phone, so the test idles a fixed time and then
        // checks that the server and the list are unchanged.
        Phone.idle(1000);
        assertFalse(members("h16").contains("13999999916"));
        assertEquals("添加成员", ((TextView) row(1).findViewById(R.id.item_home_member_tv_name)).getText().toString());
        Phone.tap("添加成员");
        Phone.tap("输入子账号添加");
        Phone.type("bottom_et_name", "13910000016");
        Phone.tap("bottom_tv_suc");
        assertTrue(Phone.idleUntil(() -> HomeManagerActivityTest.shown("成员16"), 5000));
        assertTrue(members("h16").contains("13910000016"));
        View member = row(1);
        // The new member takes position 1, pushing the add row down, and is labelled 家庭成员.
        assertEquals("家庭成员", ((TextView) member.findViewById(R.id.item_home_member_tv_title)).getText().toString());
        // the admin removes him with the row's arrow
        member.findViewById(R.id.item_home_member_iv_next).performClick();
        // The short idle lets the confirm dialog appear before its title is read.
        Phone.idle(300);
        assertEquals("移出家庭", text("dialog_unbind_tv_title"));
        Phone.tap("dialog_unbind_true");
        assertTrue(Phone.idleUntil(() -> !HomeManagerActivityTest.shown("成员16"), 5000));
        // The row disappearing on screen comes first; the server's member list is then polled
        // until the phone is gone.
        assertTrue(eventually(() -> !members("h16").contains("13910000016")));
    }

    @Test
    public void adminShowsTheJoinQrCode() throws Exception {
        openHome16();
        Phone.tap("添加成员");
        Phone.tap("扫描二维码添加");
        assertEquals("扫描二维码添加", text("dialog_unbind_tv_title"));
        assertEquals("成员扫码加入家庭", text("dialog_migu_pay_tv_price"));
        // The code holds the home id and the admin's phone joined by a comma: the format the join
        // scan in HomeManagerActivityTest accepts.
        assertEquals("h16,13900000016", qrText("dialog_migu_pay_iv_code"));
    }
}
