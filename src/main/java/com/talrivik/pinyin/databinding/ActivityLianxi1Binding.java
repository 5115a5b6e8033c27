/*
 * Gives typed access to the activity_lianxi1 layout: four TextViews and the RecyclerView re under
 * a LinearLayout root. inflate reads the layout and passes it to bind, which searches each ID in
 * turn and builds the binding only when all five were found, so no public field is ever null.
 */
package com.talrivik.pinyin.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrivik.pinyin.R;

public final class ActivityLianxi1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downPage;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView upPage;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private ActivityLianxi1Binding(@NonNull LinearLayout rootView, @NonNull TextView downPage,
      @NonNull TextView pageText, @NonNull RecyclerView re, @NonNull TextView title,
      @NonNull TextView upPage) {
    this.rootView = rootView;
    this.downPage = downPage;
    this.pageText = pageText;
    this.re = re;
    this.title = title;
    this.upPage = upPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLianxi1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLianxi1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false to the inflater, with a manual addView below, so a requested attach needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_lianxi1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLianxi1Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // downPage is searched first, so if it and any later view are both absent the error names
      // downPage.
      id = R.id.downPage;
      TextView downPage = rootView.findViewById(id);
      if (downPage == null) {
        break missingId;
      }

      id = R.id.pageText;
      TextView pageText = rootView.findViewById(id);
      if (pageText == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = rootView.findViewById(id);
      if (re == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upPage;
      TextView upPage = rootView.findViewById(id);
      if (upPage == null) {
        break missingId;
      }

      // The LinearLayout cast comes only now, after all five lookups, so a root of another type
      // passes every search and then throws ClassCastException.
      return new ActivityLianxi1Binding((LinearLayout) rootView, downPage, pageText, re, title,
          upPage);
    }
    // id is set before each search, so it still names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
