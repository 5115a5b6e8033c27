/*
 * Launches the app under Robolectric and captures the first screen. It resolves the launcher
 * activity through the package manager, as a launcher does, so it follows the manifest. If a
 * dialog is showing on top, it taps the dialog's pay2 button and captures the screen again. save
 * renders the window and any showing dialog into a 1080×1920 bitmap, using layout for measuring.
 * The test ends by waiting in TestSupport.awaitPracticeRows for the application's background row
 * writes.
 */
package com.talrivik.pinyin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric, the way a launcher does: the application and the
 * manifest's launcher activity, brought to the resumed state. Prints which screen shows and saves
 * PNGs of it under target/. Run apart from the test suite: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match; with no launcher activity declared, it throws
        // IndexOutOfBoundsException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcher =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // Naming the class on the same intent gives the activity the launcher intent, as when it
        // is started from the home screen.
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // setup runs create, start, post-create, resume and visible, so a dialog shown in those
        // callbacks exists when getLatestDialog is read.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(launcher, launch).setup();
        Activity activity = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Screen: " + launcher.getName()
                + (dialog != null && dialog.isShowing() ? " with " + dialog.getClass().getName() : ""));
        save(activity, dialog, "start-first.png");

        if (dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.pay2).performClick();
            // Idling the main looper runs whatever the click posted before the second screenshot.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("Agreed: " + launcher.getName() + " shows its tabs");
            save(activity, null, "start-home.png");
        }
        // Waiting last keeps the test from ending while the application's writer threads still
        // run.
        TestSupport.awaitPracticeRows();
    }

    private static void save(Activity activity, Dialog dialog, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        // The window is measured and laid out at exactly 1080×1920 before it is drawn.
        layout(decor, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first so uncovered pixels are not transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogDecor = dialog.getWindow().getDecorView();
            // The dialog gets 90% of the width (972 px) and its natural height, then is centred
            // over a translucent black layer: a 972×400 dialog is drawn at (54, 760).
            layout(dialogDecor, width * 9 / 10, View.MeasureSpec.UNSPECIFIED);
            canvas.drawColor(0x99000000);
            // save and restore limit the translation to the dialog's drawing.
            canvas.save();
            canvas.translate((width - dialogDecor.getWidth()) / 2f,
                    (height - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
            canvas.restore();
        }
        File out = new File(System.getProperty("user.dir"), "target/" + name);
        // mkdirs creates target/ under the working directory when it is missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Saved " + out);
    }

    private static void layout(View view, int width, int height) {
        // UNSPECIFIED doubles as the flag here; its value is 0, so a requested height of 0 is also
        // measured unconstrained.
        int heightSpec = height == View.MeasureSpec.UNSPECIFIED
                ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
