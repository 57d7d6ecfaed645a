/*
 * Checks the 我的 tab: the header details, the red dot on the update row, and the rows that open web
 * pages. badgeShown finds the dot through the update row's label. clickForIntent clicks a row and
 * reads the view intent it starts before the next idle. Every test signs in first, and openMine
 * only switches tabs.
 */
package com.jaldevex.phone.client.release.view.mine;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jaldevex.phone.client.AppTest;
import com.jaldevex.phone.client.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "我的" tab (MineFragment): header, update badge and the web rows. A tall screen shows every row. */
@Config(qualifiers = "w360dp-h1000dp")
public class MineFragmentTest extends AppTest {

    /**
     * Assumes a signed-in home screen is showing, since it only taps the tab label.
     */
    static void openMine() throws Exception {
        Phone.tap("我的");
    }

    /** The update row's red dot. */
    static boolean badgeShown() {
        // The update row is the label's grandparent. This depends on the row layout nesting the
        // label exactly two levels deep.
        View row = (View) Phone.find("检查更新").getParent().getParent();
        return row.findViewById(R.id.item_my_iv_update).getVisibility() == View.VISIBLE;
    }

    /** Taps a view without idling, so an intent without a component is still there to read. */
    static Intent clickForIntent(String key) throws Exception {
        View v = Phone.find(key);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        // getNextStartedActivity also removes the intent, so the next call reads the intent of the
        // next click.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Phone.idle(100); // lets ButterKnife's debounce re-enable clicks
        return intent;
    }

    @Test
    public void headerShowsNameMaskedPhoneAndVersionWithoutBadgeWhenCurrent() throws Exception {
        signIn("13900000016", "pass1234");
        openMine();
        assertEquals("用户16", ((TextView) Phone.find("my_tv_name")).getText().toString());
        // The phone number is masked in the middle: 139****0016 keeps the first three and the last
        // four digits.
        assertEquals("139****0016", ((TextView) Phone.find("my_tv_phone")).getText().toString());
        assertEquals("版本:2.1.0.6", ((TextView) Phone.find("my_tv_edit")).getText().toString());
        assertTrue(Phone.find("VIP音乐状态").isShown());
        // With no update offered, the version shown is current and the red dot stays hidden.
        assertTrue(!badgeShown());
    }

    @Test
    public void newerOfferedVersionMarksTheUpdateRow() throws Exception {
        // The update offer must be in place before signing in, because the update dialog appears
        // right after login and is closed next.
        offerUpdate();
        signIn("13900000016", "pass1234");
        Phone.tap("dialog_update_close");
        openMine();
        // The dot appears only after the tab's version query answers, so the test polls for up to
        // 5000 ms.
        assertTrue(Phone.idleUntil(MineFragmentTest::badgeShown, 5000));
    }

    @Test
    public void icpCompanyAndAfterSalesOpenTheirSites() throws Exception {
        signIn("13900000016", "pass1234");
        openMine();
        // Each of these rows starts an ACTION_VIEW intent carrying its site address as data.
        Intent icp = clickForIntent("my_jump");
        assertEquals(Intent.ACTION_VIEW, icp.getAction());
        assertEquals("https://beian.miit.gov.cn", icp.getDataString());
        assertEquals("http://www.vendor.example", clickForIntent("公司官网").getDataString());
        assertEquals("http://sh.vendor.example", clickForIntent("售后服务").getDataString());
    }
}
