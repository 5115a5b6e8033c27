/*
 * Pages through stored lianxiData2 rows forty at a time in a four-column grid, keeping the page
 * index through utils.getPage2/setPage2. Each move re-reads rows at offset index×40, then replaces
 * the adapter and the one-based page label. When moving forward from the fifteenth page of a
 * block, the screen first checks whether the following 600 rows exist. If they don't, it writes
 * 600 random rows on a background thread and notes the page index in utils.getAddString2, so a
 * later press goes straight to the next page. Opening the screen may also raise the shared VIP
 * flag.
 */
package com.talrivik.pinyin.two;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talrivik.pinyin.R;
import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.app.utils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class lianxiActivity2 extends AppCompatActivity {
    public TextView pageText,upPage;
    public lianxiAdapter2 mAdapter;
    public RecyclerView mRecyclerView;
    public List<lianxiData2> dataList2;
    public Activity context;
    public ProgressDialog pd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lianxi2);
        pageText=findViewById(R.id.pageText);
        upPage=findViewById(R.id.upPage);
        context=lianxiActivity2.this;
        pd=new ProgressDialog(context);
        // With Constant.hideAd set and utils.getPl at 1, the app-wide VIP flag is switched on
        // before the list loads.
        if(Constant.hideAd==true&&utils.getPl(context)==1){
            Constant.isVip=true;
        }
        // With a stored index of 3, this loads rows 120 to 159.
        dataList2 = LitePal.limit(40).offset(utils.getPage2(context) * 40).find(lianxiData2.class);
        mAdapter = new lianxiAdapter2(lianxiActivity2.this,dataList2);
        mRecyclerView=findViewById(R.id.re);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context,4));
        mRecyclerView.setAdapter(mAdapter);

        // The stored index is zero-based and the label adds one; page 0 also hides the
        // previous-page control.
        if (utils.getPage2(context) == 0) {
            pageText.setText("第1页");
            upPage.setVisibility(View.GONE);
        } else {
            pageText.setText("第" + (utils.getPage2(context) + 1) + "页");
        }
    }

    public void goBack(View v){
        finish();
    }
    public void a(View v) {
        // No lower bound is enforced here; upPage is hidden once the index is 0.
        utils.setPage2(utils.getPage2(context) - 1, context);
        dataList2 = LitePal.limit(40).offset(utils.getPage2(context) * 40).find(lianxiData2.class);
        mAdapter = new lianxiAdapter2(lianxiActivity2.this,dataList2);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context,4));
        mRecyclerView.setAdapter(mAdapter);
        if (utils.getPage2(context) == 0) {
            pageText.setText("第1页");
            upPage.setVisibility(View.GONE);
        } else {
            pageText.setText("第" + (utils.getPage2(context) + 1) + "页");
        }
    }

    public void b(View v) {
        // Only indices whose next value is a multiple of 15 (14, 29, ...) qualify, and only if the
        // record string does not already contain the index as text.
        if((utils.getPage2(context)+1)%15==0&&!utils.getAddString2(context).contains(utils.getPage2(context)+"")){
            int ddNum=(utils.getPage2(context)+1)*40;
            // At index 29, ddNum is 1200, so a count of exactly 2400 means the next block of 1200
            // rows is already stored.
            if((double)LitePal.count(lianxiData2.class)/ddNum==2){
                // Its index was not recorded (say, the generation was cut off after its last
                // row): it is recorded now, and the same press turns the page.
                utils.setAddString2(utils.getAddString2(context)+utils.getPage2(context)+",",context);
                b(v);
            }else{
                // Clearing everything above ddNum before writing keeps gkNumber values unique when
                // an earlier batch stopped partway. The user must press again to advance.
                LitePal.deleteAll(lianxiData2.class,"gkNumber > ?",ddNum+"");
            addData(600,ddNum);}
        }else{
        // Regular forward step: bump the index, re-query, relabel and make the previous-page
        // control visible.
        utils.setPage2(utils.getPage2(context)+1,context);
        dataList2 = LitePal.limit(40).offset(utils.getPage2(context)*40).find(lianxiData2.class);
        mAdapter = new lianxiAdapter2(lianxiActivity2.this,dataList2);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context,4));
        mRecyclerView.setAdapter(mAdapter);
        pageText.setText("第"+(utils.getPage2(context)+1)+"页");
        upPage.setVisibility(View.VISIBLE); }
    }
    //进度条弹窗
    public void addData(final int count,final int  ddNum){//添加数据

        // The dialog appears before the worker thread starts and stays up until the handler
        // receives message 0.
        utils.setProgressDialog("加载数据中...",pd);
        new Thread(){
            @Override
            public void run() {
                Log.i("rrrr","add");
                // For ddNum 600 the loop writes gkNumber 601 to 1200. Each row's strings are the
                // Constant.shengziArray entries at the indices given by utils.getSuijishu(12,
                // Constant.shengzi.length()).
                for(int i=0;i<count;i++){
                    List<Integer> suijishu=utils.getSuijishu(12,Constant.shengzi.length());
                    List<String> stringList=new ArrayList<String>();
                    List<Integer> numberList=utils.getSuijishu(1,12);
                    for(int j=0;j<suijishu.size();j++){
                        stringList.add(Constant.shengziArray[suijishu.get(j)]+"");
                    }
                    lianxiData2 data=new lianxiData2();
                    data.setGkNumber(i+1+ddNum);
                    data.setTmNumber(1);
                    data.setNumberList(numberList);
                    data.setDdNumber(0);
                    data.setStringList(stringList);
                    data.save();
                }
                // The index is appended with a trailing comma only after all rows are saved. The
                // visible list keeps its old contents until the page changes.
                utils.setAddString2(utils.getAddString2(context)+utils.getPage2(context)+",",context);
                handler.sendEmptyMessage(0);
            }
        }.start();
    }
    /**
     * Its Looper is the main thread's, since fields are initialised while the activity is
     * constructed there; the toast and the dismissal therefore run on the UI thread.
     */
    public Handler handler=new Handler(){

        public void handleMessage(Message msg){

            switch(msg.what){
                case 0:
                    utils.setToast("加载完成",context);
                    utils.dismissProgressDialog(pd);
                    break;
            }
        }


    };




    public void onResume() {

        super.onResume();

        // The shared Constant.isSx flag is cleared by whichever screen resumes first, and only
        // that screen reloads.
        if(Constant.isSx) {
            Constant.isSx=false;
            // Re-queries the current page, but the label and the previous-page control keep their
            // state.
            dataList2= LitePal.limit(40).offset(utils.getPage2(context)*40).find(lianxiData2.class);
            mAdapter = new lianxiAdapter2(lianxiActivity2.this,dataList2);
            mRecyclerView.setLayoutManager(new GridLayoutManager(context,4));
            mRecyclerView.setAdapter(mAdapter);

        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes the screen and returns false. Held-key repeats and other
        // keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
