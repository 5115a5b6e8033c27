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
    public TextView titleView;
    public TextView t0, t1, t2, t4, t5, t6, t7, t8, t9, t10;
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
        titleView = (TextView) findViewById(R.id.titleView);
        t0 = (TextView) findViewById(R.id.t0);
        t1 = (TextView) findViewById(R.id.t1);
        t2 = (TextView) findViewById(R.id.t2);
        t4 = (TextView) findViewById(R.id.t4);
        t5 = (TextView) findViewById(R.id.t5);
        t6 = (TextView) findViewById(R.id.t6);
        t7 = (TextView) findViewById(R.id.t7);
        t8 = (TextView) findViewById(R.id.t8);
        t9 = (TextView) findViewById(R.id.t9);
        t10 = (TextView) findViewById(R.id.t10);
        t0.setOnClickListener(this);
        t1.setOnClickListener(this);
        t2.setOnClickListener(this);
        t4.setOnClickListener(this);
        t5.setOnClickListener(this);
        t6.setOnClickListener(this);
        t7.setOnClickListener(this);
        t8.setOnClickListener(this);
        t9.setOnClickListener(this);
        t10.setOnClickListener(this);

        // Only the choices of this type are shown.
        int s0 = type == 0 ? View.VISIBLE : View.GONE;
        int s1 = type == 1 ? View.VISIBLE : View.GONE;
        int s2 = type == 2 ? View.VISIBLE : View.GONE;
        t0.setVisibility(s0);
        t1.setVisibility(s0);
        t2.setVisibility(s0);
        t4.setVisibility(s1);
        t5.setVisibility(s1);
        t6.setVisibility(s1);
        t7.setVisibility(s1);
        t8.setVisibility(s2);
        t9.setVisibility(s2);
        t10.setVisibility(s2);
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
        if (listener == null) {
            return;
        }
        int id = v.getId();
        int which;
        if (id == R.id.t0) {
            which = 0;
        } else if (id == R.id.t1) {
            which = 1;
        } else if (id == R.id.t2) {
            which = 2;
        } else if (id == R.id.t4) {
            which = 4;
        } else if (id == R.id.t5) {
            which = 5;
        } else if (id == R.id.t6) {
            which = 6;
        } else if (id == R.id.t7) {
            which = 7;
        } else if (id == R.id.t8) {
            which = 8;
        } else if (id == R.id.t9) {
            which = 9;
        } else {
            which = 10;
        }
        listener.onClick(this, which);
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, int which);
    }

}
