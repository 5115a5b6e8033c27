/*
 * Drives the settings screen under Robolectric. The first test checks the version label against
 * the installed package's versionName. It then clicks each agreement row, checking that the row
 * records the expected page index in Constant.agreementNumber and starts agreementActivity, and
 * finally confirms the account-removal dialog and reads the toast. The second test switches
 * Constant.qudao and the pl setting to check when jubaoLayout is shown. Constant holds static
 * state shared across tests, so setUp waits for the practice rows and tearDown restores
 * Constant.qudao.
 */
package com.talrivik.pinyin.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class setActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.awaitPracticeRows();
    }

    @After
    public void tearDown() {
        // Constant.qudao is static and outlives the test instance. Resetting it here keeps the
        // channel change made in the report-row test from reaching later tests.
        Constant.qudao = "ali";
    }

    @Test
    public void versionAgreementRowsAndAccountRemoval() throws Exception {
        setActivity a = Robolectric.buildActivity(setActivity.class).setup().get();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("v" + version, a.textView.getText().toString());

        String[] rows = {"隐私政策", "用户协议", "已收集个人信息清单", "与第三方共享个人信息清单"};
        // Page indices pair by position with the row labels above, so 2 is never produced by these
        // four rows.
        int[] pages = {0, 1, 3, 4};
        for (int i = 0; i < rows.length; i++) {
            ((View) TestSupport.findByText(a, rows[i]).getParent()).performClick();
            assertEquals(pages[i], Constant.agreementNumber);
            assertEquals(agreementActivity.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }

        a.zhuxiaoView.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive button is pressed. TestSupport.idle then lets queued work run before
        // the toast text is read.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("注销成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportRowOnlyForPl1OnHuawei() {
        Constant.qudao = "huawei";
        // Three fresh activities trace the rule. With the first channel value and pl not yet 1,
        // the row is hidden. After setPl(1) it is visible. With qudao back to the default restored
        // in tearDown, it is hidden again even though pl stays 1.
        assertEquals(View.GONE, Robolectric.buildActivity(setActivity.class).setup().get().jubaoLayout.getVisibility());
        utils.setPl(1, app);
        assertEquals(View.VISIBLE, Robolectric.buildActivity(setActivity.class).setup().get().jubaoLayout.getVisibility());
        Constant.qudao = "ali";
        assertEquals(View.GONE, Robolectric.buildActivity(setActivity.class).setup().get().jubaoLayout.getVisibility());
    }
}
