/*
 * Shows the signed-in user's name, ID, avatar and membership text, or a guest layout, by reading
 * values stored through utils. onCreateView binds the view and one click listener per row: login,
 * membership, a notice dialog, share, settings, contact and log out. setData does all the display
 * work, and both onResume and logout call it.
 */
package com.talrivik.pinyin.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;
import com.talrivik.pinyin.databinding.Fragment3Binding;
import com.talrivik.pinyin.shareUtils;
import com.talrivik.pinyin.wxapi.loginActivity;
import com.talrivik.pinyin.wxapi.vipActivity;

/**
 * "Me" tab: login state, name, id, avatar and membership, plus notice, share, settings, contact
 * and log out. The display is refreshed in onResume, so it follows a login or a purchase made in
 * another screen.
 */
public class fragment3 extends Fragment {

	/**
	 * Assigned in onCreateView, which the fragment lifecycle runs before onResume, so setData
	 * always finds it set.
	 */
	public Fragment3Binding binding;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = Fragment3Binding.inflate(inflater, container, false);

		//登录
		binding.dengluView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Login opens only when not logged in; setData also hides this view once the user
				// is logged in.
				if (!utils.getLogin(getActivity())) {
					startActivity(new Intent(getActivity(), loginActivity.class));
				}
			}
		});

		//开通会员
		binding.lb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), vipActivity.class));
			}
		});

		//通知
		binding.tongzhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(getActivity())
						.setTitle("通知")
						.setMessage(Constant.tongzhi)
						.setPositiveButton("确定", null)
						.show();
			}
		});

		//分享
		binding.share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared text is the app name followed directly by the share URL, with no
				// separator.
				shareUtils.share(getActivity(), "分享", shareUtils.TEXT, Constant.appName + Constant.shareUrl, "", "");
			}
		});

		//设置
		binding.guan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), setActivity.class));
			}
		});

		//联系我们
		binding.lian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), setContentActivity.class));
			}
		});

		//退出登录
		binding.tuichu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each stored user field is reset to an empty string, 0 or "0", so a later
				// getLogin or getVip read sees a guest.
				utils.setLogin(false, getActivity());
				utils.setName("", getActivity());
				utils.setId(0, getActivity());
				utils.setOid("", getActivity());
				utils.setOpenid("", getActivity());
				utils.setUrl("", getActivity());
				utils.setVip("0", getActivity());
				utils.setExpireMonth(0, getActivity());
				utils.setExpireDate("0", getActivity());
				// setData shows the VIP badge from Constant.isVip, not from the stored value, so
				// the flag is cleared as well.
				Constant.isVip = false;
				// No onResume follows a logout, so the display is refreshed here directly.
				setData();
			}
		});

		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
		setData();
	}

	/**
	 * Guest state when not logged in; otherwise the stored user and membership.
	 */
	public void setData() {
		if (!utils.getLogin(getActivity())) {
			binding.dengluView.setVisibility(View.VISIBLE);
			binding.nameView.setVisibility(View.GONE);
			binding.idView.setVisibility(View.GONE);
			binding.tuichu.setVisibility(View.GONE);
			binding.vipImageView.setVisibility(View.GONE);
			// The default image is set explicitly because the view may still hold an avatar that
			// Glide loaded before logout.
			binding.imageView.setImageResource(R.drawable.ic_default_image);
			binding.tishiView.setText("登录后开通会员");
			return;
		}

		binding.dengluView.setVisibility(View.GONE);
		binding.nameView.setVisibility(View.VISIBLE);
		binding.idView.setVisibility(View.VISIBLE);
		binding.tuichu.setVisibility(View.VISIBLE);
		binding.nameView.setText(utils.getName(getActivity()));
		binding.idView.setText("ID：" + utils.getId(getActivity()));

		// An empty stored URL means there is no avatar, so the default image is shown instead of
		// loading an empty address.
		if (!utils.getUrl(getActivity()).equals("")) {
			Glide.with(this).load(utils.getUrl(getActivity())).into(binding.imageView);
		} else {
			binding.imageView.setImageResource(R.drawable.ic_default_image);
		}

		// The membership text comes from vipActivity.vipText, so its wording and expiry rules live
		// there.
		binding.vipImageView.setVisibility(Constant.isVip ? View.VISIBLE : View.GONE);
		binding.tishiView.setText(vipActivity.vipText(getActivity()));
	}
}
