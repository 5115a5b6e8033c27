/*
 * Robolectric checks that the agreement screen takes its title and local HTML page from the shared
 * static Constant.agreementNumber. For each index 0 to 4 the test sets that static, then builds
 * and starts the activity. It compares the title view text and the URL last loaded into the web
 * view, and checks that the asset file opens with content.
 */
package com.talrivik.pinyin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class agreementActivityTest {

    @Before
    public void setUp() {
        TestSupport.awaitPracticeRows();
    }

    @Test
    public void eachNumberShowsItsPageAndTitle() throws Exception {
        String[] pages = {"yinsi", "user", "vip", "q1", "q2"};
        String[] titles = {"隐私政策", "用户协议", "会员服务协议", "已收集个人信息清单", "与第三方共享个人信息清单"};
        for (int i = 0; i < pages.length; i++) {
            Constant.agreementNumber = i;
            agreementActivity a = Robolectric.buildActivity(agreementActivity.class).setup().get();
            assertEquals(titles[i], a.name.getText().toString());
            assertEquals("file:///android_asset/" + pages[i] + ".html", shadowOf(a.mWebView).getLastLoadedUrl());
            // A first byte above zero shows the packaged asset exists and has content; an empty
            // file would give -1.
            assertTrue(a.getAssets().open(pages[i] + ".html").read() > 0);
        }
    }
}
