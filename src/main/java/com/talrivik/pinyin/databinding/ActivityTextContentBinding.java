/*
 * Binds the activity_text_content layout, exposing a required EditText and two required TextViews
 * under a LinearLayout root. inflate creates the tree and passes its root to bind. bind looks the
 * three children up in a fixed order, enterView, et, then titleView, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.talrivik.pinyin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivik.pinyin.R;

public final class ActivityTextContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView enterView;

  @NonNull
  public final EditText et;

  @NonNull
  public final TextView titleView;

  private ActivityTextContentBinding(@NonNull LinearLayout rootView, @NonNull TextView enterView,
      @NonNull EditText et, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.enterView = enterView;
    this.et = et;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the attach flag false, the inflater returns the layout's root, which is what bind
    // needs. A non-null parent still lends its layout params.
    View root = inflater.inflate(R.layout.activity_text_content, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enterView;
      TextView enterView = rootView.findViewById(id);
      if (enterView == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed. The cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityTextContentBinding((LinearLayout) rootView, enterView, et, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
