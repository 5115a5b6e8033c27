/*
 * Shows a themed dialog with one of several button sets and reports taps through OnCloseListener.
 * The constructor only stores the title, layout mode (dialogValue) and listener. onCreate runs on
 * the first show(): it inflates dialog_text, binds the views, makes this dialog their click
 * handler and shows or hides groups for the mode. onClick turns the tapped view into a fixed
 * integer code and hands it, with editName, to the listener, which decides whether to dismiss.
 * Fields such as editName are only set once onCreate has run, so callers must read them after
 * show().
 */
package com.talrivik.pinyin.one.text;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivik.pinyin.R;

public class textDialog extends Dialog implements View.OnClickListener {
    public Activity context;
    public String title;
    public OnCloseListener listener;
    public int dialogValue;
    public LinearLayout s1,s2,s3,s4,linear1,linear2,linear3,linear4,b,a,xgView;
    public TextView pay1,pay2,titleView;
    public ImageView imageView;
    public EditText editName;


    /**
     * themeResId is the theme style resource passed to Dialog.
     */
    public textDialog(Activity context,String title,int dialogValue,int themeResId,OnCloseListener listener) {
        // No views exist yet; they are looked up in onCreate.
        super(context, themeResId);
        this.listener=listener;
        this.context = context;
        this.dialogValue=dialogValue;
        this.title=title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text);
        xgView = findViewById(R.id.xgView);
        editName = findViewById(R.id.editName);
        imageView = findViewById(R.id.imageView);
        pay1 = findViewById(R.id.pay1);
        pay2 = findViewById(R.id.pay2);
        titleView = findViewById(R.id.titleView);
        s1 = findViewById(R.id.s1);
        s2 = findViewById(R.id.s2);
        s3 = findViewById(R.id.s3);
        s4 = findViewById(R.id.s4);
        a = findViewById(R.id.a);
        b = findViewById(R.id.b);
        linear1 = findViewById(R.id.linear1);
        linear2 = findViewById(R.id.linear2);
        linear3 = findViewById(R.id.linear3);
        linear4 = findViewById(R.id.linear4);

        pay1.setOnClickListener(this);
        pay2.setOnClickListener(this);
        a.setOnClickListener(this);
        b.setOnClickListener(this);
        s1.setOnClickListener(this);
        s2.setOnClickListener(this);
        s3.setOnClickListener(this);
        s4.setOnClickListener(this);
        xgView.setOnClickListener(this);
        imageView.setOnClickListener(this);

        // A null title would show as the text "null".
        titleView.setText(""+title);

        // Mode 0 shows only linear2; mode 1 shows linear1 and linear4, and callers that read
        // editName use this mode. Modes 2 to 4 show linear3 with different buttons: 2 hides s1, 3
        // hides xgView, s1 and s2, and 4 hides s2. Any other value leaves the layout's own
        // visibility.
        if (dialogValue==0){
            linear1.setVisibility(View.GONE);
            linear2.setVisibility(View.VISIBLE);
            linear3.setVisibility(View.GONE);
            linear4.setVisibility(View.GONE);
        }else if (dialogValue==1){
            linear1.setVisibility(View.VISIBLE);
            linear2.setVisibility(View.GONE);
            linear3.setVisibility(View.GONE);
            linear4.setVisibility(View.VISIBLE);
        }else if (dialogValue==2){
            linear1.setVisibility(View.GONE);
            linear2.setVisibility(View.GONE);
            linear3.setVisibility(View.VISIBLE);
            linear4.setVisibility(View.GONE);

            s1.setVisibility(View.GONE);
            s2.setVisibility(View.VISIBLE);
            s3.setVisibility(View.VISIBLE);
            s4.setVisibility(View.VISIBLE);
        }else if (dialogValue==3){
            xgView.setVisibility(View.GONE);
            linear1.setVisibility(View.GONE);
            linear2.setVisibility(View.GONE);
            linear3.setVisibility(View.VISIBLE);
            linear4.setVisibility(View.GONE);

            s1.setVisibility(View.GONE);
            s2.setVisibility(View.GONE);
            s3.setVisibility(View.VISIBLE);
            s4.setVisibility(View.VISIBLE);
        }else if (dialogValue==4){
            linear1.setVisibility(View.GONE);
            linear2.setVisibility(View.GONE);
            linear3.setVisibility(View.VISIBLE);
            linear4.setVisibility(View.GONE);

            s1.setVisibility(View.VISIBLE);
            s2.setVisibility(View.GONE);
            s3.setVisibility(View.VISIBLE);
            s4.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        // Codes per view: a 0, b 1, pay1 2, pay2 3, s1 4, s2 5, s3 6, s4 7, xgView 8. A coded tap
        // does not dismiss the dialog; the listener must do that. Without a listener those taps do
        // nothing, while imageView always dismisses and never notifies the listener.
        switch (view.getId()){
            case R.id.pay1:if (listener != null) {
                listener.onClick(this,2 , editName);
            }
                break;
            case R.id.pay2:if (listener != null) {
                listener.onClick(this,3 , editName);
            }
                break;
            case R.id.xgView:if (listener != null) {
                listener.onClick(this,8 , editName);
            }
                break;
            case R.id.s1:if (listener != null) {
                listener.onClick(this,4, editName);
            }
                break;
            case R.id.s2:if (listener != null) {
                listener.onClick(this,5 , editName);
            }
                break;
            case R.id.s3:if (listener != null) {
                listener.onClick(this,6 , editName);
            }
                break;
            case R.id.s4:if (listener != null) {
                listener.onClick(this,7, editName);
            }
                break;
            case R.id.a:if (listener != null) {
                listener.onClick(this,0 , editName);
            }
                break;
            case R.id.b:if (listener != null) {
                listener.onClick(this,1 , editName);
            }
                break;
            case R.id.imageView:
                this.dismiss();
                break;
        }
    }

    /**
     * which is the button code from onClick. editName is passed so the listener can read what was
     * typed.
     */
    public interface OnCloseListener {
        /**
         * dialog is the textDialog itself, so the listener can dismiss it.
         */
        void onClick(Dialog dialog, int which,EditText editName);
    }

}
