/*
 * Runs one level of a 25-question listening drill. Each question shows 12 syllables on buttons
 * a1–a12, and each right answer scores 4 points. Level progress lives in a LitePal lianxiData3 row
 * keyed by gkNumber: the question number, the correct count, the syllable list and the
 * correct-index list. setData loads that row and fills the buttons. onClick scores a tap, appends
 * data, writes the row back and opens a nextDialog, whose button code decides the next step.
 * Moving to another level or retesting needs login plus Constant.isVip; otherwise a tishiDialog
 * sends the user to the login or VIP screen.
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

import com.talrivik.pinyin.R;
import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.app.utils;
import com.talrivik.pinyin.wxapi.loginActivity;
import com.talrivik.pinyin.wxapi.tishiDialog;
import com.talrivik.pinyin.wxapi.vipActivity;

import java.util.List;

import org.litepal.LitePal;

public class lianxiContentActivity3 extends AppCompatActivity {
    /**
     * guanshu shows the level number, textView1 the "question n/25" counter and textView2 the
     * total score; a1–a12 are the twelve answer buttons, filled from stringList.
     */
    public TextView guanshu, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, textView1, textView2;//总成绩
    public Activity context;
    public MediaPlayer mediaplayer; //发声
    /**
     * 1-based number of the current question; it selects the block of 12 entries in stringList
     * starting at (dao - 1) * 12, and a value above 25 means the level is finished.
     */
    public int dao = 0;
    /**
     * Points so far, only ever raised by 4 or rebuilt as ddNumber * 4, so the stored count is fen
     * / 4; e.g. 7 correct answers give fen 28 and ddNumber 7.
     */
    public int fen = 0;
    /**
     * Level number read back from the row, used only for the level label.
     */
    public int guan = 0;
    /**
     * Compared with the tapped button's text in onClick and also used to build the sound resource
     * name.
     */
    public String daan = ""; //正确答案
    /**
     * Gate against double taps: onClick clears it and only the nextDialog listener sets it back,
     * so taps are ignored while a result dialog is open.
     */
    public boolean isDawan = true;
    /**
     * Laid out in consecutive groups of 12, one group per question.
     */
    public List<String> stringList; //每题12个音标
    /**
     * Entry dao - 1 is added to (dao - 1) * 12 to find the correct syllable for question dao.
     */
    public List<Integer> numberList; //正确答案的index
    /**
     * Result of the last LitePal query; only its first row is read.
     */
    public List<lianxiData3> dataList;
    public String daanPinyin;
    /**
     * Views must be bound before setData runs, since it writes to them; setData(false, false, ...)
     * reads the stored row, so the level resumes at its saved question and score.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lianxicontent3);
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
        //设置数据
        Constant.isSx = true;
        setData(false, false, Constant.gkNumber);
    }

    /**
     * Both branches do the same work apart from the score: advance dao, append a new group to
     * stringList and a new index to numberList, and save the whole row, so leaving mid-level
     * resumes at the next question. The result dialog then decides what happens.
     */
    public void onClick(final View view) {
        // Ignore taps while the result dialog from the previous answer is still open.
        if (!isDawan) {
            return;
        }
        isDawan = false;
        TextView textView = findViewById(view.getId());
        if (textView.getText().toString().equals(daan)) {
            playYes();
            fen = fen + 4;  //总成绩+4分
            textView2.setText("总成绩" + fen + "分");
            // dao now points at the next question, and that is the value saved and shown; e.g.
            // answering question 5 stores tmNumber 6.
            dao = dao + 1; //当前到
            // Builds a later question's group from the indices utils.getSuijishu returns; the loop
            // appends as many entries as it returns.
            List<Integer> list = utils.getSuijishu(12, Constant.y.length);
            for (int i = 0; i < list.size(); i++) {
                stringList.add("" + Constant.y[list.get(i)]);
            }
            numberList.add(utils.getOneNumber(12));
            lianxiData3 lianxiData = new lianxiData3();
            lianxiData.setGkNumber(Constant.gkNumber);
            lianxiData.setTmNumber(dao);
            // ddNumber stores the count of correct answers, not points.
            lianxiData.setDdNumber(fen / 4);
            lianxiData.setStringList(stringList);
            lianxiData.setNumberList(numberList);
            // updateAll writes these fields to every row whose gkNumber matches and inserts
            // nothing, so the level's row must already exist.
            lianxiData.updateAll("gkNumber = ?", Constant.gkNumber + "");
            //对话框
            nextDialog nextDialog = new nextDialog(context, R.style.dialog, false, fen, dao, daan, true, new nextDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    if (which == 0) {
                        // setData(true, ...) skips the database and draws from the in-memory lists
                        // at the already advanced dao without touching the counter, so the counter
                        // text is set here.
                        setData(true, false, Constant.gkNumber);
                        textView1.setText("第" + dao + "/25题");
                        dialog.dismiss();

                    } else if (which == 1) {
                        dialog.dismiss();
                        // Quitting loses nothing, because the row was saved before the dialog
                        // opened.
                        context.finish();
                    } else if (which == 2) { //下一个关卡
                        //判断是否是vip
                        if (utils.getLogin(context) && Constant.isVip) {
                            Constant.gkNumber = Constant.gkNumber + 1;
                            utils.setLxindex3(Constant.gkNumber, context);
                            setData(false, false, Constant.gkNumber);
                            dialog.dismiss();
                        } else {
                            // Without access, confirming opens login when not logged in, otherwise
                            // the VIP screen; the result dialog is not dismissed on this path and
                            // stays open.
                            new tishiDialog(context, R.style.dialog, new tishiDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        if (!utils.getLogin(context)) {
                                            context.startActivity(new Intent(context, loginActivity.class));
                                        } else {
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
                    } else if (which == 3) {  //重测一遍
                        if (utils.getLogin(context) && Constant.isVip) {
                            // Retest rewrites the row to question 1 with the default ddNumber,
                            // then reloads it.
                            setData(false, true, Constant.gkNumber);
                            textView1.setText("第1/25题");
                            dialog.dismiss();
                        } else {
                            new tishiDialog(context, R.style.dialog, new tishiDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        if (!utils.getLogin(context)) {
                                            context.startActivity(new Intent(context, loginActivity.class));
                                        } else {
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
                    // Runs after any choice, even when access was refused, so the next tap is
                    // accepted again.
                    isDawan = true;
                }
            });
            nextDialog.show();

        } else { //答错
            // Same steps as the correct branch except that the score is unchanged and the dialog
            // gets isSuccess false; a change to one branch usually needs the same change in the
            // other.
            playNo();
            fen = fen + 0;  //总成绩+0分
            textView2.setText("总成绩" + fen + "分");
            dao = dao + 1; //当前到
            List<Integer> list = utils.getSuijishu(12, Constant.y.length);
            for (int i = 0; i < list.size(); i++) {
                stringList.add("" + Constant.y[list.get(i)]);
            }
            numberList.add(utils.getOneNumber(12));
            lianxiData3 lianxiData = new lianxiData3();
            lianxiData.setGkNumber(Constant.gkNumber);
            lianxiData.setTmNumber(dao);
            lianxiData.setDdNumber(fen / 4);
            lianxiData.setStringList(stringList);
            lianxiData.setNumberList(numberList);
            lianxiData.updateAll("gkNumber = ?", Constant.gkNumber + "");
            //对话框
            nextDialog nextDialog = new nextDialog(context, R.style.dialog, false, fen, dao, daan, false, new nextDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    if (which == 0) {
                        setData(true, false, Constant.gkNumber);
                        textView1.setText("第" + dao + "/25题");
                        dialog.dismiss();
                    } else if (which == 1) {
                        dialog.dismiss();
                        context.finish();
                    } else if (which == 2) {  //下一个关卡
                        //判断是否是vip
                        if (utils.getLogin(context) && Constant.isVip) {
                            Constant.gkNumber = Constant.gkNumber + 1;
                            utils.setLxindex3(Constant.gkNumber, context);
                            setData(false, false, Constant.gkNumber);
                            dialog.dismiss();
                        } else {
                            new tishiDialog(context, R.style.dialog, new tishiDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        if (!utils.getLogin(context)) {
                                            context.startActivity(new Intent(context, loginActivity.class));
                                        } else {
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
                    } else if (which == 3) {  //重测一遍
                        if (utils.getLogin(context) && Constant.isVip) {
                            setData(false, true, Constant.gkNumber);
                            textView1.setText("第1/25题");
                            dialog.dismiss();
                        } else {
                            new tishiDialog(context, R.style.dialog, new tishiDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        if (!utils.getLogin(context)) {
                                            context.startActivity(new Intent(context, loginActivity.class));
                                        } else {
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
            });
            nextDialog.show();
        }
    }

    //传入当前关卡number，如果number超过了最大，根据情况判断是否显示重测或者下一关卡
    /**
     * 第几个，判断显示框不显示
     */
    public void setData(boolean isnext, boolean isChongce, int number) {
        // With isnext true and isChongce false, nothing is loaded: the buttons come from the
        // current lists at the current dao. Otherwise the level's row is read, after a reset when
        // isChongce is true. The sound plays only when isnext is true. Loading needs a stored row
        // for the level, since get(0) throws IndexOutOfBoundsException on an empty result.
        if (isnext && !isChongce) { //下一题
        } else {   //第一题
            if (isChongce) {       //重测该关卡
                // Reset keeps the in-memory lists as the level's lists, puts the question back to
                // 1 and returns ddNumber to its default.
                lianxiData3 lianxiData = new lianxiData3();
                lianxiData.setGkNumber(number);
                lianxiData.setTmNumber(1);
                lianxiData.setToDefault("ddNumber");
                lianxiData.setStringList(stringList);
                lianxiData.setNumberList(numberList);
                lianxiData.updateAll("gkNumber = ?", number + "");
            }
            // Reloads whatever the row now holds; fen is rebuilt as ddNumber * 4, e.g. 20 correct
            // gives 80 points.
            dataList = LitePal.where("gkNumber = ?", number + "").find(lianxiData3.class);
            stringList = dataList.get(0).getStringList();
            numberList = dataList.get(0).getNumberList();
            dao = dataList.get(0).getTmNumber();
            fen = dataList.get(0).getDdNumber() * 4;
            guan = dataList.get(0).getGkNumber();
            textView1.setText("第" + dao + "/25题");
            textView2.setText("总成绩" + fen + "分");
            guanshu.setText("第" + guan + "关");
            Log.i("rrrr", (dataList.get(0).getDdNumber() * 4) + "--" + dao + "--" + guan);
            // Above 25, all questions are answered: the counter is clamped and a completion dialog
            // with isWan true opens, which hides its answer block. The buttons below are still
            // filled using dao.
            if (dao > 25) {
                textView1.setText("第25/25题");
                nextDialog nextDialog = new nextDialog(context, R.style.dialog, true, fen, dao, daan, true, new nextDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        if (which == 0) {
                            setData(true, false, Constant.gkNumber);
                            textView1.setText("第" + dao + "/25题");
                            dialog.dismiss();

                        } else if (which == 1) {
                            dialog.dismiss();
                            context.finish();
                        } else if (which == 2) { //下一个关卡
                            //判断是否是vip
                            if (utils.getLogin(context) && Constant.isVip) {
                                Constant.gkNumber = Constant.gkNumber + 1;
                                utils.setLxindex3(Constant.gkNumber, context);
                                setData(false, false, Constant.gkNumber);
                                dialog.dismiss();
                            } else {
                                new tishiDialog(context, R.style.dialog, new tishiDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            if (!utils.getLogin(context)) {
                                                context.startActivity(new Intent(context, loginActivity.class));
                                            } else {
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
                        } else if (which == 3) {  //重测一遍
                            if (utils.getLogin(context) && Constant.isVip) {
                                setData(false, true, Constant.gkNumber);
                                textView1.setText("第1/25题");
                                dialog.dismiss();
                            } else {
                                new tishiDialog(context, R.style.dialog, new tishiDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            if (!utils.getLogin(context)) {
                                                context.startActivity(new Intent(context, loginActivity.class));
                                            } else {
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
                });
                nextDialog.show();
            }

        }
        // Question dao uses entries (dao - 1) * 12 through (dao - 1) * 12 + 11; e.g. question 3
        // reads indices 24 to 35.
        a1.setText(stringList.get(0 + (dao - 1) * 12));
        a2.setText(stringList.get(1 + (dao - 1) * 12));
        a3.setText(stringList.get(2 + (dao - 1) * 12));
        a4.setText(stringList.get(3 + (dao - 1) * 12));
        a5.setText(stringList.get(4 + (dao - 1) * 12));
        a6.setText(stringList.get(5 + (dao - 1) * 12));
        a7.setText(stringList.get(6 + (dao - 1) * 12));
        a8.setText(stringList.get(7 + (dao - 1) * 12));
        a9.setText(stringList.get(8 + (dao - 1) * 12));
        a10.setText(stringList.get(9 + (dao - 1) * 12));
        a11.setText(stringList.get(10 + (dao - 1) * 12));
        a12.setText(stringList.get(11 + (dao - 1) * 12));
        // The numberList entry for this question offsets into its group; e.g. dao 3 with entry 5
        // gives stringList index 29.
        daan = stringList.get(numberList.get(dao - 1) + (dao - 1) * 12);
        if (isnext) {
            // The name is "sound_" plus daan with ü turned into v and lowercased, so "Lü" becomes
            // sound_lv; getIdentifier returns 0 when no raw resource of that name exists in the
            // package.
            int resID = getResources().getIdentifier("sound_" + daan.replace("ü", "v").toLowerCase(), "raw", "com.talrivik.pinyin");
            ReleasePlayer();
            mediaplayer = resID == 0 ? null : MediaPlayer.create(this, resID);
            // With no such sound, or when create returns null, nothing plays.
            if (mediaplayer != null) {
                try {
                    mediaplayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    //朗读
    public void langdu(View view) {
        // Replays the current answer's sound on demand, with the name built the same way as in
        // setData.
        int resID = getResources().getIdentifier("sound_" + daan.replace("ü", "v").toLowerCase(), "raw", "com.talrivik.pinyin");
        ReleasePlayer();
        mediaplayer = resID == 0 ? null : MediaPlayer.create(this, resID);
        if (mediaplayer != null) {
            try {
                mediaplayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps at most one player alive. stop, reset and release each have their own try, so a
     * failure in one (stop throws IllegalStateException in some player states) does not skip the
     * rest. Nulling the field makes repeat calls do nothing.
     */
    public void ReleasePlayer() {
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
            mediaplayer = null;
        }
    }

    // 对好的声音
    public void playYes() {
        // Any running sound is released first; MediaPlayer.create returns null when it fails,
        // hence the check.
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

    // 错误的声音
    public void playNo() {
        // Same pattern as playYes, with the wrong-answer sound.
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

    public void goBack(View v) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the activity; held-key repeats fall through to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A sound still playing is stopped and freed when the activity goes away.
        ReleasePlayer();
    }
}
