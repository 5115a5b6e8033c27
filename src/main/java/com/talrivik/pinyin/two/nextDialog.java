/*
 * Result dialog shown after each answer and when a finished level is reopened. It shows right or
 * wrong, the correct answer and the total score, and reports the tapped button through
 * OnCloseListener as a code: 0 next question, 1 quit, 2 next level, 3 retest. Past question 25 it
 * reads the next level's stored row, from the table chosen by Constant.lianxiVaule, to decide
 * whether to offer that level. Back and outside touches cannot dismiss it, so the listener has to.
 */
package com.talrivik.pinyin.two;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivik.pinyin.R;
import com.talrivik.pinyin.Constant;

import java.util.List;

import org.litepal.LitePal;

public class nextDialog extends Dialog implements View.OnClickListener {
    public OnCloseListener listener;
    public Activity context;
    public TextView t1, t2, t3, t4, t5, t6, t7, t8;
    public ImageView imageView;
    public LinearLayout layout;
    /**
     * Chooses the code t7 sends: 2 when true, 0 otherwise.
     */
    public boolean isXia = false;
    /**
     * isWan hides the answer block; isSuccess picks the right or wrong text, icon and colors.
     */
    public boolean isWan, isSuccess;
    /**
     * cj is the total score shown; dao is the caller's already advanced question number.
     */
    public int cj, dao;
    /**
     * Next level's stored question number; stays 0 when lianxiVaule matches no table.
     */
    public int number;
    public String daan;
    public List<lianxiData1> dataList1;
    public List<lianxiData2> dataList2;
    public List<lianxiData3> dataList3;
    /**
     * Only stores the arguments; the views are built later in onCreate.
     */
    public nextDialog(Activity context, int themeResId, boolean isWan, int cj, int dao, String daan, boolean isSuccess, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        this.isWan = isWan;
        this.cj = cj;
        this.dao = dao;
        this.daan = daan;
        this.isSuccess = isSuccess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_next1);
        setCanceledOnTouchOutside(false);
        // Together with the line above, leaves the buttons as the only way out.
        setCancelable(false);
        t1 = findViewById(R.id.t1);
        t2 = findViewById(R.id.t2);
        t3 = findViewById(R.id.t3);
        t4 = findViewById(R.id.t4);
        t5 = findViewById(R.id.t5);
        t6 = findViewById(R.id.t6);
        t7 = findViewById(R.id.t7);
        t8 = findViewById(R.id.t8);
        layout = findViewById(R.id.layout);
        imageView = findViewById(R.id.imageView);
        t6.setOnClickListener(this);
        t7.setOnClickListener(this);
        t8.setOnClickListener(this);
        //状态
        if(isSuccess){
            t2.setText("你答对了");
            imageView.setBackgroundResource(R.mipmap.dui);
            t3.setText("（+4分）");
            t2.setTextColor(context.getResources().getColor(R.color.colorAccent));
            t3.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }else{
            t2.setText("你答错了");
            imageView.setBackgroundResource(R.mipmap.cuo);
            t3.setText("（+0分）");
            t2.setTextColor(context.getResources().getColor(R.color.red2));
            t3.setTextColor(context.getResources().getColor(R.color.red2));
        }
        t4.setText("正确答案："+daan);
        t5.setText("总成绩："+cj+"分");
        // The level is complete: retest (t6) is offered, and t7 becomes the next-level button or
        // is hidden.
        if (dao > 25) {
            t1.setText("已全部完成");
            t6.setVisibility(View.VISIBLE);
            // The activity passes true only when reopening an already finished level, where no
            // answer was just given.
            if(isWan){
                layout.setVisibility(View.GONE);
            }else{
                layout.setVisibility(View.VISIBLE);
            }
            //根据下一关的进度决定是否显示下一关
            if(Constant.lianxiVaule==1){
                 // Reads the next level's row for the active exercise type. A missing row counts
                 // as finished (26), so no next level is offered. If lianxiVaule is not 1 to 3,
                 // number stays 0 and the next-level button is offered.
                 dataList1 = LitePal.where("gkNumber = ?", Constant.gkNumber+1 + "").find(lianxiData1.class);
                 number=dataList1.isEmpty()?26:dataList1.get(0).getTmNumber();
            }
            if(Constant.lianxiVaule==2){
                 dataList2 = LitePal.where("gkNumber = ?", Constant.gkNumber+1 + "").find(lianxiData2.class);
                 number=dataList2.isEmpty()?26:dataList2.get(0).getTmNumber();
            }
            if(Constant.lianxiVaule==3){
                 dataList3 = LitePal.where("gkNumber = ?", Constant.gkNumber+1 + "").find(lianxiData3.class);
                 number=dataList3.isEmpty()?26:dataList3.get(0).getTmNumber();
            }
            // E.g. next level saved at question 26 hides the button, while question 4 shows it as
            // the next-level button sending code 2.
            if(number>25){   //下一关已做完
                t7.setVisibility(View.GONE);
            }else{
                isXia = true;
                t7.setText("下一关");
            }
        } else {
            // The caller advances dao before opening the dialog, so one is subtracted: after
            // answering question 3, dao is 4 and the title shows 3.
            t1.setText("第" + (dao-1) + "题");
            t6.setVisibility(View.GONE);
            t7.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
            t7.setText("下一题");
            isXia = false;
        }
    }

    /**
     * t7 sends 2 or 0 depending on isXia, t8 sends 1 and t6 sends 3; with a null listener a tap
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t7: //下一题
                if (isXia) {
                    if (listener != null) {
                        listener.onClick(this, 2);
                    }
                } else {
                    if (listener != null) {
                        listener.onClick(this, 0);
                    }
                }
                break;
            case R.id.t8://退出
                if (listener != null) {
                    listener.onClick(this, 1);
                }
                break;
            case R.id.t6:  //重新测试
                if (listener != null) {
                    listener.onClick(this, 3);
                }
                break;
        }
    }

    /**
     * Receives the dialog and the button code; the receiver must dismiss the dialog itself.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, int which);
    }
}
