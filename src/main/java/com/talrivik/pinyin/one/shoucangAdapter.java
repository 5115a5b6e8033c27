/*
 * Binds each favourite row's name and time into an item_shoucang view. Tapping a row hands its
 * stored content to utils.setChaxunContent and opens pinyinchaxunActivity. Tapping the delete area
 * removes the row from LitePal and from the list shoucangActivity also holds. When the last row
 * goes, the adapter casts its context to shoucangActivity to show kongView, so it must be built by
 * that activity.
 */
package com.talrivik.pinyin.one;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivik.pinyin.R;
import com.talrivik.pinyin.app.pinyinchaxunActivity;
import com.talrivik.pinyin.app.utils;

import java.util.List;

import org.litepal.LitePal;

public class shoucangAdapter extends RecyclerView.Adapter<shoucangAdapter.MyViewHolder> {

    public Activity context;
    public List<shoucangData> list;


    public shoucangAdapter(Activity context, List<shoucangData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shoucang, parent, false));

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int pos) {
        // The listeners below capture the position from bind time. They stay correct only because
        // each deletion rebinds every row.
        final int position = pos;
        holder.name.setText(list.get(position).getName());
        holder.time.setText(list.get(position).getTime());

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.setChaxunContent(list.get(position).getContent(), context);
                Intent intent = new Intent(context, pinyinchaxunActivity.class);
                context.startActivity(intent);
            }
        });
        holder.detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by the row's database id first, then removes the same index from the
                // in-memory list.
                LitePal.delete(shoucangData.class, list.get(position).getId());
                list.remove(position);
                // A full rebind refreshes the captured positions. For example, after deleting row
                // 0 of 3, the old row 1 is rebound with position 0, so its delete button targets
                // the right entry.
                notifyDataSetChanged();
                if (list.size() == 0) {
                    ((shoucangActivity)context).kongView.setVisibility(View.VISIBLE);
                }
                utils.setToast("已删除", context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never reuses a holder from one
        // position at another.
        return position;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root;//定义主布局
        public LinearLayout detele;
        public TextView name, time;

        public MyViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.root);
            detele = view.findViewById(R.id.detele);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);

        }
    }
}
