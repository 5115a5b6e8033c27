/*
 * Lets the user type a text's content or change it, and stores it as a WenBen row through LitePal.
 * onCreate reads static Constant fields set by the screen that started it: in edit mode it loads
 * the row with id Constant.wenbenId and fills the title and field, otherwise it shows
 * Constant.etName as the title. The click handler enterClick sends the text to baocun for a new
 * row or to update for the existing row. Both reject blank input and close the screen after
 * saving, so the Constant fields must be set before this activity starts.
 */
package com.talrivik.pinyin.one.text;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivik.pinyin.R;
import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

/**
 * Editor for one WenBen text. Constant.isXg picks the mode: true edits the row whose id is
 * Constant.wenbenId, false creates a new row named Constant.etName.
 */
public class textContentActivity extends AppCompatActivity {
    public TextView titleView;
    public EditText et;
    public TextView enterView;
    public List<WenBen> list;
    public int id;
    public String data = "";
    public String content = "";
    public String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_content);
        titleView = findViewById(R.id.titleView);
        enterView = findViewById(R.id.enterView);
        et = findViewById(R.id.et);
        // Focus goes to the field on open so typing starts right away.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        et.invalidate();

        id = Constant.wenbenId;
        if (Constant.isXg) {
            // get(0) below needs a row with this id to exist; an empty result throws
            // IndexOutOfBoundsException.
            list = LitePal.where("id= ?", id + "").find(WenBen.class);
            content = list.get(0).getContent();
            // Strips the leading "ø" that a rename stores, so the title shows the name as typed.
            titleView.setText("" + list.get(0).getName().replaceFirst("^ø", ""));
            enterView.setText("确定修改");
            et.setText(content);
            // Posted so it runs on a later pass of the UI thread, after setText has been applied,
            // placing the cursor after the last character.
            et.post(new Runnable() {
                @Override
                public void run() {
                    et.setSelection(et.getText().length());
                }
            });
        } else {
            titleView.setText("" + Constant.etName);
            enterView.setText("确定新建");
        }
    }

    public void enterClick(View view) {
        if (!Constant.isXg) {
            baocun();
        } else {
            update();
        }
    }

    public void baocun() {
        content = et.getText().toString();
        // Only blank input is rejected; the text itself is saved unchanged
        if (!content.replaceAll(" ", "").replaceAll("\n", "").equals("")) {
            name = Constant.etName;
            // Constant.isWenjianjia decides where the new text goes: with vaule "0" and no folder,
            // or with vaule "1" inside Constant.wenjianjiaFolder.
            if (!Constant.isWenjianjia){
                WenBen wenBen = new WenBen();
                wenBen.setContent(content);
                wenBen.setDate(dataTime());
                wenBen.setName(name);
                wenBen.setType(0);
                wenBen.setVaule("0");
                wenBen.save();
            }else {
                WenBen wenBen = new WenBen();
                wenBen.setContent(content);
                wenBen.setDate(dataTime());
                wenBen.setName(name);
                wenBen.setFolder(Constant.wenjianjiaFolder);
                wenBen.setType(0);
                wenBen.setVaule("1");
                wenBen.save();
            }

            // Tells list screens to reload on their next onResume.
            Constant.isShuaxin = true;
            utils.setToast("已新建", textContentActivity.this);
            finish();
        } else {
            utils.setToast("内容不能为空", textContentActivity.this);
        }
    }

    public void update() {
        content = et.getText().toString();
        if (!content.replaceAll(" ", "").replaceAll("\n", "").equals("")) {
            ContentValues values = new ContentValues();
            values.put("content", content);
            // Only the content column changes; the name, date and folder keep their values, and id
            // is the one read in onCreate.
            LitePal.update(WenBen.class, values, id);

            utils.setToast("已修改", textContentActivity.this);
            finish();
        } else {
            utils.setToast("内容不能为空", textContentActivity.this);
        }
    }

    /**
     * Formats the current time as four-digit year, month, day and 24-hour time to the second, in
     * the device's default time zone.
     */
    public String dataTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public void goBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event closes the screen; repeats from a held key go to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
