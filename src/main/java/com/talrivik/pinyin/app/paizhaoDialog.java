/*
 * Two-choice dialog that reports through OnCloseListener whether the append view was tapped (true)
 * or the replace view (false). It never dismisses itself; the listener receives the dialog so the
 * caller can close it.
 */
package com.talrivik.pinyin.app;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivik.pinyin.R;

/**
 * Asked before picking a photo when the text box already holds text: the recognised text
 * replaces it (false) or is appended to it (true).
 */
public class paizhaoDialog extends Dialog implements View.OnClickListener {
    public TextView tihuanView, zhuijiaView;

    public Activity context;

    public paizhaoDialog(Activity context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        this.context = context;
    }

    /**
     * May be null, and then taps do nothing and the dialog stays open.
     */
    public OnCloseListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_paizhao);
        tihuanView = findViewById(R.id.tihuanView);
        zhuijiaView = findViewById(R.id.zhuijiaView);
        tihuanView.setOnClickListener(this);
        zhuijiaView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // A tap on any view other than zhuijiaView, which here means tihuanView, reports
            // false.
            listener.onClick(this, v.getId() == R.id.zhuijiaView);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

}
