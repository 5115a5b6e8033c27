/*
 * Tests the login screen: it checks that nothing logs in before the agreement box is ticked and
 * that the two agreement links open agreementActivity. It also covers the case where WeChat is not
 * installed, and QQ login registering a Bmob user row and then restoring it on a later login.
 * qqLogin and rows are public static so other tests can log in and look up rows. Outcomes are
 * checked through the utils preference getters, the user rows found by openid and Constant.isVip.
 */
package com.talrivik.pinyin.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;
import com.talrivik.pinyin.TestSupport;
import com.talrivik.pinyin.app.agreementActivity;
import com.talrivik.pinyin.app.utils;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class loginActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.awaitPracticeRows();
        Constant.isVip = false;
        Constant.isGuoqi = false;
    }

    /** Opens the login screen, ticks the agree box and taps QQ login; returns the screen. */
    public static loginActivity qqLogin() {
        loginActivity a = Robolectric.buildActivity(loginActivity.class).setup().get();
        ((View) a.image.getParent()).performClick();
        a.findViewById(R.id.qql).performClick();
        // Idles the main looper so the login callbacks have finished before the screen is
        // returned.
        TestSupport.idle();
        return a;
    }

    public static List<user> rows(String openid) {
        final List<user> found = new ArrayList<>();
        BmobQuery<user> q = new BmobQuery<>();
        q.addWhereEqualTo("openid", openid);
        // The result is read right after findObjects returns, so the size checks below rely on the
        // listener having run by then.
        q.findObjects(new FindListener<user>() {
            @Override
            public void done(List<user> list, BmobException e) {
                found.addAll(list);
            }
        });
        return found;
    }

    @Test
    public void withoutAgreeingNothingLogsInAndTheLinksOpenThePages() {
        loginActivity a = Robolectric.buildActivity(loginActivity.class).setup().get();
        a.findViewById(R.id.qql).performClick();
        assertEquals("点击下面同意隐私政策和用户协议，才能登录", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.wxl).performClick();
        assertEquals("点击下面同意隐私政策和用户协议，才能登录", ShadowToast.getTextOfLatestToast());
        assertFalse(utils.getLogin(app));

        TestSupport.findByText(a, "《用户协议》").performClick();
        // The user agreement link sets agreementNumber to 1 and the privacy link sets it to 0;
        // both start agreementActivity.
        assertEquals(1, Constant.agreementNumber);
        assertEquals(agreementActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        TestSupport.findByText(a, "《隐私政策》").performClick();
        assertEquals(0, Constant.agreementNumber);
        assertEquals(agreementActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatLoginFindsNoWeChat() {
        loginActivity a = Robolectric.buildActivity(loginActivity.class).setup().get();
        ((View) a.image.getParent()).performClick();
        a.findViewById(R.id.wxl).performClick();
        // With the agree box ticked but no WeChat present, a toast is shown, the login flag stays
        // false and the screen stays open.
        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(utils.getLogin(app));
        assertFalse(a.isFinishing());
    }

    @Test
    public void firstQqLoginRegistersAndSecondRestoresTheRow() {
        loginActivity a = qqLogin();
        assertEquals("登录成功，新注册", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertTrue(utils.getLogin(app));
        String name = utils.getName(app);
        // A first login names the user 学员 followed by eight digits.
        assertTrue(name, name.matches("学员\\d{8}"));
        List<user> row = rows(utils.getOpenid(app));
        assertEquals(1, row.size());
        assertEquals(name, row.get(0).getName());
        // The new row's vip value is "0", its objectId is saved locally as the oid, the local id
        // is 1 and isVip stays false.
        assertEquals("0", row.get(0).getVip());
        assertEquals(row.get(0).getObjectId(), utils.getOid(app));
        assertEquals(1, utils.getId(app));
        assertFalse(Constant.isVip);

        // the row gets a membership (as a purchase elsewhere would), the device forgets the user
        user change = new user();
        change.setExpireMonth(12);
        change.setExpireDate("2999-01-01");
        // The row gets a 12-month expiry with a far-off date, and the callback asserts the update
        // raised no error.
        change.update(utils.getOid(app), new UpdateListener() {
            @Override
            public void done(BmobException e) {
                assertEquals(null, e);
            }
        });
        String oid = utils.getOid(app);
        // Clears the local login, oid, name and expiry but keeps the openid, so the second QQ
        // login looks up the same row.
        utils.setLogin(false, app);
        utils.setOid("", app);
        utils.setName("", app);
        utils.setExpireMonth(0, app);
        utils.setExpireDate("0", app);

        a = qqLogin();
        // The second login shows the toast without 新注册, still finds exactly one row and copies its
        // name, oid and expiry back to the device.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals(1, rows(utils.getOpenid(app)).size());
        assertEquals(name, utils.getName(app));
        assertEquals(oid, utils.getOid(app));
        assertEquals(12, utils.getExpireMonth(app));
        assertEquals("2999-01-01", utils.getExpireDate(app));
        assertEquals("0", utils.getVip(app));
        // isVip turns true while the stored vip value stays "0", so membership here follows from
        // the expiry fields set on the row.
        assertTrue(Constant.isVip);
        assertNotEquals(0, utils.getId(app));
    }
}
