/*
 * Shows a prompt whose text and button depend on whether utils reports the user as logged in: a
 * prompt to log in, or one to buy membership. A click on the image reports false and any other
 * click reports true to the caller's OnCloseListener, which decides what happens next.
 */
package com.talrivik.pinyin.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivik.pinyin.R;
import com.talrivik.pinyin.app.utils;

public class tishiDialog extends Dialog implements View.OnClickListener {
    public TextView textView, playView;
    public ImageView imageView;

    public Activity context;

    public tishiDialog(Activity context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        this.context = context;
    }

    public OnCloseListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tishi);
        playView = findViewById(R.id.playView);
        textView = findViewById(R.id.textView);
        playView.setOnClickListener(this);
        imageView = findViewById(R.id.imageView);
        imageView.setOnClickListener(this);
        // Only the two views can close it: outside touches and back are disabled, and onClick
        // never dismisses the dialog itself.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if(!utils.getLogin(context)){
            textView.setText("请您先登录账号");
            playView.setText("立即登录");
            playView.setTextColor(context.getResources().getColor(R.color.bai));
            playView.setBackgroundResource(R.drawable.bg_lan);
        }else{
            textView.setText("需要开通会员才能使用");
            playView.setText("便宜开通");
            playView.setBackgroundResource(R.drawable.bg_vip);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the image counts as closing; the only other view given this listener is playView,
        // which confirms.
        if(v.getId()==R.id.imageView){
            if(listener!=null){
                listener.onClick(this,false);
            }
        }else {
            if(listener!=null){
                listener.onClick(this,true);
            }
        }

    }

    /**
     * The callback receives the dialog itself so the caller can dismiss it.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }


}
