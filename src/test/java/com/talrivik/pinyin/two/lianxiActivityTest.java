/*
 * Tests the three practice level lists, looping over index-matched arrays so that n ties a list
 * screen to its level screen and data table. It covers paging 40 levels per page, writing 600 more
 * levels when paging past page 15, and the login and membership prompts in front of locked levels.
 * It also checks which level gets recorded when one is opened. becomeMember and started are static
 * so that lianxiContentActivityTest can reuse them. Static Constant flags and the PayTask result
 * are reset around every test, because state carried over would change how the list screens show
 * locks.
 */
package com.talrivik.pinyin.two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;
import com.talrivik.pinyin.TestSupport;
import com.talrivik.pinyin.app.utils;
import com.talrivik.pinyin.wxapi.loginActivity;
import com.talrivik.pinyin.wxapi.tishiDialog;
import com.talrivik.pinyin.wxapi.vipActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class lianxiActivityTest {
    /**
     * The three arrays must stay in the same order: entry n of each belongs to the same exercise.
     */
    static final Class<?>[] LISTS = {lianxiActivity1.class, lianxiActivity2.class, lianxiActivity3.class};
    static final Class<?>[] LEVELS = {lianxiContentActivity1.class, lianxiContentActivity2.class, lianxiContentActivity3.class};
    static final Class<?>[] DATA = {lianxiData1.class, lianxiData2.class, lianxiData3.class};
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.awaitPracticeRows();
        Constant.isVip = false;
        Constant.hideAd = false;
        Constant.isSx = false;
    }

    @After
    public void tearDown() {
        // Puts the payment answer back to 6001 so a later test does not inherit the paid answer
        // that becomeMember sets.
        PayTask.resultStatus = "6001";
    }

    /** Logs in (utils) and buys on the membership screen with the billing stand-in answering paid. */
    static void becomeMember() {
        // The login flag is set directly through utils, so the purchase runs as a logged-in user.
        utils.setLogin(true, RuntimeEnvironment.getApplication());
        PayTask.resultStatus = "9000";
        vipActivity vip = Robolectric.buildActivity(vipActivity.class).setup().get();
        // Clicks zhifubaoView and then lb, in that order, on the membership screen.
        vip.findViewById(R.id.zhifubaoView).performClick();
        vip.findViewById(R.id.lb).performClick();
        // The purchase result lands asynchronously, so the main looper is idled for up to 5
        // seconds until isVip flips; the assert after the loop makes a timeout fail plainly.
        for (long end = System.currentTimeMillis() + 5000; !Constant.isVip && System.currentTimeMillis() < end; ) {
            TestSupport.idle();
        }
        assertTrue(Constant.isVip);
    }

    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static View row(Activity a, int position) {
        RecyclerView re = a.findViewById(R.id.re);
        // findViewHolderForAdapterPosition returns null for positions not laid out, so only rows
        // near the top of the shown page can be read this way.
        return re.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesTurnAndThe15thPageWritesTheNext600() {
        for (int n = 0; n < 3; n++) {
            Activity a = Robolectric.buildActivity((Class<Activity>) LISTS[n]).setup().get();
            assertEquals("第1页", text(a, R.id.pageText));
            assertEquals(View.GONE, a.findViewById(R.id.upPage).getVisibility());
            // Each page holds 40 levels, so page 15 starts at level 14 × 40 + 1 = 561 and page 14
            // at 521.
            assertEquals(40, ((RecyclerView) a.findViewById(R.id.re)).getAdapter().getItemCount());
            for (int i = 0; i < 14; i++) {
                a.findViewById(R.id.downPage).performClick();
                TestSupport.idle();
            }
            assertEquals("第15页", text(a, R.id.pageText));
            assertEquals("第561关", ((TextView) row(a, 0).findViewById(R.id.text1)).getText().toString());
            a.findViewById(R.id.upPage).performClick();
            TestSupport.idle();
            assertEquals("第521关", ((TextView) row(a, 0).findViewById(R.id.text1)).getText().toString());
            // Turning back to page 15 before rebuilding the screen shows that a new list screen
            // opens on the last page viewed.
            a.findViewById(R.id.downPage).performClick();

            a = Robolectric.buildActivity((Class<Activity>) LISTS[n]).setup().get();
            assertEquals("第15页", text(a, R.id.pageText));
            // From page 15 the down press does not turn the page; it shows a progress dialog while
            // more levels are written, and the loop waits up to 20 seconds for it to close.
            a.findViewById(R.id.downPage).performClick();
            Dialog pd = ShadowDialog.getLatestDialog();
            for (long end = System.currentTimeMillis() + 20000; pd.isShowing() && System.currentTimeMillis() < end; ) {
                TestSupport.idle();
            }
            assertFalse(pd.isShowing());
            assertEquals("加载完成", ShadowToast.getTextOfLatestToast());
            // The table now holds 1200 levels and the page is still 15; the next press turns to
            // page 16, which starts at 15 × 40 + 1 = 601.
            assertEquals(1200, LitePal.count(DATA[n]));
            assertEquals("第15页", text(a, R.id.pageText));
            a.findViewById(R.id.downPage).performClick();
            TestSupport.idle();
            assertEquals("第16页", text(a, R.id.pageText));
            assertEquals("第601关", ((TextView) row(a, 0).findViewById(R.id.text1)).getText().toString());
            // a generation cut off after its last row left page 15 unrecorded: the press still turns
            a.findViewById(R.id.upPage).performClick();
            // Each exercise blanks its own addString value. The unchanged count of 1200 afterwards
            // shows no level was written a second time.
            if (n == 0) utils.setAddString1("", app);
            else if (n == 1) utils.setAddString2("", app);
            else utils.setAddString3("", app);
            a.findViewById(R.id.downPage).performClick();
            TestSupport.idle();
            assertEquals("第16页", text(a, R.id.pageText));
            assertEquals(1200, LitePal.count(DATA[n]));
            // The last written level, 1200, holds 12 choices, drawn from Constant.y for exercise 3
            // and from the single characters of Constant.shengzi for the other two.
            List<String> choices = choices(LitePal.where("gkNumber = ?", "1200").find(DATA[n]).get(0));
            assertTrue(Arrays.asList(n == 2 ? Constant.y : Constant.shengzi.split("")).containsAll(choices));
            assertEquals(12, choices.size());
        }
    }

    static List<String> choices(Object row) {
        // The instanceof chain picks the getter of the matching data class; any other type falls
        // through to the lianxiData3 cast and throws ClassCastException.
        return row instanceof lianxiData1 ? ((lianxiData1) row).getStringList()
                : row instanceof lianxiData2 ? ((lianxiData2) row).getStringList() : ((lianxiData3) row).getStringList();
    }

    @Test
    public void levelsAfterTheFirstNeedLoginAndMembership() {
        for (int n = 0; n < 3; n++) {
            utils.setLogin(false, app);
            Constant.isVip = false;
            ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) LISTS[n]).setup();
            Activity a = c.get();
            // On the first page, level 1 shows its layout view and level 2 shows its image view;
            // that image is later checked to be hidden once the user is a member.
            assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.layout).getVisibility());
            assertEquals(View.VISIBLE, row(a, 1).findViewById(R.id.image).getVisibility());
            // the second page's first row is 第41关, locked like every level after the first
            a.findViewById(R.id.downPage).performClick();
            TestSupport.idle();
            assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.image).getVisibility());
            row(a, 0).findViewById(R.id.root).performClick();
            // Without login, tapping a locked level shows the login prompt, and its playView
            // starts loginActivity and dismisses the dialog.
            assertEquals("请您先登录账号", ((tishiDialog) ShadowDialog.getLatestDialog()).textView.getText().toString());
            a.findViewById(R.id.upPage).performClick();
            TestSupport.idle();
            row(a, 1).findViewById(R.id.root).performClick();
            tishiDialog d = (tishiDialog) ShadowDialog.getLatestDialog();
            assertEquals("请您先登录账号", d.textView.getText().toString());
            d.playView.performClick();
            assertEquals(loginActivity.class.getName(), started(a));
            assertFalse(d.isShowing());

            // Logged in but not a member, the same tap shows the membership prompt, which leads to
            // vipActivity.
            utils.setLogin(true, app);
            row(a, 1).findViewById(R.id.root).performClick();
            d = (tishiDialog) ShadowDialog.getLatestDialog();
            assertEquals("需要开通会员才能使用", d.textView.getText().toString());
            d.playView.performClick();
            assertEquals(vipActivity.class.getName(), started(a));

            becomeMember();
            // The list is paused and resumed after the purchase so it reads membership again and
            // hides the lock image.
            c.pause().resume();
            TestSupport.idle();
            assertEquals(View.GONE, row(a, 1).findViewById(R.id.image).getVisibility());
            row(a, 1).findViewById(R.id.root).performClick();
            assertEquals(LEVELS[n].getName(), started(a));
            // Opening level 2 sets Constant.gkNumber and that exercise's own stored index to 2;
            // after idling, the row's background becomes select_lx.
            assertEquals(2, Constant.gkNumber);
            assertEquals(2, n == 0 ? utils.getLxindex1(app) : n == 1 ? utils.getLxindex2(app) : utils.getLxindex3(app));
            TestSupport.idle();
            assertEquals(R.drawable.select_lx, shadowOf(row(a, 1).findViewById(R.id.root).getBackground()).getCreatedFromResId());

            // Level 1 opens without any prompt even after the checks above and sets gkNumber back
            // to 1.
            row(a, 0).findViewById(R.id.root).performClick();
            assertEquals(1, Constant.gkNumber);
        }
    }
}
