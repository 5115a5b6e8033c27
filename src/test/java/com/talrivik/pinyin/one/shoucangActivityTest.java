/*
 * Tests the favourites list, backed by LitePal shoucangData rows. Clicking a row opens
 * pinyinchaxunActivity with the row's content in its input. Deleting rows one at a time updates
 * the list, the table and the toast, and kongView shows when no rows remain. setUp clears the
 * table so each test sees only the rows it adds with add. row runs a layout pass at a fixed size
 * so view holders exist before they are looked up.
 */
package com.talrivik.pinyin.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;
import com.talrivik.pinyin.TestSupport;
import com.talrivik.pinyin.app.pinyinchaxunActivity;
import com.talrivik.pinyin.home.TTAdManagerHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class shoucangActivityTest {

    @Before
    public void setUp() {
        TestSupport.awaitPracticeRows();
        LitePal.deleteAll(shoucangData.class);
    }

    /**
     * Saves one row with a fixed timestamp; name and content are passed separately.
     */
    private static void add(String name, String content) {
        shoucangData row = new shoucangData();
        row.setName(name);
        row.setTime("2024-01-01 08:00:00");
        row.setContent(content);
        row.save();
    }

    /**
     * Returns the child with the given id inside the item at position. Without the measure and
     * layout at 1080 by 1920 no holders are bound, findViewHolderForAdapterPosition returns null
     * and the call throws.
     */
    private static View row(shoucangActivity a, int position, int id) {
        RecyclerView re = a.mRecyclerView;
        re.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        re.layout(0, 0, 1080, 1920);
        return re.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void opensAFavouriteInThePinyinScreen() {
        add("床前明月光", "床前明月光");
        shoucangActivity a = Robolectric.buildActivity(shoucangActivity.class).setup().get();
        row(a, 0, R.id.root).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(pinyinchaxunActivity.class.getName(), open.getComponent().getClassName());

        Application app = RuntimeEnvironment.getApplication();
        Constant.hideAd = false;
        TTAdManagerHolder.init(app);
        TTAdManagerHolder.start(app);
        pinyinchaxunActivity screen = Robolectric.buildActivity(pinyinchaxunActivity.class, open).setup().get();
        // The opened screen's text field holds the favourite's content, carried by the intent the
        // list started.
        assertEquals("床前明月光", screen.et.getText().toString());
    }

    @Test
    public void deletingTheLastShowsTheEmptyView() {
        add("一", "一");
        add("二", "二");
        shoucangActivity a = Robolectric.buildActivity(shoucangActivity.class).setup().get();
        assertEquals(View.GONE, a.kongView.getVisibility());
        // Rows appear in insertion order, so "一", saved first, sits at position 0.
        assertEquals("一", ((android.widget.TextView) row(a, 0, R.id.name)).getText().toString());

        // Deleting position 0 removes "一". One row remains, so kongView stays hidden, and "二"
        // moves to position 0 and is the only stored row left.
        row(a, 0, R.id.detele).performClick();
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.kongView.getVisibility());
        assertEquals("二", ((android.widget.TextView) row(a, 0, R.id.name)).getText().toString());
        assertEquals("二", LitePal.findAll(shoucangData.class).get(0).getContent());

        // Deleting the last row makes kongView visible and empties the table.
        row(a, 0, R.id.detele).performClick();
        assertEquals(View.VISIBLE, a.kongView.getVisibility());
        assertEquals(0, LitePal.count(shoucangData.class));
    }

    @Test
    public void noRowsShowsTheEmptyView() {
        shoucangActivity a = Robolectric.buildActivity(shoucangActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.kongView.getVisibility());
        // With no rows the adapter is never set, so getAdapter returns null rather than an empty
        // adapter.
        assertNull(a.mRecyclerView.getAdapter());
    }
}
