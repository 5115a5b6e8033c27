package com.talrivik.pinyin.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;
import com.talrivik.pinyin.two.lianxiActivity1;
import com.talrivik.pinyin.two.lianxiActivity2;
import com.talrivik.pinyin.two.lianxiActivity3;
import com.talrivik.pinyin.two.pinyinbiaoActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class fragment2 extends Fragment {
	public LinearLayout but;
	public LinearLayout but1;
	public LinearLayout but2;
	public LinearLayout but3;


    /**
     * Shared by all four launch buttons and written by the polling threads: set on a tap, then
     * cleared by onResume or by a polling thread once the data is ready.
     */
    private Boolean isClick = false;
	public ProgressDialog pd;
	/**
	 * Loop condition for the polling threads; the first thread to see the data ready sets it
	 * false.
	 */
	public boolean isRunning = true;


	public TextView moreTitle;
	public LinearLayout moreView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment2, container, false);

		// One dialog per view, shared by all three practice buttons and dismissed by handler.
		pd = new ProgressDialog(getContext());


		// 关联元素
		moreView = view.findViewById(R.id.moreView);
		moreTitle = view.findViewById(R.id.moreTitle);

		// When getPl is 1, which agreementDialog stores when an agreement link is opened, the
		// moreView section and its title are hidden.
		if (utils.getPl(getActivity())==1){
			moreView.setVisibility(View.GONE);
			moreTitle.setVisibility(View.GONE);
		}

		but = view.findViewById(R.id.but);
		but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isClick)return;
				isClick = true;
				Intent intent = new Intent(getContext(),pinyinbiaoActivity.class);
				startActivity(intent);
			}
		});

		
		but1 = view.findViewById(R.id.but1);
		but1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isClick)return;
				isClick = true;
                if(utils.getIsData(getActivity())){
					// Set before startActivity so that lianxiActivity1 can read which exercise (1,
					// 2 or 3) was chosen; but2 and but3 set 2 and 3.
					Constant.lianxiVaule = 1;
					Intent intent = new Intent(getContext(), lianxiActivity1.class);
					startActivity(intent);
				}else {
					utils.setProgressDialog("加载数据中...",pd);

					//启动线程
					new Thread() {
						@Override
						public void run() {
							// Polls getIsData on this background thread; UI work goes through
							// handler, because the progress dialog may only be touched on the main
							// thread.
							while(isRunning){
							if(utils.getIsData(getActivity())){
								isClick = false;
								//通知加载完成
								handler.sendEmptyMessage(0);
								//表示开启的线程可以关闭了
								isRunning = false;
							}
						}

						}
					}.start();
				}

			}
		});
		
		but2 = view.findViewById(R.id.but2);
		but2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isClick)return;
				isClick = true;
				if(utils.getIsData(getActivity())){
				Constant.lianxiVaule = 2;
				Intent intent = new Intent(getContext(), lianxiActivity2.class);
				startActivity(intent);
				}else {
					utils.setProgressDialog("加载数据中...",pd);

					//启动线程
					new Thread() {
						@Override
						public void run() {
							while(isRunning){
								if(utils.getIsData(getActivity())){
									isClick = false;
									//通知加载完成
									handler.sendEmptyMessage(0);
									//表示开启的线程可以关闭了
									isRunning = false;
								}
							}

						}
					}.start();
				}

			}
		});

		
		but3 = view.findViewById(R.id.but3);
		but3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isClick)return;
				isClick = true;
				if(utils.getIsData(getActivity())){
					Constant.lianxiVaule = 3;
					Intent intent = new Intent(getContext(), lianxiActivity3.class);
					startActivity(intent);
				}else {
					utils.setProgressDialog("加载数据中...",pd);

					//启动线程
					new Thread() {
						@Override
						public void run() {
							while(isRunning){
								if(utils.getIsData(getActivity())){
									isClick = false;
									//通知加载完成
									handler.sendEmptyMessage(0);
									//表示开启的线程可以关闭了
									isRunning = false;
								}
							}

						}
					}.start();
				}
			}
		});

		
		LinearLayout view1 = view.findViewById(R.id.view1);
		view1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isXiaomiDevice()){
					openLink(getActivity(),"https://m.malink.cn/s/nIFfya","拼音打字练习");
				}else {
					launchAppDetail("com.example.pinyindazi", "");
				}
			}
		});
		
		
		LinearLayout view2 = view.findViewById(R.id.view2);
		view2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isXiaomiDevice()){
					openLink(getActivity(),"https://m.malink.cn/s/JjeE7v","五笔打字练习");
				}else {
					launchAppDetail("com.example.wubidazi", "");
				}
			}
		});

		//掌上记忆
		LinearLayout view3 = view.findViewById(R.id.view3);
		view3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isXiaomiDevice()){
					openLink(getActivity(),"https://m.malink.cn/s/Yn6VZ3","掌上记忆力训练");
				}else {
					launchAppDetail("com.nongyao.memory", "");
				}
			}
		});

		return view;
	}

	/**
	 * 是否为小米设备
	 * @return true表示是小米设备，false表示不是
	 */
	public boolean isXiaomiDevice() {
		// Either Build field containing xiaomi in any letter case counts, for example a
		// manufacturer of Xiaomi or a brand of XIAOMI; null fields are skipped.
		String manufacturer = Build.MANUFACTURER;
		String brand = Build.BRAND;

		return (manufacturer != null && manufacturer.toLowerCase().contains("xiaomi")) ||
				(brand != null && brand.toLowerCase().contains("xiaomi"));
	}
 
	/**
	 * 跳转到其他URL
	 * @param activity Activity
	 * @param url      URL
	 * @param name   应用名称
	 */
	public static void openLink(Activity activity, String url, String name) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		// resolveActivity returns null when no installed app handles the URL, and the toast
		// replaces a startActivity call that would otherwise fail.
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivity(Intent.createChooser(intent, "选择浏览器下载"+name));
		} else {
			utils.setToast("没有浏览器提供下载途径",activity);
		}
	}
	
	
	public void launchAppDetail(String pkgName,String marketPkg){
		try {
			if(TextUtils.isEmpty(pkgName)) return;
			Uri uri = Uri.parse("market://details?id="+pkgName);
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			if(!TextUtils.isEmpty(marketPkg)) intent.setPackage(marketPkg);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
    }
	
	

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment, so
	 * handleMessage runs there. Only what == 0, the data-ready signal from the polling threads, is
	 * handled.
	 */
	public Handler handler =  new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what==0){
				utils.setToast("加载完成",getActivity());
				utils.dismissProgressDialog(pd);
			}
		}

	};
	

    @Override
    public void onResume() {
        super.onResume();

		// Returning from a launched activity re-enables the buttons.
		isClick = false;

        //判断会员是否到期
        getVipData();
    }
    
	/**
	 * Applies the same membership rules as fragment1.getVipData, writing the same Constant
	 * flags.
	 */
	public void getVipData(){
		//月数为100或会员标记为1时直接为会员
		if(utils.getExpireMonth(getActivity())==100||utils.getVip(getActivity()).equals("1")){
			Constant.isVip = true;
		}else{
			//判断服务是否到期
			if(utils.getExpireDate(getActivity()).equals("0")){
				Constant.isVip = false;
			}else{//开通了服务判断是否过期
				//校验日期
				long expiredate = 0;
				try {
					expiredate = Long.parseLong(utils.getExpireDate(getActivity()).replace("-",""));
				} catch(NumberFormatException e) {
					expiredate = 0;
				}

				long newDate = 0;

				try {
					newDate = Long.parseLong(getNewDate().replace("-",""));
				} catch(NumberFormatException e) {
					newDate = 0;
				}


				if(!utils.getExpireDate(getActivity()).equals("0")){
					if((newDate-expiredate)>0){
						Constant.isVip = false;
						Constant.isGuoqi = true;

					}else{
						Constant.isVip = true;
						Constant.isGuoqi = false;
					}
				}else{
					Constant.isVip = false;
				}

			}
		}
	}

	//获取当前日期
	public String getNewDate() {
		// Gives the same zero-padded yyyy-MM-dd string as fragment1, so the dash-stripped numbers
		// compare the same way in both fragments.
		long systemTimeMillis = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(systemTimeMillis);
		return sdf.format(date);
	}
}
