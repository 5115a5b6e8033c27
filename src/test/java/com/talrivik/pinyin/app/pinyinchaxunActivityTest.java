/*
 * Robolectric tests of the pinyin lookup screen, with ads off unless adsOn is called. They cover
 * conversion into a grid of characters and pinyin, cell taps, sound playback, spelling and
 * read-all sequences, copying, symbol clearing, back handling and keeping text between opens. A
 * test opens the screen with stored text through open and converts by pressing 转换拼音, polling until
 * the grid shows. Media playback is observed through ShadowMediaPlayer. A create listener collects
 * each new player in creation order, and every clip gets a fixed duration. played() thus lists
 * clips in order, compared against sounds(...).
 */
package com.talrivik.pinyin.app;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;
import com.talrivik.pinyin.TestSupport;
import com.talrivik.pinyin.home.TTAdManagerHolder;
import com.talrivik.pinyin.wxapi.buyVipDialog;
import com.talrivik.pinyin.wxapi.loginActivity;
import com.talrivik.pinyin.wxapi.vipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class pinyinchaxunActivityTest {

    private Application app;
    private ActivityController<pinyinchaxunActivity> controller;
    /**
     * Players may be added by other threads while the test reads the list, so a copy-on-write list
     * allows both without concurrent-modification errors.
     */
    private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        TestSupport.awaitPracticeRows();
        app = RuntimeEnvironment.getApplication();
        Constant.hideAd = true;
        // Each data source gets MediaInfo(100, 0), a 100 ms clip with no preparation delay, so
        // sequences advance quickly.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /**
     * Enables ads and initialises and starts the ad holder. Tests that call it then meet the
     * storage-permission and login/membership paths.
     */
    private void adsOn() {
        Constant.hideAd = false;
        TTAdManagerHolder.init(app);
        TTAdManagerHolder.start(app);
    }

    private pinyinchaxunActivity open(String text) {
        // The text is stored before the screen is built, so the new screen opens with it. The
        // controller is kept for later lifecycle steps.
        utils.setContent(text, app);
        controller = Robolectric.buildActivity(pinyinchaxunActivity.class).setup();
        return controller.get();
    }

    /**
     * Builds a fresh screen without keeping its controller, to read what it restores on open.
     */
    private static pinyinchaxunActivity reopen() {
        return Robolectric.buildActivity(pinyinchaxunActivity.class).setup().get();
    }

    private pinyinchaxunActivity converted(String text) {
        pinyinchaxunActivity a = open(text);
        convert(a);
        return a;
    }

    private void convert(pinyinchaxunActivity a) {
        click(a, "转换拼音");
        await(() -> a.mRecyclerView.getVisibility() == View.VISIBLE);
    }

    private static void click(pinyinchaxunActivity a, String label) {
        TestSupport.findByText(a, label).performClick();
        TestSupport.idle();
    }

    private static void await(BooleanSupplier done) {
        // Idles the main looper before each check, polling every 5 ms and failing after 5 seconds.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            TestSupport.idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The grid cell at i, after a layout pass (and its bind thread) has run. */
    private static View cell(pinyinchaxunActivity a, int i) {
        // findViewByPosition returns null for a position outside the laid-out area, so i must fall
        // within the cells a 1080×1920 layout shows.
        a.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        a.mRecyclerView.layout(0, 0, 1080, 1920);
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return a.mRecyclerView.getLayoutManager().findViewByPosition(i).findViewById(R.id.root);
    }

    private static String cellPinyin(pinyinchaxunActivity a, int i) {
        return ((TextView) cell(a, i).findViewById(R.id.py)).getText().toString();
    }

    /** Waits for n players, the last with its clip set: a sequence thread sets it after creating it. */
    private void awaitPlayers(int n) {
        await(() -> players.size() == n && players.get(n - 1).getDataSource() != null);
    }

    private List<DataSource> played() {
        List<DataSource> out = new ArrayList<>();
        for (ShadowMediaPlayer p : players) out.add(p.getDataSource());
        return out;
    }

    private List<DataSource> sounds(String... names) {
        List<DataSource> out = new ArrayList<>();
        for (String n : names) {
            // Resolves each raw resource name to its id and forms the android.resource URI
            // compared with each player's data source. An unknown name gives id 0 and fails.
            int id = app.getResources().getIdentifier(n, "raw", app.getPackageName());
            assertTrue(n, id != 0);
            out.add(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id));
        }
        return out;
    }

    private DataSource last() {
        // Data source of the most recently created player.
        return players.get(players.size() - 1).getDataSource();
    }

    private String clipboard() {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Text of the first item of the current primary clip.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void convertShowsTheGridWithABlankPinyinForOtherCharacters() {
        // A non-hanzi character keeps its own cell, with a single space as its pinyin. Converting
        // hides the editor and shows view2 and the 更多 button.
        pinyinchaxunActivity a = converted("你好a");
        assertEquals(View.GONE, a.et.getVisibility());
        assertEquals(View.VISIBLE, a.view2.getVisibility());
        assertEquals(View.VISIBLE, a.shezhi.getVisibility());
        assertEquals("nǐ", cellPinyin(a, 0));
        assertEquals("hǎo", cellPinyin(a, 1));
        assertEquals(" ", cellPinyin(a, 2));
        assertEquals("a", ((TextView) cell(a, 2).findViewById(R.id.hz)).getText().toString());
    }

    @Test
    public void emptyAndRareTextToastInsteadOfConverting() {
        // Spaces, a newline and a full-width space count as empty. 乥 ends the conversion with the
        // rare-character toast, with the progress dialog closed and the grid still hidden.
        pinyinchaxunActivity a = open(" \n　");
        click(a, "转换拼音");
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.et.getVisibility());

        a.et.setText("人");
        convert(a);
        click(a, "返回");
        a.et.setText("乥");
        click(a, "转换拼音");
        await(() -> "有生僻字，请删除再转换".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.pd.isShowing());
        assertEquals(View.GONE, a.mRecyclerView.getVisibility());
    }

    @Test
    public void withAdsOnConvertAsksForStorageThenCopiesAndAddsTheDictionaries() {
        // With ads on and both dictionary files removed, the first press only requests storage.
        // The second press, still ungranted, shows an alert whose positive button opens app
        // settings. Once storage is granted, conversion recreates both dictionary files, 鞥 shows
        // ēng, and mTTAd stays null.
        adsOn();
        new File(Constant.pinyinDict).delete();
        new File(Constant.mutil_pinyinDict).delete();
        pinyinchaxunActivity a = open("鞥");
        click(a, "转换拼音");
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(View.GONE, a.mRecyclerView.getVisibility());
        shadowOf(a).clearNextStartedActivities();

        click(a, "转换拼音");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        convert(a);
        assertTrue(new File(Constant.pinyinDict).exists());
        assertTrue(new File(Constant.mutil_pinyinDict).exists());
        assertEquals("ēng", cellPinyin(a, 0));
        assertNull(a.mTTAd);
    }

    @Test
    public void tappingACellHighlightsShowsAndPlaysIt() {
        pinyinchaxunActivity a = converted("你行");
        // Tapping 行 shows it with xíng, shows the duoyin view and plays xing2. The tapped cell's
        // pinyin turns white while the others stay black. Tapping 你 then hides that view and adds
        // ni3 as the second clip.
        cell(a, 1).performClick();
        assertEquals("行", a.onehanzi.getText().toString());
        assertEquals("xíng", a.onepinyin.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.duoyinView).getVisibility());
        assertEquals(sounds("xing2"), played());
        assertEquals(Color.WHITE, ((TextView) cell(a, 1).findViewById(R.id.py)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) cell(a, 0).findViewById(R.id.py)).getCurrentTextColor());

        cell(a, 0).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.duoyinView).getVisibility());
        assertEquals(sounds("ni3"), played().subList(1, 2));
    }

    @Test
    public void playButtonPlaysTheCurrentSyllable() {
        pinyinchaxunActivity a = converted("你好");
        cell(a, 1).performClick();
        click(a, "读音");
        // The cell tap plays hao3 once and 读音 plays it again.
        assertEquals(sounds("hao3", "hao3"), played());
    }

    @Test
    public void spellingPlaysInitialFinalAndWholeInSequence() {
        pinyinchaxunActivity a = converted("好略");
        cell(a, 0).performClick();
        click(a, "拼读");
        awaitPlayers(4);
        // The first clip comes from the cell tap. 拼读 then adds the initial, the final with its
        // tone and the whole syllable.
        assertEquals(sounds("hao3", "sound_h", "sound_ao3", "hao3"), played());
        // ü is spelled with the ü finals
        await(() -> a.iw);
        cell(a, 1).performClick();
        click(a, "拼读");
        awaitPlayers(8);
        // Clips 4 to 7 are the second cell tap and its spelling.
        assertEquals(sounds("lve4", "sound_l", "sound_ve4", "lve4"), played().subList(4, 8));
    }

    @Test
    public void aCellTapStopsTheSpellingAndSpellingWorksAgain() {
        pinyinchaxunActivity a = converted("好你");
        cell(a, 0).performClick();
        click(a, "拼读");
        // Tapping 你 during the spelling interrupts it. The new 拼读 yields exactly three players
        // after those counted so far: initial, final and whole.
        cell(a, 1).performClick();
        await(() -> a.iw);
        int before = players.size();
        click(a, "拼读");
        awaitPlayers(before + 3);
        assertEquals(sounds("sound_n", "sound_i3", "ni3"), played().subList(before, before + 3));
    }

    @Test
    public void spellingPlaysWholeSyllablesAtOnceAndRefusesTheNeutralTone() {
        pinyinchaxunActivity a = converted("是哦吗");
        cell(a, 0).performClick();
        click(a, "拼读");
        // 是 and 哦 are spelled as one whole clip each. 吗 has the neutral tone, so 拼读 shows a toast
        // and creates no player.
        assertEquals(sounds("sound_shi4"), Arrays.asList(last()));
        cell(a, 1).performClick();
        click(a, "拼读");
        assertEquals(sounds("sound_o4"), Arrays.asList(last()));

        cell(a, 2).performClick();
        int before = players.size();
        click(a, "拼读");
        assertEquals("拼音为轻声，不提供拼读", ShadowToast.getTextOfLatestToast());
        assertEquals(before, players.size());
    }

    @Test
    public void withAdsOnSpellingNeedsLoginThenMembership() {
        adsOn();
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        pinyinchaxunActivity a = converted("吗");
        cell(a, 0).performClick();
        // With ads on, a guest is sent to the login screen. A logged-in non-member gets the buy
        // dialog, whose playView closes it and opens the membership screen. With vip "1", spelling
        // goes ahead to the neutral-tone toast.
        click(a, "拼读");
        assertEquals("请先登录账号", ShadowToast.getTextOfLatestToast());
        assertEquals(loginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        utils.setLogin(true, a);
        click(a, "拼读");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof buyVipDialog);
        d.findViewById(R.id.playView).performClick();
        assertFalse(d.isShowing());
        assertEquals(vipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        utils.setVip("1", a);
        click(a, "拼读");
        assertEquals("拼音为轻声，不提供拼读", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readAllStartsAtTheHighlightAndStops() {
        pinyinchaxunActivity a = converted("你好吗");
        cell(a, 1).performClick();
        // Read-all starts at the highlighted 好, so after the tap's hao3 it plays hao3 and ma, and
        // Constant.bg is 2. Pressing the button again restores its background and label, and
        // creates no further player.
        click(a, "全文朗读");
        assertEquals("停止朗读", a.e.getText().toString());
        awaitPlayers(3);
        assertEquals(sounds("hao3", "hao3", "ma"), played());
        assertEquals(2, Constant.bg);

        a.e.performClick();
        assertEquals(R.drawable.button_style, shadowOf(a.e.getBackground()).getCreatedFromResId());
        await(() -> "全文朗读".equals(a.e.getText().toString()));
        assertEquals(3, players.size());
    }

    @Test
    public void copiesTheCurrentCellAndTheWholeText() {
        pinyinchaxunActivity a = converted("你a好");
        cell(a, 2).performClick();
        click(a, "复制当前");
        // Copy current gives the character with its pinyin in brackets. Copy all gives every cell
        // in order, with a non-hanzi written bare and each hanzi followed by a space.
        assertEquals("好(hǎo)", clipboard());
        click(a, "复制全部");
        assertEquals("你(nǐ) a好(hǎo) ", clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearSymbolsKeepsLettersAndHanzi() {
        pinyinchaxunActivity a = open("你好, world 1!");
        // Only letters and hanzi remain: the comma, spaces, digit and ! are removed, and 你好world
        // counts as 7 characters.
        click(a, "清除符号");
        assertEquals("你好world", a.et.getText().toString());
        assertEquals("7字", a.number.getText().toString());
        assertEquals("已清除符号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsToEditingThenCloses() {
        pinyinchaxunActivity a = converted("你好");
        // 返回 goes back to the editor without closing. After converting again, the first back key
        // returns to editing and only the second finishes the screen.
        click(a, "返回");
        assertEquals(View.VISIBLE, a.et.getVisibility());
        assertEquals(View.GONE, a.mRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, a.view1.getVisibility());
        assertEquals(View.GONE, a.shezhi.getVisibility());
        assertFalse(a.isFinishing());

        convert(a);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, a.et.getVisibility());
        assertFalse(a.isFinishing());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void theTextComesBackOnTheNextOpen() {
        pinyinchaxunActivity a = open("");
        // Text typed before destroy comes back on the next open. Text stored with setChaxunContent
        // is what the following open shows.
        a.et.setText("春天来了");
        controller.pause().stop().destroy();
        assertEquals("春天来了", reopen().et.getText().toString());

        utils.setChaxunContent("秋天", app);
        assertEquals("秋天", reopen().et.getText().toString());
    }

    @Test
    public void permissionDialogIsDismissedOnResumeOnceStorageIsGranted() {
        ShadowEnvironment.addExternalDir("sdcard");
        pinyinchaxunActivity a = open("");
        // The permission dialog stays open across a resume while storage is not granted, and the
        // first resume after granting dismisses it.
        a.qxd = new qxDialog(a, R.style.dialog, (dialog, event) -> { });
        a.qxd.show();
        controller.pause().resume();
        assertTrue(a.qxd.isShowing());

        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        controller.pause().resume();
        assertFalse(a.qxd.isShowing());
    }
}
