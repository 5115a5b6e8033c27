/*
 * Shows a dialog that back and outside touches cannot close, with a close image and two buttons
 * for storage write and all-files access. setQx reads the current grants into writeState and
 * allFilesState and turns granted buttons into a disabled "on" state; it uses views found in
 * onCreate, so it works only after onCreate. Clicks report event 0 for close, 1 for write and 2
 * for all-files to the OnCloseListener. For 1 and 2 it rechecks first and sends nothing when that
 * permission is already held.
 */
package com.talrivik.pinyin.app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivik.pinyin.R;

public class qxDialog extends Dialog implements View.OnClickListener {

   public OnCloseListener listener;
   public Activity context;
   public TextView textView1,textView2;
   public ImageView imageView;

   /**
    * 1 when write permission is held, otherwise 0; allFilesState uses 2 for held, so each matches
    * the event code of its button.
    */
   public int writeState=0;
   public int allFilesState=0;
   
   public qxDialog(Activity context, int themeResId, OnCloseListener listener) {
      super(context, themeResId);
      this.listener=listener;
      this.context=context;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.dialog_qx);

      textView1=findViewById(R.id.textView1);

      textView1.setOnClickListener(this);

      textView2=findViewById(R.id.textView2);

      textView2.setOnClickListener(this);
      
      imageView=findViewById(R.id.imageView);
      imageView.setOnClickListener(this);
      
      //按空白处不能取消
      setCanceledOnTouchOutside(false);
      // Back also does nothing, so the dialog stays until code dismisses it.
      setCancelable(false);

      setQx();
   }

   @Override
   public void onClick(View v) {
      if(v.getId()==R.id.imageView){
         if(listener != null) {
            listener.onClick(this, 0);
         }
      }else if(v.getId()==R.id.textView1){
         // Rechecks first, so a grant made while the dialog was open suppresses the callback.
         setQx();
         if (writeState==1){
            return;
         }

         if(listener != null) {
            listener.onClick(this, 1);
         }
      }else if(v.getId()==R.id.textView2){
         setQx();
         if (allFilesState==2){
            return;
         }

         if(listener != null) {
            listener.onClick(this, 2);
         }
      }
   }

   /**
    * Sets writeState to 1 when storage write permission is held, else 0. Sets allFilesState to 2
    * when all-files access is held, else 0. Below Android R, allFilesState is always 2 and the
    * second button is shown as on.
    */
   public void setQx(){
      if (utils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
         textView1.setText("已开启");
         textView1.setBackgroundResource(R.drawable.bg_wei);
         textView1.setTextColor(context.getResources().getColor(R.color.black));
         textView1.setClickable(false);
         writeState=1;
      }else {
         writeState=0;
      }


      // Environment.isExternalStorageManager exists only from Android R, hence the version check.
      if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.R){
         if (Environment.isExternalStorageManager()){
            textView2.setText("已开启");
            textView2.setBackgroundResource(R.drawable.bg_wei);
            textView2.setTextColor(context.getResources().getColor(R.color.black));
            textView2.setClickable(false);
            allFilesState=2;
         }else {
            allFilesState=0;
         }
      }else {
         textView2.setText("已开启");
         textView2.setBackgroundResource(R.drawable.bg_wei);
         textView2.setTextColor(context.getResources().getColor(R.color.black));
         textView2.setClickable(false);
         allFilesState=2;
      }
   }


   /**
    * event is 0, 1 or 2 as sent from onClick.
    */
   public interface OnCloseListener{
      void onClick(Dialog dialog, int event);
   }
}
