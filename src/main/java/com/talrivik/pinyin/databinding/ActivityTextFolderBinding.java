/*
 * Binds the activity_text_folder layout to typed fields. inflate builds the tree and forwards its
 * root to bind, which requires three children, kongView, name and re, checked in that order. It
 * throws a NullPointerException naming the first missing id. mainActivityRoot is not searched for;
 * bind sets it to the root itself, so it and getRoot hold the same LinearLayout.
 */
package com.talrivik.pinyin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivik.pinyin.R;

public final class ActivityTextFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout kongView;

  @NonNull
  public final LinearLayout mainActivityRoot;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView re;

  private ActivityTextFolderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout kongView,
      @NonNull LinearLayout mainActivityRoot, @NonNull TextView name, @NonNull RecyclerView re) {
    this.rootView = rootView;
    this.kongView = kongView;
    this.mainActivityRoot = mainActivityRoot;
    this.name = name;
    this.re = re;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_text_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextFolderBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it names the failing view after a break. If kongView and name
    // are present but re is not, the message carries the resource name of R.id.re.
    int id;
    missingId: {
      id = R.id.kongView;
      LinearLayout kongView = rootView.findViewById(id);
      if (kongView == null) {
        break missingId;
      }

      // Sits between two lookups but leaves id unchanged, so a failure further down still reports
      // that later view's id.
      LinearLayout mainActivityRoot = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = rootView.findViewById(id);
      if (re == null) {
        break missingId;
      }

      return new ActivityTextFolderBinding((LinearLayout) rootView, kongView, mainActivityRoot,
          name, re);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
