/*
 * Shows 40 practice levels from dataList1 as item_level rows. Each row gets its level number, a
 * "not started" label or a score, and a highlight if its gkNumber equals the index saved by
 * utils.setLxindex1. A tap either opens lianxiContentActivity1 or shows a tishiDialog, depending
 * on Constant.hideAd with utils.getPl, on login plus Constant.isVip, and on whether the level is
 * number 1. An opening tap saves the level as the new index, redraws all rows so the highlight
 * moves, and puts the level in the static Constant.gkNumber. The same test that gates the click
 * decides per row whether the layout or the image is shown.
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

public class lianxiAdapter1 extends RecyclerView.Adapter<lianxiAdapter1.MyViewHolder> {
    public Activity context;
    public List<lianxiData1> dataList1;
    /**
     * Holds one row's views: root takes the background and the click listener, while layout and
     * image swap visibility between the unlocked and locked look.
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

    public lianxiAdapter1(Activity context, List<lianxiData1> dataList1) {
        this.context = context;
        this.dataList1 = dataList1;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position. onCreateViewHolder ignores viewType and inflates
        // item_level every time.
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_level,parent,false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Shows the level as 第N关; for example, gkNumber 3 gives 第3关.
        holder.text1.setText("第"+dataList1.get(position).getGkNumber()+"关");

        // The highlight compares the stored index with gkNumber, so the stored value must be a
        // gkNumber too. The highlighted position is also published to Constant.lianxiPosition.
        if (utils.getLxindex1(context)==(dataList1.get(position).getGkNumber())){
            Constant.lianxiPosition= position;
            holder.root.setBackgroundResource(R.drawable.select_lx);
        }else {
            holder.root.setBackgroundResource(R.drawable.rounded_bai);
        }
        // A tmNumber of 1 shows 未开始. Any other value shows ddNumber times four as a red score; for
        // example, ddNumber 5 gives 20分. The red colour is set only in that branch.
        if (dataList1.get(position).getTmNumber()==1){
            holder.text2.setText("未开始");
        }else {
            holder.text2.setText(dataList1.get(position).getDdNumber()*4+"分");
            holder.text2.setTextColor(context.getResources().getColor(R.color.red));
        }
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlock order: the hideAd and getPl() == 1 case opens every row; otherwise login
                // plus VIP opens every row, and level 1 always opens.
                if (Constant.hideAd&&utils.getPl(context)==1){
                    // The level is saved before notifyDataSetChanged, so the rebind highlights the
                    // tapped row and clears the old one.
                    utils.setLxindex1(dataList1.get(position).getGkNumber(),context);
                    notifyDataSetChanged();
                    // Constant.gkNumber is static, so the level is written there before
                    // startActivity and is available once the next screen opens.
                    Constant.gkNumber=dataList1.get(position).getGkNumber();
                    Intent intent = new Intent(context,lianxiContentActivity1.class);
                    context.startActivity(intent);
                }else {
                    if ((utils.getLogin(context)&&Constant.isVip)||dataList1.get(position).getGkNumber()==1){
                        utils.setLxindex1(dataList1.get(position).getGkNumber(),context);
                        notifyDataSetChanged();
                        Constant.gkNumber=dataList1.get(position).getGkNumber();
                        Intent intent = new Intent(context,lianxiContentActivity1.class);
                        context.startActivity(intent);
                    }else {
                        // Locked rows get a dialog instead. On confirm, a user who is not logged
                        // in goes to loginActivity and a logged-in user goes to vipActivity; then
                        // Constant.isSx is set and the dialog closes. On cancel, the dialog only
                        // closes.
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

        // Later checks override earlier ones, so level 1 and the hideAd/getPl case always show the
        // layout. This matches the click gate above.
        if (utils.getLogin(context)&&Constant.isVip){
            holder.layout.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
        }else {
            holder.layout.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
        }
        if (dataList1.get(position).getGkNumber()==1){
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
        // The count is fixed at 40 and does not use dataList1.size(), so onBindViewHolder needs
        // the list to hold at least 40 entries, or get(position) throws IndexOutOfBoundsException.
        return 40;
    }
}
