package com.talrivik.pinyin;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivik.pinyin.two.lianxiData1;
import com.talrivik.pinyin.two.lianxiData2;
import com.talrivik.pinyin.two.lianxiData3;

import org.litepal.LitePal;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/** Shared test helpers: waiting for the application's practice-row threads, finding views by text. */
public final class TestSupport {
    private TestSupport() {}

    /**
     * mApplication starts three threads that write 600 rows each; tests wait for them first.
     * It also appends to Constant's lists at every start; the app starts once per process.
     */
    public static void awaitPracticeRows() {
        for (List<String> l : Arrays.asList(Constant.ydList1, Constant.ydList2, Constant.ydList3,
                Constant.ydList4, Constant.ydList5, Constant.ydList6, Constant.yList,
                Constant.shengmuList, Constant.yunmuList, Constant.zhengtiList)) {
            List<String> once = new ArrayList<>(new LinkedHashSet<>(l));
            l.clear();
            l.addAll(once);
        }
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            if (LitePal.count(lianxiData1.class) == 600 && LitePal.count(lianxiData2.class) == 600
                    && LitePal.count(lianxiData3.class) == 600) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("practice rows were not written in time");
    }

    /** The first visible view under root whose text equals the given text. */
    public static View findByText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View findByText(Activity activity, String text) {
        return findByText(activity.getWindow().getDecorView(), text);
    }

    public static View findByText(Dialog dialog, String text) {
        return findByText(dialog.getWindow().getDecorView(), text);
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
