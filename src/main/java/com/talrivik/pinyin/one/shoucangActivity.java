/*
 * Shows the saved favourite rows as a one-column list, or an empty-state view when there are none.
 * The rows are read from LitePal once in onCreate and handed to shoucangAdapter as the same list
 * object. The adapter also shows kongView itself when its last row is deleted. Both goBack and the
 * back key simply finish the screen.
 */
package com.talrivik.pinyin.one;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivik.pinyin.R;

import java.util.List;

import org.litepal.LitePal;

// 收藏夹
public class shoucangActivity extends AppCompatActivity {
  /**
   * Set to this activity in onCreate and used as the Context for the layout manager.
   */
  public Activity context;
  public RecyclerView mRecyclerView;
  public shoucangAdapter mAdapter;
  public List<shoucangData> list;
  public LinearLayout kongView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shoucang);
    context = this;
    // Read once per onCreate; onResume does not reload, so rows saved elsewhere appear only when
    // the screen is created again.
    list = LitePal.findAll(shoucangData.class);

    kongView = findViewById(R.id.kongView);

    mAdapter = new shoucangAdapter(this, list);
    mRecyclerView = findViewById(R.id.re);
    mRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));

    // The adapter is attached only when there are rows, so an empty list shows only kongView.
    if (list.size() == 0) {
      kongView.setVisibility(View.VISIBLE);
    } else {
      kongView.setVisibility(View.GONE);
      mRecyclerView.setAdapter(mAdapter);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  public void goBack(View v) {
    finish();
  }

  @Override
  public void onBackPressed() {
    finish();
  }
}
