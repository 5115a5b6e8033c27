/*
 * Shows pinyin and hanzi pairs in a list, highlights one row and plays its sound. The selected
 * position lives in the static Constant.bg; binding that row updates the outside onepinyin,
 * onehanzi and duoyinView views and computes Constant.pn on a background thread. A click stores
 * the new position, rebinds every row and computes Constant.pn at once through setPinyin. It then
 * turns pn into a raw resource name and plays it through the single mediaplayer, which is released
 * before each new sound. setPinyin relies on the Constant tone and syllable lists that the
 * application fills at startup.
 */
package com.talrivik.pinyin.app;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;

import java.util.List;

/**
 * Lists pinyin/hanzi pairs. The row at Constant.bg is highlighted, and its values are mirrored
 * into onepinyin/onehanzi.
 */
public class pinyinAdapter extends RecyclerView.Adapter<pinyinAdapter.MyViewHolder> {
    public Activity context;
    public List<pinyinData> list;
    public TextView onepinyin,onehanzi;
    public LinearLayout duoyinView;

    /**
     * Shared by bind, click and the bind's background thread; that thread reads the field when it
     * runs, so it sees whatever value is current then.
     */
    public String selectedPinyin="";
    /**
     * At most one player is held; ReleasePlayer frees it before a new one is created.
     */
    public MediaPlayer mediaplayer;

    public pinyinAdapter(Activity context, List<pinyinData> list, TextView onepinyin, TextView onehanzi, LinearLayout duoyinView){
        this.context=context;
        this.list=list;
        this.onepinyin=onepinyin;
        this.onehanzi=onehanzi;
        this.duoyinView=duoyinView;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pinyin,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        myViewHolder.pinyin.setText(list.get(i).getPinyin());
        myViewHolder.hanzi.setText(list.get(i).getHanzi());

        if (Constant.bg==i){
            // Only the first character of the hanzi is checked, so hanzi must not be empty;
            // duoyinView is shown when that character has more than one reading.
            if (PinyinHelper.hasMultiPinyin(list.get(i).getHanzi().toCharArray()[0])){
                duoyinView.setVisibility(View.VISIBLE);
            }else {
                duoyinView.setVisibility(View.GONE);
            }

            // Both branches set background and text colours, so a rebind after the selection moves
            // resets the old row.
            myViewHolder.root.setBackgroundResource(R.drawable.rounded_lv);
            myViewHolder.pinyin.setTextColor(Color.WHITE);
            myViewHolder.hanzi.setTextColor(Color.WHITE);

            selectedPinyin = list.get(i).getPinyin();
            onepinyin.setText(selectedPinyin);
            onehanzi.setText(list.get(i).getHanzi());
            // Computes Constant.pn off the main thread when a bind shows the selected row.
            // Playback only happens on click.
            new Thread(){
                @Override
                public void run() {
                    setPinyin(selectedPinyin);
                }
            }.start();

        }else {
            myViewHolder.root.setBackgroundResource(R.drawable.rounded_bai);
            myViewHolder.pinyin.setTextColor(Color.BLACK);
            myViewHolder.hanzi.setTextColor(Color.BLACK);
        }

        myViewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // notifyDataSetChanged rebinds all rows, which moves the highlight and runs the
                // selected branch above again for this row.
                Constant.bg=i;
                notifyDataSetChanged();

                selectedPinyin = list.get(i).getPinyin();
                onepinyin.setText(selectedPinyin);
                onehanzi.setText(list.get(i).getHanzi());
                // Called synchronously so Constant.pn matches this row before the sound lookup
                // below.
                setPinyin(selectedPinyin);

                if (PinyinHelper.hasMultiPinyin(list.get(i).getHanzi().toCharArray()[0])){
                    duoyinView.setVisibility(View.VISIBLE);
                }else {
                    duoyinView.setVisibility(View.GONE);
                }

                if (Constant.pn!=null){
                    pinyinchaxunActivity.isQuanWenLangDu=false;
                    pinyinchaxunActivity.isPinDu=false;
                    // Turns pn into a raw resource name: any plain ü becomes v and letters are
                    // lowercased, so "hǎo" gives "hao3" and looks up raw/hao3. getIdentifier
                    // returns 0 when no such resource exists, which leads to the no-sound toast.
                    int raw= context.getResources().getIdentifier(Constant.pn.replace("ü","v").toLowerCase(),"raw","com.talrivik.pinyin");
                    if (raw==0){
                        utils.setToast("无读音",context);
                    }else {

                        // Stopping the previous sound first keeps two clips from playing over each
                        // other.
                        ReleasePlayer();
                        try{
                            mediaplayer=MediaPlayer.create(context,raw);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        // MediaPlayer.create returns null when it cannot prepare the clip, and a
                        // caught exception also leaves it unset, so start is guarded.
                        if(mediaplayer!=null){
                            try{
                                mediaplayer.start();
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }else {
                    utils.setToast("无读音",context);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each position gets its own view type, so RecyclerView does not reuse a holder from one
     * position for another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        TextView pinyin,hanzi;

        public MyViewHolder(View itemView) {
            super(itemView);
            root=itemView.findViewById(R.id.root);
            pinyin=itemView.findViewById(R.id.py);
            hanzi=itemView.findViewById(R.id.hz);
        }
    }

    /**
     * Stops, resets and releases in separate try blocks so a failure in one step, such as stop in
     * a bad state, still lets the others run; nulling the field marks that no player is held.
     */
    private void ReleasePlayer() {
        if(mediaplayer != null){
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

    /**
     * Sets Constant.pn from the first toned vowel found. That vowel is replaced by its plain form
     * and the tone number is appended. For example, "hǎo" becomes "hao3". If there is no toned
     * vowel but the whole string is in yList, pn is the string itself; otherwise pn is null. An
     * empty string leaves pn unchanged.
     */
    public void setPinyin(String py){

        boolean found=false;

        // Scans left to right and stops at the first toned vowel; the inner loops find its index
        // j, and the list entries differ so only one matches.
        for (int i=0;i<py.length();i++){
            if (Constant.ydList1.contains(py.substring(i,i+1))){
                found=true;
                for (int j=0;j<Constant.ydList1.size();j++){
                    if (Constant.ydList1.get(j).equals(py.substring(i,i+1))){
                        // replace swaps every copy of that toned letter in the string, not just
                        // the one at i.
                        Constant.pn=py.replace(Constant.ydList1.get(j),"a")+(j+1);
                    }
                }
            }else if (Constant.ydList2.contains(py.substring(i,i+1))){
                found=true;
                for (int j=0;j<Constant.ydList2.size();j++){
                    if (Constant.ydList2.get(j).equals(py.substring(i,i+1))){
                        Constant.pn=py.replace(Constant.ydList2.get(j),"o")+(j+1);
                    }
                }
            }else if (Constant.ydList3.contains(py.substring(i,i+1))){
                found=true;
                for (int j=0;j<Constant.ydList3.size();j++){
                    if (Constant.ydList3.get(j).equals(py.substring(i,i+1))){
                        Constant.pn=py.replace(Constant.ydList3.get(j),"e")+(j+1);
                    }
                }
            }else if (Constant.ydList4.contains(py.substring(i,i+1))){
                found=true;
                for (int j=0;j<Constant.ydList4.size();j++){
                    if (Constant.ydList4.get(j).equals(py.substring(i,i+1))){
                        Constant.pn=py.replace(Constant.ydList4.get(j),"i")+(j+1);
                    }
                }
            }else if (Constant.ydList5.contains(py.substring(i,i+1))){
                found=true;
                for (int j=0;j<Constant.ydList5.size();j++){
                    if (Constant.ydList5.get(j).equals(py.substring(i,i+1))){
                        Constant.pn=py.replace(Constant.ydList5.get(j),"u")+(j+1);
                    }
                }
            }else if (Constant.ydList6.contains(py.substring(i,i+1))){
                found=true;
                for (int j=0;j<Constant.ydList6.size();j++){
                    if (Constant.ydList6.get(j).equals(py.substring(i,i+1))){
                        // ǜ becomes v, so "lǜ" skips 'l' and then gives "lv4".
                        Constant.pn=py.replace(Constant.ydList6.get(j),"v")+(j+1);
                    }
                }
            }else if (Constant.yList.contains(py)){
                Constant.pn=py;
                found=true;
            }
            if (found)
                break;

            // An untoned letter that did not match resets pn and the scan goes on; for "hǎo", 'h'
            // sets null and 'ǎ' then sets "hao3" and breaks.
            Constant.pn=null;
        }
    }
}
