/*
 * Turns typed, restored or OCR-recognised text into a grid of character and pinyin cells, then
 * plays syllable sounds, spells a syllable out part by part, reads the whole grid aloud, and
 * copies, shares, saves or favourites the result. Conversion and OCR results are built on
 * background threads and handed to the UI thread through numbered handler messages, which switch
 * the screen between the editor and the grid. Playback uses one shared MediaPlayer, the selected
 * cell index in Constant.bg and the current syllable in Constant.pn. The static flags isPinDu and
 * isQuanWenLangDu, the iw gate and pinduSequence let a newer action stop or outrun a running sound
 * thread. Storage permission, login, VIP and ad checks run before conversion and spelling whenever
 * ads are not hidden.
 */
package com.talrivik.pinyin.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.mj.permission.DynamicPermissionEmitter;
import com.mj.permission.DynamicPermissionEntity;
import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;
import com.talrivik.pinyin.home.TTAdManagerHolder;
import com.talrivik.pinyin.one.shoucangData;

import com.talrivik.pinyin.shareUtils;
import com.talrivik.pinyin.wxapi.buyVipDialog;
import com.talrivik.pinyin.wxapi.loginActivity;
import com.talrivik.pinyin.wxapi.vipActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class pinyinchaxunActivity extends AppCompatActivity {

    public TextView paizhaoView;
    public TextView fuzhiView;
    public TextView pinduView;
    public TextView e;
    public TextView shezhi;
    public TextView number;
    public LinearLayout view1;
    public LinearLayout view2;
    public TextView onepinyin;
    public TextView onehanzi;
    public EditText et;
    public ProgressDialog pd;
    public Activity context;
    public pinyinAdapter mAdapter;
    public RecyclerView mRecyclerView;
    /**
     * Path of the picked image; onActivityResult writes it and setOcr reads it.
     */
    public String imagePath = "";
    /**
     * Recognised OCR text, written on a worker thread before message 1 puts it into the editor.
     */
    public String content = "";
    /**
     * Toast text for message 2; an OCR error replaces the default message with the SDK's own
     * message.
     */
    public String error = "识别失败，重新试试！";
    /**
     * OCR insert mode: 0 replaces the editor text, 1 appends the recognised text on a new line.
     */
    public int vaule = 0;
    /**
     * Grid cells rebuilt by zh; every copy, share, save and playback path reads from this list.
     */
    public List<pinyinData> list;
    public String hanzi;
    public String pinyin;
    public char[] hanziArray;
    public String[] pinyinArray;
    /**
     * Static, so these flags outlive one instance; onCreate resets both. Playback threads poll
     * them and stop once they are cleared.
     */
    public static boolean isPinDu = true;
    public static boolean isQuanWenLangDu = true;
    /**
     * Message shown by the progress dialog when message 0 is handled.
     */
    public String mstr = "";
    /**
     * Read-all state: 0 when idle, 1 while the read-all thread runs; e() uses it to choose between
     * start and stop.
     */
    public int langduVaule = 0;

    /**
     * Sound resource names that the spelling thread plays in order, with the whole syllable last.
     */
    public List<String> pinduList;
    public String pinduText = "";
    /**
     * Tone digit added to the final sound name; it stays empty for tones 1 and 5.
     */
    public String pinduNumber = "";
    /**
     * True while the grid is shown, so back returns to the editor instead of closing the screen.
     */
    public boolean isDetele = false;

    public MediaPlayer mediaplayer;
    /**
     * Shared buffer that getPinYinText and d clear and refill on each call.
     */
    public StringBuffer sbu = null;
    /**
     * Output path chosen by the most recent getBaocunPath call.
     */
    public String baocunPath = "";

    public List<String> lackedPermission;
    /**
     * Spelling gate: pindu sets it false while a multi-part sequence plays and returns early while
     * it stays false.
     */
    public boolean iw = true;
    // Counts the spelled sequences started; a sequence thread stops once a newer one has begun.
    public int pinduSequence = 0;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                pd.setMessage(mstr);
                pd.show();
            } else if (msg.what == 1) {
                if (vaule == 0) {
                    et.setText(content);
                } else {
                    et.setText(et.getText().toString() + "\n" + content);
                }
                // Moves the cursor to the end of the editor after the insert.
                et.setSelection(et.getText().toString().length());
                try {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                utils.setToast(error, context);
                try {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {

                et.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // A fresh adapter for each conversion, so the grid always shows the current list.
                mAdapter = new pinyinAdapter(context, list, onepinyin, onehanzi, findViewById(R.id.duoyinView));
                mRecyclerView.setAdapter(mAdapter);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);

                try {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {
                e.setText("全文朗读");
                e.setBackgroundResource(R.drawable.button_style);
            } else if (msg.what == 5) {
                mAdapter.notifyDataSetChanged();
            } else if (msg.what == 6) {
                // After reading everything, the selection returns to the first cell and the grid
                // scrolls back to it.
                Constant.bg = 0;
                mRecyclerView.scrollToPosition(0);
                mAdapter.notifyDataSetChanged();

                e.setText("全文朗读");
                e.setBackgroundResource(R.drawable.button_style);
            } else if (msg.what == 7) {
                utils.setToast("有生僻字，请删除再转换", context);
                try {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Counts every character, spaces and newlines included; for example "你好 ab" shows 5.
            number.setText(editable.length() + "字");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        paizhaoView = findViewById(R.id.paizhaoView);
        fuzhiView = findViewById(R.id.fuzhiView);
        pinduView = findViewById(R.id.pinduView);
        e = findViewById(R.id.e);
        shezhi = findViewById(R.id.shezhi);
        number = findViewById(R.id.number);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        onepinyin = findViewById(R.id.onepinyin);
        onehanzi = findViewById(R.id.onehanzi);
        et = findViewById(R.id.et);
        et.addTextChangedListener(mTextWatcher);
        pd = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        context = this;
        // Resets the shared selected-cell index so a new screen starts at the first cell.
        Constant.bg = 0;
        // The static playback flags may still hold values from an earlier instance, so both are
        // reset to true.
        isQuanWenLangDu = true;
        isPinDu = true;
        pinduList = new ArrayList<>();
        shoucangList = new ArrayList<>();
        list = new ArrayList<>();
        sbu = new StringBuffer();
        mRecyclerView = findViewById(R.id.re);
        // The grid shows six cells per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 6));

        //获取最后一次编辑的内容
        et.setText(utils.getContent(context));
        number.setText(et.getText().toString().length() + "字");

        // The ad loader exists only under this condition; zhuanhuan checks the same condition
        // before calling loadCp, which uses it.
        if (!Constant.hideAd && utils.getPl(getApplicationContext()) != 1) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        }

        // The photo/OCR button is hidden exactly when the ad loader above is not created.
        if (Constant.hideAd || (utils.getPl(context) == 1)) {
            paizhaoView.setVisibility(View.GONE);
        }
    }

    //获取当前时间
    public String getTime() {
        // Pattern is year-month-day, then 24-hour time with seconds; used as the favourite's
        // timestamp.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Builds the annotated text: a cell with character H and pinyin P adds "H(P) " with a trailing
     * space, and a non-Chinese cell, whose pinyin is " ", adds only its character.
     */
    public String getPinYinText() {
        sbu.delete(0, sbu.length());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPinyin().equals(" ")) {
                sbu.append(list.get(i).getHanzi());
            } else {
                sbu.append(list.get(i).getHanzi() + "(" + list.get(i).getPinyin() + ") ");
            }
        }
        return sbu.toString();
    }

    /**
     * Writes the annotated text to a TXT file and returns its path. The file name starts with up
     * to 11 characters of the editor text with ASCII spaces, newlines and full-width spaces
     * removed. A 20-character text keeps its first 11 characters, followed by "_.txt".
     */
    public String saveText() {
        String str = getPinYinText();
        String shortS = et.getText().toString().trim().replace(" ", "").replace("\n", "").replace("　", "");
        if (shortS.length() < 12) {
            getBaocunPath(Constant.txtPath + shortS + "_" + ".txt", ".txt");
            utils.saveTXT(context, baocunPath, str);
        } else {
            shortS = shortS.substring(0, 11);
            getBaocunPath(Constant.txtPath + shortS + "_" + ".txt", ".txt");
            utils.saveTXT(context, baocunPath, str);
        }
        return baocunPath;
    }

    /**
     * Settings menu. Choice 0 opens the share menu (type 1), choice 1 opens the save menu (type
     * 2), and choice 2 stores a favourite. The first menu is dismissed after the next one is
     * shown.
     */
    public void shezhi(View view) {
        pinyinDialog pd = new pinyinDialog(context, 0, R.style.dialog, new pinyinDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                if (which == 0) {
                    pinyinDialog pd = new pinyinDialog(context, 1, R.style.dialog, new pinyinDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {
                            if (which == 4) {
                                shareUtils.share(context, "拼音文本", shareUtils.TEXT, getPinYinText(), "", "");
                                dialog.dismiss();
                            } else if (which == 5) {
                                // saveText writes the file first and returns its path, which is
                                // then shared as a file.
                                shareUtils.share(context, "拼音TXT文件", shareUtils.FILE, saveText(), "", "");
                                dialog.dismiss();
                            } else if (which == 6) {
                                dialog.dismiss();
                            } else if (which == 7) {
                                dialog.dismiss();
                            }
                        }
                    });
                    pd.show();
                    dialog.dismiss();
                } else if (which == 1) {
                    pinyinDialog pd = new pinyinDialog(context, 2, R.style.dialog, new pinyinDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {
                            if (which == 8) {
                                saveText();
                                utils.setToast("保存在“1汉字拼音”文件夹", context);
                                dialog.dismiss();
                            } else if (which == 9) {
                                dialog.dismiss();
                            } else if (which == 10) {
                                dialog.dismiss();
                            }
                        }
                    });
                    pd.show();
                    dialog.dismiss();
                } else if (which == 2) {
                    // A favourite is added only when no stored entry has exactly the same content.
                    shoucangList = LitePal.where("content = ?", et.getText().toString()).find(shoucangData.class);
                    if (shoucangList.size() == 0) {
                        shoucangData pc = new shoucangData();
                        pc.setTime(getTime());
                        // Texts longer than 11 characters get a name of their first 10 characters
                        // plus "..."; a 12-character text gives 10 + "...", and an 11-character
                        // text is kept whole.
                        if (et.getText().toString().length() > 11) {
                            pc.setName(et.getText().toString().substring(0, 10) + "...");
                        } else {
                            pc.setName(et.getText().toString());
                        }
                        pc.setContent(et.getText().toString());
                        pc.save();
                        utils.setToast("收藏成功", context);
                    } else {
                        utils.setToast("已经收藏过了", context);
                    }
                    dialog.dismiss();
                }
            }
        });
        pd.show();
    }

    //保存文本的时候防止重名
    public String getBaocunPath(String path, String suffix) {
        // Avoids overwriting: while the path exists, its last four characters (the ".txt" suffix)
        // are replaced by "_" plus the suffix, and the check repeats. For example "abc_.txt"
        // becomes "abc__.txt" and then "abc___.txt". The result is read from baocunPath, which the
        // innermost call sets.
        baocunPath = path;
        boolean f = utils.fileIsExists(baocunPath);
        if (f) {
            getBaocunPath(baocunPath.substring(0, baocunPath.length() - 4) + "_" + suffix, suffix);
        }
        return baocunPath;
    }

    //当前拼音阅读
    public void a(View view) {
        if (Constant.pn != null) {
            iw = true;
            isQuanWenLangDu = false;
            isPinDu = false;

            ReleasePlayer();

            // Resource names cannot contain ü, so the sound files use v in its place; the name is
            // also lowercased before lookup.
            String str = Constant.pn.replace("ü", "v");

            int soundId = context.getResources().getIdentifier(str.toLowerCase(), "raw", "com.talrivik.pinyin");
            // getIdentifier returns 0 when no raw resource has that name, so a syllable without a
            // recording only shows a toast.
            if (soundId != 0) {

                try {
                    mediaplayer = MediaPlayer.create(context, soundId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mediaplayer != null) {
                    try {
                        mediaplayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                utils.setToast("无读音", context);
            }
        } else {
            utils.setToast("无读音", context);
        }
    }

    //拼读
    public void pindu(View view) {
        // When ads apply, spelling needs a logged-in account, and a VIP value of "0" opens the
        // purchase dialog instead.
        if (!Constant.hideAd && utils.getPl(getApplicationContext()) != 1) {
            if (!utils.getLogin(context)) {
                utils.setToast("请先登录账号", context);
                context.startActivity(new Intent(context, loginActivity.class));
                return;
            }
            if (utils.getVip(context).equals("0")) {
                buyVipDialog bvd = new buyVipDialog(context, R.style.dialog, new buyVipDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (dialog != null) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        startActivity(new Intent(context, vipActivity.class));
                    }
                });
                bvd.show();
                return;
            }
        }

        if (Constant.pn != null) {
            // Only tones 1 to 4 are spelled. A syllable whose last character is not 1, 2, 3 or 4
            // gets the neutral-tone toast.
            String s = Constant.pn.substring(Constant.pn.length() - 1, Constant.pn.length());
            if (!s.equals("1") && !s.equals("2") && !s.equals("3") && !s.equals("4")) {
                utils.setToast("拼音为轻声，不提供拼读", context);
                return;
            }
        }

        // If a sequence is still playing, this tap is ignored; otherwise the gate closes until the
        // sequence ends.
        if (!iw) {
            return;
        } else {
            iw = false;
        }

        // Each run takes a new number; a thread from an older run sees the mismatch and stops
        // before its next sound.
        final int sequence = ++pinduSequence;
        pinduList.clear();
        if (Constant.pn != null) {
            isQuanWenLangDu = false;
            isPinDu = true;

            pinduNumber = Constant.pn.substring(Constant.pn.length() - 1, Constant.pn.length());

            //声调为 1 或 5 时转换为 ""
            if (pinduNumber.equals("1") || pinduNumber.equals("5")) {
                // Tones 1 and 5 add no digit to the final's sound name; for example "ma1" gives
                // pinduNumber "" and pinduText "ma".
                pinduNumber = pinduNumber.replace("1", "").replace("5", "");
            }

            // Removes every tone digit and writes ü as v, leaving bare letters for splitting.
            pinduText = Constant.pn.replace("1", "").replace("2", "").replace("3", "").replace("4", "").replace("5", "").replace("ü", "v");

            // A syllable in zhengtiList plays as one sound "sound_" + text + tone, with no thread,
            // so the gate reopens at once.
            if (Constant.zhengtiList.contains(pinduText)) { //整体押韵
                ReleasePlayer();

                String str = "sound_" + pinduText + pinduNumber;

                str = str.replace("ü", "v");

                int soundId = getResources().getIdentifier(str.toLowerCase(), "raw", "com.talrivik.pinyin");

                try {
                    mediaplayer = MediaPlayer.create(context, soundId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mediaplayer != null) {
                    try {
                        mediaplayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                iw = true;
            } else {
                // After j, q and x the written u is ü, so it becomes v to match the sound names.
                // For example "xue2" becomes "xve" (3 letters), which gives sound_x, sound_ve2 and
                // then the full syllable. A 4-letter form such as "xvan" is split as x, v, an +
                // tone.
                if (pinduText.substring(0, 2).equals("ju") || pinduText.substring(0, 2).equals("qu") || pinduText.substring(0, 2).equals("xu")) {
                    pinduText = pinduText.replace("ju", "jv").replace("qu", "qv").replace("xu", "xv");

                    if (pinduText.length() == 2) {
                        pinduList.add("sound_" + pinduText.substring(0, 1));
                        pinduList.add("sound_" + pinduText.substring(1, 2) + pinduNumber);
                        pinduList.add(Constant.pn);
                    } else if (pinduText.length() == 3) {
                        pinduList.add("sound_" + pinduText.substring(0, 1));
                        pinduList.add("sound_" + pinduText.substring(1, 3) + pinduNumber);
                        pinduList.add(Constant.pn);
                    } else if (pinduText.length() == 4) {
                        pinduList.add("sound_" + pinduText.substring(0, 1));
                        pinduList.add("sound_" + pinduText.substring(1, 2));
                        pinduList.add("sound_" + pinduText.substring(2, 4) + pinduNumber);
                        pinduList.add(Constant.pn);
                    }
                } else {
                    // A two-letter initial is used when shengmuList holds the first two letters.
                    // If the rest is a listed final, two parts are played; otherwise the third
                    // letter plays alone as a medial and the remainder takes the tone.
                    if (Constant.shengmuList.contains(pinduText.substring(0, 2))) {
                        if (Constant.yunmuList.contains(pinduText.substring(2, pinduText.length()))) {
                            pinduList.add("sound_" + pinduText.substring(0, 2));
                            pinduList.add("sound_" + pinduText.substring(2, pinduText.length()) + pinduNumber);
                            pinduList.add(Constant.pn);
                        } else {
                            pinduList.add("sound_" + pinduText.substring(0, 2));
                            pinduList.add("sound_" + pinduText.substring(2, 3));
                            pinduList.add("sound_" + pinduText.substring(3, pinduText.length()) + pinduNumber);
                            pinduList.add(Constant.pn);
                        }
                    } else {
                        // Single-letter initial. For example "guang4" gives sound_g, sound_uang4
                        // if yunmuList holds "uang"; otherwise it gives sound_g, sound_u,
                        // sound_ang4. Each list ends with the full syllable.
                        if (Constant.yunmuList.contains(pinduText.substring(1, pinduText.length()))) {
                            pinduList.add("sound_" + pinduText.substring(0, 1));
                            pinduList.add("sound_" + pinduText.substring(1, pinduText.length()) + pinduNumber);
                            pinduList.add(Constant.pn);
                        } else {
                            pinduList.add("sound_" + pinduText.substring(0, 1));
                            pinduList.add("sound_" + pinduText.substring(1, 2));
                            pinduList.add("sound_" + pinduText.substring(2, pinduText.length()) + pinduNumber);
                            pinduList.add(Constant.pn);
                        }
                    }
                }

                // Stops any sound still playing before the sequence starts.
                ReleasePlayer();
                Thread readThread = new Thread() {
                    @Override
                    public void run() {
                        for (int i = 0; i < pinduList.size(); i++) {
                            // A newer spelling run has started, so this thread ends without
                            // touching the gate, which now belongs to the newer run.
                            if (sequence != pinduSequence) {
                                return;
                            }
                            // Spelling was cancelled elsewhere, so the gate reopens and the
                            // remaining parts are skipped.
                            if (!isPinDu) {
                                iw = true;
                                return;
                            }
                            ReleasePlayer();

                            String str = pinduList.get(i).replace("ü", "v");

                            int soundId = context.getResources().getIdentifier(str.toLowerCase(), "raw", "com.talrivik.pinyin");

                            try {
                                mediaplayer = MediaPlayer.create(context, soundId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (mediaplayer != null) {
                                try {
                                    mediaplayer.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                // Every part gets a fixed 1300 ms, whatever the length of its
                                // clip.
                                sleep(1300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            // Only the run that is still current reopens the gate after its last
                            // sound.
                            if (i == pinduList.size() - 1 && sequence == pinduSequence) {
                                iw = true;
                            }
                        }
                    }
                };
                readThread.start();
            }

        } else {
            iw = true;
            utils.setToast("无拼读", context);
        }
    }

    //复制当前拼音
    public void c(View view) {
        // Copies only the selected cell, as "H(P)".
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData cd = ClipData.newPlainText("拼音", list.get(Constant.bg).getHanzi() + "(" + list.get(Constant.bg).getPinyin() + ")");
        cmb.setPrimaryClip(cd);
        utils.setToast("复制成功", context);
    }

    //复制全部拼音
    public void d(View view) {
        // Builds the same "H(P) " format as getPinYinText, then copies the whole text.
        sbu.delete(0, sbu.length());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPinyin().equals(" ")) {
                sbu.append(list.get(i).getHanzi());
            } else {
                sbu.append(list.get(i).getHanzi() + "(" + list.get(i).getPinyin() + ") ");
            }
        }
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData cd = ClipData.newPlainText("拼音", sbu.toString());
        cmb.setPrimaryClip(cd);
        utils.setToast("复制成功", context);
    }

    //全文朗读
    public void e(View view) {
        if (langduVaule == 0) {
            iw = true;
            isQuanWenLangDu = true;
            isPinDu = false;
            langduVaule = 1;

            e.setText("停止朗读");
            e.setBackgroundResource(R.drawable.button_detele);

            Thread readAllThread = new Thread() {
                @Override
                public void run() {
                    // Reading resumes from the selected cell rather than the first one.
                    for (int i = Constant.bg; i < list.size(); i++) {
                        if (!isQuanWenLangDu) {
                            langduVaule = 0;
                            handler.sendEmptyMessage(4);
                            return;
                        }
                        // Moves the selection to the cell being read, so the refreshed grid
                        // highlights it.
                        Constant.bg = i;

                        mAdapter.setPinyin(list.get(i).getPinyin());
                        // This code runs off the main thread, so the grid refresh is posted as
                        // message 5.
                        handler.sendEmptyMessage(5);

                        if (Constant.pn != null) {
                            int soundId = context.getResources().getIdentifier(Constant.pn.replace("ü", "v").toLowerCase(), "raw", "com.talrivik.pinyin");
                            // A cell without a matching sound is skipped without the one-second
                            // pause, so punctuation passes at once.
                            if (soundId != 0) {

                                ReleasePlayer();

                                try {
                                    mediaplayer = MediaPlayer.create(context, soundId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (mediaplayer != null) {
                                    try {
                                        mediaplayer.start();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // The reading ran to the end: message 6 resets the selection, scroll position
                    // and button.
                    langduVaule = 0;
                    handler.sendEmptyMessage(6);
                }
            };
            readAllThread.start();
        } else {
            // Stopping only clears the flag. The thread then resets langduVaule and sends message
            // 4 to restore the button label.
            isQuanWenLangDu = false;
            e.setBackgroundResource(R.drawable.button_style);
        }
    }

    //从结果页跳转到编辑页
    public void detele() {
        iw = true;
        isQuanWenLangDu = false;
        Constant.bg = 0;
        et.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        shezhi.setVisibility(View.GONE);
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.GONE);
    }

    //清除符号
    public void fuhao(View view) {
        // Keeps only ASCII letters, underscores and the CJK range 4E00–9FA5, so digits,
        // punctuation, spaces and newlines all go; for example "你好, a1!" becomes "你好a".
        et.setText(et.getText().toString().replaceAll("[^a-zA-Z_\u4e00-\u9fa5]", ""));
        et.setSelection(et.getText().toString().length());
        utils.setToast("已清除符号", context);
    }

    //拍照图文转文本
    public void paizhao(View view) {
        if (!isOpenPermission()) {
            return;
        }

        mstr = "正在识别中...";
        String a = et.getText().toString().trim().replace(" ", "").replace("\n", "").replace("　", "");
        if (a.equals("")) {
            vaule = 0;

            ImagePicker.getInstance().setMultiMode(false);
            context.startActivityForResult(new Intent(context, ImageGridActivity.class), 100);
        } else {
            paizhaoDialog pd = new paizhaoDialog(context, R.style.dialog, new paizhaoDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (!confirm) {
                        vaule = 0;

                        ImagePicker.getInstance().setMultiMode(false);
                        context.startActivityForResult(new Intent(context, ImageGridActivity.class), 100);
                        dialog.dismiss();
                    } else {
                        vaule = 1;

                        ImagePicker.getInstance().setMultiMode(false);
                        context.startActivityForResult(new Intent(context, ImageGridActivity.class), 100);
                        dialog.dismiss();
                    }
                }
            });
            pd.show();
        }
    }

    //文本转换
    public void zh() {
        String a = et.getText().toString().trim().replace(" ", "").replace("\n", "").replace("　", "");
        if (a.equals("")) {
            utils.setToast("请输入文字", context);
            return;
        }

        shezhi.setVisibility(View.VISIBLE);
        // Marks the grid as shown, so back returns to the editor.
        isDetele = true;
        langduVaule = 0;

        mstr = "正在转换中...";
        // The grid is built from the compacted text, so the spaces and newlines removed above
        // never become cells.
        final String content = a;
        handler.sendEmptyMessage(0);
        Thread cThread = new Thread() {
            @Override
            public void run() {
                hanzi = content;
                try {
                    // Pinyin segments are joined with the given separator. A failure or null
                    // result sends message 7 and leaves the old list unchanged.
                    pinyin = PinyinHelper.convertToPinyinString(hanzi, "어");
                } catch (Exception e) {
                    e.printStackTrace();
                    pinyin = null;
                }
                if (pinyin == null) {
                    handler.sendEmptyMessage(7);
                    return;
                }
                list.clear();
                // Character i is paired with pinyin segment i. Chinese characters take that
                // segment, and any other character gets " " as its pinyin.
                pinyinArray = pinyin.split("어");
                hanziArray = hanzi.toCharArray();
                for (int i = 0; i < hanziArray.length; i++) {
                    if (ChineseHelper.isChinese(hanziArray[i])) {
                        list.add(new pinyinData(pinyinArray[i], hanziArray[i] + ""));
                    } else {
                        list.add(new pinyinData(" ", hanziArray[i] + ""));
                    }
                }
                // Message 3 builds the adapter and swaps the editor for the grid on the UI thread.
                handler.sendEmptyMessage(3);
            }
        };
        cThread.start();
    }


    //开始转换
    public void zhuanhuan(View view) {
        // When ads apply, conversion needs storage permission; the interstitial ad and the
        // dictionaries are loaded before converting.
        if (!Constant.hideAd && utils.getPl(getApplicationContext()) != 1) {
            if (!isOpenWritePermission()) {
                return;
            }
            loadCp(Constant.ad_array[2]);
            loadData();
            zh();
        } else {
            zh();
        }
    }

    //百度智能图文转换过程
    public void initAccessToken() {
        // Shows the progress dialog, then gets an OCR access token; only after it succeeds does
        // recognition start in setOcr.
        handler.sendEmptyMessage(0);
        OCR.getInstance(context).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                setOcr();
            }

            @Override
            public void onError(OCRError ocrError) {
                error = ocrError.getMessage();
                handler.sendEmptyMessage(2);
            }
        }, context);
    }

    public void setOcr() {
        // Direction detection lets the OCR service handle rotated photos.
        GeneralBasicParams params = new GeneralBasicParams();
        params.setDetectDirection(true);
        params.setImageFile(new File(imagePath));

        OCR.getInstance(context).recognizeGeneralBasic(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(final GeneralResult result) {
                Thread th = new Thread() {
                    @Override
                    public void run() {
                        // Each recognised line is followed by a newline; lines "A" and "B" give
                        // "A\nB\n".
                        StringBuilder sb = new StringBuilder();
                        for (WordSimple wordSimple : result.getWordList()) {
                            sb.append(wordSimple.getWords());
                            sb.append("\n");
                        }
                        content = sb.toString();
                        handler.sendEmptyMessage(1);
                    }
                };
                th.start();
            }

            @Override
            public void onError(OCRError ocrError) {
                error = ocrError.getMessage();
                handler.sendEmptyMessage(2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                imagePath = images.get(0).path;
                initAccessToken();
            } else {
                Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stops all playback. With the grid shown it returns to the editor; otherwise it closes the
     * screen.
     */
    public void goBack(View view) {
        isQuanWenLangDu = false;
        isPinDu = false;

        ReleasePlayer();

        if (isDetele) {
            isDetele = false;
            detele();
        } else {
            finish();
        }
    }

    /**
     * Stops, resets and releases the player, each step in its own try so a failure does not skip
     * the rest. Setting the player to null makes later calls do nothing until a new player is
     * created.
     */
    private void ReleasePlayer() {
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


    //穿山甲插屏广告

    public TTAdNative mTTAdNative;//穿山甲广告对象
    /**
     * Last loaded interstitial, kept so the render callback can show it.
     */
    public TTNativeExpressAd mTTAd;//模板广告对象
    /**
     * Set when an ad finishes loading.
     */
    public long startTime = 0;//广告加载完成的时间

    /**
     * Requests one interstitial ad with a 350 by 350 express size; VIP users, with value "1", get
     * none. A loaded ad gets its listeners and is rendered, and it is shown only after a
     * successful render.
     */
    private void loadCp(String id) {
        if (utils.getVip(context).equals("1")) return;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, 350)
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(ads.get(0));
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //在渲染成功的回调时展示广告
                mTTAd.showInteractionExpressAd(context);
            }

            @Override
            public void onAdDismiss() {

            }
        });
        // Download listeners are attached only to ads whose interaction type is an app download.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                         String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts, so holding the key does not repeat. Back does the same
        // as goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            isQuanWenLangDu = false;
            isPinDu = false;

            ReleasePlayer();

            if (isDetele) {
                isDetele = false;
                detele();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Saves the editor text so the next onCreate restores it through utils.getContent.
        utils.setContent(et.getText().toString(), context);
    }

    /**
     * Dialog that onResume dismisses once storage permission is held.
     */
    public qxDialog qxd;

    @Override
    public void onResume() {
        super.onResume();

        // On API 23 and above, once storage permission is granted, each resume creates the folder,
        // loads the dictionaries and closes qxd.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (utils.hasPermission(context, WRITE_EXTERNAL_STORAGE)) {
                //创建文件夹
                createFolder();
                //加载拼音词典
                loadData();

                if (qxd != null && qxd.isShowing()) {
                    qxd.dismiss();
                }
            }
        }
    }

    public void createFolder() {
        //创建文件夹
        if (utils.hasPermission(this, WRITE_EXTERNAL_STORAGE)) {
            utils.createFolder(Constant.homePath);
        }
    }

    /**
     * If either dictionary file is missing, the "py" asset folder is copied to the home path. Both
     * dictionaries are then registered with the pinyin library. Each step is caught separately, so
     * a failed copy still tries registration.
     */
    public void loadData() {
        if (utils.hasPermission(this, WRITE_EXTERNAL_STORAGE) && !Constant.isLoadData) {
            if (!utils.fileIsExists(Constant.pinyinDict) || !utils.fileIsExists(Constant.mutil_pinyinDict)) {
                try {
                    utils.doCopy(getApplicationContext(), "py", Constant.homePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                PinyinHelper.addPinyinDict(Constant.pinyinDict);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                PinyinHelper.addMutilPinyinDict(Constant.mutil_pinyinDict);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when storage permission is already granted. On the first request, with
     * stored flag 0, the flag is set to 1 and the system prompt is shown. Later requests show a
     * dialog that opens the app's settings page. Both paths return false, so the user must tap
     * again after granting.
     */
    public boolean isOpenWritePermission() {
        if (!utils.hasPermission(context, WRITE_EXTERNAL_STORAGE)) {
            if (utils.getPermissionWrite(context) == 0) {
                utils.setPermissionWrite(1, context);
                String[] permissionArray = new String[]{WRITE_EXTERNAL_STORAGE};

                DynamicPermissionEmitter dynamicPermissionEmitter = new DynamicPermissionEmitter(this);

                DynamicPermissionEmitter.ApplyPermissionsCallback applyPermissionsCallback
                        = new DynamicPermissionEmitter.ApplyPermissionsCallback() {
                    @Override
                    public void applyPermissionResult(Map<String, DynamicPermissionEntity> map) {
                        DynamicPermissionEntity writePermission = map.get(WRITE_EXTERNAL_STORAGE);

                        if (!writePermission.isGranted()) {
                            writePermission.shouldShowRequestPermissionRationable();
                        }
                    }
                };
                dynamicPermissionEmitter.emitterPermission(applyPermissionsCallback, permissionArray);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("温馨提示：");
                builder.setMessage("需要打开储存权限，才能转换拼音，请到权限管理里打开储存权限！");
                builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //引导用户到设置中去进行设置
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                builder.show();
            }

            return false;
        }

        return true;
    }

    /**
     * Favourites stored with the same content as the editor text, filled by the lookup in shezhi.
     */
    public List<shoucangData> shoucangList;

    /**
     * Same scheme as isOpenWritePermission, for storage and camera together. If either stored flag
     * is 0, both flags are set to 1 and both permissions are requested; otherwise the settings
     * dialog is shown.
     */
    public boolean isOpenPermission() {
        if (utils.hasPermission(context, WRITE_EXTERNAL_STORAGE) && utils.hasPermission(context, CAMERA)) {
            return true;
        }

        if (utils.getPermissionWrite(context) == 0 || utils.getPermissionCamera(context) == 0) {
            utils.setPermissionCamera(1, context);
            utils.setPermissionWrite(1, context);
            String[] permissionArray = new String[]{
                    WRITE_EXTERNAL_STORAGE,
                    CAMERA
            };

            DynamicPermissionEmitter dynamicPermissionEmitter = new DynamicPermissionEmitter(this);

            DynamicPermissionEmitter.ApplyPermissionsCallback applyPermissionsCallback
                    = new DynamicPermissionEmitter.ApplyPermissionsCallback() {
                @Override
                public void applyPermissionResult(Map<String, DynamicPermissionEntity> map) {
                    for (String permission : permissionArray) {
                        DynamicPermissionEntity permissionEntity = map.get(permission);

                        if (permissionEntity != null && !permissionEntity.isGranted()) {
                            permissionEntity.shouldShowRequestPermissionRationable();
                        }
                    }
                }
            };
            dynamicPermissionEmitter.emitterPermission(applyPermissionsCallback, permissionArray);
        } else {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            builder.setTitle("温馨提示：");
            builder.setMessage("请打开拍照权限和储存权限，请到权限管理里打开！");
            builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //引导用户到设置中去进行设置
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            builder.show();
        }

        return false;
    }

    public void f(View view) {

    }
}
