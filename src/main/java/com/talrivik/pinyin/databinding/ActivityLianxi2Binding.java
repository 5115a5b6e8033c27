/*
 * Binds the activity_lianxi2 layout to typed fields: the LinearLayout root, the TextViews
 * downPage, pageText, title and upPage, and the RecyclerView re. Both inflate overloads funnel
 * into bind, which looks up each view by ID and constructs the binding only when none is missing,
 * otherwise throwing a NullPointerException that names the first absent ID.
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

public final class ActivityLianxi2Binding implements ViewBinding {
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

  private ActivityLianxi2Binding(@NonNull LinearLayout rootView, @NonNull TextView downPage,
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
  public static ActivityLianxi2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params come from a container and the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLianxi2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the addView below does it, and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lianxi2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLianxi2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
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

      // title is checked after re and before upPage; that order decides which ID the error names
      // when several are missing.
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

      // The root is cast only here, so a root that is not a LinearLayout clears every lookup
      // before failing with ClassCastException.
      return new ActivityLianxi2Binding((LinearLayout) rootView, downPage, pageText, re, title,
          upPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
