/*
 * Wraps the view tree of the fragment2 layout and exposes its nine required child views as typed
 * final fields. Callers either inflate the layout through one of the two inflate methods or pass
 * an existing tree to bind, and both paths end in bind. bind looks up each id under the root,
 * stops at the first one it cannot find, and throws with that id's resource name. Only bind calls
 * the private constructor, so every instance holds non-null references, all found inside the same
 * root's tree.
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

public final class Fragment2Binding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts the passed view to LinearLayout only after every
   * lookup succeeds, so a layout whose top element is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout but;

  @NonNull
  public final LinearLayout but1;

  @NonNull
  public final LinearLayout but2;

  @NonNull
  public final LinearLayout but3;

  @NonNull
  public final TextView moreTitle;

  @NonNull
  public final LinearLayout moreView;

  @NonNull
  public final LinearLayout view1;

  @NonNull
  public final LinearLayout view2;

  @NonNull
  public final LinearLayout view3;

  private Fragment2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout but,
      @NonNull LinearLayout but1, @NonNull LinearLayout but2, @NonNull LinearLayout but3,
      @NonNull TextView moreTitle, @NonNull LinearLayout moreView, @NonNull LinearLayout view1,
      @NonNull LinearLayout view2, @NonNull LinearLayout view3) {
    this.rootView = rootView;
    this.but = but;
    this.but1 = but1;
    this.but2 = but2;
    this.but3 = but3;
    this.moreTitle = moreTitle;
    this.moreView = moreView;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fragment2Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the root's layout attributes are not turned into
    // layout params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand below, so root stays the layout's own
    // top view rather than the parent, while a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment2, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fragment2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves id naming the view that failed.
      // The checks run in field order, so if both but1 and view2 are missing, the exception names
      // but1.
      id = R.id.but;
      LinearLayout but = rootView.findViewById(R.id.but);
      if (but == null) {
        break missingId;
      }

      id = R.id.but1;
      LinearLayout but1 = rootView.findViewById(R.id.but1);
      if (but1 == null) {
        break missingId;
      }

      id = R.id.but2;
      LinearLayout but2 = rootView.findViewById(R.id.but2);
      if (but2 == null) {
        break missingId;
      }

      id = R.id.but3;
      LinearLayout but3 = rootView.findViewById(R.id.but3);
      if (but3 == null) {
        break missingId;
      }

      id = R.id.moreTitle;
      TextView moreTitle = rootView.findViewById(R.id.moreTitle);
      if (moreTitle == null) {
        break missingId;
      }

      id = R.id.moreView;
      LinearLayout moreView = rootView.findViewById(R.id.moreView);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.view1;
      LinearLayout view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      LinearLayout view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      LinearLayout view3 = rootView.findViewById(R.id.view3);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new Fragment2Binding((LinearLayout) rootView, but, but1, but2, but3, moreTitle,
          moreView, view1, view2, view3);
    }
    // If but2 is absent, id still holds R.id.but2 here and the message ends with id/but2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
