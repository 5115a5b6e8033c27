/*
 * Lists the third set of 40 practice levels from dataList3 in item_level rows, with the level
 * number, a "not started" label or a score, and a highlight on the row whose gkNumber matches
 * utils.getLxindex3. On tap, the row opens lianxiContentActivity3 if hideAd with getPl of 1, login
 * plus isVip, or level number 1 allows it. Before opening, it saves the level through
 * utils.setLxindex3, refreshes all rows and writes the level into Constant.gkNumber. Otherwise a
 * tishiDialog offers the login or VIP screen. The same conditions set each row's layout/image
 * visibility at bind time.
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

public class lianxiAdapter3 extends RecyclerView.Adapter<lianxiAdapter3.MyViewHolder> {
    public Activity context;
    public List<lianxiData3> dataList3;

    /**
     * Row views: root gets the background and click handling, and layout versus image marks the
     * row as open or locked.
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

    public lianxiAdapter3(Activity context, List<lianxiData3> dataList3) {
        this.context = context;
        this.dataList3 = dataList3;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position keeps each holder tied to one position.
        // onCreateViewHolder inflates the same layout regardless of viewType.
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_level,parent,false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Renders the level number as 第N关; for example, gkNumber 12 gives 第12关.
        holder.text1.setText("第"+dataList3.get(position).getGkNumber()+"关");

        // The highlight matches the stored index against gkNumber. Constant.lianxiPosition is not
        // updated here.
        if (utils.getLxindex3(context)==(dataList3.get(position).getGkNumber())){
            holder.root.setBackgroundResource(R.drawable.select_lx);
        }else {
            holder.root.setBackgroundResource(R.drawable.rounded_bai);
        }
        // When tmNumber is 1 the row reads 未开始. Otherwise it shows ddNumber multiplied by 4 in
        // red; for example, ddNumber 10 gives 40分. The colour is changed only on this path.
        if (dataList3.get(position).getTmNumber()==1){
            holder.text2.setText("未开始");
        }else {
            holder.text2.setText(dataList3.get(position).getDdNumber()*4+"分");
            holder.text2.setTextColor(context.getResources().getColor(R.color.red));
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Access order: the hideAd/getPl() == 1 case opens everything, then login plus VIP
                // does, and level 1 always opens.
                if (Constant.hideAd&&utils.getPl(context)==1){
                    // Storing the level first means the notifyDataSetChanged redraw moves the
                    // highlight onto this row.
                    utils.setLxindex3(dataList3.get(position).getGkNumber(),context);
                    notifyDataSetChanged();
                    // The chosen level reaches lianxiContentActivity3 through Constant.gkNumber,
                    // so it is set before startActivity.
                    Constant.gkNumber=dataList3.get(position).getGkNumber();
                    Intent intent = new Intent(context,lianxiContentActivity3.class);
                    context.startActivity(intent);
                }else {
                    // Without the hideAd case, only a logged-in VIP or level number 1 gets
                    // through.
                    if ((utils.getLogin(context)&&Constant.isVip)||dataList3.get(position).getGkNumber()==1){
                        utils.setLxindex3(dataList3.get(position).getGkNumber(),context);
                        notifyDataSetChanged();
                        Constant.gkNumber=dataList3.get(position).getGkNumber();
                        Intent intent = new Intent(context,lianxiContentActivity3.class);
                        context.startActivity(intent);
                    }else {
                        // For a locked row, confirming the dialog opens loginActivity if the user
                        // is not logged in, else vipActivity, then sets Constant.isSx and
                        // dismisses. Declining only dismisses.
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

        // The order matters: the level 1 and hideAd/getPl overrides come last, so those rows always
        // show the layout and hide the image.
        if (utils.getLogin(context)&&Constant.isVip){
            holder.layout.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
        }else {
            holder.layout.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
        }
        if (dataList3.get(position).getGkNumber()==1){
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
        // The fixed 40 is independent of dataList3.size(). dataList3 must hold at least 40 items,
        // since onBindViewHolder calls get(position) for positions 0 to 39.
        return 40;
    }
}
