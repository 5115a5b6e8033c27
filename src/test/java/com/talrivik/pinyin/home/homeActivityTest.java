/*
 * Exercises the home screen's consent flow, keyed on the int "agree" in the "agree" shared
 * preferences. On a first start an agreementDialog is shown. Pressing pay2 closes it, stores 1 and
 * leaves fragment1 as the first fragment, after which the tab labels switch to fragment2 and
 * fragment3. Pressing pay1 finishes the activity and leaves the value at 0. With 1 already stored,
 * no dialog appears, the navigation bar exists, and the ImagePicker singleton gets a
 * GlideImageLoader. The wait for practice rows runs after each test here.
 */
package com.talrivik.pinyin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.imagepicker.ImagePicker;
import com.talrivik.pinyin.R;
import com.talrivik.pinyin.TestSupport;
import com.talrivik.pinyin.app.agreementDialog;
import com.talrivik.pinyin.app.fragment1;
import com.talrivik.pinyin.app.fragment2;
import com.talrivik.pinyin.app.fragment3;
import com.talrivik.pinyin.one.GlideImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class homeActivityTest {

    @After
    public void waitForRows() {
        TestSupport.awaitPracticeRows();
    }

    private SharedPreferences agree() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("agree", Context.MODE_PRIVATE);
    }

    @Test
    public void firstStartAsksConsentAndAgreeingShowsTheTabs() {
        homeActivity activity = Robolectric.buildActivity(homeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof agreementDialog);
        assertTrue(dialog.isShowing());

        // Judged by the outcomes asserted below, pay2 acts as the accept button, and pay1 in
        // decliningClosesTheApp as the decline button.
        dialog.findViewById(R.id.pay2).performClick();
        TestSupport.idle();

        assertFalse(dialog.isShowing());
        // getInt returns the default 0 for a missing key, so reading 1 shows the value was
        // written.
        assertEquals(1, agree().getInt("agree", 0));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof fragment1);

        TestSupport.findByText(activity, "练习").performClick();
        TestSupport.idle();
        assertTrue(hasVisible(activity, fragment2.class));
        TestSupport.findByText(activity, "我的").performClick();
        TestSupport.idle();
        assertTrue(hasVisible(activity, fragment3.class));
    }

    @Test
    public void decliningClosesTheApp() {
        homeActivity activity = Robolectric.buildActivity(homeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay1).performClick();
        assertTrue(activity.isFinishing());
        // The key is either absent or 0; both read as 0 here.
        assertEquals(0, agree().getInt("agree", 0));
    }

    @Test
    public void laterStartsSkipTheConsent() {
        // commit writes synchronously, so the value is in place before the activity reads it
        // during setup.
        agree().edit().putInt("agree", 1).commit();
        // Clearing the loader first means the instanceof check below can only pass if this start
        // installed a GlideImageLoader.
        ImagePicker.getInstance().setImageLoader(null);
        homeActivity activity = Robolectric.buildActivity(homeActivity.class).setup().get();
        // No dialog was shown at all during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(activity.findViewById(R.id.navigationBar));
        assertTrue(ImagePicker.getInstance().getImageLoader() instanceof GlideImageLoader);
    }

    /**
     * Returns true if any fragment of the given class is currently visible. Checking the type
     * alone would also match a fragment that is attached but hidden.
     */
    private static boolean hasVisible(homeActivity activity, Class<?> type) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
