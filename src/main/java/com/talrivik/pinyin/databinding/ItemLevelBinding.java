/*
 * Binds the item_level layout, whose top view is a MyLayout, and exposes six required children as
 * typed final fields. The inflate overloads inflate the layout and pass the tree to bind, which
 * finds each child by id in a fixed order. The first missing id makes bind throw with its resource
 * name; otherwise it casts the top view to MyLayout and builds the instance through the private
 * constructor.
 */
package com.talrivik.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrivik.pinyin.R;
import com.talrivik.pinyin.two.MyLayout;

/**
 * The root is the MyLayout from com.talrivik.pinyin.two, a different class from the app package's
 * MyLayout used by ItemPinyinBinding.
 */
public final class ItemLevelBinding implements ViewBinding {
  /**
   * The layout's top view as returned by getRoot; bind casts to this MyLayout class, so a
   * different top element class throws ClassCastException.
   */
  @NonNull
  private final MyLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layout;

  /**
   * Found by a search for R.id.root under the top view, and kept apart from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  private ItemLevelBinding(@NonNull MyLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout layout, @NonNull LinearLayout root, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.image = image;
    this.layout = layout;
    this.root = root;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public MyLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so the returned root is the MyLayout
    // itself; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run image, layout, root, text1, text2, text3; if text1 and text3 are both missing,
      // the exception names text1.
      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(R.id.text2);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = rootView.findViewById(R.id.text3);
      if (text3 == null) {
        break missingId;
      }

      // All six children were found, so every constructor argument is non-null.
      return new ItemLevelBinding((MyLayout) rootView, image, layout, root, text1, text2, text3);
    }
    // Converts the stored id into a resource name, e.g. ending in id/layout when that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
