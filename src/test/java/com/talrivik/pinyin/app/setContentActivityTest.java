/*
 * Checks the contact screen, whose content comes from Constant strings. The two problem texts are
 * shown with semicolons turned into line breaks. Constant.linkText is split on semicolons into
 * three labels. The first two parts are copied to the clipboard with a toast. The test also checks
 * which of linkLayout1 and linkLayout2 are visible for each combination of Constant.linkShow and
 * Constant.isVip. open sets both statics before building the activity, so setup sees them. setUp
 * saves the shipped linkShow value and tearDown puts it back, since the linkShowRules test
 * overwrites it.
 */
package com.talrivik.pinyin.app;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class setContentActivityTest {

    private String shipped;

    @Before
    public void setUp() {
        TestSupport.awaitPracticeRows();
        Constant.isVip = false;
        shipped = Constant.linkShow;
    }

    @After
    public void tearDown() {
        Constant.linkShow = shipped;
    }

    private static setContentActivity open(String linkShow, boolean vip) {
        Constant.linkShow = linkShow;
        Constant.isVip = vip;
        return Robolectric.buildActivity(setContentActivity.class).setup().get();
    }

    private static String shown(setContentActivity a) {
        // Encodes visibility as a short string: both visible gives "12", only the first gives "1",
        // only the second gives "2", and neither gives "".
        return (a.linkLayout1.getVisibility() == View.VISIBLE ? "1" : "") + (a.linkLayout2.getVisibility() == View.VISIBLE ? "2" : "");
    }

    @Test
    public void textsLinksAndCopies() {
        // The shipped linkShow value with a non-VIP user is expected to show both layouts.
        setContentActivity a = open(shipped, false);
        assertEquals("12", shown(a));
        assertEquals(Constant.wentiText1.replace(";", "\n"), a.textView1.getText().toString());
        assertEquals(Constant.wentiText2.replace(";", "\n"), a.textView2.getText().toString());
        String[] parts = Constant.linkText.split(";");
        assertEquals(parts[0], a.textView3.getText().toString());
        assertEquals(parts[1], a.textView4.getText().toString());
        assertEquals(parts[2], a.textView5.getText().toString());

        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Child 2 of each link layout is the copy control; clicking it places the matching
        // linkText part on the clipboard and raises a toast.
        a.linkLayout1.getChildAt(2).performClick();
        assertEquals(parts[0], clip.getText().toString());
        assertEquals("已复制微信号", ShadowToast.getTextOfLatestToast());
        a.linkLayout2.getChildAt(2).performClick();
        assertEquals(parts[1], clip.getText().toString());
        assertEquals("已复制QQ号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkShowRules() {
        // linkShow "2" without VIP shows both layouts. "1" with VIP shows only layout 1. "0" with
        // VIP shows only layout 2, while "0" without VIP shows only layout 1.
        assertEquals("12", shown(open("2", false)));
        assertEquals("1", shown(open("1", true)));
        assertEquals("2", shown(open("0", true)));
        assertEquals("1", shown(open("0", false)));
    }
}
