/*
 * Robolectric tests for a folder screen reached from a top-level text list. Each test seeds rows
 * with textActivityTest's row helper and opens the top textActivity. It then taps the folder
 * entry, captures the intent that tap starts, and builds textFolderActivity from that intent, so
 * the folder screen gets what the top list really sends. Shared helpers drive the dialogs and row
 * menus. The tests then check toasts, the empty-view visibility, stored names and the folder's
 * count label on the top list.
 */
package com.talrivik.pinyin.one.text;

import static com.talrivik.pinyin.one.text.textActivityTest.click;
import static com.talrivik.pinyin.one.text.textActivityTest.confirm;
import static com.talrivik.pinyin.one.text.textActivityTest.editor;
import static com.talrivik.pinyin.one.text.textActivityTest.item;
import static com.talrivik.pinyin.one.text.textActivityTest.menu;
import static com.talrivik.pinyin.one.text.textActivityTest.name;
import static com.talrivik.pinyin.one.text.textActivityTest.open;
import static com.talrivik.pinyin.one.text.textActivityTest.row;
import static com.talrivik.pinyin.one.text.textActivityTest.save;
import static com.talrivik.pinyin.one.text.textActivityTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;
import com.talrivik.pinyin.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class textFolderActivityTest {

    /**
     * A fresh folder row is created before every test; rows made with its id as their last
     * argument are listed inside it.
     */
    private WenBen folder;
    /**
     * Holds the top list so that count() and later resumes can read it after the folder screen has
     * changed the data; count() needs it set first.
     */
    private ActivityController<textActivity> top;

    @Before
    public void setUp() {
        // Constant fields are static and outlive each test, so they are reset here before any
        // screen is built.
        TestSupport.awaitPracticeRows();
        Constant.isXg = false;
        Constant.isShuaxin = false;
        Constant.isWenjianjia = false;
        folder = row("诗集", null, 1, "0", null);
    }

    /** Opens the folder from the top list, as the user taps it. */
    private ActivityController<textFolderActivity> openFolder() {
        top = Robolectric.buildActivity(textActivity.class).setup();
        item(top.get(), "诗集").performClick();
        // The folder screen is built from the intent the tap actually started, not a hand-made
        // one, so a wrong target or missing extras fail here.
        Intent intent = shadowOf(top.get()).getNextStartedActivity();
        assertEquals(textFolderActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(textFolderActivity.class, intent).setup();
    }

    private String count() {
        // Reads the pianView label on the folder's row in the top list, for example "1篇" once one
        // text has been added to the folder.
        return ((TextView) item(top.get(), "诗集").findViewById(R.id.pianView)).getText().toString();
    }

    @Test
    public void newTextInAFolder() {
        ActivityController<textFolderActivity> c = openFolder();
        textFolderActivity f = c.get();
        assertEquals("诗集", f.wjjName.getText().toString());
        assertEquals(View.VISIBLE, f.kongView.getVisibility());

        TestSupport.findByText(f, "新建").performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty name is rejected first; the next string has 16 characters (ten plus six), one
        // more than the limit the toast names.
        name(d, "");
        assertEquals("名称不能为空，请重填", ShadowToast.getTextOfLatestToast());
        name(d, "一二三四五六七八九十一二三四五六");
        assertEquals("名称不能超过15个字，请重填", ShadowToast.getTextOfLatestToast());
        name(d, "静夜思");
        save(editor(f), "床前明月光");
        assertEquals("已新建", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming makes the folder screen reload, and only then are the new row and
        // the hidden empty view checked.
        c.pause().resume();
        assertNotNull(item(f, "静夜思"));
        assertEquals(View.GONE, f.kongView.getVisibility());
        top.pause().resume();
        // The new text belongs to the folder: it is absent from the top list, and the folder's
        // label counts it instead.
        assertNull(item(top.get(), "静夜思"));
        assertEquals("1篇", count());
    }

    @Test
    public void moveIntoAFolderAndOutAgain() {
        row("文章", "内容", 0, "0", null);
        top = Robolectric.buildActivity(textActivity.class).setup();
        textActivity a = top.get();

        click(menu(a, "文章"), R.id.s2);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the chooser's first entry, and the count check below confirms the text moved into
        // the one folder seeded in setUp.
        shadowOf(chooser).clickOnItem(0);
        // Runs queued main-looper work so the move and its toast have finished before the checks.
        TestSupport.idle();
        assertEquals("已移进", ShadowToast.getTextOfLatestToast());
        assertNull(item(a, "文章"));
        assertEquals("1篇", count());

        textFolderActivity f = openFolder().get();
        click(menu(f, "文章"), R.id.s1);
        assertEquals("已移出", ShadowToast.getTextOfLatestToast());
        assertNull(item(f, "文章"));
        assertEquals(View.VISIBLE, f.kongView.getVisibility());
        top.pause().resume();
        assertNotNull(item(top.get(), "文章"));
        assertEquals("0篇", count());
    }

    @Test
    public void renameAndDeleteInAFolder() {
        WenBen t = row("旧名", "内容", 0, "1", "" + folder.getId());
        textFolderActivity f = openFolder().get();

        Dialog d = click(menu(f, "旧名"), R.id.s3);
        // A name of only a space is refused with the same toast as an empty name.
        name(d, " ");
        assertEquals("名称不能为空，请重填", ShadowToast.getTextOfLatestToast());
        name(d, "新名");
        // The stored name carries a leading ø before the typed text, while the list row shows only
        // the typed name.
        assertEquals("ø新名", stored(t.getId()).getName());
        assertNotNull(item(f, "新名"));

        click(menu(f, "新名"), R.id.s4);
        confirm();
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        assertNull(item(f, "新名"));
        assertEquals(View.VISIBLE, f.kongView.getVisibility());
    }

    @Test
    public void editAndOpenInsideAFolder() {
        row("春晓", "春眠不觉晓", 0, "1", "" + folder.getId());
        ActivityController<textFolderActivity> c = openFolder();
        textFolderActivity f = c.get();
        assertEquals("春眠不觉晓", open(f, "春晓"));

        click(menu(f, "春晓"), R.id.xgView);
        textContentActivity e = editor(f);
        // When the editor is opened from the row's xgView menu entry, its button reads as an edit,
        // not as a new text, and saving gives the edit toast.
        assertEquals("确定修改", e.enterView.getText().toString());
        save(e, "处处闻啼鸟");
        assertEquals("已修改", ShadowToast.getTextOfLatestToast());

        c.pause().resume();
        assertEquals("处处闻啼鸟", open(f, "春晓"));
    }
}
