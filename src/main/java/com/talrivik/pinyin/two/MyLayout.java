/*
 * Measures itself as a square whose side is the width the parent allows, and lays its children out
 * inside that square.
 */
package com.talrivik.pinyin.two;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyLayout extends LinearLayout {
    public MyLayout(Context context, AttributeSet attrs,
                    int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLayout(Context context) {
        super(context);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                MeasureSpec.EXACTLY);
        // Passing the exact width spec as the height spec too gives equal sides. For example, a
        // 300px width spec yields a 300×300 layout, while an UNSPECIFIED width gives 0.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
