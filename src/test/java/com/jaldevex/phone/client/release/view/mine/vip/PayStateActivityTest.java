/*
 * Checks the pay result screen. One test reaches it by paying for a call package: it opens the pay
 * dialog from call settings, reads the order from its QR text, marks that order paid on the
 * server, and waits for the app to show success. The other test launches the screen with a fail
 * state and follows its link to feedback. Done and the feedback link both return to the screen
 * below, leaving the result screen off the stack.
 */
package com.jaldevex.phone.client.release.view.mine.vip;

import android.content.Intent;
import android.widget.TextView;

import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.release.view.call.CallSetActivity;
import com.jaldevex.phone.client.release.view.mine.FeedBackActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.phone.Phone;
import stub.server.StubServer;

import static com.jaldevex.phone.client.release.view.mine.home.HomeMemberActivityTest.qrText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pay result screen (PayStateActivity), opened once a call package order is paid. A tall screen shows the call entry. */
@Config(qualifiers = "w360dp-h1000dp")
public class PayStateActivityTest extends AppTest {

    private static String text(String key) {
        return ((TextView) Phone.find(key)).getText().toString();
    }

    @Test
    public void paidCallPackageShowsSuccessAndDoneCloses() throws Exception {
        signIn("13900000016", "pass1234");
        Phone.tap("功能");
        Phone.tap("智能语音通话");
        Phone.tap("audio_call_set_btn");
        assertTrue(Phone.top() instanceof CallSetActivity);
        // The authorisation row on call settings opens the pay dialog with its QR code.
        Phone.tap("call_set_auth_ly");
        assertTrue(Phone.idleUntil(() -> {
            try {
                return Phone.find("dialog_migu_pay_iv_code").isShown();
            } catch (IllegalArgumentException e) {
                return false;
            }
        }, 5000));
        String code = qrText("dialog_migu_pay_iv_code");
        // The order id is the text after pr=: indexOf finds the p, and adding 3 skips the three
        // characters of pr=. markPaid is asserted true, so an order the server did not recognise
        // fails the test.
        assertTrue(StubServer.markPaid(code.substring(code.indexOf("pr=") + 3)));
        // The app finds out about the payment by itself, so the test waits up to 8000 ms for the
        // result screen.
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof PayStateActivity, 8000));
        assertEquals("续费状态", text("include_tv_title"));
        assertEquals("续费成功", text("kg_vip_status_tv_status"));
        Phone.tap("完成");
        // Done closes the result screen and returns to call settings.
        assertTrue(Phone.top() instanceof CallSetActivity);
    }

    @Test
    public void failedStateLeadsToFeedback() throws Exception {
        signIn("13900000016", "pass1234");
        Phone.launch(new Intent(RuntimeEnvironment.getApplication(), PayStateActivity.class)
                .putExtra("activity.intent.data.pay.state", "fail"));
        assertEquals("续费失败", text("kg_vip_status_tv_status"));
        Phone.tap("跳转");
        assertTrue(Phone.top() instanceof FeedBackActivity);
        // The result screen must be gone from the whole stack, not just from the top, once
        // feedback opens.
        assertTrue(Phone.STACK.stream().noneMatch(c -> c.get() instanceof PayStateActivity));
    }
}
