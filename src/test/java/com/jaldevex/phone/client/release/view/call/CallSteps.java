package com.jaldevex.phone.client.release.view.call;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jaldevex.phone.client.release.view.mine.vip.PayStateActivity;

import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stub.phone.Phone;
import stub.server.StubServer;

import static org.junit.Assert.assertTrue;

/** Steps the intercom tests share. */
final class CallSteps {
    /**
     * The account the intercom tests sign in with, unless a test needs an unpaid member.
     */
    static final String PHONE = "13900000014";

    private CallSteps() {
    }

    /** From the home screen: the function tab, then its last entry. */
    static void openIntercom() throws Exception {
        Phone.tap("功能");
        ((RecyclerView) Phone.find("funtion_rv_item")).scrollToPosition(6);
        Phone.idle(100);
        Phone.tap("智能语音通话");
        assertTrue(Phone.top() instanceof AudioCallActivity);
    }

    /** From the intercom screen: buys the call package, pays its order and comes back. */
    static void buyPackage() throws Exception {
        Phone.tap("audio_call_set_btn");
        assertTrue(StubServer.markPaid(showOrder()));
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof PayStateActivity, 10000));
        // read the page a while: a poll already under way answers paid once more
        Phone.idle(2500);
        Phone.tap("kg_vip_status_btn_success");
        Phone.back();
        assertTrue(Phone.top() instanceof AudioCallActivity);
    }

    /** On the call-package screen: asks for a pay code and reads the order from its QR code, as the payer's phone would. */
    static String showOrder() throws Exception {
        Phone.tap("call_set_auth_ly");
        assertTrue(Phone.idleUntil(() -> shown("dialog_migu_pay_iv_code"), 5000));
        Bitmap b = ((BitmapDrawable) ((ImageView) Phone.find("dialog_migu_pay_iv_code")).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Transparent pixels (0) would read as black. Making them opaque white restores the light
        // modules and the quiet zone.
        for (int i = 0; i < px.length; i++) if (px[i] == 0) px[i] = 0xffffffff;
        // PURE_BARCODE tells the reader the image holds only an upright code, so detection is
        // skipped.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // Everything after the first "pr=" is the order: "...pr=A1" gives "A1". With no "pr=",
        // indexOf gives -1 and the cut starts at index 2.
        return text.substring(text.indexOf("pr=") + 3);
    }

    /** Taps the intercom row at position i, scrolling it into view. */
    static void pick(int i) throws Exception {
        RecyclerView rv = (RecyclerView) Phone.find("audio_call_rv");
        rv.scrollToPosition(i);
        Phone.idle(50);
        // Rows off screen have no holder until they are scrolled in and laid out.
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        Phone.idle(50);
    }

    /** Calls the speakers picked and waits until the call connects. */
    static void callAndConnect() throws Exception {
        Phone.tap("audio_call_call_btn");
        assertTrue(Phone.top() instanceof CallDevActivity);
        assertTrue(Phone.idleUntil(() -> text("call_dev_top_tv").equals("挂断")
                && text("call_dev_state_tv").equals("正在通话中..."), 10000));
    }

    /**
     * A view that is absent or unknown to Phone.find counts as not shown.
     */
    static boolean shown(String key) {
        try {
            return Phone.find(key) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static String text(String key) {
        // Returns "" for a missing view, so polls can compare text without a null check.
        return shown(key) ? ((TextView) Phone.find(key)).getText().toString() : "";
    }

    /** The account's remaining call seconds, from the app server's answer. */
    static int remainingSeconds() throws Exception {
        Request r = new Request.Builder().url("https://home-audio.example/api/vas/order/getCallPackageInfoByAccount")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"account\":\"" + PHONE + "\"}")).build();
        // try-with-resources closes the response body.
        try (Response resp = new OkHttpClient().newCall(r).execute()) {
            // The seconds are read from data.remainingTime.
            return JsonParser.parseString(resp.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("remainingTime").getAsInt();
        }
    }
}
