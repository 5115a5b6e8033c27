package com.talrivik.pinyin.app;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivik.pinyin.R;

/**
 * Choices of the pinyin screen's settings button. type 0: share (0), save (1), favourite (2);
 * type 1: share as text (4), as a TXT file (5), close (6), cancel (7); type 2: save as TXT (8),
 * close (9), cancel (10). The chosen number goes to the listener.
 */
public class pinyinDialog extends Dialog implements View.OnClickListener {
    /**
     * The choice views, their numbers and the type each belongs to.
     */
    private static final int[] CHOICES = {R.id.t0, R.id.t1, R.id.t2, R.id.t4, R.id.t5, R.id.t6,
            R.id.t7, R.id.t8, R.id.t9, R.id.t10};
    private static final int[] NUMBERS = {0, 1, 2, 4, 5, 6, 7, 8, 9, 10};
    private static final int[] TYPES = {0, 0, 0, 1, 1, 1, 1, 2, 2, 2};

    public TextView titleView;
    public int type;

    public Activity context;

    public pinyinDialog(Activity context, int type, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        this.context = context;
        this.type = type;
    }

    public OnCloseListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pinyin);
        titleView = findViewById(R.id.titleView);

        // Only the choices of this type are shown.
        for (int i = 0; i < CHOICES.length; i++) {
            View choice = findViewById(CHOICES[i]);
            choice.setTag(NUMBERS[i]);
            choice.setOnClickListener(this);
            choice.setVisibility(TYPES[i] == type ? View.VISIBLE : View.GONE);
        }
        if (type == 0) {
            titleView.setText("请选择");
        } else if (type == 1) {
            titleView.setText("分享");
        } else {
            titleView.setText("保存");
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(this, (Integer) v.getTag());
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, int which);
    }

}
