/*
 * Shows one bundled HTML agreement page in a WebView under a matching title, choosing both from
 * Constant.agreementNumber, which the caller sets before starting it. The back key and goBack both
 * just finish the activity, and onDestroy frees the WebView.
 */
package com.talrivik.pinyin.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;

public class agreementActivity extends AppCompatActivity {

	public TextView name;
	public String url;
    public  WebView mWebView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);

		name = findViewById(R.id.name);


		// Callers set Constant.agreementNumber before starting this activity. Only the values 0
		// to 4 pick a page and a title; any other value leaves url and the title as they were.
		if (Constant.agreementNumber==0){
			url = "file:///android_asset/yinsi.html";
			name.setText("隐私政策");
		}else if (Constant.agreementNumber==1){
			url = "file:///android_asset/user.html";
			name.setText("用户协议");
		}else if (Constant.agreementNumber==2){
			url = "file:///android_asset/vip.html";
			name.setText("会员服务协议");
		}else if (Constant.agreementNumber==3){
			url = "file:///android_asset/q1.html";
			name.setText("已收集个人信息清单");
		}else if (Constant.agreementNumber==4){
			url = "file:///android_asset/q2.html";
			name.setText("与第三方共享个人信息清单");
		}

		 // 获取WebView控件的引用
         mWebView = findViewById(R.id.webview);

        // 加载URL到WebView
        mWebView.loadUrl(url);
         
		 
	}
	
	
	/**
	 * Has the public void (View) form that a layout android:onClick attribute binds to, and only
	 * closes the page.
	 */
	public void goBack(View v){finish();}
	
	@Override
	public void onBackPressed() {
	    finish();
	}
	
	@Override
    protected void onDestroy() {
        // The null check covers teardown before onCreate reached the WebView lookup; destroying it
        // before super.onDestroy releases its resources while the activity is still alive.
        if (mWebView != null) mWebView.destroy();
        super.onDestroy();
    }
	

}
