/*
 * Robolectric tests of the pinyin screen's share, save, favourite and photo-to-text paths. convert
 * grants storage, types text and presses 转换拼音, waiting until the result grid shows. more then
 * presses 更多 and clicks the chosen labels in the dialogs it opens, and sent unwraps the chooser to
 * its SEND intent. The photo tests place an image in the public pictures folder and drive the
 * image picker screen by hand, handing its result back. They then wait up to a minute for
 * recognition. setUp turns ads on, starts the ad holder, empties the stored content and pins
 * external storage to the root that Constant's paths were built from.
 */
package com.talrivik.pinyin.app;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.TestSupport;
import com.talrivik.pinyin.home.TTAdManagerHolder;
import com.talrivik.pinyin.one.shoucangData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class pinyinShareTest {

    private Application app;

    @Before
    public void setUp() {
        TestSupport.awaitPracticeRows();
        app = RuntimeEnvironment.getApplication();
        Constant.hideAd = false;
        TTAdManagerHolder.init(app);
        TTAdManagerHolder.start(app);
        utils.setContent("", app);
        // Constant took its paths from the storage root at its first load, as on a device: keep that root.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constant.txtPath).getParentFile().getParentFile().toPath());
    }

    private pinyinchaxunActivity convert(String text) {
        // Storage is granted before the screen starts. The conversion result appears later, so the
        // grid's visibility is polled rather than checked once.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        pinyinchaxunActivity a = Robolectric.buildActivity(pinyinchaxunActivity.class).setup().get();
        a.et.setText(text);
        TestSupport.findByText(a, "转换拼音").performClick();
        await(() -> a.mRecyclerView.getVisibility() == View.VISIBLE);
        return a;
    }

    /** 更多, then the given choices of the dialogs it opens. */
    private static void more(pinyinchaxunActivity a, String... choices) {
        // The loop asserts that each dialog closes after its choice, so a label that leaves its
        // dialog open fails here.
        a.shezhi.performClick();
        for (String choice : choices) {
            Dialog d = ShadowDialog.getLatestDialog();
            TestSupport.findByText(d, choice).performClick();
            TestSupport.idle();
            assertFalse(d.isShowing());
        }
    }

    /**
     * Checks both layers: the started intent must be a chooser, and the intent inside it a SEND.
     */
    private static Intent sent(pinyinchaxunActivity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void shareText() {
        pinyinchaxunActivity a = convert("你好");
        more(a, "分享", "分享拼音文本");
        // Each hanzi is followed by its pinyin in brackets and one space, including after the
        // last.
        assertEquals("你(nǐ) 好(hǎo) ", sent(a).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareTxtFileThroughTheProvider() throws Exception {
        pinyinchaxunActivity a = convert("你好");
        more(a, "分享", "分享拼音TXT文件");
        Uri uri = sent(a).getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme and the app's provider authority show the TXT is shared through a
        // provider URI rather than a file path. The stream read back holds the same text.
        assertEquals("content", uri.getScheme());
        assertEquals("com.talrivik.pinyin.fileprovider", uri.getAuthority());
        // Not closed: closing a provider's stream needs --add-opens java.base/java.io on JDK 17.
        InputStream in = app.getContentResolver().openInputStream(uri);
        assertEquals("你(nǐ) 好(hǎo) ", new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void saveTxtKeepsEveryName() throws Exception {
        // The folder is emptied first, so two saves of 你好 give exactly two files. The first save
        // is 你好_.txt, and the second adds another underscore, giving 你好__.txt, instead of
        // overwriting.
        deleteTree(new File(Constant.txtPath));
        pinyinchaxunActivity a = convert("你好");
        more(a, "保存", "保存为TXT文件");
        assertEquals("保存在“1汉字拼音”文件夹", ShadowToast.getTextOfLatestToast());
        more(a, "保存", "保存为TXT文件");
        String[] names = new File(Constant.txtPath).list();
        Arrays.sort(names);
        assertEquals(Arrays.asList("你好_.txt", "你好__.txt"), Arrays.asList(names));
        for (String name : names) {
            assertEquals("你(nǐ) 好(hǎo) ", Files.readString(new File(Constant.txtPath, name).toPath()));
        }
    }

    @Test
    public void addFavouriteOnceWithShortName() {
        // Twelve characters. The stored name keeps the first ten and appends three dots, and a
        // second 收藏 of the same content is refused, leaving one row.
        String text = "春眠不觉晓处处闻啼鸟夜来";
        pinyinchaxunActivity a = convert(text);
        more(a, "收藏");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        more(a, "收藏");
        assertEquals("已经收藏过了", ShadowToast.getTextOfLatestToast());
        List<shoucangData> rows = LitePal.where("content = ?", text).find(shoucangData.class);
        assertEquals(1, rows.size());
        assertEquals("春眠不觉晓处处闻啼鸟...", rows.get(0).getName());
        assertNotNull(rows.get(0).getTime());
    }

    /** A user picks the image in the picker; its answer comes back to the pinyin screen. */
    private static void pickAndRecognise(pinyinchaxunActivity a, String fileName, BooleanSupplier done) {
        // The pinyin screen started the picker for a result. The test builds that picker from the
        // same intent and clicks the parent of the file-name view to pick the image, and the
        // picker must then finish. receiveResult delivers its result code and data back as the
        // system would, and await polls until the given condition holds.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        ((View) TestSupport.findByText(picker, fileName).getParent()).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(a).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await(done);
    }

    private static File picture(String name) throws Exception {
        // Copies the test resource into the public pictures folder under the given name, replacing
        // an earlier copy, which is where the picker finds it in these tests.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        // nihao.png: "你好世界" drawn by a one-off java.awt program (WenQuanYi Micro Hei 32px, 20px margin, grey PNG).
        try (InputStream in = pinyinShareTest.class.getResourceAsStream("nihao.png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    @Test
    public void photoToTextReplacesThenAppends() throws Exception {
        picture("nihao.png");
        pinyinchaxunActivity a = Robolectric.buildActivity(pinyinchaxunActivity.class).setup().get();
        a.et.setText("原文");
        View paizhao = TestSupport.findByText(a, "拍照识字");
        // This first click comes before storage and camera are granted. The next click, with text
        // already in the editor, offers 替换 or 追加.
        paizhao.performClick();
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA);

        paizhao.performClick();
        TestSupport.findByText(ShadowDialog.getLatestDialog(), "替换").performClick();
        pickAndRecognise(a, "nihao.png", () -> !a.et.getText().toString().equals("原文"));
        // Replace swaps 原文 for the recognised text plus a newline, 5 characters. Append adds a
        // blank line and the text again, giving 11, which is why its wait condition is a length
        // above 5.
        assertEquals("你好世界\n", a.et.getText().toString());

        paizhao.performClick();
        TestSupport.findByText(ShadowDialog.getLatestDialog(), "追加").performClick();
        pickAndRecognise(a, "nihao.png", () -> a.et.getText().length() > 5);
        assertEquals("你好世界\n\n你好世界\n", a.et.getText().toString());
        assertFalse(a.pd.isShowing());
    }

    @Test
    public void photoErrorsAndRefusedPermission() throws Exception {
        // picture copies the valid PNG, then its bytes are overwritten with text, so the file
        // exists under that name but cannot be decoded.
        Files.write(picture("broken.png").toPath(), "not a picture".getBytes());
        pinyinchaxunActivity a = Robolectric.buildActivity(pinyinchaxunActivity.class).setup().get();
        View paizhao = TestSupport.findByText(a, "拍照识字");
        paizhao.performClick();
        // The first click, with nothing granted, requests the camera permission. Leaving it
        // ungranted makes the next click show the settings alert.
        assertTrue(Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions).contains(CAMERA));
        shadowOf(a).clearNextStartedActivities();
        // Refused: the next try sends to the app's settings.
        paizhao.performClick();
        TestSupport.idle();
        Dialog alert = ShadowDialog.getLatestDialog();
        TestSupport.findByText(alert, "去设置").performClick();
        TestSupport.idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA);
        paizhao.performClick();
        // Empty editor: straight to the picker; tesseract's message comes back as the toast.
        pickAndRecognise(a, "broken.png", () -> ShadowToast.getTextOfLatestToast() != null);
        // The failure reaches the user only as a toast, and the editor stays empty.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("cannot be read"));
        assertEquals("", a.et.getText().toString());
    }

    private static void await(BooleanSupplier done) {
        // Idles the main looper and sleeps 20 ms between checks, so results posted back to the
        // main thread get delivered. It fails after 60 seconds.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            TestSupport.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void deleteTree(File f) {
        // Deletes children first, since File.delete fails on a non-empty directory. listFiles
        // gives null for a plain file or a missing path, which ends the recursion.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }
}
