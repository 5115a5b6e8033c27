/*
 * Home tab that shows a four-character idiom picked at random from DailyChengyu.chengyuArray, with
 * its pinyin and explanation, and has three buttons that open the lookup, text and favorites
 * activities. A shared isClick flag lets only one launch through per visit, and onResume clears it
 * again. On each resume, getVipData recomputes Constant.isVip and Constant.isGuoqi from the expiry
 * month, vip flag and expiry date kept by utils.
 */
package com.talrivik.pinyin.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;
import com.talrivik.pinyin.one.shoucangActivity;
import com.talrivik.pinyin.one.text.textActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class fragment1 extends Fragment {

	/**
	 * Set by the first button tap so that further taps are ignored until onResume clears it, which
	 * stops double taps from starting two activities.
	 */
	public Boolean isClick = false;

	public TextView chengyuView1,chengyuView2,chengyuView3,chengyuView4,
					chengyuPinyinView,chengyuJiexiView;
    public char[] chengyuChar = null;
	public String chengyuPinyin  = "";
	public String chengyuJiexi = "";
	public int  chengyuIndex = 0;
	public  String date = "";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment1, container, false);

		chengyuView1 = view.findViewById(R.id.chengyuView1);
		chengyuView2 = view.findViewById(R.id.chengyuView2);
		chengyuView3 = view.findViewById(R.id.chengyuView3);
		chengyuView4 = view.findViewById(R.id.chengyuView4);
		chengyuPinyinView = view.findViewById(R.id.chengyuPinyinView);
		chengyuJiexiView = view.findViewById(R.id.chengyuJiexiView);

		// A new index is drawn each time the view is created, so the idiom changes whenever the
		// view is rebuilt.
		chengyuIndex = new Random().nextInt(DailyChengyu.chengyuArray.length);

		// Each row is read as {text, pinyin, explanation}. The text needs at least four
		// characters, or the chengyuChar[3] lookup below throws ArrayIndexOutOfBoundsException.
		chengyuChar = DailyChengyu.chengyuArray[chengyuIndex][0].toCharArray();
		chengyuPinyin = DailyChengyu.chengyuArray[chengyuIndex][1];
		chengyuJiexi = DailyChengyu.chengyuArray[chengyuIndex][2];

		chengyuView1.setText(""+chengyuChar[0]);
		chengyuView2.setText(""+chengyuChar[1]);
		chengyuView3.setText(""+chengyuChar[2]);
		chengyuView4.setText(""+chengyuChar[3]);
		chengyuPinyinView.setText(""+chengyuPinyin);
		chengyuJiexiView.setText(""+chengyuJiexi);


		view.findViewById(R.id.but1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isClick)return;
				isClick = true;
				Intent intent = new Intent(getContext(),pinyinchaxunActivity.class);
				startActivity(intent);
			}
		});
		view.findViewById(R.id.but2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isClick)return;
				isClick = true;
				Intent intent = new Intent(getContext(),textActivity.class);
				startActivity(intent);
			}
		});
		view.findViewById(R.id.but3).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isClick)return;
				isClick = true;
				Intent intent = new Intent(getContext(),shoucangActivity.class);
				startActivity(intent);
			}
		});

		 
		return view;
	}


	//获取当前日期
	public String getDate() {
		// Formats the current time in the default time zone as zero-padded year-month-day, the
		// same format getNewDate produces.
		long systemTimeMillis = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(systemTimeMillis);
		return sdf.format(date);
	}
	
	

    @Override
    public void onResume() {
        super.onResume();
   
		isClick = false;

		//判断会员是否到期
		getVipData();

    }
    
	/**
	 * Sets Constant.isVip, and sets isGuoqi only in the date branch. The other branches leave
	 * isGuoqi at its previous value. An expire month of 100 or a vip flag of "1" makes the user a
	 * member with no date check. An expire date of "0" means no service was ever opened.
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
					// Removing the dashes turns yyyy-MM-dd into an eight-digit yyyyMMdd number, so
					// numeric order matches date order; for example YYYY-03-07 becomes YYYY0307. A
					// stored value that fails to parse becomes 0, which the check below treats as
					// expired.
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
					// The comparison is strict, so on the expiry day itself the difference is 0
					// and the user is still a member. On the next day it is positive, which sets
					// isVip false and isGuoqi true.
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
		// Zero padding keeps the digits aligned after the dashes are removed, so today's value
		// compares correctly with the stored expiry.
		long systemTimeMillis = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(systemTimeMillis);
		return sdf.format(date);
	}
}
