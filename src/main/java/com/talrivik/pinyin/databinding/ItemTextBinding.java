/*
 * Binds the item_text layout, with a LinearLayout as top view, and exposes seven required views as
 * typed final fields. Both inflate overloads inflate the layout and pass the tree to bind. bind
 * looks up six children by id in a fixed order and throws with the resource name of the first one
 * missing; otherwise it builds the instance. The root field is the top view itself rather than a
 * searched child.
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

public final class ItemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pianView;

  @NonNull
  public final ImageView pic;

  /**
   * The same object as rootView and getRoot(), since bind assigns it by casting rather than by an
   * id search.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout shezhi;

  @NonNull
  public final ImageView shezhiPic;

  private ItemTextBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView name, @NonNull TextView pianView, @NonNull ImageView pic,
      @NonNull LinearLayout root, @NonNull LinearLayout shezhi, @NonNull ImageView shezhiPic) {
    this.rootView = rootView;
    this.date = date;
    this.name = name;
    this.pianView = pianView;
    this.pic = pic;
    this.root = root;
    this.shezhi = shezhi;
    this.shezhiPic = shezhiPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, then adds the view itself, so bind receives the layout's top
    // view; a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run date, name, pianView, pic, shezhi, shezhiPic. With name and shezhi both
      // absent, the break happens at name and that id is reported.
      id = R.id.date;
      TextView date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.pianView;
      TextView pianView = rootView.findViewById(R.id.pianView);
      if (pianView == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = rootView.findViewById(R.id.pic);
      if (pic == null) {
        break missingId;
      }

      // The root needs no lookup or missing check; if the top element is not a LinearLayout, this
      // cast throws ClassCastException before the remaining lookups run.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.shezhi;
      LinearLayout shezhi = rootView.findViewById(R.id.shezhi);
      if (shezhi == null) {
        break missingId;
      }

      id = R.id.shezhiPic;
      ImageView shezhiPic = rootView.findViewById(R.id.shezhiPic);
      if (shezhiPic == null) {
        break missingId;
      }

      // All six lookups succeeded, so every constructor argument is non-null.
      return new ItemTextBinding((LinearLayout) rootView, date, name, pianView, pic, root, shezhi,
          shezhiPic);
    }
    // id holds the failing lookup's id, so a missing pianView gives a message ending in
    // id/pianView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
