/*
 * Drives the account screens as a user would, through taps and typing on the Phone helpers, and
 * checks the toasts, the top screen and the saved session. Each test starts from a fresh boot via
 * toLogin or register, and the @After hook runs after each one. SMS codes are read from what a tap
 * on the get-code view prints to standard output. Tests share the seeded account PHONE, so a test
 * that changes its password puts pass1234 back before it ends.
 */
package com.jaldevex.phone.client.release.view.login;

import android.os.Looper;
import android.widget.TextView;

import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.constant.Constant;
import com.jaldevex.phone.client.release.controler.impl.PostServicePresenter;
import com.jaldevex.phone.client.release.controler.listener.DeLingServiceInterface;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.utils.SharedPreferenceUtil;
import com.jaldevex.phone.client.release.view.main.HomeActivity;
import com.jaldevex.phone.client.release.view.mine.UserActivity;
import com.jaldevex.phone.client.release.view.splash.SplashActivityTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens: login, SMS codes, register, new password, deleting the account. */
public class LoginActivityTest extends AppTest {
    /**
     * Seeded account shared by the tests here, with the password pass1234 that
     * forgottenPasswordIsReplaced restores; its 1390 prefix keeps it apart from the numbers
     * freshPhone makes.
     */
    private static final String PHONE = "13900000010";
    /**
     * Counter added to the clock in freshPhone, so two calls in the same millisecond still give
     * different numbers.
     */
    private static int sFresh;

    /**
     * Runs after every test, also after a failed one.
     */
    @After
    public void closeScreens() {
        SplashActivityTest.close();
    }

    @Test
    public void passwordLoginRefusals() throws Exception {
        toLogin();
        Phone.tap("btn_login");
        // Read right after the tap with no wait, unlike the server's refusals below, which go
        // through toastSoon.
        assertEquals("账号或者密码不能为空", ShadowToast.getTextOfLatestToast());
        Phone.type("et_phone", PHONE);
        Phone.type("et_password", "wrong123");
        Phone.tap("btn_login");
        // The wrong password is refused by the server, so its toast comes later and toastSoon
        // idles for it.
        toastSoon("账号或密码错误");
        assertTrue(Phone.top() instanceof LoginActivity);
    }

    @Test
    public void smsCodeFastLogin() throws Exception {
        toLogin();
        // Switches to code login; the switch then offers the way back, hence its label reads 密码登录.
        Phone.tap("tv_switch_mode");
        assertEquals("密码登录", text("tv_switch_mode"));
        Phone.type("et_phone", PHONE);
        String code = sendCode(PHONE);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(Phone.find("tv_get_code").isEnabled());
        // While the countdown runs, the view shows the remaining seconds, such as 59s, and stays
        // disabled.
        assertTrue(text("tv_get_code").matches("\\d+s"));
        Phone.type("et_code", code);
        Phone.tap("btn_login");
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof HomeActivity, 10000));
        // the session keeps the phone, not the password
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(MyApplication.getContext());
        assertEquals(PHONE, sp.getString(Constant.WISE_CLIENT_SP_TELEPHONE));
        assertEquals("", sp.getString(Constant.WISE_CLIENT_SP_PASSWORD));
    }

    @Test
    public void smsCodeRefusals() throws Exception {
        toLogin();
        Phone.tap("tv_switch_mode");
        Phone.tap("tv_get_code");
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        Phone.type("et_phone", PHONE);
        Phone.tap("btn_login");
        // A phone with no code: the refusal names empty parameters rather than the missing code.
        assertEquals("参数不能为空", ShadowToast.getTextOfLatestToast());
        sendCode(PHONE);
        // after 60 s a new code may be asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(Phone.find("tv_get_code").isEnabled());
        assertEquals("获取验证码", text("tv_get_code"));
        // A made-up code; the real one from sendCode above is left unused, so the server refuses
        // this one.
        Phone.type("et_code", "0000");
        Phone.tap("btn_login");
        toastSoon("验证码出错");
        assertTrue(Phone.top() instanceof LoginActivity);
    }

    @Test
    public void registerNewAccount() throws Exception {
        // A new number each run, since a number registered once would be refused as already
        // registered.
        String phone = freshPhone();
        register(phone, "reg12345");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof HomeActivity, 10000));
        // The profile masks the middle digits: 13911234567 shows as 139****4567, the first three,
        // four stars, then everything from index 7 on.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text("my_tv_phone"));
    }

    @Test
    public void registerRefusals() throws Exception {
        toLogin();
        Phone.tap("tv_register");
        assertEquals("注册", text("include_tv_title"));
        Phone.type("et_phone", PHONE);
        // Only the phone is filled, so the empty password is the first thing refused.
        Phone.tap("btn_submit");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        Phone.type("et_password", "abc12345");
        Phone.type("et_password_again", "abc12346");
        Phone.tap("btn_submit");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        Phone.type("et_password_again", "abc12345");
        Phone.type("et_code", sendCode(PHONE));
        Phone.tap("btn_submit");
        // Every field is valid now, so the refusal comes from the server because PHONE is already
        // registered.
        toastSoon("该手机号已注册");
        assertTrue(Phone.top() instanceof RegisterActivity);
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        toLogin();
        Phone.tap("tv_forget");
        assertEquals("修改密码", text("include_tv_title"));
        Phone.type("et_phone", PHONE);
        Phone.type("et_code", sendCode(PHONE));
        Phone.type("et_password", "new12345");
        Phone.type("et_password_again", "new12345");
        Phone.tap("btn_submit");
        // The restore sits in finally, so it runs even when a check below fails and later tests
        // can still sign in with pass1234.
        try {
            assertTrue(Phone.idleUntil(() -> Phone.top() instanceof LoginActivity, 10000));
            assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
            Phone.type("et_phone", PHONE);
            Phone.type("et_password", "new12345");
            Phone.tap("btn_login");
            assertTrue(Phone.idleUntil(() -> Phone.top() instanceof HomeActivity, 10000));
        } finally {
            // give the account its seeded password back
            AtomicBoolean done = new AtomicBoolean();
            // The restore calls the presenter directly, with no screen to drive.
            new PostServicePresenter(new DeLingServiceInterface() {
                @Override
                public void onSuccess(Object model, GetTypeEnum typeEnum) {
                    done.set(true);
                }

                @Override
                public void onFail(String msg) {
                }
            }).forgetPassword(PHONE, "pass1234");
            // onFail leaves done false, so a failed restore shows up as this assertion failing
            // after 10 s.
            assertTrue(Phone.idleUntil(done::get, 10000));
        }
    }

    @Test
    public void deleteAccountFromProfile() throws Exception {
        String phone = freshPhone();
        register(phone, "del12345");
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof HomeActivity, 10000));
        Phone.tap("我的");
        Phone.tap("my_iv_icon");
        assertTrue(Phone.top() instanceof UserActivity);
        Phone.tap("mine_unrigister");
        assertEquals("注销账号", text("include_tv_title"));
        // The deletion screen fills in the signed-in phone and locks the field, so the code must
        // be sent to that same number.
        assertEquals(phone, text("et_phone"));
        assertFalse(Phone.find("et_phone").isEnabled());
        Phone.type("et_code", sendCode(phone));
        Phone.tap("btn_submit");
        assertTrue(Phone.idleUntil(() -> Phone.top() instanceof LoginActivity, 10000));
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        // the server no longer knows the account
        Phone.type("et_phone", phone);
        Phone.type("et_password", "del12345");
        Phone.tap("btn_login");
        // Signing in to the deleted account shows that the server dropped it, not only the local
        // session.
        toastSoon("账号不存在，请先注册");
    }

    /** From the start through the guide's skip to the login screen. */
    private static void toLogin() throws Exception {
        // Each call boots the app afresh, then skips the guide.
        Phone.boot();
        Phone.tap("splash_tv_jump");
        assertTrue(Phone.top() instanceof LoginActivity);
    }

    /** Registers phone from the login screen; the code comes by SMS. */
    public static void register(String phone, String password) throws Exception {
        toLogin();
        Phone.tap("tv_register");
        Phone.type("et_phone", phone);
        Phone.type("et_code", sendCode(phone));
        Phone.type("et_password", password);
        Phone.type("et_password_again", password);
        Phone.tap("btn_submit");
        // Waits only for the register screen to leave; callers check what came next.
        assertTrue(Phone.idleUntil(() -> !(Phone.top() instanceof RegisterActivity), 10000));
    }

    /** A phone number no account has yet. */
    public static String freshPhone() {
        // Seven digits of the clock plus the counter, zero padded: millis ending 0042137 with
        // sFresh 0 give 13910042137, and the next call in that millisecond gives 13910042138.
        return "1391" + String.format("%07d", (System.currentTimeMillis() + sFresh++) % 10000000);
    }

    /** Taps the get-code view and reads the code where the SMS stand-in prints it, as a tester does. */
    public static String sendCode(String phone) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush and UTF-8 make sure everything the tap prints lands in the buffer and is
        // decoded the same way below.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Phone.tap("tv_get_code");
        } finally {
            // Restored in finally, so a failing tap does not leave standard output captured for
            // the rest of the run.
            System.setOut(out);
        }
        // The phone is digits only, so putting it into the pattern needs no quoting; group 1 is
        // the code.
        Matcher m = Pattern.compile("SMSSDK code for " + phone + ": (\\d+)").matcher(printed.toString("UTF-8"));
        assertTrue(m.find());
        return m.group(1);
    }

    private static void toastSoon(String text) throws Exception {
        // The wait's result is ignored, so on a timeout the assertion below names the toast
        // actually shown.
        Phone.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static String text(String id) {
        return ((TextView) Phone.find(id)).getText().toString();
    }
}
