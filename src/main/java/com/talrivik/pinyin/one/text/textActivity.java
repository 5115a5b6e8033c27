/*
 * Lists the top-level WenBen rows (vaule "0"), with folders before articles, and drives create,
 * rename, move, delete and edit through textDialog menus and AlertDialogs. Every change writes to
 * LitePal and then calls setData, which re-queries and attaches a fresh textAdapter. textAdapter
 * calls back into shezhi with a row's type, shown name and id. State for textContentActivity is
 * passed through the static Constant fields before that activity is started. onResume reloads
 * whenever Constant.isShuaxin or Constant.isXg is set.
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

import com.talrivik.pinyin.R;
import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.app.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

// 注音版 文字模式
public class textActivity extends AppCompatActivity {
  /**
   * Static reference to the live instance. It is set in onCreate, nulled in onDestroy, and used as
   * the Context in dialog callbacks.
   */
  public static Activity context;
  public RecyclerView mRecyclerView;
  public textAdapter mAdapter;
  public List<WenBen> list;
  public List<WenBen> wenbenList = new ArrayList<WenBen>();//文章
  public List<WenBen> wenjianjiaList = new ArrayList<WenBen>();//文件夹
  public LinearLayout kongView;
  /**
   * Holds the folders from the most recent move chooser, so a chooser index maps back to a folder
   * id.
   */
  public List<WenBen> wjjList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_text);
    context = this;
    kongView = findViewById(R.id.kongView);

    mRecyclerView = findViewById(R.id.re);
    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

    // setData needs kongView and mRecyclerView to be found first.
    setData();
  }

  /**
   * Rebuilds the list from rows whose vaule is "0". Rows moved into a folder get "1" and drop out.
   * Both helper lists are cleared first so repeated calls don't duplicate rows. With no rows it
   * takes the adapter away, so no deleted or moved row stays on screen.
   */
  public void setData() {
    wenbenList.clear();
    wenjianjiaList.clear();
    list = LitePal.where("vaule = ?", "0").find(WenBen.class);
    if (list.size() == 0) {
      kongView.setVisibility(View.VISIBLE);
      mRecyclerView.setAdapter(null);
      return;
    } else {
      kongView.setVisibility(View.GONE);
      //区分文章和文件夹,文件夹放在前面
      for (int i = 0; i < list.size(); i++) {
        // Type 0 counts as an article; any other type value is treated as a folder.
        if (list.get(i).getType() == 0) {
          wenbenList.add(list.get(i));
        } else {
          wenjianjiaList.add(list.get(i));
        }
      }
      // With no folders, list keeps the query order. Otherwise rows [A1, F1, A2] become [F1, A1,
      // A2].
      if (wenjianjiaList.size() != 0) {
        wenjianjiaList.addAll(wenbenList);
        // list now is wenjianjiaList itself, so the clear at the top of the next setData empties
        // the old adapter's list; a new adapter is attached before any further layout.
        list = wenjianjiaList;
      }
      mAdapter = new textAdapter(this, list);
      mRecyclerView.setAdapter(mAdapter);
    }
  }

  //设置
  public void shezhi(int type, final String name, final int id) {
    // Type 0 opens the article menu (dialog mode 2) and type 1 the folder menu (mode 3). From the
    // branches below, which 5 means move, 6 rename, 7 delete and 8 edit.
    if (type == 0) {//文章的下拉
      new textDialog(this, name, 2, R.style.dialog, new textDialog.OnCloseListener() {
        @Override
        public void onClick(Dialog dialog, int which, EditText view) {
          if (which == 5) {//移进文件夹
            dialog.dismiss();
            List<String> folderNames = new ArrayList<>();
            // Kept in a field so that the chooser's index matches the names built from the same
            // list.
            wjjList = LitePal.where("type = ?", "1").find(WenBen.class);
            // With no folders, only a toast is shown and no chooser opens.
            if (wjjList.size() == 0) {
              utils.setToast("没有文件夹", textActivity.this);
              return;
            }
            for (int i = 0; i < wjjList.size(); i++) {
              folderNames.add(wjjList.get(i).getName());
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(textActivity.this);
            builder.setItems(folderNames.toArray(new String[wjjList.size()]), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // which is the chooser row index, and the names were built from wjjList in the
                // same order.
                int folder = wjjList.get(which).getId();//文件夹id
                ContentValues values = new ContentValues();
                // folder stores the folder id as a string, and vaule "1" removes the row from
                // setData's query, so the moved article leaves this screen.
                values.put("folder", "" + folder);
                values.put("vaule", "1");
                // id is the row id passed in from the adapter when the menu was opened.
                LitePal.update(WenBen.class, values, id);
                setData();//更新数据
                utils.setToast("已移进", context);
              }
            });
            builder.setTitle("选择一个文件夹");
            builder.show();
          } else if (which == 6) {
            dialog.dismiss();
            textDialog textDialog = new textDialog(textActivity.this, "修改名称", 1, R.style.dialog, new textDialog.OnCloseListener() {
              @Override
              public void onClick(Dialog dialog, int which, EditText view) {
                if (which == 2) {
                  dialog.dismiss();
                } else if (which == 3) {//确定
                  String name = view.getText().toString();
                  // Only spaces and newlines are stripped before the emptiness check, so "  \n" is
                  // rejected but a tab counts as content.
                  if (name.replaceAll(" ", "").replaceAll("\n", "").equals("")) {
                    utils.setToast("名称不能为空，请重填", textActivity.this);
                    return;
                  }
                  // length() counts UTF-16 units: 15 Chinese characters pass and 16 fail.
                  if (name.length() > 15) {
                    utils.setToast("名称不能超过15个字，请重填", textActivity.this);
                    return;
                  } else {
                    ContentValues values = new ContentValues();
                    // Renamed articles are stored with a leading "ø"; textAdapter strips one
                    // leading "ø" for display.
                    values.put("name", "ø" + name);
                    LitePal.update(WenBen.class, values, id);
                    setData();//更新数据
                    dialog.dismiss();
                  }
                }
              }
            });
            textDialog.show();
            // Pre-fills the current displayed name, which the adapter passes without the "ø", so
            // the prefix is not doubled.
            textDialog.editName.setText(name + "");
          } else if (which == 7) {
            dialog.dismiss();
            new AlertDialog.Builder(context)
                .setTitle(name)
                .setMessage("您确定要删除这文本？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {//添加确定按钮
                  @Override
                  public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                    // Removes only this article row.
                    LitePal.delete(WenBen.class, id);
                    setData();//更新数据
                    dialog.dismiss();
                    utils.setToast("已删除", context);
                  }
                })
                .setNegativeButton("不删除", new DialogInterface.OnClickListener() {//添加返回按钮
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    //响应事件
                    dialog.dismiss();
                  }
                })
                .setCancelable(false)
                .show();
          } else if (which == 8) {
            // isXg marks editing an existing record, identified by wenbenId; isXg also makes
            // onResume reload on return.
            Constant.isXg = true;
            Constant.wenbenId = id;
            Intent intent = new Intent(context, textContentActivity.class);
            startActivity(intent);
            dialog.dismiss();
          }
        }
      }).show();
    } else if (type == 1) {//文件夹的下拉
      // The folder menu reacts only to rename (6) and delete (7).
      new textDialog(this, name, 3, R.style.dialog, new textDialog.OnCloseListener() {
        @Override
        public void onClick(Dialog dialog, int which, EditText view) {
          if (which == 6) {
            dialog.dismiss();
            textDialog textDialog = new textDialog(textActivity.this, "修改名称", 1, R.style.dialog, new textDialog.OnCloseListener() {
              @Override
              public void onClick(Dialog dialog, int which, EditText view) {
                if (which == 2) {
                  dialog.dismiss();
                } else if (which == 3) {//确定
                  String name = view.getText().toString();
                  if (name.replaceAll(" ", "").replaceAll("\n", "").equals("")) {
                    utils.setToast("名称不能为空，请重填", textActivity.this);
                    return;
                  }
                  if (name.length() > 15) {
                    utils.setToast("名称不能超过15个字，请重填", textActivity.this);
                    return;
                  }
                  // Folder names must be unique among folders, and the check uses the raw name, so
                  // keeping the current name matches the folder itself and is refused.
                  List<WenBen> wjjname = LitePal.where("name = ? and type = ?", name, "1").find(WenBen.class);
                  // A null result falls to the duplicate branch.
                  if (wjjname != null && wjjname.isEmpty()) {
                    ContentValues values = new ContentValues();
                    values.put("name", name);
                    LitePal.update(WenBen.class, values, id);
                    setData();//更新数据
                    dialog.dismiss();
                  } else {
                    utils.setToast("存在相同名称，请重填", textActivity.this);
                    return;
                  }
                }
              }
            });
            textDialog.show();
            textDialog.editName.setText(name + "");
          } else if (which == 7) {
            dialog.dismiss();
            new AlertDialog.Builder(context)
                .setTitle(name)
                .setMessage("您确定要删除这文件夹和里面文本？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {//添加确定按钮
                  @Override
                  public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                    // Deletes the folder row, then every row whose folder column holds its id as a
                    // string, as written by the move at the top.
                    LitePal.delete(WenBen.class, id);
                    LitePal.deleteAll(WenBen.class, "folder = ?", id + "");
                    setData();//更新数据
                    utils.setToast("已删除", context);
                  }
                })
                .setNegativeButton("不删除", new DialogInterface.OnClickListener() {//添加返回按钮
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    //响应事件
                    dialog.dismiss();
                  }
                })
                .setCancelable(false)
                .show();
          }
        }
      }).show();
    }
  }


  public void add(View v) {
    // Dialog mode 0 reports which 0 for a new article and 1 for a new folder.
    textDialog textDialog = new textDialog(textActivity.this, "新建", 0, R.style.dialog, new textDialog.OnCloseListener() {
      @Override
      public void onClick(Dialog dialog, int which, EditText view) {
        if (which == 0) {//轻击了文字
          dialog.dismiss();
          textDialog textDialog = new textDialog(textActivity.this, "新建文本", 1, R.style.dialog, new textDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, int which, EditText view) {
              if (which == 2) {
                dialog.dismiss();
              } else if (which == 3) {//确定
                String name = view.getText().toString();
                if (name.replaceAll(" ", "").replaceAll("\n", "").equals("")) {
                  utils.setToast("名称不能为空，请重填", textActivity.this);
                  return;
                }
                if (name.length() > 15) {
                  utils.setToast("名称不能超过15个字，请重填", textActivity.this);
                  return;
                } else {
                  // Only the flags and the name are set here; no article row is saved in this
                  // method.
                  Constant.isXg = false;//不修改
                  Constant.isWenjianjia = false;//不在文件夹内
                  Constant.etName = name;
                  Intent intent = new Intent(textActivity.this, textContentActivity.class);
                  startActivity(intent);
                  dialog.dismiss();
                }
              }
            }
          });
          textDialog.show();
        } else if (which == 1) {
          dialog.dismiss();
          textDialog textDialog = new textDialog(textActivity.this, "新建文件夹", 1, R.style.dialog, new textDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, int which, EditText view) {
              if (which == 2) {
                dialog.dismiss();
              } else if (which == 3) {//确定
                String name = view.getText().toString();
                // Taken before validation, and simply unused if the name is rejected.
                String time = dataTime();
                if (name.replaceAll(" ", "").replaceAll("\n", "").equals("")) {
                  utils.setToast("名称不能为空，请重填", textActivity.this);
                  return;
                }
                if (name.length() > 15) {
                  utils.setToast("名称不能超过15个字，请重填", textActivity.this);
                  return;
                }
                List<WenBen> wjjname = LitePal.where("name = ? and type = ?", name, "1").find(WenBen.class);
                // A null result or any existing folder with this name blocks creation.
                if (wjjname == null || !wjjname.isEmpty()) {
                  utils.setToast("存在相同名称，请重填", textActivity.this);
                  return;
                }

                kongView.setVisibility(View.GONE);
                WenBen data = new WenBen();
                data.setDate(time);
                data.setName(name);
                data.setType(1);//是文件夹
                // vaule "0" keeps the new folder at top level, so setData lists it first.
                data.setVaule("0");
                data.save();
                setData();//更新数据
                utils.setToast("已新建", textActivity.this);
                dialog.dismiss();
              }
            }
          });
          textDialog.show();

        }
      }
    });
    textDialog.show();
  }

  /**
   * Formats the current local time as year-month-day with 24-hour hours, using a fresh formatter
   * on each call.
   */
  public String dataTime() {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return simpleDateFormat.format(new Date(System.currentTimeMillis()));
  }

  public void goBack(View v) {
    finish();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Only isShuaxin is reset here; while isXg stays true, every resume reloads.
    if (Constant.isShuaxin || Constant.isXg) {//需要刷新时更新
      Constant.isShuaxin = false;
      setData();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the static reference so the destroyed activity is not reachable through it.
    context = null;
  }

  //点击手机的返回键和屏幕下方的‘返回’按钮触发
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the first back-key event finishes the screen; held-key repeats go to the default
    // handling.
    if ((keyCode == KeyEvent.KEYCODE_BACK)  && event.getRepeatCount() == 0) {
      finish();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }
}
