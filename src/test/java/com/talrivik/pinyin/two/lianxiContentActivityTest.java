/*
 * Tests the three level screens: answering questions, scoring 4 points per right answer, saving
 * progress into the level's data row, and resuming it. It also covers the end-of-level nextDialog
 * with next level, retest and exit, and the login and membership prompts behind them. Rows are
 * read through LitePal and called by getter name through reflection, so one set of helpers serves
 * all three data classes. Constant.gkNumber and Constant.lianxiVaule choose the level and exercise
 * and must be set before the screen is built. The ShadowMediaPlayer provider lets any clip be
 * prepared and started.
 */
package com.talrivik.pinyin.two;

import static com.talrivik.pinyin.two.lianxiActivityTest.DATA;
import static com.talrivik.pinyin.two.lianxiActivityTest.LEVELS;
import static com.talrivik.pinyin.two.lianxiActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;
import com.talrivik.pinyin.TestSupport;
import com.talrivik.pinyin.app.utils;
import com.talrivik.pinyin.wxapi.loginActivity;
import com.talrivik.pinyin.wxapi.tishiDialog;
import com.talrivik.pinyin.wxapi.vipActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class lianxiContentActivityTest {
    /**
     * The twelve answer cells; each question offers 12 choices.
     */
    private static final int[] CELLS = {R.id.a1, R.id.a2, R.id.a3, R.id.a4, R.id.a5, R.id.a6,
            R.id.a7, R.id.a8, R.id.a9, R.id.a10, R.id.a11, R.id.a12};
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.awaitPracticeRows();
        Constant.isVip = false;
        Constant.hideAd = false;
        Constant.gkNumber = 1;
        // Gives every data source a 100 ms duration and no preparation delay, so the screen's
        // player can load any clip the test causes.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void tearDown() {
        PayTask.resultStatus = "6001";
    }

    private static Object row(int n, int gk) {
        // Takes the first row for the level; a level that was never written makes get(0) throw
        // IndexOutOfBoundsException.
        return LitePal.where("gkNumber = ?", gk + "").find(DATA[n]).get(0);
    }

    /**
     * The result is an unchecked cast to the caller's type. Reflection errors become
     * AssertionError so they are reported as test failures.
     */
    private static <T> T get(Object row, String getter) {
        try {
            return (T) row.getClass().getMethod(getter).invoke(row);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The saved row's answer to question q. */
    private static String answer(Object row, int q) {
        List<Integer> numbers = get(row, "getNumberList");
        // The choice list holds 12 entries per question in order, and getNumberList holds the
        // right choice's position in each block. For q = 2 with numbers [3, 7], the answer is
        // entry 7 + 12 = 19.
        return choices(row).get(numbers.get(q - 1) + (q - 1) * 12);
    }

    /** Opens level gk of exercise n and answers its questions 1 to last rightly. */
    private static Activity play(int n, int gk, int last) {
        // gkNumber is set before open because the screen reads the level when it is built.
        Constant.gkNumber = gk;
        Activity a = open(n);
        for (int q = 1; q <= last; q++) {
            // Every answer leaves a result dialog open; its t7 moves on, so it is pressed before
            // every question but the first.
            if (q > 1) dialog().findViewById(R.id.t7).performClick();
            // The row is re-read for each question because the stored choice list grows as
            // questions are reached, with 24 entries after the first answer.
            tap(a, answer(row(n, gk), q), true);
        }
        return a;
    }

    private static List<String> choices(Object row) {
        return get(row, "getStringList");
    }

    private static Activity open(int n) {
        Constant.lianxiVaule = n + 1;
        return Robolectric.buildActivity((Class<Activity>) LEVELS[n]).setup().get();
    }

    private static void tap(Activity a, String text, boolean same) {
        for (int id : CELLS) {
            TextView cell = a.findViewById(id);
            // With same true the cell showing the text is tapped; with false, the first cell
            // showing anything else is tapped, which gives a wrong answer.
            if (cell.getText().toString().equals(text) == same) {
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no cell for " + text);
    }

    private static String text(Object holder, int id) {
        // holder must be an Activity or a Dialog; any other type throws ClassCastException.
        View v = holder instanceof Activity ? ((Activity) holder).findViewById(id) : ((android.app.Dialog) holder).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static int played(Activity a) {
        // Reads the screen's private mediaplayer field; the shadow reports the raw resource last
        // set as its data source.
        MediaPlayer mp = ReflectionHelpers.getField(a, "mediaplayer");
        return shadowOf(mp).getSourceResId();
    }

    private static nextDialog dialog() {
        return (nextDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void rightAndWrongAnswersAreSavedAndResumed() throws Exception {
        for (int n = 0; n < 3; n++) {
            Activity a = open(n);
            assertEquals("第1/25题", text(a, R.id.textView1));
            String first = answer(row(n, 1), 1);
            if (n == 1) {
                // Exercise 2 also shows the tone-marked pinyin of the right answer in textView3.
                assertEquals(PinyinHelper.convertToPinyinString(first, "", PinyinFormat.WITH_TONE_MARK), text(a, R.id.textView3));
            }
            tap(a, first, true);
            // A right answer adds 4 points and plays yes. The row then stands at question 2 with 1
            // right answer, so 25 right answers total 100.
            assertEquals("你答对了（+4分）", text(dialog(), R.id.t2) + text(dialog(), R.id.t3));
            assertEquals(R.raw.yes, played(a));
            Object r = row(n, 1);
            assertEquals(2, (int) get(r, "getTmNumber"));
            assertEquals(1, (int) get(r, "getDdNumber"));
            assertEquals(24, choices(r).size());

            dialog().findViewById(R.id.t7).performClick();
            assertFalse(dialog().isShowing());
            assertEquals("第2/25题", text(a, R.id.textView1));
            assertEquals("总成绩4分", text(a, R.id.textView2));
            String second = answer(r, 2);
            // Exercise 3's clip is "sound_" plus the shown text with ü as v. The others use the
            // tone-number reading with ü as v and any 5 removed, so a reading ma5 gives the clip
            // ma.
            String clip = n == 2 ? "sound_" + second.replace("ü", "v")
                    : PinyinHelper.convertToPinyinString(second, "", PinyinFormat.WITH_TONE_NUMBER).replace("ü", "v").replace("5", "");
            assertEquals(clip, app.getResources().getResourceEntryName(played(a)));

            // A wrong answer adds nothing, names the right answer in t4 and plays no. The row
            // still advances to question 3 but keeps 1 right answer.
            tap(a, second, false);
            assertEquals("你答错了（+0分）", text(dialog(), R.id.t2) + text(dialog(), R.id.t3));
            assertEquals("正确答案：" + second, text(dialog(), R.id.t4));
            assertEquals(R.raw.no, played(a));
            r = row(n, 1);
            assertEquals(3, (int) get(r, "getTmNumber"));
            assertEquals(1, (int) get(r, "getDdNumber"));
            // t8 exits the screen. Reopening resumes at question 3 with 4 points, and its first
            // cell shows entry 24, the start of question 3's block (2 × 12).
            dialog().findViewById(R.id.t8).performClick();
            assertTrue(a.isFinishing());

            a = open(n);
            assertEquals("第3/25题", text(a, R.id.textView1));
            assertEquals("总成绩4分", text(a, R.id.textView2));
            assertEquals(choices(r).get(24), text(a, R.id.a1));
        }
    }

    @Test
    public void aFinishedLevelOffersNextLevelAndRetestToMembers() {
        for (int n = 0; n < 3; n++) {
            utils.setLogin(false, app);
            Constant.isVip = false;
            // After 24 answers, pressing t7 and reopening the screen shows question 25 with no
            // dialog, proving progress was saved.
            play(n, 1, 24);
            dialog().findViewById(R.id.t7).performClick();
            Activity a = open(n);
            assertFalse(dialog().isShowing());
            assertEquals("第25/25题", text(a, R.id.textView1));
            tap(a, answer(row(n, 1), 25), true);
            nextDialog d = dialog();
            assertEquals("已全部完成", text(d, R.id.t1));
            assertEquals("下一关", text(d, R.id.t7));
            assertEquals("总成绩100分", text(a, R.id.textView2));
            // Finishing the level leaves its question number at 26, one past the last question.
            assertEquals(26, (int) get(row(n, 1), "getTmNumber"));

            // Both next level (t7) and retest (t6) are gated: first by the login prompt, then,
            // once logged in, by the membership prompt.
            d.findViewById(R.id.t7).performClick();
            tishiDialog t = (tishiDialog) ShadowDialog.getLatestDialog();
            assertEquals("请您先登录账号", t.textView.getText().toString());
            t.playView.performClick();
            assertEquals(loginActivity.class.getName(), started(a));
            utils.setLogin(true, app);
            d.findViewById(R.id.t6).performClick();
            ((tishiDialog) ShadowDialog.getLatestDialog()).playView.performClick();
            assertEquals(vipActivity.class.getName(), started(a));

            lianxiActivityTest.becomeMember();
            // As a member, t7 switches the open screen to level 2 in place, closes the dialog and
            // stores 2 as this exercise's index.
            d.findViewById(R.id.t7).performClick();
            assertFalse(d.isShowing());
            assertEquals(2, Constant.gkNumber);
            assertEquals("第2关", text(a, R.id.guanshu));
            assertEquals("第1/25题", text(a, R.id.textView1));
            assertEquals(2, n == 0 ? utils.getLxindex1(app) : n == 1 ? utils.getLxindex2(app) : utils.getLxindex3(app));

            // Reopening the finished level 1 shows the done dialog at once with its layout view
            // hidden. Retest (t6) resets the row to question 1 with 0 right answers and a score of
            // 0.
            Constant.gkNumber = 1;
            a = open(n);
            d = dialog();
            assertTrue(d.isShowing());
            assertEquals("已全部完成", text(d, R.id.t1));
            assertEquals(View.GONE, d.findViewById(R.id.layout).getVisibility());
            d.findViewById(R.id.t6).performClick();
            assertEquals("第1/25题", text(a, R.id.textView1));
            assertEquals("总成绩0分", text(a, R.id.textView2));
            assertEquals(1, (int) get(row(n, 1), "getTmNumber"));
            assertEquals(0, (int) get(row(n, 1), "getDdNumber"));
        }
    }

    @Test
    public void nextLevelIsOfferedUntilItIsFinishedOrMissing() {
        for (int n = 0; n < 3; n++) {
            // the next level stands at its last question: it is still offered
            play(n, 2, 24);
            play(n, 1, 25);
            assertEquals(View.VISIBLE, dialog().findViewById(R.id.t7).getVisibility());
            // 第600关 is the last written level: finishing it offers 重新测试 and 退出 only
            play(n, 600, 25);
            nextDialog d = dialog();
            assertEquals("已全部完成", text(d, R.id.t1));
            assertEquals(View.GONE, d.findViewById(R.id.t7).getVisibility());
            assertEquals(View.VISIBLE, d.findViewById(R.id.t6).getVisibility());
            assertEquals(View.VISIBLE, d.findViewById(R.id.t8).getVisibility());
        }
    }

    @Test
    public void choicePoolsShareNoReadingAndShowU() throws Exception {
        Set<String> readings = new HashSet<>();
        // set.add returns false on a repeat, so the message names the first character whose
        // tone-number reading another character already has.
        for (char c : Constant.shengziArray) {
            assertTrue(c + " shares a reading", readings.add(PinyinHelper.convertToPinyinString(c + "", "", PinyinFormat.WITH_TONE_NUMBER)));
        }
        // exercise 3 shows the written finals ü, üe, ün, never v
        Set<String> shown = new HashSet<>();
        // Gathers every choice stored in any exercise 3 level.
        for (lianxiData3 row : LitePal.findAll(lianxiData3.class)) shown.addAll(row.getStringList());
        assertTrue(shown.containsAll(Arrays.asList("ü", "üe", "ün")));
        assertFalse(shown.contains("v") || shown.contains("ve") || shown.contains("vn"));
    }
}
