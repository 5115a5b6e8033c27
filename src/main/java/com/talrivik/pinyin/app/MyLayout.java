/*
 * Makes a LinearLayout square, sized by the width it is given. onMeasure records the default size,
 * then re-measures with an EXACTLY spec equal to that width for both sides; for example, a 300px
 * EXACTLY width ends as 300 by 300, whatever the height spec.
 */
package com.talrivik.pinyin.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class MyLayout extends LinearLayout {

    public MyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(
                getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        super.onMeasure(childWidthSpec, childWidthSpec);
    }

}
