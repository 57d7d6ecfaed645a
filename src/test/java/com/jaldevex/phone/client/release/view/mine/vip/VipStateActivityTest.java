/*
 * Checks the VIP music screen opened from the 我的 tab. For an account with a bound speaker, it
 * waits for the yearly renewal price, opens the pay dialog, and reads the unpaid pay code with
 * qrText. An account without a speaker is stopped with a toast before the screen opens. Prices and
 * codes arrive asynchronously, so each is polled for up to 5000 ms.
 */
package com.jaldevex.phone.client.release.view.mine.vip;

import android.widget.TextView;

import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.release.view.main.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.phone.Phone;

import static com.jaldevex.phone.client.release.view.mine.home.HomeMemberActivityTest.qrText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Migu VIP state (VipStateActivity) and its renewal through a WeChat pay code. A tall screen shows the VIP row. */
@Config(qualifiers = "w360dp-h1000dp")
public class VipStateActivityTest extends AppTest {

    private static String text(String key) {
        return ((TextView) Phone.find(key)).getText().toString();
    }

    @Test
    public void renewalShowsTheYearlyPriceAndAnUnpaidPayCode() throws Exception {
        signIn("13900000016", "pass1234");
        Phone.tap("我的");
        Phone.tap("VIP音乐状态");
        assertTrue(Phone.top() instanceof VipStateActivity);
        // The price text on the button comes from the server's answer, so it is polled rather than
        // read once.
        assertTrue(Phone.idleUntil(() -> text("migu_state_btn_price").equals("续费VIP音乐服务(199.0元/年)"), 5000));
        // no package bought for the speaker: the Migu answer has no end time, no days are shown
        assertFalse(text("migu_state_tv_day").startsWith("剩余"));
        Phone.tap("migu_state_btn_price");
        assertTrue(Phone.idleUntil(() -> {
            try {
                // The dialog is missing until the renewal request answers. Phone.find throwing
                // then is read as not ready, and polling continues.
                return text("dialog_migu_pay_tv_price").equals("请使用微信扫码支付199.0元");
            } catch (IllegalArgumentException e) {
                return false;
            }
        }, 5000));
        // The code's text starts with a pay URL whose order id begins with VIP, and the order is
        // never marked paid here.
        assertTrue(qrText("dialog_migu_pay_iv_code").startsWith("weixin://wxpay/bizpayurl?pr=VIP"));
    }

    @Test
    public void vipRowWantsABoundSpeaker() throws Exception {
        signIn("13910000016", "pass1234");
        Phone.tap("我的");
        Phone.tap("VIP音乐状态");
        // This account has no bound speaker, so the row shows a toast and the home screen stays on
        // top.
        assertEquals("请先绑定设备", ShadowToast.getTextOfLatestToast());
        assertTrue(Phone.top() instanceof HomeActivity);
    }
}
