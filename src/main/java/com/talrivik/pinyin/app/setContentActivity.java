/*
 * Turns ';' into line breaks in the two question texts and splits Constant.linkText on ';' for
 * three text views. It picks which link layouts show from Constant.linkShow and Constant.isVip. f1
 * and f2 copy the first and second entries to the clipboard.
 */
package com.talrivik.pinyin.app;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;

/**
 * Help screen built from the Constant text values.
 */
public class setContentActivity extends AppCompatActivity {
    public String[] linkArray;
    public TextView textView1,textView2,textView3,textView4,textView5;
    public LinearLayout linkLayout1,linkLayout2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_content);

        textView1=findViewById(R.id.textView1);
        textView2=findViewById(R.id.textView2);
        textView3=findViewById(R.id.textView3);
        textView4=findViewById(R.id.textView4);
        textView5=findViewById(R.id.textView5);
        linkLayout1=findViewById(R.id.linkLayout1);
        linkLayout2=findViewById(R.id.linkLayout2);

        // linkText needs at least three parts or linkArray[2] throws; split drops trailing empty
        // parts, so "a;b;" gives only two.
        linkArray=Constant.linkText.split(";");

        // replaceAll takes a regex, and ';' is literal in it, so "x;y" shows as two lines.
        textView1.setText(Constant.wentiText1.replaceAll(";","\n"));
        textView2.setText(Constant.wentiText2.replaceAll(";","\n"));

        textView3.setText(linkArray[0]);
        textView4.setText(linkArray[1]);
        textView5.setText(linkArray[2]);

        // With "0" and no VIP, no branch changes either layout and the layout file's visibility
        // stands; linkShow must not be null.
        if (Constant.linkShow.equals("0")&&Constant.isVip){
            linkLayout1.setVisibility(View.GONE);
            linkLayout2.setVisibility(View.VISIBLE);
        }

        if (Constant.linkShow.equals("1")){
            linkLayout1.setVisibility(View.VISIBLE);
            linkLayout2.setVisibility(View.GONE);
        }

        if (Constant.linkShow.equals("2")){
            linkLayout1.setVisibility(View.VISIBLE);
            linkLayout2.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Uses the deprecated text setter of ClipboardManager.
     */
    public void f1(View view){
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //noinspection deprecation
        clipboard.setText(linkArray[0]);
        Toast.makeText(this, "已复制微信号",Toast.LENGTH_SHORT).show();
    }

    public void f2(View view){
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //noinspection deprecation
        clipboard.setText(linkArray[1]);
        Toast.makeText(this, "已复制QQ号",Toast.LENGTH_SHORT).show();
    }

    public void goBack(View view){
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press finishes and returns false; key repeats fall through to the default.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
