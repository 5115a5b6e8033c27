package com.talrivik.pinyin.two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.talrivik.pinyin.R;
import com.talrivik.pinyin.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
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
        assertEquals(R.raw.sound_v1, shadowOf(a.mediaplayer).getSourceResId());
        TestSupport.findByText(a.zhengtiView, "yue").performClick();
        assertEquals(R.raw.sound_yue1, shadowOf(a.mediaplayer).getSourceResId());
        // every cell of the three grids has its clip
        for (RecyclerView grid : new RecyclerView[]{a.shengmuView, a.yunmuView, a.zhengtiView}) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> cells = (RecyclerView.Adapter<RecyclerView.ViewHolder>) grid.getAdapter();
            for (int i = 0; i < cells.getItemCount(); i++) {
                RecyclerView.ViewHolder cell = cells.createViewHolder(grid, 0);
                cells.bindViewHolder(cell, i);
                cell.itemView.performClick();
                assertNotEquals(0, shadowOf(a.mediaplayer).getSourceResId());
            }
        }
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
