/*
 * Shows three five-column grids of pinyin items and plays a raw audio clip when a cell is tapped.
 * onCreate builds each grid through setGrid with a suffix that biaoAdapter appends to the clip
 * name. play looks the clip up by that name. ReleasePlayer frees the one shared MediaPlayer before
 * each new clip and when the screen closes, so only one clip plays at a time.
 */
package com.talrivik.pinyin.two;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;
import com.talrivik.pinyin.app.utils;

import java.util.List;

/**
 * Pinyin chart: the initials, finals and whole syllables in three grids. Tapping one plays its
 * clip: sound_<initial> for an initial, sound_<item>1 (first tone) for a final or a whole syllable.
 */
public class pinyinbiaoActivity extends AppCompatActivity {
    public RecyclerView shengmuView, yunmuView, zhengtiView;
    public Activity context;
    public MediaPlayer mediaplayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinyinbiao);
        context = this;
        shengmuView = findViewById(R.id.shengmuView);
        yunmuView = findViewById(R.id.yunmuView);
        zhengtiView = findViewById(R.id.zhengtiView);

        // Initials get an empty suffix, so "b" plays sound_b; finals and whole syllables get "1",
        // so "a" plays sound_a1.
        setGrid(shengmuView, Constant.shengmuList, "");
        setGrid(yunmuView, Constant.yunmuList, "1");
        setGrid(zhengtiView, Constant.zhengtiList, "1");
    }

    public void setGrid(RecyclerView view, List<String> list, String tone) {
        view.setLayoutManager(new GridLayoutManager(context, 5));
        // With nested scrolling off, a grid does not scroll by itself and moves with its parent
        // instead.
        view.setNestedScrollingEnabled(false);
        view.setAdapter(new biaoAdapter(list, tone));
    }

    //播放读音
    public void play(String name) {
        // The previous clip is stopped and released first, so quick repeated taps never leave two
        // players alive.
        ReleasePlayer();
        int resId = getResources().getIdentifier(name, "raw", getPackageName());
        // getIdentifier returns 0 when no raw resource has that name, for example an item with no
        // recording, and the user gets a toast instead of a crash.
        if (resId == 0) {
            utils.setToast("无读音", context);
            return;
        }
        mediaplayer = MediaPlayer.create(this, resId);
        // MediaPlayer.create returns null when the resource cannot be prepared, so start runs only
        // on a non-null player.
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
        if (mediaplayer != null) {
            try {
                mediaplayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // stop and release are guarded separately, so an exception from stop still lets
            // release run; clearing the field afterwards makes later calls skip this block.
            try {
                mediaplayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaplayer = null;
        }
    }

    /**
     * One cell per item; the lists write ü as v, the cells show ü.
     */
    public class biaoAdapter extends RecyclerView.Adapter<biaoAdapter.MyViewHolder> {
        public List<String> list;
        public String tone;

        class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public MyViewHolder(TextView itemView) {
                super(itemView);
                textView = itemView;
            }
        }

        public biaoAdapter(List<String> list, String tone) {
            this.list = list;
            this.tone = tone;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(context);
            // Sizes are in dp converted to pixels: on a density-3 screen a cell is 168 px tall
            // with 12 px margins.
            int h = (int) (56 * getResources().getDisplayMetrics().density);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
            int m = (int) (4 * getResources().getDisplayMetrics().density);
            lp.setMargins(m, m, m, m);
            textView.setLayoutParams(lp);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(22);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setBackgroundResource(R.drawable.rounded_bai);
            return new MyViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final String item = list.get(position);
            // Only the shown text swaps v for ü; the click uses the raw item, so "lv" shows as lü
            // but plays sound_lv1.
            holder.textView.setText(item.replace("v", "ü"));
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play("sound_" + item + tone);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    public void goBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releasing here frees the player even if a clip is still playing when the screen closes.
        ReleasePlayer();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, with repeat count 0, finishes the screen; repeats from a held
        // key go to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
