/*
 * Tests the 我的 tab of the home screen for a guest and for a logged-in member. meTab clicks the tab
 * and finds the fragment3 instance, whose view binding the tests read directly. started clicks a
 * row and returns the class of the screen it launched. The guest test checks the visible login
 * entry, where each row leads, the share chooser text and the notice dialog built from
 * Constant.tongzhi. The member test logs in through loginActivityTest.qqLogin and stores an avatar
 * path and expiry data. It then checks the shown profile, a refresh after resume, and logging out.
 */
package com.talrivik.pinyin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.TestSupport;
import com.talrivik.pinyin.home.homeActivity;
import com.talrivik.pinyin.wxapi.loginActivity;
import com.talrivik.pinyin.wxapi.loginActivityTest;
import com.talrivik.pinyin.wxapi.vipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class fragment3Test {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.awaitPracticeRows();
        Constant.isVip = false;
        app.getSharedPreferences("agree", Context.MODE_PRIVATE).edit().putInt("agree", 1).commit();
    }

    /** Starts the app and opens the 我的 tab. */
    private fragment3 meTab(homeActivity home) {
        TestSupport.findByText(home, "我的").performClick();
        TestSupport.idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof fragment3) return (fragment3) f;
        }
        // Reached only if the tab click left no fragment3 among the home screen's fragments.
        throw new AssertionError("no me tab");
    }

    /**
     * getNextStartedActivity removes the launch it returns, so consecutive calls each see the next
     * launch in click order.
     */
    private static String started(ShadowActivity home, View v) {
        v.performClick();
        return home.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guestSeesTheLoginEntryAndTheRowsOpenTheirScreens() {
        Constant.tongzhi = "暂无！";
        homeActivity home = Robolectric.buildActivity(homeActivity.class).setup().get();
        fragment3 f = meTab(home);
        ShadowActivity sh = shadowOf(home);
        assertEquals(View.VISIBLE, f.binding.dengluView.getVisibility());
        assertEquals(View.GONE, f.binding.nameView.getVisibility());
        assertEquals(View.GONE, f.binding.tuichu.getVisibility());
        assertEquals("登录后开通会员", f.binding.tishiView.getText().toString());

        assertEquals(loginActivity.class.getName(), started(sh, f.binding.dengluView));
        assertEquals(vipActivity.class.getName(), started(sh, f.binding.lb));
        assertEquals(setActivity.class.getName(), started(sh, f.binding.guan));
        assertEquals(setContentActivity.class.getName(), started(sh, f.binding.lian));

        f.binding.share.performClick();
        Intent chooser = sh.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the app name followed directly by the share URL.
        assertEquals(Constant.appName + Constant.shareUrl, send.getStringExtra(Intent.EXTRA_TEXT));

        f.binding.tongzhi.performClick();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("暂无！", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void memberSeesNameIdAvatarAndStateAndLogsOut() {
        loginActivityTest.qqLogin();
        utils.setUrl(new File(app.getCacheDir(), "avatar.png").getPath(), app);
        utils.setExpireMonth(100, app);

        ActivityController<homeActivity> c = Robolectric.buildActivity(homeActivity.class).setup();
        fragment3 f = meTab(c.get());
        assertEquals(utils.getName(app), f.binding.nameView.getText().toString());
        assertEquals("ID：1", f.binding.idView.getText().toString());
        // Glide keeps its request as the view's tag, so a Request tag shows an image load was
        // started for the stored avatar path.
        assertTrue(f.binding.imageView.getTag() instanceof Request);
        assertEquals(View.VISIBLE, f.binding.vipImageView.getVisibility());
        // Expiry month 100 shows as a permanent member. After month 1 and a date are stored, the
        // date text appears only once pause and resume have run.
        assertEquals("永久会员", f.binding.tishiView.getText().toString());
        utils.setExpireMonth(1, app);
        utils.setExpireDate("2999-01-01", app);
        c.pause().resume();
        assertEquals("到期时间：2999-01-01", f.binding.tishiView.getText().toString());

        f.binding.tuichu.performClick();
        // Logging out clears login, name, oid and expiry month, and resets Constant.isVip. It
        // returns the tab to its guest views and hides the vip badge.
        assertTrue(!utils.getLogin(app) && utils.getName(app).isEmpty() && utils.getOid(app).isEmpty());
        assertEquals(0, utils.getExpireMonth(app));
        assertTrue(!Constant.isVip);
        assertEquals(View.VISIBLE, f.binding.dengluView.getVisibility());
        assertEquals(View.GONE, f.binding.tuichu.getVisibility());
        assertEquals(View.GONE, f.binding.vipImageView.getVisibility());
    }
}
