/*
 * Binds each WenBen in textFolderActivity's list to an item_text row showing its name and date. A
 * tap on the row passes the content to utils.setChaxunContent and opens pinyinchaxunActivity. A
 * tap on shezhi calls the owning activity's shezhi, so the adapter must be created with a
 * textFolderActivity.
 */
package com.talrivik.pinyin.one.text;

import android.app.Activity;
import android.content.Intent;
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

public class textFolderAdapter extends RecyclerView.Adapter<textFolderAdapter.MyViewHolder> {
    public Activity context;
    public List<WenBen> list;

    class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root, shezhi;
        public TextView name, date;
        public ImageView pic;

        public MyViewHolder(View view) {
            super(view);

            root = view.findViewById(R.id.root);
            name = view.findViewById(R.id.name);
            shezhi = view.findViewById(R.id.shezhi);
            date = view.findViewById(R.id.date);
            pic = view.findViewById(R.id.pic);

        }
    }

    /**
     * The list is kept by reference and read on every bind.
     */
    public textFolderAdapter(Activity context, List<WenBen> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new MyViewHolder(layoutInflater.inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String wenjianjiaciName=list.get(position).getName();

        // Renamed entries are stored with a leading "ø", which is not shown
        if (wenjianjiaciName.startsWith("ø")){
            wenjianjiaciName=wenjianjiaciName.substring(1,wenjianjiaciName.length());
        }
        holder.name.setText(wenjianjiaciName);
        holder.date.setText(list.get(position).getDate());

        // The listeners capture position at bind time and look the row up again when tapped.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.setChaxunContent(list.get(position).getContent(),context);
                Intent intent=new Intent(context,pinyinchaxunActivity.class);
                context.startActivity(intent);
            }
        });

        holder.shezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((textFolderActivity)context).shezhi(list.get(position).getId(),holder.name.getText().toString());
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
