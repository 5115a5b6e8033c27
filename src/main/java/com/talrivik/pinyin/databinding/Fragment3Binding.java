/*
 * Wraps the fragment3 layout and exposes thirteen required views as typed final fields, with a
 * LinearLayout as root. Both inflate overloads inflate that layout and hand the tree to bind. bind
 * looks up each view by id in a fixed order and builds the instance only when none is missing;
 * otherwise it throws NullPointerException carrying the resource name of the first id it could not
 * find. Because only bind calls the private constructor, a caller never sees an instance with a
 * null field.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivik.pinyin.R;

public final class Fragment3Binding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; it is cast to LinearLayout at the end of
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dengluView;

  @NonNull
  public final LinearLayout guan;

  @NonNull
  public final TextView idView;

  /**
   * Typed as the RoundedImageView library class, so the layout must declare that class under this
   * id; a plain ImageView there makes the assignment in bind throw ClassCastException, not the
   * missing-view exception.
   */
  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final LinearLayout jian;

  @NonNull
  public final LinearLayout lb;

  @NonNull
  public final LinearLayout lian;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final TextView tishiView;

  @NonNull
  public final TextView tongzhi;

  @NonNull
  public final TextView tuichu;

  /**
   * Unlike imageView, this one only has to be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView vipImageView;

  private Fragment3Binding(@NonNull LinearLayout rootView, @NonNull TextView dengluView,
      @NonNull LinearLayout guan, @NonNull TextView idView, @NonNull RoundedImageView imageView,
      @NonNull LinearLayout jian, @NonNull LinearLayout lb, @NonNull LinearLayout lian,
      @NonNull TextView nameView, @NonNull LinearLayout share, @NonNull TextView tishiView,
      @NonNull TextView tongzhi, @NonNull TextView tuichu, @NonNull ImageView vipImageView) {
    this.rootView = rootView;
    this.dengluView = dengluView;
    this.guan = guan;
    this.idView = idView;
    this.imageView = imageView;
    this.jian = jian;
    this.lb = lb;
    this.lian = lian;
    this.nameView = nameView;
    this.share = share;
    this.tishiView = tishiView;
    this.tongzhi = tongzhi;
    this.tuichu = tuichu;
    this.vipImageView = vipImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fragment3Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fragment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and adds the view itself below, so the returned root is the layout's top
    // view and the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment3, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fragment3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in field order and stop at the first miss. For example, with both idView
      // and tuichu absent, id ends as R.id.idView and only that name is reported.
      id = R.id.dengluView;
      TextView dengluView = rootView.findViewById(R.id.dengluView);
      if (dengluView == null) {
        break missingId;
      }

      id = R.id.guan;
      LinearLayout guan = rootView.findViewById(R.id.guan);
      if (guan == null) {
        break missingId;
      }

      id = R.id.idView;
      TextView idView = rootView.findViewById(R.id.idView);
      if (idView == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The generic findViewById result is cast to RoundedImageView at this assignment.
      RoundedImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.jian;
      LinearLayout jian = rootView.findViewById(R.id.jian);
      if (jian == null) {
        break missingId;
      }

      id = R.id.lb;
      LinearLayout lb = rootView.findViewById(R.id.lb);
      if (lb == null) {
        break missingId;
      }

      id = R.id.lian;
      LinearLayout lian = rootView.findViewById(R.id.lian);
      if (lian == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = rootView.findViewById(R.id.nameView);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = rootView.findViewById(R.id.share);
      if (share == null) {
        break missingId;
      }

      id = R.id.tishiView;
      TextView tishiView = rootView.findViewById(R.id.tishiView);
      if (tishiView == null) {
        break missingId;
      }

      id = R.id.tongzhi;
      TextView tongzhi = rootView.findViewById(R.id.tongzhi);
      if (tongzhi == null) {
        break missingId;
      }

      id = R.id.tuichu;
      TextView tuichu = rootView.findViewById(R.id.tuichu);
      if (tuichu == null) {
        break missingId;
      }

      id = R.id.vipImageView;
      ImageView vipImageView = rootView.findViewById(R.id.vipImageView);
      if (vipImageView == null) {
        break missingId;
      }

      // Only reached after all thirteen views were found, so every constructor argument is
      // non-null.
      return new Fragment3Binding((LinearLayout) rootView, dengluView, guan, idView, imageView,
          jian, lb, lian, nameView, share, tishiView, tongzhi, tuichu, vipImageView);
    }
    // Turns the stored int id back into its resource name for the message, e.g. one ending in
    // id/dengluView when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
