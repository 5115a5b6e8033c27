/*
 * Tests the practice tab in three areas. It checks that the practice rows written at startup are
 * well formed, and that the tab's first button waits behind a progress dialog until the data flag
 * is set. It also checks what the chart button, the app links and the more-apps view do. checkRow
 * checks rows of the three practice tables against a character pool and a per-table set of level
 * numbers. The button flow drives the tab inside a real home screen, while chartAndOtherApps hosts
 * the fragment alone through host(). setUp resets the static vip and expired flags before each
 * test.
 */
package com.talrivik.pinyin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;
import com.talrivik.pinyin.TestSupport;
import com.talrivik.pinyin.home.homeActivity;
import com.talrivik.pinyin.two.lianxiActivity1;
import com.talrivik.pinyin.two.lianxiData1;
import com.talrivik.pinyin.two.lianxiData2;
import com.talrivik.pinyin.two.lianxiData3;
import com.talrivik.pinyin.two.pinyinbiaoActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class fragment2Test {
    private Context app;

    @Before
    public void setUp() {
        TestSupport.awaitPracticeRows();
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("agree", Context.MODE_PRIVATE).edit().putInt("agree", 1).commit();
        Constant.isVip = false;
        Constant.isGuoqi = false;
    }

    @Test
    public void rowsAreWrittenAndTheExercisesWaitForThem() {
        assertTrue(utils.getIsData(app));
        // split("") yields one-character strings, so the pool holds each character of
        // Constant.shengzi. Tables 1 and 2 must draw choices from it, and table 3 from Constant.y.
        Set<String> hanzi = new HashSet<>(Arrays.asList(Constant.shengzi.split("")));
        Set<String> letters = new HashSet<>(Arrays.asList(Constant.y));
        Set<Integer> gks1 = new HashSet<>(), gks2 = new HashSet<>(), gks3 = new HashSet<>();
        for (lianxiData1 d : LitePal.findAll(lianxiData1.class)) checkRow(d.getGkNumber(), d.getTmNumber(), d.getDdNumber(), d.getStringList(), d.getNumberList(), hanzi, gks1);
        for (lianxiData2 d : LitePal.findAll(lianxiData2.class)) checkRow(d.getGkNumber(), d.getTmNumber(), d.getDdNumber(), d.getStringList(), d.getNumberList(), hanzi, gks2);
        for (lianxiData3 d : LitePal.findAll(lianxiData3.class)) checkRow(d.getGkNumber(), d.getTmNumber(), d.getDdNumber(), d.getStringList(), d.getNumberList(), letters, gks3);

        // With the data flag cleared, the first button click shows a progress dialog, and a second
        // click while it shows must start no screen.
        utils.setIsData(false, app);
        homeActivity home = Robolectric.buildActivity(homeActivity.class).setup().get();
        TestSupport.findByText(home, "练习").performClick();
        TestSupport.idle();
        View but1 = null;
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof fragment2) but1 = f.getView().findViewById(R.id.but1);
        }
        but1.performClick();
        Dialog pd = ShadowDialog.getLatestDialog();
        assertTrue(pd.isShowing());
        but1.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        utils.setIsData(true, app);
        // Setting the flag again lets the wait end. The loop idles the main looper for up to five
        // seconds until the dialog closes. After that the button opens the first exercise screen
        // with Constant.lianxiVaule set to 1.
        for (long end = System.currentTimeMillis() + 5000; pd.isShowing() && System.currentTimeMillis() < end; ) {
            TestSupport.idle();
        }
        assertFalse(pd.isShowing());
        assertEquals("加载完成", ShadowToast.getTextOfLatestToast());
        but1.performClick();
        assertEquals(lianxiActivity1.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, Constant.lianxiVaule);
    }

    /**
     * Each row must have a level from 1 to 600 not seen before in its table, question number 1, dd
     * 0, twelve distinct choices from the pool and one answer index in 0..11. gks.add returns
     * false on a repeated level, which fails the first assert.
     */
    private static void checkRow(int gk, int tm, int dd, List<String> choices, List<Integer> answer, Set<String> pool, Set<Integer> gks) {
        assertTrue(gk >= 1 && gk <= 600 && gks.add(gk));
        assertEquals(1, tm);
        assertEquals(0, dd);
        assertEquals(12, new HashSet<>(choices).size());
        assertTrue(pool.containsAll(choices));
        assertEquals(1, answer.size());
        assertTrue(answer.get(0) >= 0 && answer.get(0) < 12);
    }

    /**
     * Hosts a new fragment2 in the content view of a plain FragmentActivity. commitNow runs the
     * transaction at once, so getView is ready on return.
     */
    private fragment2 host() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment2 f = new fragment2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void chartAndOtherApps() {
        // The Build fields are set by reflection. With the Google maker, view1 opens a market
        // details link.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Google");
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "google");
        fragment2 f = host();
        Activity a = f.getActivity();
        f.getView().findViewById(R.id.but).performClick();
        assertEquals(pinyinbiaoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        f.getView().findViewById(R.id.view1).performClick();
        assertEquals("market://details?id=com.example.pinyindazi", shadowOf(a).getNextStartedActivity().getDataString());

        // With the Xiaomi maker, view2 goes through a chooser wrapping a VIEW intent for the link.
        // A browser entry is registered for that exact intent so it has an app to resolve to.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        Uri link = Uri.parse("https://m.malink.cn/s/JjeE7v");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "a.browser";
        browser.activityInfo.name = "a.browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, link), browser);
        f.getView().findViewById(R.id.view2).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(link, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());

        // With pl set to 1, a freshly hosted fragment hides moreView.
        utils.setPl(1, app);
        assertEquals(View.GONE, host().getView().findViewById(R.id.moreView).getVisibility());
    }
}
