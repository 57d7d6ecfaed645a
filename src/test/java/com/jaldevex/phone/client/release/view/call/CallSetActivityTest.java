/*
 * Buys the call package through the pay dialog. It reads the order from the QR code, marks the
 * order paid on StubServer, waits for PayStateActivity and returns to CallSetActivity, then checks
 * that the minutes and the end date have grown.
 */
package com.jaldevex.phone.client.release.view.call;

import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.release.view.mine.vip.PayStateActivity;

import org.junit.Test;

import stub.phone.Phone;
import stub.server.StubServer;

import static com.jaldevex.phone.client.release.view.call.CallSteps.PHONE;
import static com.jaldevex.phone.client.release.view.call.CallSteps.openIntercom;
import static com.jaldevex.phone.client.release.view.call.CallSteps.showOrder;
import static com.jaldevex.phone.client.release.view.call.CallSteps.shown;
import static com.jaldevex.phone.client.release.view.call.CallSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CallSetActivityTest extends AppTest {

    private static int minutes() {
        // Strips the minutes unit from the label and parses the rest, so "600分钟" gives 600.
        return Integer.parseInt(text("call_set_listen_tv").replace("分钟", ""));
    }

    @Test
    public void buyCallPackage() throws Exception {
        signIn(PHONE, "pass1234");
        openIntercom();
        Phone.tap("audio_call_set_btn");
        // The labels are filled only after the server answers, so the test waits for the end-date
        // text.
        assertTrue(Phone.idleUntil(() -> !text("call_set_time_tv").isEmpty(), 5000));
        String end = text("call_set_time_tv");
        int before = minutes();
        String order = showOrder();
        assertTrue(text("dialog_migu_pay_tv_price").startsWith("请用微信扫描二维码支付30.00"));
        // the order is polled until it is paid
        Phone.idle(2000);
        // After 2 s of polling an unpaid order, the pay code is still shown.
        assertTrue(shown("dialog_migu_pay_iv_code"));
        assertTrue(StubServer.markPaid(order));
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof PayStateActivity, 10000));
        assertEquals("完成", text("kg_vip_status_btn_success"));
        // Waits on the result page before tapping done, as buyPackage does.
        Phone.idle(2500);
        Phone.tap("kg_vip_status_btn_success");
        assertTrue(Phone.top() instanceof CallSetActivity);
        assertFalse(shown("dialog_migu_pay_iv_code"));
        // One purchase adds 600 minutes, and the new end-date text sorts after the old one as a
        // string.
        assertEquals(before + 600, minutes());
        assertTrue(text("call_set_time_tv").compareTo(end) > 0);
    }
}
