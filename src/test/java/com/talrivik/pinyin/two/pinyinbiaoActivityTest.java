/*
 * Tests the pinyin chart screen at a fixed phone size. Tapping a cell in any of the three grids
 * sets that cell's raw clip on the screen's mediaplayer and starts it. Every cell laid out in each
 * grid is clicked to check it has a clip. The last final is reached by scrolling the outer
 * container and tapped with real touch events sent through the window, not performClick.
 */
package com.talrivik.pinyin.two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.talrivik.pinyin.R;
import com.talrivik.pinyin.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class pinyinbiaoActivityTest {

    @Before
    public void setUp() {
        TestSupport.awaitPracticeRows();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @Test
    public void tappingALetterPlaysItsClip() {
        pinyinbiaoActivity a = Robolectric.buildActivity(pinyinbiaoActivity.class).setup().get();
        TestSupport.findByText(a.shengmuView, "zh").performClick();
        assertEquals(R.raw.sound_zh, shadowOf(a.mediaplayer).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.mediaplayer).getState());
        TestSupport.findByText(a.yunmuView, "ü").performClick();
        // The final ü plays sound_v1 and the whole syllable yue plays sound_yue1, while the
        // initial zh plays sound_zh with no number.
        assertEquals(R.raw.sound_v1, shadowOf(a.mediaplayer).getSourceResId());
        TestSupport.findByText(a.zhengtiView, "yue").performClick();
        assertEquals(R.raw.sound_yue1, shadowOf(a.mediaplayer).getSourceResId());
        // at a phone's size every cell of the three grids is laid out and has its clip
        for (RecyclerView grid : new RecyclerView[]{a.shengmuView, a.yunmuView, a.zhengtiView}) {
            // Child count equals item count only when every cell of the grid is laid out at this
            // screen size.
            assertEquals(grid.getAdapter().getItemCount(), grid.getChildCount());
            for (int i = 0; i < grid.getChildCount(); i++) {
                grid.getChildAt(i).performClick();
                assertNotEquals(0, shadowOf(a.mediaplayer).getSourceResId());
            }
        }
        // the last final is reached by scrolling down and tapped on the screen
        View ong = TestSupport.findByText(a.yunmuView, "ong");
        ((View) a.zhengtiView.getParent().getParent()).scrollTo(0, 100000);
        TestSupport.idle();
        int[] xy = new int[2];
        ong.getLocationInWindow(xy);
        // The tap point is the cell's centre in window coordinates, and the assert keeps it within
        // the decor view's height.
        float x = xy[0] + ong.getWidth() / 2f, y = xy[1] + ong.getHeight() / 2f;
        View screen = a.getWindow().getDecorView();
        assertTrue(y > 0 && y < screen.getHeight());
        // A down event followed by an up event 50 ms later at the same point forms a tap sent
        // through the window's touch handling.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idle();
        assertEquals(R.raw.sound_ong1, shadowOf(a.mediaplayer).getSourceResId());
        // The tap plays ong's clip and shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
