/*
 * A dialog with one button that reports a confirmation to the OnCloseListener given in the
 * constructor. The click does not dismiss the dialog itself, so the listener decides what happens
 * next, including closing it.
 */
package com.talrivik.pinyin.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivik.pinyin.R;

/**
 * Asks a logged-in user without membership to open it. The button reports true to the listener,
 * which opens the membership screen.
 */
public class buyVipDialog extends Dialog implements View.OnClickListener {
    public TextView playView;

    public Activity context;

    public buyVipDialog(Activity context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        this.context = context;
    }

    public OnCloseListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_vip);
        playView = findViewById(R.id.playView);
        playView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // This is the only call to the listener, and it passes true; the dialog never reports
            // false.
            listener.onClick(this, true);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

}
