/*
 * Builds the launcher screen in a fixed order: the view binding and content view, the Bmob backend
 * and the image picker's Glide loader, then the bottom navigation bar, and last the consent check.
 * The consent flag lives in the private "agree" preferences file. In this file, TTAdManagerHolder
 * is started only from the agree path of the dialog, so the launches that skip the dialog never
 * reach it.
 */
package com.talrivik.pinyin.home;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.lzy.imagepicker.ImagePicker;
import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;
import com.talrivik.pinyin.app.agreementDialog;
import com.talrivik.pinyin.app.fragment1;
import com.talrivik.pinyin.app.fragment2;
import com.talrivik.pinyin.app.fragment3;
import com.talrivik.pinyin.app.utils;
import com.talrivik.pinyin.databinding.ActivityHomeBinding;
import com.talrivik.pinyin.one.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.Bmob;

/**
 * The launcher: three tabs (首页, 练习, 我的). Until the user agrees, the consent dialog is shown
 * on every start; declining closes the app.
 */
public class homeActivity extends AppCompatActivity {

    public ActivityHomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bmob.initialize(this, Constant.bmobappkey);
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new fragment1());
        fragments.add(new fragment2());
        fragments.add(new fragment3());
        // The titles, both icon arrays and the fragment list are all given in the same tab order,
        // so adding or moving a tab means changing all four together.
        binding.navigationBar.titleItems(new String[]{"首页", "练习", "我的"})
                .normalIconItems(new int[]{R.mipmap.tab1, R.mipmap.tab2, R.mipmap.tab3})
                .selectIconItems(new int[]{R.mipmap.tab1_s, R.mipmap.tab2_s, R.mipmap.tab3_s})
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .build();

        final SharedPreferences prefs = getSharedPreferences("agree", MODE_PRIVATE);
        if (utils.getAgree(prefs) != 1) {
            new agreementDialog(this, R.style.dialog, new agreementDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean agree) {
                    // Declining saves nothing, so the flag stays unset and the dialog opens again
                    // on the next launch.
                    if (!agree) {
                        dialog.dismiss();
                        finish();
                        return;
                    }
                    utils.setAgree(prefs, 1);
                    // The flag is stored first. The ad SDK is then initialised and started only
                    // when utils.getPl does not return 1.
                    if (utils.getPl(getApplicationContext()) != 1) {
                        TTAdManagerHolder.init(getApplicationContext());
                        TTAdManagerHolder.start(getApplicationContext());
                    }
                    dialog.dismiss();
                }
            }).show();
        }
    }
}
