/*
 * Drives the feedback screen reached from the 我的 tab, after signing in. One test sends a message
 * with a gallery picture and then reads what the server recorded. The other checks the message
 * field's rules. The picture path works in four steps: capture the pick request the screen starts,
 * register generated PNG bytes under a content URI with the shadow content resolver, hand that URI
 * back as the activity result, and let the upload finish before submitting.
 */
package com.jaldevex.phone.client.release.view.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import stub.phone.Phone;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback (FeedBackActivity) from the "我的" tab. A tall screen shows its row. */
@Config(qualifiers = "w360dp-h1000dp")
public class FeedBackActivityTest extends AppTest {

    private Activity openFeedback() throws Exception {
        signIn("13900000016", "pass1234");
        Phone.tap("我的");
        Phone.tap("意见反馈");
        // Checking the screen type here makes a wrong navigation fail at once, rather than later
        // inside a shadow lookup on the wrong activity.
        assertTrue(Phone.top() instanceof FeedBackActivity);
        return Phone.top();
    }

    /**
     * Casts whatever Phone.find returns, so a key that resolves to a view that is not a TextView
     * fails with ClassCastException.
     */
    private static String text(String key) {
        return ((TextView) Phone.find(key)).getText().toString();
    }

    @Test
    public void feedbackWithAPictureIsSentUnderTheAccount() throws Exception {
        Activity feedback = openFeedback();
        Phone.type("opinion_et_msg", "音箱很好用16");
        Phone.find("opinion_rl_add").performClick();
        // The add tile starts a request for a result; taking it from the shadow leaves the
        // original intent available, so the answer can be matched to it.
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/1616");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 40x40 RGB image encoded as PNG gives the screen real image bytes to decode and
        // upload. Once registered, opening the picked URI returns exactly these bytes.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Passing the captured pick intent lets the shadow route the result to the same request
        // code the screen used. RESULT_OK with the URI as data is what the screen treats as a
        // chosen picture.
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Phone.idle(100);
        // The add icon going INVISIBLE shows that the picture has replaced the empty placeholder.
        assertEquals(View.INVISIBLE, feedback.findViewById(R.id.opinion_iv_add).getVisibility());
        Phone.tap("opinion_btn_push");
        // Submitting is asynchronous, so the success toast is polled for up to 5000 ms; the screen
        // then stays open.
        assertTrue(Phone.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(Phone.top() instanceof FeedBackActivity);
        JsonObject sent = StubServer.lastFeedback();
        assertEquals("音箱很好用16", sent.get("content").getAsString());
        assertEquals("13900000016", sent.get("phone").getAsString());
        // A pic value under the server's upload prefix proves the picture was uploaded before the
        // feedback was sent.
        assertTrue(sent.get("pic").getAsString().startsWith("pic.example/up"));
    }

    @Test
    public void messageRules() throws Exception {
        openFeedback();
        Phone.tap("opinion_btn_push");
        // An empty message is refused with a toast before anything is sent.
        assertEquals("未输入反馈内容", ShadowToast.getTextOfLatestToast());
        Phone.type("opinion_et_msg", "好\u2600");
        assertEquals("不支持输入表情", ShadowToast.getTextOfLatestToast());
        // The text containing U+2600 is rejected as a whole: the field ends empty, not with only
        // the symbol dropped.
        assertEquals("", text("opinion_et_msg"));
        // new String(new char[205]) is 205 NUL characters, and replacing them gives 205 copies of
        // 好. The field keeps 200 of them and the counter reads 200/200.
        Phone.type("opinion_et_msg", new String(new char[205]).replace('\0', '好'));
        assertEquals(200, text("opinion_et_msg").length());
        assertEquals("200/200", text("opinion_tv_num"));
    }
}
