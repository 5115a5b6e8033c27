/*
 * Binds textActivity's combined list of folders and articles into item_text rows. For a folder
 * row, it runs a LitePal query on each bind to count rows whose folder column equals the folder
 * id, and it shows the folder icon. Tapping an article sends its content through
 * utils.setChaxunContent to pinyinchaxunActivity. Tapping a folder opens textFolderActivity with
 * its name and id as extras. The settings area calls textActivity.shezhi, so the context must be a
 * textActivity.
 */
package com.talrivik.pinyin.one.text;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivik.pinyin.R;
import com.talrivik.pinyin.app.pinyinchaxunActivity;
import com.talrivik.pinyin.app.utils;

import java.util.List;

import org.litepal.LitePal;

public class textAdapter extends RecyclerView.Adapter<textAdapter.MyViewHolder> {

    public Activity context;
    public List<WenBen> list;


    public textAdapter(Activity context, List<WenBen> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false));

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int pos) {
        // The listeners below keep this bind-time position. textActivity attaches a new adapter
        // after every change instead of shifting rows.
        final int position = pos;
        String name = list.get(position).getName();
        // Strips one leading "ø" marker, so "øabc" shows as "abc".
        if (name.startsWith("ø")) {
            name = name.substring(1, name.length());
        }

        if (list.get(position).getType() == 1) {//文件夹
            // Runs on every bind of a folder row and counts only rows moved into it, whose folder
            // column holds this id as a string.
            List<WenBen> pian = LitePal.where(" folder= ?", list.get(position).getId() + "").find(WenBen.class);
            // A null or empty result shows a count of zero.
            if (pian == null || pian.isEmpty()) {
                holder.pianView.setText(0+"篇");
            } else {
                holder.pianView.setText(pian.size()+ "篇");
            }
        }
        holder.name.setText(name);
        holder.date.setText(list.get(position).getDate());


        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read again from the row, so any "ø" prefix is kept, unlike the
                // displayed text.
                String name = list.get(position).getName();
                String content = list.get(position).getContent();
                int type = list.get(position).getType();//0是文章，1是文件夹
                // The id is sent as a string, the same form the folder column uses.
                String folder = list.get(position).getId() + "";
                if (type == 0) {//进Activity
                    utils.setChaxunContent(content, context);
                    Intent intent = new Intent(context, pinyinchaxunActivity.class);
                    context.startActivity(intent);
                } else {//文件夹
                    Intent intent = new Intent(context, textFolderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);//文件夹名字
                    bundle.putString("folder", folder);//文件夹ID
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });

        // Only folder rows set the icon. Because every position has its own view type, a folder
        // icon never carries over to an article's holder.
        if (list.get(position).getType() == 1) {//文件夹
            // Passes the displayed name, with the prefix stripped, which shezhi uses as the dialog
            // title and the rename prefill.
            holder.shezhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((textActivity) context).shezhi(1, holder.name.getText().toString(), list.get(position).getId());
                }
            });
            holder.pic.setBackground(context.getResources().getDrawable(R.mipmap.wenjianjia));
        } else {
            holder.shezhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((textActivity) context).shezhi(0, holder.name.getText().toString(), list.get(position).getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct type per position means holders are never shared between positions, so
        // pianView text and the icon set for one row never appear on another.
        return position;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root;//定义主布局
        public TextView name;
        public LinearLayout shezhi;
        public TextView date;
        public TextView pianView;
        public ImageView pic;

        public MyViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.root);
            name = view.findViewById(R.id.name);
            shezhi = view.findViewById(R.id.shezhi);
            date = view.findViewById(R.id.date);
            pianView = view.findViewById(R.id.pianView);
            pic = view.findViewById(R.id.pic);
        }
    }
}
