/*
 * Shows stored lianxiData1 rows in a four-column grid, forty rows per page, with the page index
 * held through utils.getPage1/setPage1 rather than in a field. Every page change re-queries
 * LitePal at offset index×40 and rebuilds the adapter and the one-based label. On the last page of
 * each block of fifteen, the forward button may first fill the table with 600 new random rows on a
 * worker thread. It then records that page index in the utils.getAddString1 string, so the next
 * press simply turns the page.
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

public class lianxiActivity1 extends AppCompatActivity {

    public TextView pageText,upPage;
    public lianxiAdapter1 mAdapter;
    public RecyclerView mRecyclerView;
    public List<lianxiData1> dataList1;
    public Activity context;
    public ProgressDialog pd;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lianxi1);
        pageText=findViewById(R.id.pageText);
        upPage=findViewById(R.id.upPage);
        context=lianxiActivity1.this;
        pd=new ProgressDialog(context);

        // The offset is index×40, so a stored index of 2 loads rows 80 to 119.
        dataList1 = LitePal.limit(40).offset(utils.getPage1(context) * 40).find(lianxiData1.class);
        mAdapter = new lianxiAdapter1(lianxiActivity1.this,dataList1);
        mRecyclerView=findViewById(R.id.re);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context,4));
        mRecyclerView.setAdapter(mAdapter);
        // The label is one-based: index 0 shows 第1页 and hides the previous-page control, and index
        // 4 shows 第5页.
        if (utils.getPage1(context) == 0) {
            pageText.setText("第1页");
            upPage.setVisibility(View.GONE);
        } else {
            pageText.setText("第" + (utils.getPage1(context) + 1) + "页");
        }

    }


    public void goBack(View v){
        finish();
    }
    public void a(View v) {
        // Decrements before reloading. No clamp is applied here; upPage is hidden whenever the
        // index reaches 0.
        utils.setPage1(utils.getPage1(context) - 1, context);
        dataList1 = LitePal.limit(40).offset(utils.getPage1(context) * 40).find(lianxiData1.class);
        mAdapter = new lianxiAdapter1(lianxiActivity1.this,dataList1);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context,4));
        mRecyclerView.setAdapter(mAdapter);
        if (utils.getPage1(context) == 0) {
            pageText.setText("第1页");
            upPage.setVisibility(View.GONE);
        } else {
            pageText.setText("第" + (utils.getPage1(context) + 1) + "页");
        }
    }

    public void b(View v) {
        // Generation is considered only at indices 14, 29, 44 and so on, and only when
        // String.contains does not find that index in the comma-separated record string.
        if((utils.getPage1(context)+1)%15==0&&!utils.getAddString1(context).contains(utils.getPage1(context)+"")){
            int ddNum=(utils.getPage1(context)+1)*40;
            // Worked case at index 14: ddNum is 600, so a total of exactly 1200 rows means the 600
            // rows after the first 600 already exist.
            if((double)LitePal.count(lianxiData1.class)/ddNum==2){
                // Its index was not recorded (say, the generation was cut off after its last
                // row): it is recorded now, and the same press turns the page.
                utils.setAddString1(utils.getAddString1(context)+utils.getPage1(context)+",",context);
                b(v);
            }else{
                // Rows numbered above ddNum are dropped first, so a partial earlier batch is
                // replaced rather than added to. This press does not turn the page.
                LitePal.deleteAll(lianxiData1.class,"gkNumber > ?",ddNum+"");
            addData(600,ddNum);}
        }else{
        // Ordinary step forward: increment, load the 40 rows at the new offset and show the
        // previous-page control.
        utils.setPage1(utils.getPage1(context)+1,context);
        dataList1 = LitePal.limit(40).offset(utils.getPage1(context)*40).find(lianxiData1.class);
        mAdapter = new lianxiAdapter1(lianxiActivity1.this,dataList1);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context,4));
        mRecyclerView.setAdapter(mAdapter);
        pageText.setText("第"+(utils.getPage1(context)+1)+"页");
        upPage.setVisibility(View.VISIBLE);}
    }
    //进度条弹窗
    public void addData(final int count,final int  ddNum){//添加数据

        // The dialog is shown on the calling thread before the worker starts, and the handler
        // below dismisses it.
        utils.setProgressDialog("加载数据中...",pd);
        new Thread(){
            @Override
            public void run() {
                Log.i("rrrr","add");
                // Row i gets gkNumber ddNum+i+1, so ddNum 600 yields 601 to 1200. Its strings come
                // from Constant.shengziArray at the indices returned by utils.getSuijishu(12,
                // Constant.shengzi.length()).
                for(int i=0;i<count;i++){
                    List<Integer> suijishu=utils.getSuijishu(12,Constant.shengzi.length());
                    List<String> stringList=new ArrayList<String>();
                    List<Integer> numberList=utils.getSuijishu(1,12);
                    for(int j=0;j<suijishu.size();j++){
                        stringList.add(Constant.shengziArray[suijishu.get(j)]+"");
                    }
                    lianxiData1 data=new lianxiData1();
                    data.setGkNumber(i+1+ddNum);
                    data.setTmNumber(1);
                    data.setNumberList(numberList);
                    data.setDdNumber(0);
                    data.setStringList(stringList);
                    data.save();
                }
                // The page index is recorded only after the last row is saved, which is what lets
                // b() skip generation on the next press. The grid is not reloaded here.
                utils.setAddString1(utils.getAddString1(context)+utils.getPage1(context)+",",context);
                handler.sendEmptyMessage(0);
            }
        }.start();
    }
    /**
     * Built during construction on the main thread, so the worker's message 0 is handled on the UI
     * thread.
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

        // Constant.isSx is shared. The first of these screens to resume clears it and reloads its
        // current page.
        if(Constant.isSx) {
            Constant.isSx=false;
            // Reloads the rows at the stored offset but leaves the page label as it was.
            dataList1= LitePal.limit(40).offset(utils.getPage1(context)*40).find(lianxiData1.class);
            mAdapter = new lianxiAdapter1(lianxiActivity1.this,dataList1);
            mRecyclerView.setLayoutManager(new GridLayoutManager(context,4));
            mRecyclerView.setAdapter(mAdapter);

        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event finishes the screen, and returning false reports it as
        // unhandled. Repeats and other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
