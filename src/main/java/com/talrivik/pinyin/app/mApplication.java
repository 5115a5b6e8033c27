/*
 * Prepares app-wide state when the process starts and fills three practice tables. onCreate first
 * clears the per-day utils pl flag if its stored date is not today. It then starts the ad SDK only
 * when that flag is not 1 and the agree preference is 1, and copies the tone and syllable arrays
 * into the shared Constant lists. Last, it starts three threads that each rebuild one LitePal
 * table with 600 random rows; they share the finished counter, and the thread whose increment
 * reaches 3 sets utils' data flag so later starts skip the work.
 */
package com.talrivik.pinyin.app;

import android.content.Context;
import android.util.Log;

import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.home.TTAdManagerHolder;
import com.talrivik.pinyin.two.lianxiData1;
import com.talrivik.pinyin.two.lianxiData2;
import com.talrivik.pinyin.two.lianxiData3;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.litepal.LitePal;
import org.litepal.LitePalApplication;

public class mApplication extends LitePalApplication {

    public String[] temp=null;
    // Counts the generators that have finished their 600 rows in this process.
    public AtomicInteger finished=new AtomicInteger();

    /**
     * Syllables copied into Constant.yList; pinyinAdapter.setPinyin accepts a whole untoned string
     * found there as a sound name.
     */
    public String[] y={"na","xu","lu","lei",
            "lou","lie","chen","zhe",
            "yo","ya","wa","da",
            "ne","me","luo","ma",
            "le","la","li","lo",
            "jie","huai","jia","de",
            "shi","bo","a","ba",
            "bei"};
    public String[] shengmu={"b","p","m","f",
            "d","t","n","l",
            "g","k","h","j",
            "q","x","zh","ch",
            "sh","r","z","c",
            "s","y","w"};
    public String[]yunmu={"a","o","e","i","u","v",
            "ai","ei","ui","ao","ou","iu","ie","ve","er",
            "an","en","in","un","vn",
            "ang","eng","ing","ong"};
    public String[]zhengti={"zhi","chi","shi","ri","zi","ci","si",
            "yi","wu","yu","ye","yue","yuan","yin","yun","ying",
            "a","ai","an","ang","ao","o",
            "e","en","er"};//整体认读

    /**
     * Characters of Constant.shengzi; the first two generators pick entries by random index below
     * Constant.shengzi.length(), so the two must stay in step.
     */
    public char[] shengziArray;

    //音调
    public String[] yd1={"ā","á","ǎ","à"};
    /**
     * Like yd1, each array holds one vowel in tones 1 to 4 in that order; setPinyin turns index j
     * into tone number j+1, so the order must not change.
     */
    public String[] yd2={"ō","ó","ǒ","ò"};
    public String[] yd3={"ē","é","ě","è"};
    public String[] yd4={"ī","í","ǐ","ì"};
    public String[] yd5={"ū","ú","ǔ","ù"};
    public String[] yd6={"ǖ","ǘ","ǚ","ǜ"};

    @Override
    public void onCreate() {
        super.onCreate();

        // The pl flag holds only for the date it was stored: if it is 1 and the stored yyyy-MM-dd
        // string differs from getNewDate(), it is reset to 0 before the check below reads it.
        if (utils.getPl(getApplicationContext())==1){
            if (!utils.getPlDate(getApplicationContext()).equals(getNewDate())){
                utils.setPl(0,getApplicationContext());
            }
        }

        if (utils.getPl(getApplicationContext())!=1){
            // Ads are set up only when the flag is not 1 and the agree preference equals 1; init
            // is called before start.
            if (utils.getAgree(getSharedPreferences("agree", Context.MODE_PRIVATE)) == 1) {
                TTAdManagerHolder.init(this);
                TTAdManagerHolder.start(this);
            }
        }

        // Must run before the setLianxiData calls, since their threads read shengziArray.
        shengziArray=Constant.shengzi.toCharArray();

        Constant.ydList1.addAll(Arrays.asList(yd1));
        Constant.ydList2.addAll(Arrays.asList(yd2));
        Constant.ydList3.addAll(Arrays.asList(yd3));
        Constant.ydList4.addAll(Arrays.asList(yd4));
        Constant.ydList5.addAll(Arrays.asList(yd5));
        Constant.ydList6.addAll(Arrays.asList(yd6));

        Constant.yList.addAll(Arrays.asList(y));
        Constant.shengmuList.addAll(Arrays.asList(shengmu));
        Constant.yunmuList.addAll(Arrays.asList(yunmu));
        Constant.zhengtiList.addAll(Arrays.asList(zhengti));

        setLianxiData1();
        setLianxiData2();
        setLianxiData3();

    }

    /**
     * Today's date as yyyy-MM-dd in the device's default time zone, the same form compared with
     * utils.getPlDate.
     */
    public String getNewDate(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Rebuilds lianxiData1 off the main thread. It saves 600 rows with gkNumber 1 to 600, tmNumber
     * 1, ddNumber 0 and a numberList from getSuijishu(1,12). Each stringList holds one
     * shengziArray character per index that getSuijishu(12, length) returns.
     */
    public void setLianxiData1(){
        new Thread(){
            @Override
            public void run() {
                // Whichever generator finishes last sets the flag, so after that point all three
                // return here on later starts.
                if (utils.getIsData(getApplicationContext()))
                    return;

                Log.i("eeee","a1");
                // Clearing first means a run cut off before the flag is set starts over on the
                // next launch instead of adding to old rows.
                LitePal.deleteAll(lianxiData1.class);

                for (int i=0;i<600;i++){
                    List<Integer> suijishu= utils.getSuijishu(12,Constant.shengzi.length());

                    List<String>stringList=new ArrayList<>();
                    List<Integer>numberList= utils.getSuijishu(1,12);

                    for(int j=0;j<suijishu.size();j++){
                        stringList.add(shengziArray[suijishu.get(j)]+"");
                    }
                    lianxiData1 data=new lianxiData1();
                    data.setGkNumber(i+1);
                    data.setTmNumber(1);
                    data.setNumberList(numberList);
                    data.setDdNumber(0);
                    data.setStringList(stringList);
                    data.save();
                }
                // The atomic increment lets just one thread see 3; if any generator stops before
                // this line, the flag stays unset and all three rebuild next time.
                if (finished.incrementAndGet()==3) utils.setIsData(true,getApplicationContext());
                Log.i("eeee","a2");
            }
        }.start();

    }

    /**
     * Same as setLianxiData1, writing the lianxiData2 table from shengziArray.
     */
    public void setLianxiData2(){
        new Thread(){
            @Override
            public void run() {
                if (utils.getIsData(getApplicationContext()))
                    return;

                Log.i("eeee","b1");
                LitePal.deleteAll(lianxiData2.class);

                for (int i=0;i<600;i++){
                    List<Integer> suijishu= utils.getSuijishu(12,Constant.shengzi.length());

                    List<String>stringList=new ArrayList<>();
                    List<Integer>numberList= utils.getSuijishu(1,12);

                    for(int j=0;j<suijishu.size();j++){
                        stringList.add(shengziArray[suijishu.get(j)]+"");
                    }
                    lianxiData2 data=new lianxiData2();
                    data.setGkNumber(i+1);
                    data.setTmNumber(1);
                    data.setNumberList(numberList);
                    data.setDdNumber(0);
                    data.setStringList(stringList);
                    data.save();
                }

                if (finished.incrementAndGet()==3) utils.setIsData(true,getApplicationContext());
                Log.i("eeee","b2");
            }
        }.start();
    }

    /**
     * Same pattern for lianxiData3, but each stringList holds syllables from Constant.y instead of
     * characters.
     */
    public void setLianxiData3(){
        new Thread(){
            @Override
            public void run() {
                if (utils.getIsData(getApplicationContext()))
                    return;

                Log.i("eeee","c1");
                LitePal.deleteAll(lianxiData3.class);

                for (int i=0;i<600;i++){
                    // Indexes into Constant.y, not this class's y field, so the indexes must fit
                    // Constant.y's length.
                    List<Integer> suijishu= utils.getSuijishu(12,Constant.y.length);

                    List<String>stringList=new ArrayList<>();
                    List<Integer>numberList= utils.getSuijishu(1,12);

                    for(int j=0;j<suijishu.size();j++){
                        stringList.add(Constant.y[suijishu.get(j)]+"");
                    }
                    lianxiData3 data=new lianxiData3();
                    data.setGkNumber(i+1);
                    data.setTmNumber(1);
                    data.setNumberList(numberList);
                    data.setDdNumber(0);
                    data.setStringList(stringList);
                    data.save();
                }
                if (finished.incrementAndGet()==3) utils.setIsData(true,getApplicationContext());
                Log.i("eeee","c2");
            }
        }.start();
    }

}
