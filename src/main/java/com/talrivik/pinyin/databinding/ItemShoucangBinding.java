/*
 * Binds the item_shoucang layout, whose top view is a LinearLayout, and exposes its required
 * children as typed final fields. Both inflate overloads inflate the layout and pass the tree to
 * bind, which looks up five children by id in a fixed order and throws with the resource name of
 * the first one missing. The root field is not looked up; it is the top view itself.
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

public final class ItemShoucangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detele;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView pic;

  /**
   * Holds the same object that getRoot returns, because bind assigns it from rootView instead of
   * searching by id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView shezhiPic;

  @NonNull
  public final TextView time;

  private ItemShoucangBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout detele,
      @NonNull TextView name, @NonNull ImageView pic, @NonNull LinearLayout root,
      @NonNull ImageView shezhiPic, @NonNull TextView time) {
    this.rootView = rootView;
    this.detele = detele;
    this.name = name;
    this.pic = pic;
    this.root = root;
    this.shezhiPic = shezhiPic;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoucangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoucangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches by hand, so bind gets the layout's own top view;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_shoucang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoucangBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run detele, name, pic, shezhiPic, time. If pic and time are both missing, id stops
      // at R.id.pic and only that name is reported.
      id = R.id.detele;
      LinearLayout detele = rootView.findViewById(R.id.detele);
      if (detele == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = rootView.findViewById(R.id.pic);
      if (pic == null) {
        break missingId;
      }

      // No id is set and no null check is needed here, since the root cannot be missing. A
      // non-LinearLayout top view throws ClassCastException at this cast.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.shezhiPic;
      ImageView shezhiPic = rootView.findViewById(R.id.shezhiPic);
      if (shezhiPic == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      return new ItemShoucangBinding((LinearLayout) rootView, detele, name, pic, root, shezhiPic,
          time);
    }
    // Reached only after a break, so id is the first child id whose lookup returned null, e.g.
    // R.id.shezhiPic, giving a name ending in id/shezhiPic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
