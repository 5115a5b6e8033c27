/*
 * Runs one timed-free pinyin quiz level: each question shows 12 characters, and the player taps
 * the one whose sound is played. A tap scores the answer, adds the characters and answer position
 * for the following question to the in-memory lists, writes the level's row through LitePal, and
 * opens a dialog whose choice decides what happens next. setData is the single loader: it either
 * reads the level's row back (on start, level change or restart) or advances within the lists
 * already in memory, then fills the 12 cells and works out the answer and its pinyin. MediaPlayer
 * use goes through ReleasePlayer so at most one player is held at a time.
 */
package com.talrivik.pinyin.two;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.talrivik.pinyin.R;
import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.app.utils;
import com.talrivik.pinyin.wxapi.loginActivity;
import com.talrivik.pinyin.wxapi.tishiDialog;
import com.talrivik.pinyin.wxapi.vipActivity;

import java.util.List;

import org.litepal.LitePal;

/**
 * Practice screen for one level (Constant.gkNumber) of 25 questions. The level's saved row holds
 * every question's 12 candidate characters and the answer's position, so progress survives leaving
 * the screen.
 */
public class lianxiContentActivity1 extends AppCompatActivity {

    /**
     * The 12 answer cells, filled from stringList in order: a1 gets offset 0 of the current
     * question's block and a12 gets offset 11.
     */
    public TextView a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12;
    public TextView textView2;
    public TextView textView1;
    /**
     * 1-based number of the current question; it is also the block index into stringList and
     * numberList, so it must stay in step with the lists' length.
     */
    public int dao = 0;//判断到哪里了
    /**
     * Shown score; each correct answer adds 4, so 25 correct answers give 100, and the saved row
     * keeps fen / 4 (the count of correct answers).
     */
    public int fen = 0;//总成绩
    /**
     * Flat list of candidate characters, 12 per question: question dao occupies indices (dao-1)*12
     * to (dao-1)*12+11, so question 3 uses indices 24 to 35.
     */
    public List<String> stringList;
    /**
     * One entry per question: the offset, within that question's block of 12, of the correct
     * character.
     */
    public List<Integer> numberList;

    public TextView guanshu;
    /**
     * Level number read back from the saved row, used only for the level label.
     */
    public int guan = 0;

    /**
     * Result of the LitePal query for the current level; only its first row is read.
     */
    public List<lianxiData1> dataList;//得到数据的集合
    public Activity context;
    public MediaPlayer mediaplayer;
    /**
     * Text of the correct cell for the current question, compared against the tapped cell's text
     * in onClick.
     */
    public String daan = "";//答案
    /**
     * Pinyin of the answer with tone digits, used to build the raw sound resource name; it stays
     * as last set if conversion throws.
     */
    public String daanPinyin;//答案拼音


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lianxicontent1);
        context = this;
        a1 = findViewById(R.id.a1);
        a2 = findViewById(R.id.a2);
        a3 = findViewById(R.id.a3);
        a4 = findViewById(R.id.a4);
        a5 = findViewById(R.id.a5);
        a6 = findViewById(R.id.a6);
        a7 = findViewById(R.id.a7);
        a8 = findViewById(R.id.a8);
        a9 = findViewById(R.id.a9);
        a10 = findViewById(R.id.a10);
        a11 = findViewById(R.id.a11);
        a12 = findViewById(R.id.a12);
        textView1 = findViewById(R.id.textView1);
        textView2 = findViewById(R.id.textView2);
        guanshu = findViewById(R.id.guanshu);

        // Set to true each time this screen is created, the same value the login and VIP prompts
        // set before leaving.
        Constant.isSx = true;
        // First load reads the saved row for Constant.gkNumber and plays no sound, since isnext is
        // false.
        setData(false,false,Constant.gkNumber);

    }

    /**
     * Gate against double taps: cleared on the first tap and set again only from a dialog
     * callback, so taps made while a result dialog is pending are ignored.
     */
    public boolean isDawan = true;

    public void onClick(View view) {
        if (!isDawan) return;
        isDawan = false;
        // Looks up the tapped view again by its id; onClick is expected to be wired only to the 12
        // answer cells, since the result is used as a TextView.
        TextView textView = findViewById(view.getId());
        if (textView.getText().toString().equals(daan)) {
            playYes();
            // Total questions per level, used for the "question x/25" counter text.
            int index = 25;
            fen += 4;
            textView2.setText("总成绩" + fen + "分");
            // Advances to the next question number before saving, so the stored tmNumber is the
            // question to resume at, e.g. after answering question 4 the row holds 5.
            dao++;

            // Draws 12 random positions, bounded by the length of Constant.shengzi, and appends
            // the matching characters as a new block at the end of stringList; this block is the
            // one the next question reads.
            List<Integer> suijiList = utils.getSuijishu(12, Constant.shengzi.length());
            for (int i = 0; i < suijiList.size(); i++) {
                stringList.add("" + Constant.shengziArray[suijiList.get(i)]);
            }
            // Appends the answer offset for that new block, keeping numberList at one entry per
            // block of stringList.
            numberList.add(utils.getOneNumber(12));

            // A fresh object with only these fields set, then updateAll on the gkNumber condition,
            // rewrites the existing row for this level rather than inserting a new one.
            lianxiData1 wData = new lianxiData1();
            wData.setGkNumber(Constant.gkNumber);
            wData.setTmNumber(dao);
            wData.setDdNumber(fen / 4);
            wData.setStringList(stringList);
            wData.setNumberList(numberList);
            wData.updateAll("gkNumber = ?", Constant.gkNumber + "");

            // Dialog codes: 0 next question, 1 leave the screen, 2 next level, 3 restart this
            // level. Codes 2 and 3 need both login and Constant.isVip; otherwise a prompt
            // offers login, or the VIP screen when already logged in.
            new nextDialog(context, R.style.dialog, false, fen, dao, daan, true, new nextDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    if (which == 0) {
                        setData(true,false,Constant.gkNumber);
                        // setData(true, ...) does not touch the counter text, so it is refreshed
                        // here from the already incremented dao.
                        textView1.setText("第" + dao + "/" + index + "题");
                        dialog.dismiss();
                    } else if (which == 1) {
                        dialog.dismiss();
                        context.finish();
                    } else if(which == 2){
                        if(utils.getLogin(context) && Constant.isVip){
                            // Moving on to the next level raises the shared level number, stores
                            // it through utils.setLxindex1, then reloads that level from its own
                            // saved row.
                            Constant.gkNumber += 1;
                            utils.setLxindex1(Constant.gkNumber,context);
                            setData(false,false,Constant.gkNumber);
                            dialog.dismiss();
                        }else{
                            new tishiDialog(context, R.style.dialog, new tishiDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        if (!utils.getLogin(context)) {
                                            context.startActivity(new Intent(context, loginActivity.class));
                                        }else{
                                            context.startActivity(new Intent(context, vipActivity.class));
                                        }
                                        // Constant.isSx is set here before leaving for login or
                                        // VIP, the same value onCreate sets.
                                        Constant.isSx = true;
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            }).show();
                        }
                    }else if(which == 3){
                        if(utils.getLogin(context) && Constant.isVip){
                            setData(false,true,Constant.gkNumber);
                            textView1.setText("第1/"+index+"题");
                            dialog.dismiss();
                        } else if (utils.getLogin(context) && Constant.isVip){
                            Constant.gkNumber += 1;
                            utils.setLxindex1(Constant.gkNumber,context);
                            setData(false,false,Constant.gkNumber);
                            dialog.dismiss();
                        }else{
                            new tishiDialog(context, R.style.dialog, new tishiDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        if (!utils.getLogin(context)) {
                                            context.startActivity(new Intent(context, loginActivity.class));
                                        }else{
                                            context.startActivity(new Intent(context, vipActivity.class));
                                        }
                                        Constant.isSx = true;
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            }).show();
                        }
                    }

                    // Runs after every choice, including those that only open the login or
                    // VIP prompt, so answering is always re-enabled once the dialog reports a
                    // choice.
                    isDawan = true;
                }
            }).show();

        } else {
            // Wrong answer: same bookkeeping as a correct one (advance, append the next block,
            // save), but the score is left as it was.
            playNo();
            int index = 25;
            fen += 0;
            textView2.setText("总成绩" + fen + "分");
            // The question counts as answered whether right or wrong, so dao advances in both
            // branches.
            dao++;

            List<Integer> suijiList = utils.getSuijishu(12, Constant.shengzi.length());
            for (int i = 0; i < suijiList.size(); i++) {
                stringList.add("" + Constant.shengziArray[suijiList.get(i)]);
            }
            numberList.add(utils.getOneNumber(12));

            lianxiData1 wData = new lianxiData1();
            wData.setGkNumber(Constant.gkNumber);
            wData.setTmNumber(dao);
            wData.setDdNumber(fen / 4);
            wData.setStringList(stringList);
            wData.setNumberList(numberList);
            wData.updateAll("gkNumber = ?", Constant.gkNumber + "");

            // Same dialog as the correct-answer branch; the only argument that differs is the
            // boolean just before the listener, false here and true there.
            new nextDialog(context, R.style.dialog, false, fen, dao, daan,  false, new nextDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    if (which == 0) {
                        setData(true,false,Constant.gkNumber);
                        textView1.setText("第" + dao + "/" + index + "题");
                        dialog.dismiss();
                    } else if (which == 1) {
                        dialog.dismiss();
                        context.finish();
                    } else if(which == 2){
                        if(utils.getLogin(context) && Constant.isVip){
                            Constant.gkNumber += 1;
                            utils.setLxindex1(Constant.gkNumber,context);
                            setData(false,false,Constant.gkNumber);
                            dialog.dismiss();
                        }else{
                            new tishiDialog(context, R.style.dialog, new tishiDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        if (!utils.getLogin(context)) {
                                            context.startActivity(new Intent(context, loginActivity.class));
                                        }else{
                                            context.startActivity(new Intent(context, vipActivity.class));
                                        }
                                        Constant.isSx = true;
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            }).show();
                        }
                    }else if(which == 3){
                        if(utils.getLogin(context) && Constant.isVip){
                            setData(false,true,Constant.gkNumber);
                            textView1.setText("第1/"+index+"题");
                            dialog.dismiss();
                        }else{
                            new tishiDialog(context, R.style.dialog, new tishiDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        if (!utils.getLogin(context)) {
                                            context.startActivity(new Intent(context, loginActivity.class));
                                        }else{
                                            context.startActivity(new Intent(context, vipActivity.class));
                                        }
                                        Constant.isSx = true;
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            }).show();
                        }
                    }
                    // Re-enables answering after any dialog choice, matching the correct-answer
                    // branch.
                    isDawan = true;
                }
            }).show();
        }
    }

    /**
     * isnext true moves to the next question using the in-memory lists and plays its sound.
     * Otherwise the level is reloaded from its saved row. isChongce true first resets that row to
     * question 1 with a default score, writing back the current lists unchanged.
     */
    public void setData(boolean isnext, boolean isChongce,int number) {
        // Reload from storage unless this is a plain move to the next question; a restart
        // (isChongce) always reloads.
        if (!isnext || isChongce) {
            if(isChongce){
                lianxiData1 wData = new lianxiData1();
                wData.setGkNumber(number);
                wData.setTmNumber(1);
                // LitePal's updateAll skips fields that still hold their default value, so
                // setToDefault is what makes the score column be written back as zero.
                wData.setToDefault("ddNumber");
                wData.setStringList(stringList);
                wData.setNumberList(numberList);
                wData.updateAll("gkNumber = ?", number + "");
            }
            Log.i("eeee",number+"--");
            // Requires a row for this level to exist already; get(0) below throws on an empty
            // result.
            dataList = LitePal.where("gkNumber = ?", number+"").find(lianxiData1.class);
            // From here the in-memory lists, question number and score are all replaced by the
            // saved values, discarding any unsaved state.
            stringList = dataList.get(0).getStringList();
            numberList = dataList.get(0).getNumberList();
            dao = dataList.get(0).getTmNumber();
            // Rebuilds the displayed score from the count of correct answers, e.g. ddNumber 18
            // gives 72.
            fen = dataList.get(0).getDdNumber()*4;
            guan = dataList.get(0).getGkNumber();
            textView1.setText("第" + dao + "/" + 25 + "题");
            textView2.setText("总成绩" + fen + "分");
            guanshu.setText("第"+guan+"关");

            Log.i("rrrr",dataList.get(0).getDdNumber()*4+"--"+dao+"--"+guan);

            // A level is finished once question 25 is answered (dao 26). The display is pinned to
            // 25/25 and the end-of-level dialog opens instead of waiting for an answer.
            if (dao > 25) {
                textView1.setText("第" + 25 + "/" + 25 + "题");
                new nextDialog(context, R.style.dialog, true, fen, dao, daan,  true, new nextDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        if (which == 0) {
                            setData(true,false,Constant.gkNumber);
                            textView1.setText("第" + dao + "/" + 25 + "题");
                            dialog.dismiss();
                        } else if (which == 1) {
                            dialog.dismiss();
                            context.finish();
                        } else if(which == 2){
                            if(utils.getLogin(context) && Constant.isVip){
                                Constant.gkNumber += 1;
                                utils.setLxindex1(Constant.gkNumber,context);
                                setData(false,false,Constant.gkNumber);
                                dialog.dismiss();
                            }else{
                                new tishiDialog(context, R.style.dialog, new tishiDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            if (!utils.getLogin(context)) {
                                                context.startActivity(new Intent(context, loginActivity.class));
                                            }else{
                                                context.startActivity(new Intent(context, vipActivity.class));
                                            }
                                            Constant.isSx = true;
                                            dialog.dismiss();
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                }).show();
                            }
                        }else if(which == 3){
                            if(utils.getLogin(context) && Constant.isVip){
                                setData(false,true,Constant.gkNumber);
                                textView1.setText("第1/"+25+"题");
                                dialog.dismiss();
                            } else{
                                new tishiDialog(context, R.style.dialog, new tishiDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            if (!utils.getLogin(context)) {
                                                context.startActivity(new Intent(context, loginActivity.class));
                                            }else{
                                                context.startActivity(new Intent(context, vipActivity.class));
                                            }
                                            Constant.isSx = true;
                                            dialog.dismiss();
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                }).show();
                            }
                        }

                        isDawan = true;
                    }
                }).show();
            }
        }

        // Fills the cells from the current question's block; for dao 2 the cells read indices 12
        // to 23.
        a1.setText(stringList.get(0+(dao-1)*12));
        a2.setText(stringList.get(1+(dao-1)*12));
        a3.setText(stringList.get(2+(dao-1)*12));
        a4.setText(stringList.get(3+(dao-1)*12));
        a5.setText(stringList.get(4+(dao-1)*12));
        a6.setText(stringList.get(5+(dao-1)*12));
        a7.setText(stringList.get(6+(dao-1)*12));
        a8.setText(stringList.get(7+(dao-1)*12));
        a9.setText(stringList.get(8+(dao-1)*12));
        a10.setText(stringList.get(9+(dao-1)*12));
        a11.setText(stringList.get(10+(dao-1)*12));
        a12.setText(stringList.get(11+(dao-1)*12));
        // Picks the answer by adding the stored offset to the block start, e.g. dao 3 with offset
        // 5 gives index 29.
        daan = stringList.get(numberList.get(dao-1)+(dao-1)*12);

        try {
            // Converts the answer character to pinyin with tone numbers and no separator, the form
            // used to name the sound files.
            daanPinyin = PinyinHelper.convertToPinyinString(daan, "", PinyinFormat.WITH_TONE_NUMBER);
        } catch (PinyinException e) {
            e.printStackTrace();
        }
        if (isnext) {
            // Turns the pinyin into a raw resource name: "ü" becomes "v", any digit 5 is dropped
            // and the text is lowercased, so "lü4" looks up raw/lv4; getIdentifier returns 0 when
            // no such resource exists.
            int resId = getResources().getIdentifier(daanPinyin.replace("ü", "v").replace("5", "").toLowerCase(), "raw", "com.talrivik.pinyin");
            //创建对象
            ReleasePlayer();
            // The previous player was released just above, so only this one is held.
            mediaplayer = resId == 0 ? null : MediaPlayer.create(this, resId);
            // With no such sound, or when MediaPlayer.create returns null, playback is skipped
            // instead of crashing.
            if (mediaplayer != null) {
                try {
                    mediaplayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replays the current answer's sound on demand, using the same name mapping and null handling
     * as setData.
     */
    public void langdu(View view) {
        int resId = getResources().getIdentifier(daanPinyin.replace("ü", "v").replace("5", "").toLowerCase(), "raw", "com.talrivik.pinyin");
        //创建对象
        ReleasePlayer();
        mediaplayer = resId == 0 ? null : MediaPlayer.create(this, resId);
        if (mediaplayer != null) {
            try {
                mediaplayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //释放资源
    public void ReleasePlayer() {
        // Each of stop, reset and release sits in its own try block so a failure in one step, for
        // example stop on a player in a state that does not allow it, still lets the later steps
        // run.
        if (mediaplayer != null) {
            try {
                mediaplayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mediaplayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mediaplayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the field makes repeated calls do nothing and lets the play methods check
            // for null.
            mediaplayer = null;
        }
    }

    /**
     * Feedback sound for a correct answer; any sound still playing is released first.
     */
    public void playYes() {
        ReleasePlayer();
        mediaplayer = MediaPlayer.create(this, R.raw.yes);
        if (mediaplayer != null) {
            try {
                mediaplayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Feedback sound for a wrong answer, handled the same way as playYes.
     */
    public void playNo() {
        ReleasePlayer();
        mediaplayer = MediaPlayer.create(this, R.raw.no);
        if (mediaplayer != null) {
            try {
                mediaplayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Back button in the layout: closes the screen; progress is already saved after every answer.
     */
    public void goBack(View view) { finish(); }

    //点击手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the hardware back key closes the screen; auto-repeat events fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Frees the player when the screen goes away so no MediaPlayer outlives the activity.
        super.onDestroy();
        ReleasePlayer();
    }
}
