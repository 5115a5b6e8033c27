/*
 * Checks that both home practice tabs and the login screen apply one membership expiry rule. The
 * test starts the home screen and switches to the 练习 tab so both tab fragments exist, then builds
 * the login screen. It runs each screen's getVipData through the same five cases of stored expiry
 * month, vip flag and expiry date. Results are read from the statics Constant.isVip and
 * Constant.isGuoqi. setUp waits for the practice rows and stores agree = 1 in the agree
 * preferences before any screen starts.
 */
package com.talrivik.pinyin.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.TestSupport;
import com.talrivik.pinyin.home.homeActivity;
import com.talrivik.pinyin.wxapi.loginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class fragment1Test {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.awaitPracticeRows();
        app.getSharedPreferences("agree", Context.MODE_PRIVATE).edit().putInt("agree", 1).commit();
    }

    /**
     * Stores the three expiry preferences, then sets both statics to the opposite of the expected
     * result, so a rule that never writes them fails. It runs the rule and asserts. A null isGuoqi
     * leaves the expired flag unchecked for that case, and the month/vip/date string labels a
     * failing case.
     */
    private void check(Runnable rule, int month, String vip, String date, boolean isVip, Boolean isGuoqi) {
        utils.setExpireMonth(month, app);
        utils.setVip(vip, app);
        utils.setExpireDate(date, app);
        Constant.isVip = !isVip;
        Constant.isGuoqi = isGuoqi == null || !isGuoqi;
        rule.run();
        String c = month + "/" + vip + "/" + date;
        assertEquals(c, isVip, Constant.isVip);
        if (isGuoqi != null) assertEquals(c, isGuoqi, Constant.isGuoqi);
    }

    @Test
    public void expiryRuleOfTheHomeAndPracticeTabsAndTheLogin() {
        homeActivity home = Robolectric.buildActivity(homeActivity.class).setup().get();
        TestSupport.findByText(home, "练习").performClick();
        TestSupport.idle();
        fragment1 f1 = null;
        fragment2 f2 = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof fragment1) f1 = (fragment1) f;
            if (f instanceof fragment2) f2 = (fragment2) f;
        }
        final fragment1 home1 = f1;
        final fragment2 home2 = f2;
        final loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // 86,400,000 ms is one day, so this formats yesterday's date in the same yyyy-MM-dd form
        // as today.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86_400_000L));
        for (Runnable rule : new Runnable[]{home1::getVipData, home2::getVipData, login::getVipData}) {
            // Month 100 or vip "1" count as member even with an old date, and month 0 with vip "0"
            // is not a member. With month 1, a date of yesterday is expired while today still
            // counts as member and not expired.
            check(rule, 100, "0", "2000-01-01", true, null);
            check(rule, 0, "1", "2000-01-01", true, null);
            check(rule, 0, "0", "0", false, null);
            check(rule, 1, "0", yesterday, false, true);
            check(rule, 1, "0", today, true, false);
        }
    }
}
