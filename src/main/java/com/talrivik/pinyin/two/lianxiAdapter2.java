/*
 * Renders the second set of 40 practice levels from dataList2 as item_level rows. Each row shows
 * its level number and either a "not started" label or a score. It is highlighted when its
 * gkNumber equals the index kept through utils.getLxindex2 and utils.setLxindex2. A tap is let
 * through when hideAd with getPl equal to 1 holds, when the user is logged in and Constant.isVip
 * is set, or when the level is number 1. A tap that is let through saves the level, rebinds every
 * row and starts lianxiContentActivity2; any other tap shows a tishiDialog that points to login or
 * VIP. The row's layout/image visibility follows the same three conditions.
 */
package com.talrivik.pinyin.two;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivik.pinyin.R;
import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.app.utils;
import com.talrivik.pinyin.wxapi.loginActivity;
import com.talrivik.pinyin.wxapi.tishiDialog;
import com.talrivik.pinyin.wxapi.vipActivity;

import java.util.List;

public class lianxiAdapter2 extends RecyclerView.Adapter<lianxiAdapter2.MyViewHolder> {
    public Activity context;
    public List<lianxiData2> dataList2;

    /**
     * Caches the row's views: root carries the background and the tap handler, and layout and
     * image are toggled to show whether the row is open.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout root,layout;
        public TextView text1,text2;
        public ImageView imageView;
        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            layout = itemView.findViewById(R.id.layout);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
            imageView = itemView.findViewById(R.id.image);
        }
    }

    public lianxiAdapter2(Activity context, List<lianxiData2> dataList2) {
        this.context = context;
        this.dataList2 = dataList2;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is never rebound to a different
        // position. viewType goes unused when inflating.
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_level,parent,false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Level label built from gkNumber; for example, 7 yields 第7关.
        holder.text1.setText("第"+dataList2.get(position).getGkNumber()+"关");

        // The stored index is compared with gkNumber, not position. Unlike set 1, this never
        // writes Constant.lianxiPosition.
        if (utils.getLxindex2(context)==(dataList2.get(position).getGkNumber())){
            holder.root.setBackgroundResource(R.drawable.select_lx);
        }else {
            holder.root.setBackgroundResource(R.drawable.rounded_bai);
        }
        // tmNumber equal to 1 means 未开始. Otherwise the score is ddNumber × 4, shown in red; for
        // example, ddNumber 3 shows 12分. Only this branch sets a text colour.
        if (dataList2.get(position).getTmNumber()==1){
            holder.text2.setText("未开始");
        }else {
            holder.text2.setText(dataList2.get(position).getDdNumber()*4+"分");
            holder.text2.setTextColor(context.getResources().getColor(R.color.red));
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hideAd with getPl() == 1 unlocks every row. Without it, login plus VIP is
                // needed, except at level 1.
                if (Constant.hideAd&&utils.getPl(context)==1){
                    // The new index must be stored before notifyDataSetChanged, or the redraw
                    // would still highlight the previous level.
                    utils.setLxindex2(dataList2.get(position).getGkNumber(),context);
                    notifyDataSetChanged();
                    // Constant.gkNumber carries the chosen level to lianxiContentActivity2, so it
                    // is set before the launch.
                    Constant.gkNumber=dataList2.get(position).getGkNumber();
                    Intent intent = new Intent(context,lianxiContentActivity2.class);
                    context.startActivity(intent);
                }else {
                    // The same gate as above without the hideAd case: login and isVip together, or
                    // level number 1, lets the tap through.
                    if ((utils.getLogin(context)&&Constant.isVip)||dataList2.get(position).getGkNumber()==1){
                        utils.setLxindex2(dataList2.get(position).getGkNumber(),context);
                        notifyDataSetChanged();
                        Constant.gkNumber=dataList2.get(position).getGkNumber();
                        Intent intent = new Intent(context,lianxiContentActivity2.class);
                        context.startActivity(intent);
                    }else {
                        // Blocked taps open a dialog. Confirm routes to loginActivity when not
                        // logged in and to vipActivity otherwise, sets Constant.isSx and
                        // dismisses. Cancel just dismisses.
                        new tishiDialog(context, R.style.dialog, new tishiDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    if (!utils.getLogin(context)){
                                        context.startActivity(new Intent(context, loginActivity.class));
                                    }else {
                                        context.startActivity(new Intent(context, vipActivity.class));
                                    }
                                    Constant.isSx=true;
                                    dialog.dismiss();
                                }else {
                                    dialog.dismiss();
                                }
                            }
                        }).show();
                    }
                }
            }
        });

        // Each later check overrides the earlier ones. Level 1 and the hideAd/getPl case always end
        // with the layout visible and the image gone.
        if (utils.getLogin(context)&&Constant.isVip){
            holder.layout.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
        }else {
            holder.layout.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
        }
        if (dataList2.get(position).getGkNumber()==1){
            holder.layout.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
        }
        if (Constant.hideAd&&utils.getPl(context)==1){
            holder.layout.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Always reports 40 rows, whatever dataList2.size() is. Binding therefore requires at
        // least 40 entries in the list; a shorter list throws IndexOutOfBoundsException from
        // get(position).
        return 40;
    }
}
