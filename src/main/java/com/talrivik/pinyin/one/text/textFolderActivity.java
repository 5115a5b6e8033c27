/*
 * Lists the texts stored in one folder and lets the user open, move out, rename, delete, edit or
 * add them. The folder's shown name and key arrive as intent extras. setData queries LitePal for
 * the rows whose folder matches, orders them and hands them to a new textFolderAdapter, whose
 * settings taps call back into shezhi. shezhi and add open textDialog instances and act on the
 * returned button codes. They either write through LitePal and rebuild the list, or set static
 * Constant fields and start textContentActivity. onResume reloads when those shared flags signal a
 * change.
 */
package com.talrivik.pinyin.one.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivik.pinyin.R;
import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.app.utils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class textFolderActivity extends AppCompatActivity {
    public LinearLayout kongView;
    public TextView wjjName;
    public String name="",folder="";
    public List<WenBen> wenbenList = new ArrayList<>();
    public List<WenBen> wenjianjiaList = new ArrayList<>();
    public List<WenBen> list;
    public RecyclerView mRecyclerView;
    public textFolderAdapter mAdapter;
    /**
     * Held statically so the dialog listeners can show toasts and start activities; set to null in
     * onDestroy.
     */
    public static Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_folder);
        context=this;
        mRecyclerView = findViewById(R.id.re);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        Bundle bundle = getIntent().getExtras();
        // Without extras, name and folder stay empty strings, so the query matches rows whose
        // folder is "".
        if (bundle != null) {
            name = bundle.getString("name", "");
            folder= bundle.getString("folder", "");
        }

        wjjName = findViewById(R.id.name);
        wjjName.setText(name);

        kongView = findViewById(R.id.kongView);
        setData();
    }

    public void setData(){
        // Each call queries again and replaces the adapter instead of updating the old one.
        list = LitePal.where("folder = ?",folder).find(WenBen.class);
        wenbenList.clear();
        wenjianjiaList.clear();
        // An empty folder shows kongView and takes the adapter away.
        if (list.size()==0) {
            kongView.setVisibility(View.VISIBLE);
            mRecyclerView.setAdapter(null);
        }else {
            kongView.setVisibility(View.GONE);
            // Stable split by type: type 0 rows come first, then all others, each group in query
            // order. For example, types [1,0,1,0] end up as the 2nd, 4th, 1st and 3rd rows.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType() == 0) {
                    wenbenList.add(list.get(i));
                } else {
                    wenjianjiaList.add(list.get(i));
                }
            }
            // With no non-zero types, the query result is kept, and it already has the same order
            // as wenbenList.
            if (wenjianjiaList.size()!=0){
                wenbenList.addAll(wenjianjiaList);
                list=wenbenList;
            }

            mAdapter = new textFolderAdapter(textFolderActivity.this, list);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * id is the row id and title the name as shown, without the "ø" marker. The mode-4 dialog
     * offers code 4 to move out, 6 to rename, 7 to delete and 8 to edit.
     */
    public void shezhi(final int id, final String title) {
        textDialog.OnCloseListener o = new textDialog.OnCloseListener() {
            @Override
            public void onClick(final Dialog dialog, int which, EditText editName) {
                if (which == 4) {
                    ContentValues values = new ContentValues();
                    // Moving out leaves the row as baocun would create it outside any folder:
                    // empty folder and vaule "0".
                    values.put("folder", "");
                    values.put("vaule", "0");
                    LitePal.update(WenBen.class, values, id);
                    setData();

                    Constant.isShuaxin = true;
                    utils.setToast("已移出", context);
                    dialog.dismiss();
                } else if (which == 6) {
                    // The first dialog closes before the rename dialog opens.
                    dialog.dismiss();
                    textDialog.OnCloseListener o = new textDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, int which, EditText editName) {

                            if (which == 2) {
                                dialog.dismiss();
                            } else if (which == 3) {
                                String name = editName.getText().toString();
                                // A name of only spaces and newlines is rejected. Length counts
                                // UTF-16 chars, so a 16-character name is refused and a
                                // 15-character one is accepted.
                                if (name.replaceAll(" ", "").replaceAll("\n", "").equals("")) {
                                    utils.setToast("名称不能为空，请重填", context);
                                } else if (name.length() > 15) {
                                    utils.setToast("名称不能超过15个字，请重填", context);
                                } else {
                                    ContentValues values = new ContentValues();
                                    // The "ø" prefix marks a renamed entry; the adapter and
                                    // textContentActivity strip it when showing the name.
                                    values.put("name", "ø"+name);
                                    LitePal.update(WenBen.class, values, id);

                                    setData();
                                    utils.setToast("已修改", context);
                                    dialog.dismiss();
                                }
                            }
                        }
                    };
                    textDialog dialog2 = new textDialog(textFolderActivity.this, "修改名称", 1, R.style.dialog, o);
                    dialog2.show();
                    // editName only exists after show() has run onCreate, so the old name is
                    // filled in here.
                    dialog2.editName.setText(""+title);
                } else if (which == 7) {
                    dialog.dismiss();
                    AlertDialog.Builder builder=new AlertDialog.Builder(context).setTitle(title).setMessage("您确定要删除这文本？");
                    builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            LitePal.delete(WenBen.class, id);
                            setData();

                            Constant.isShuaxin=true;
                            dialog.dismiss();
                            utils.setToast("已删除", context);
                        }
                    });
                    builder.setNegativeButton("不删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // The confirm box cannot be cancelled; the user must choose delete or keep.
                    builder.setCancelable(false);
                    builder.show();
                }else if (which == 8) {
                    // textContentActivity reads these in onCreate, so they must be set before
                    // startActivity.
                    Constant.isXg=true;
                    Constant.wenbenId=id;

                    Intent intent=new Intent(context,textContentActivity.class);
                    startActivity(intent);

                    dialog.dismiss();
                }
            }
        };
        textDialog dialog = new textDialog(textFolderActivity.this, title, 4, R.style.dialog, o);
        dialog.show();
    }

    public void add(View view) {
        // Mode-1 dialog: code 2 cancels, and code 3 validates the name as in rename. The name is
        // then passed through Constant without the "ø" prefix.
        textDialog.OnCloseListener o = new textDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, int which, EditText editName) {
                if (which == 2) {
                    dialog.dismiss();
                } else if (which == 3) {
                    String name = editName.getText().toString();
                    if (name.replaceAll(" ", "").replaceAll("\n", "").equals("")) {
                        utils.setToast("名称不能为空，请重填", context);
                    } else if (name.length() > 15) {
                        utils.setToast("名称不能超过15个字，请重填", context);
                    } else {
                        Constant.isXg=false;
                        // Makes textContentActivity.baocun put the new row in this folder with
                        // vaule "1".
                        Constant.isWenjianjia=true;
                        Constant.wenjianjiaFolder=folder;
                        Constant.etName=name;

                        Intent intent=new Intent(context,textContentActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }
            }
        };
        textDialog dialog = new textDialog(textFolderActivity.this, "新建文本", 1, R.style.dialog, o);
        dialog.show();
    }

    public void goBack(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads when another screen flagged a change, or after an edit (isXg), as textActivity
        // does. The flags are not cleared here.
        if (Constant.isShuaxin || Constant.isXg) {
            setData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event closes the screen; key repeats go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
