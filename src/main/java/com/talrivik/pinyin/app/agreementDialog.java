/*
 * A modal dialog that the back key and outside taps cannot close, so it stays up until code
 * dismisses it. Its two buttons report a choice to the OnCloseListener passed to the constructor
 * and leave dismissing to that listener. Its two links open agreementActivity on the privacy or
 * user page, after setting Constant.agreementNumber to pick the page.
 */
package com.talrivik.pinyin.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;

public class agreementDialog extends Dialog implements View.OnClickListener {

    public OnCloseListener listener;
    public Activity context;
    public TextView privacyLink, userLink;
    public TextView pay1,pay2;


    public agreementDialog(Activity context, int theme, OnCloseListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);

        // Both are off, so the dialog only goes away when the listener reacts to a pay button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        privacyLink = findViewById(R.id.a);
        userLink = findViewById(R.id.b);
        pay1 = findViewById(R.id.pay1);
        pay2 = findViewById(R.id.pay2);

        pay1.setOnClickListener(this);
        pay2.setOnClickListener(this);
        privacyLink.setOnClickListener(this);
        userLink.setOnClickListener(this);

    }
    


    @Override
    public void onClick(View v) {
        // pay1 reports false and pay2 reports true; with a null listener neither button does
        // anything, and the dialog stays open.
        if (v.getId()== R.id.pay1) {
            if (listener != null) {
                listener.onClick(this, false);
            }
        }else if (v.getId()== R.id.pay2) {
            if (listener != null) {
                listener.onClick(this, true);
            }
        }else if (v.getId()== R.id.a) { // 隐私政策
            // Stores 1 through utils.setPl; fragment2 hides moreView and moreTitle when getPl
            // returns 1.
            utils.setPl(1, context);
            // Must be set before startActivity because agreementActivity reads it in onCreate.
            Constant.agreementNumber = 0;
            Intent intent = new Intent(getContext(),agreementActivity.class);
            context.startActivity(intent);
        }else if (v.getId()== R.id.b) { // 用户协议
            utils.setPl(1, context);
            Constant.agreementNumber = 1;
            Intent intent = new Intent(getContext(),agreementActivity.class);
            context.startActivity(intent);
        }
    }

 

    public interface OnCloseListener {
        /**
         * agree is true only when pay2 was pressed.
         */
        void onClick(Dialog dialog, boolean agree);
    }
}
