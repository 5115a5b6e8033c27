/*
 * Tests the membership screen under Robolectric. A guest is sent to login, and once logged in the
 * default WeChat payment reports that WeChat is missing. An Alipay answer of "6001" changes
 * nothing, while "9000" on the second plan grants a 12-month membership. PayTask.resultStatus is
 * static, so setUp and tearDown put it back to unpaid. payByAlipay does the shared login, plan
 * choice and payment for the Alipay tests, and the results are checked in utils' stored values,
 * Constant.isVip, the screen text and the stored user row.
 */
package com.talrivik.pinyin.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;
import com.talrivik.pinyin.TestSupport;
import com.talrivik.pinyin.app.utils;
import com.talrivik.pinyin.home.homeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class vipActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.awaitPracticeRows();
        // Constant.isVip is static and outlives a test, so every test starts as a non-member.
        Constant.isVip = false;
        PayTask.resultStatus = "6001";
    }

    @After
    public void tearDown() {
        // Without this, a "9000" set by one test would make later tests' payments succeed.
        PayTask.resultStatus = "6001";
    }

    /** Logs in by QQ, opens the membership screen, picks plan and Alipay, and pays. */
    private vipActivity payByAlipay(int plan) throws InterruptedException {
        loginActivityTest.qqLogin();
        // The wait loop below relies on this ProgressDialog, ending once a later dialog replaces
        // it or a toast appears.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        vipActivity a = Robolectric.buildActivity(vipActivity.class).setup().get();
        assertEquals(utils.getName(app), a.binding.nameView.getText().toString());
        assertEquals("未开通会员", a.binding.tishiView.getText().toString());
        // plan 0, 1 and 2 click linear1, linear2 and linear3; any other value throws
        // ArrayIndexOutOfBoundsException.
        new View[]{a.binding.linear1, a.binding.linear2, a.binding.linear3}[plan].performClick();
        a.binding.zhifubaoView.performClick();
        a.binding.lb.performClick();
        // Cleared after the pay click so that a toast from earlier steps cannot end the wait at
        // once.
        ShadowToast.reset();
        // At most 500 rounds of 10 ms, about 5 seconds; on timeout it returns without failing and
        // the caller's assertions report what is missing.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null
                && ShadowDialog.getLatestDialog() instanceof ProgressDialog; i++) {
            Thread.sleep(10);
            TestSupport.idle();
        }
        return a;
    }

    @Test
    public void guestIsSentToLoginAndWeChatPayFindsNoWeChat() {
        vipActivity a = Robolectric.buildActivity(vipActivity.class).setup().get();
        assertEquals("未登录", a.binding.nameView.getText().toString());
        assertEquals("¥" + Constant.price, a.binding.priceView1.getText().toString());
        assertEquals("¥" + Constant.price * 10, a.binding.priceView3.getText().toString());
        a.binding.lb.performClick();
        assertEquals("请先登录账号", ShadowToast.getTextOfLatestToast());
        assertEquals(loginActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        utils.setLogin(true, app);
        // Logged in, with Alipay never chosen, the click goes to WeChat, which the Robolectric
        // device lacks.
        a.binding.lb.performClick();
        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals("0", utils.getVip(app));
    }

    @Test
    public void unpaidAlipayAnswerChangesNothing() throws Exception {
        vipActivity a = payByAlipay(0);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("0", utils.getVip(app));
        assertEquals("0", utils.getExpireDate(app));
        assertFalse(Constant.isVip);
        // The stored user row must still hold vip "0", so an unpaid answer writes nothing to the
        // store.
        assertEquals("0", loginActivityTest.rows(utils.getOpenid(app)).get(0).getVip());
        assertEquals("未开通会员", a.binding.tishiView.getText().toString());
    }

    @Test
    public void paidAlipayAnswerMakesAMember() throws Exception {
        PayTask.resultStatus = "9000";
        vipActivity a = payByAlipay(1);
        // The expected expiry is today plus 12 months; Calendar moves a day missing from the
        // target month to that month's last day.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 12);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        assertEquals("2", utils.getVip(app));
        assertEquals(12, utils.getExpireMonth(app));
        assertEquals(day, utils.getExpireDate(app));
        assertTrue(Constant.isVip);
        user row = loginActivityTest.rows(utils.getOpenid(app)).get(0);
        assertEquals("2", row.getVip());
        assertEquals(Integer.valueOf(12), row.getExpireMonth());
        assertEquals(day, row.getExpireDate());
        assertEquals("到期时间：" + day, a.binding.tishiView.getText().toString());

        // A paid answer leaves a dialog with a goBack view, which must dismiss it.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        View goBack = done.findViewById(R.id.goBack);
        assertNotNull(goBack);
        goBack.performClick();
        assertFalse(done.isShowing());

        // the timed plan runs out: the day after its date, a new start finds no member
        utils.setExpireDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86_400_000L)), app);
        app.getSharedPreferences("agree", Context.MODE_PRIVATE).edit().putInt("agree", 1).commit();
        Robolectric.buildActivity(homeActivity.class).setup();
        assertFalse(Constant.isVip);
        // The start marks the membership as expired as well as ending it.
        assertTrue(Constant.isGuoqi);
    }
}
