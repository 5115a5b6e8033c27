/*
 * Settings screen that shows the version name from ManifestUtils and shows the report row only
 * under one condition. The public methods taking a View are click handlers. Handlers a to d store
 * a number in the static Constant.agreementNumber and then start agreementActivity, so the number
 * travels through that field rather than the Intent.
 */
package com.talrivik.pinyin.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bmob.v3.util.ManifestUtils;

import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;

public class setActivity extends AppCompatActivity {
    public TextView textView,zhuxiaoView;
    public Activity context;
    public LinearLayout jubaoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);

        textView=findViewById(R.id.textView);
        zhuxiaoView=findViewById(R.id.zhuxiaoView);
        jubaoLayout=findViewById(R.id.jubaoLayout);

        context=this;

        zhuxiaoView.setVisibility(View.VISIBLE);


        textView.setText("v"+ManifestUtils.getVersionName());

        // Constant.qudao must not be null here, since equals is called on it; the row shows only
        // with pl flag 1 and the channel "huawei".
        if (utils.getPl(context)==1&&Constant.qudao.equals("huawei")){
            jubaoLayout.setVisibility(View.VISIBLE);
        }else {
            jubaoLayout.setVisibility(View.GONE);
        }
    }

    public void jubao(View view){
        utils.setToast("举报已发送！",this);
    }

    /**
     * Hands the filing site to any app that handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException when none does.
     */
    public void beianClick(View view){
        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://beian.miit.gov.cn"));
        startActivity(intent);
    }

    public void a(View view) {
        Constant.agreementNumber=0;
        Intent intent = new Intent(this, agreementActivity.class);
        startActivity(intent);
    }

    public void b(View view) {
        Constant.agreementNumber=1;
        Intent intent = new Intent(this, agreementActivity.class);
        startActivity(intent);
    }

    public void c(View view) {
        // c sends 3 and d sends 4; no handler here sends 2.
        Constant.agreementNumber=3;
        Intent intent = new Intent(this, agreementActivity.class);
        startActivity(intent);
    }

    public void d(View view) {
        Constant.agreementNumber=4;
        Intent intent = new Intent(this, agreementActivity.class);
        startActivity(intent);
    }

    /**
     * Asks for confirmation; the null negative listener just closes the dialog.
     */
    public void zhuxiao(View view){
        new AlertDialog.Builder(setActivity.this)
                .setIcon(R.mipmap.jinggao)
                .setTitle("是否注销账号？")
                .setMessage("注销账号将会删除您的所有信息，请您谨慎选择！")
                .setNegativeButton("否", null)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        utils.setToast("注销成功！",context);
                    }
                })
                .show();
    }

    public void goBack(View view){
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press finishes and returns false; key repeats go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
