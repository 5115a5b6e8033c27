/*
 * Covers the text list and its editor, with WenBen rows stored through LitePal. In these tests
 * type 0 rows are texts and type 1 rows are folders. A text inside a folder has vaule "1" and its
 * folder field set to the folder's id. Only top-level rows are listed, with folders first and a
 * count of their texts. The helpers chain dialogs: click presses a view and returns the newest
 * dialog, name fills editName and presses pay2, menu opens a row's shezhi menu, and confirm
 * presses an AlertDialog's positive button. editor builds textContentActivity from the intent the
 * list started, and open clicks a row and reads utils.getContent. setUp resets the static flags
 * isXg, isShuaxin and isWenjianjia.
 */
package com.talrivik.pinyin.one.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;
import com.talrivik.pinyin.TestSupport;
import com.talrivik.pinyin.app.pinyinchaxunActivity;
import com.talrivik.pinyin.app.utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class textActivityTest {

    @Before
    public void setUp() {
        TestSupport.awaitPracticeRows();
        Constant.isXg = false;
        Constant.isShuaxin = false;
        Constant.isWenjianjia = false;
    }

    /**
     * Saves and returns a WenBen with a fixed date. The folders in these tests pass null content,
     * and the returned object carries the id that LitePal assigned.
     */
    static WenBen row(String name, String content, int type, String vaule, String folder) {
        WenBen w = new WenBen();
        w.setName(name);
        w.setContent(content);
        w.setDate("2024-01-01 08:00:00");
        w.setType(type);
        w.setVaule(vaule);
        w.setFolder(folder);
        w.save();
        return w;
    }

    /** The list row showing this name, or null. */
    static View item(Activity activity, String name) {
        TestSupport.idle();
        View v = TestSupport.findByText(activity, name);
        while (v != null && v.getId() != R.id.root) v = (View) v.getParent();
        return v;
    }

    static Dialog click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        TestSupport.idle();
        // Returns the latest dialog, so a click that opens a new dialog hands it to the caller;
        // otherwise the latest one shown earlier comes back.
        return ShadowDialog.getLatestDialog();
    }

    /** Types a name into the name dialog and presses 确定. */
    static Dialog name(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.editName)).setText(text);
        // The tests reuse the same dialog across rejected names, because a rejected name only
        // raises a toast and the next attempt goes to the same editName.
        return click(dialog, R.id.pay2);
    }

    static Dialog menu(Activity activity, String name) {
        item(activity, name).findViewById(R.id.shezhi).performClick();
        TestSupport.idle();
        return ShadowDialog.getLatestDialog();
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    /** The editor, started from the intent the list started. */
    static textContentActivity editor(Activity from) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // activity can be read only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(textContentActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(textContentActivity.class, intent).setup().get();
    }

    static void save(textContentActivity editor, String content) {
        editor.et.setText(content);
        editor.enterView.performClick();
    }

    static String open(Activity activity, String name) {
        item(activity, name).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(pinyinchaxunActivity.class.getName(), intent.getComponent().getClassName());
        // The intent is checked only for its target; the returned text comes from
        // utils.getContent, not from the intent's extras.
        return utils.getContent(activity);
    }

    static WenBen stored(int id) {
        // LitePal's where takes string arguments, hence id + "". get(0) throws if the row no
        // longer exists.
        return LitePal.where("id = ?", id + "").find(WenBen.class).get(0);
    }

    @Test
    public void newTextChecksTheNameAndTheEditorSavesIt() {
        ActivityController<textActivity> c = Robolectric.buildActivity(textActivity.class).setup();
        textActivity a = c.get();
        assertEquals(View.VISIBLE, a.kongView.getVisibility());

        TestSupport.findByText(a, "新建").performClick();
        Dialog d = click(ShadowDialog.getLatestDialog(), R.id.a);
        // A lone space is rejected as empty. The next name has sixteen characters and is rejected
        // by the 15-character limit.
        name(d, " ");
        assertEquals("名称不能为空，请重填", ShadowToast.getTextOfLatestToast());
        name(d, "一二三四五六七八九十一二三四五六");
        assertEquals("名称不能超过15个字，请重填", ShadowToast.getTextOfLatestToast());
        name(d, "静夜思");

        textContentActivity editor = editor(a);
        assertEquals("静夜思", editor.titleView.getText().toString());
        // Content of only a space and a newline also counts as empty.
        save(editor, " \n");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        save(editor, "床前明月光");
        assertEquals("已新建", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());

        // The new row is looked for only after a pause and resume cycle of the list activity.
        c.pause().resume();
        assertNotNull(item(a, "静夜思"));
        assertEquals(View.GONE, a.kongView.getVisibility());
        assertEquals("床前明月光", open(a, "静夜思"));
    }

    @Test
    public void newFolderChecksItsNameAndFoldersComeFirstWithTheirCount() {
        row("文章", "内容", 0, "0", null);
        WenBen f = row("诗集", null, 1, "0", null);
        row("里面", "内容", 0, "1", "" + f.getId());
        textActivity a = Robolectric.buildActivity(textActivity.class).setup().get();
        // The folder 诗集 sits at child 0 even though the text 文章 was saved before it, so folders
        // are listed first.
        TextView first = a.mRecyclerView.getChildAt(0).findViewById(R.id.name);
        assertEquals("诗集", first.getText().toString());
        // "1篇" counts 里面, which belongs to the folder and is absent from the top-level list.
        assertEquals("1篇", ((TextView) item(a, "诗集").findViewById(R.id.pianView)).getText().toString());
        assertNull(item(a, "里面"));

        TestSupport.findByText(a, "新建").performClick();
        Dialog d = click(ShadowDialog.getLatestDialog(), R.id.b);
        name(d, "");
        assertEquals("名称不能为空，请重填", ShadowToast.getTextOfLatestToast());
        name(d, "一二三四五六七八九十一二三四五六");
        assertEquals("名称不能超过15个字，请重填", ShadowToast.getTextOfLatestToast());
        name(d, "诗集");
        // Folder names must be unique, so reusing 诗集 is refused. 词集 then creates a folder showing
        // "0篇", making three top-level items.
        assertEquals("存在相同名称，请重填", ShadowToast.getTextOfLatestToast());
        name(d, "词集");
        assertEquals("已新建", ShadowToast.getTextOfLatestToast());
        assertEquals("0篇", ((TextView) item(a, "词集").findViewById(R.id.pianView)).getText().toString());
        assertEquals(3, a.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void renameTextAndFolder() {
        WenBen t = row("旧名", "内容", 0, "0", null);
        WenBen f = row("夹子", null, 1, "0", null);
        row("别的", null, 1, "0", null);
        textActivity a = Robolectric.buildActivity(textActivity.class).setup().get();

        Dialog d = click(menu(a, "旧名"), R.id.s3);
        assertEquals("旧名", ((EditText) d.findViewById(R.id.editName)).getText().toString());
        name(d, "新名");
        // A renamed text is stored with a leading "ø" but listed as 新名. The renamed folder below
        // is stored without it.
        assertEquals("ø新名", stored(t.getId()).getName());
        assertNotNull(item(a, "新名"));
        // xgView in the row menu starts the editor, whose title shows the name without the "ø".
        click(menu(a, "新名"), R.id.xgView);
        assertEquals("新名", editor(a).titleView.getText().toString());

        d = click(menu(a, "夹子"), R.id.s3);
        name(d, "别的");
        assertEquals("存在相同名称，请重填", ShadowToast.getTextOfLatestToast());
        name(d, "新夹子");
        assertEquals("新夹子", stored(f.getId()).getName());
        assertNotNull(item(a, "新夹子"));
    }

    @Test
    public void deleteFolderWithItsTextsThenTheLastTextLeavesTheEmptyView() {
        row("文章", "内容", 0, "0", null);
        WenBen f = row("夹子", null, 1, "0", null);
        row("里面", "内容", 0, "1", "" + f.getId());
        textActivity a = Robolectric.buildActivity(textActivity.class).setup().get();

        // s4 followed by confirm deletes the folder together with its text, leaving only 文章 of the
        // three rows.
        click(menu(a, "夹子"), R.id.s4);
        confirm();
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        assertNull(item(a, "夹子"));
        assertEquals(1, LitePal.findAll(WenBen.class).size());

        click(menu(a, "文章"), R.id.s4);
        confirm();
        assertEquals(0, LitePal.findAll(WenBen.class).size());
        assertNull(item(a, "文章"));
        // kongView returns once no rows remain.
        assertEquals(View.VISIBLE, a.kongView.getVisibility());
    }

    @Test
    public void editContentAtTopLevel() {
        WenBen t = row("春晓", "春眠不觉晓", 0, "0", null);
        ActivityController<textActivity> c = Robolectric.buildActivity(textActivity.class).setup();
        textActivity a = c.get();

        click(menu(a, "春晓"), R.id.xgView);
        textContentActivity editor = editor(a);
        // In edit mode the button reads 确定修改 and the editor starts with the stored content.
        assertEquals("确定修改", editor.enterView.getText().toString());
        assertEquals("春眠不觉晓", editor.et.getText().toString());
        save(editor, "");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        save(editor, "处处闻啼鸟");
        assertEquals("已修改", ShadowToast.getTextOfLatestToast());
        assertEquals("处处闻啼鸟", stored(t.getId()).getContent());

        c.pause().resume();
        assertEquals("处处闻啼鸟", open(a, "春晓"));
    }

    @Test
    public void openFromTheTopList() {
        // The row is stored with a leading "ø", the same form a rename writes, yet it is found and
        // opened by its name without it.
        row("ø登鹳雀楼", "白日依山尽", 0, "0", null);
        textActivity a = Robolectric.buildActivity(textActivity.class).setup().get();
        assertEquals("白日依山尽", open(a, "登鹳雀楼"));
    }
}
