/*
 * Binds the item_pinyin layout, whose top view is a MyLayout, and exposes three required children
 * as typed final fields. Both inflate overloads end in bind, which finds hz, py and root in that
 * order, throws with the resource name of the first one missing, and otherwise builds the
 * instance.
 */
package com.talrivik.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrivik.pinyin.R;
import com.talrivik.pinyin.app.MyLayout;

/**
 * The root is the MyLayout from com.talrivik.pinyin.app, not the one in the two package.
 */
public final class ItemPinyinBinding implements ViewBinding {
  @NonNull
  private final MyLayout rootView;

  @NonNull
  public final TextView hz;

  @NonNull
  public final TextView py;

  /**
   * Found by searching for R.id.root, not taken from rootView, so this field and getRoot() are set
   * separately.
   */
  @NonNull
  public final LinearLayout root;

  private ItemPinyinBinding(@NonNull MyLayout rootView, @NonNull TextView hz, @NonNull TextView py,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.hz = hz;
    this.py = py;
    this.root = root;
  }

  @Override
  @NonNull
  public MyLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand, so bind gets the MyLayout itself; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pinyin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinyinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run hz, py, root; with py and root both absent, id stops at R.id.py and that name
      // is reported.
      id = R.id.hz;
      TextView hz = rootView.findViewById(R.id.hz);
      if (hz == null) {
        break missingId;
      }

      id = R.id.py;
      TextView py = rootView.findViewById(R.id.py);
      if (py == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      // The cast to MyLayout throws ClassCastException if the layout's top element is another
      // class.
      return new ItemPinyinBinding((MyLayout) rootView, hz, py, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
