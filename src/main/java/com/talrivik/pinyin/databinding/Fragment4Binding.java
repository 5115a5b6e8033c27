/*
 * Wraps the fragment4 layout with the same thirteen fields, types and lookup order as
 * Fragment3Binding, so both layouts must declare every one of those ids with a matching view
 * class. Each inflate overload inflates the layout and passes the tree to bind, which checks the
 * views one by one and either builds the instance or throws for the first missing id. The private
 * constructor is reachable only from bind, so every field of a returned instance refers to a view
 * found under the root.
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

public final class Fragment4Binding implements ViewBinding {
  /**
   * The layout's top view. bind casts it to LinearLayout once all lookups pass, so a different
   * root element type causes ClassCastException.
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
   * Requires a RoundedImageView in the layout; another view class under this id fails with
   * ClassCastException when bind assigns it.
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
   * Accepts any ImageView, including RoundedImageView, since that class is an ImageView subclass.
   */
  @NonNull
  public final ImageView vipImageView;

  private Fragment4Binding(@NonNull LinearLayout rootView, @NonNull TextView dengluView,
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

  /**
   * Returns the same LinearLayout given to bind, with the narrower type so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fragment4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fragment4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, then attaches manually, so bind receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment4, parent, false);
    // Needs a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fragment4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so the break leaves the first failing id. With jian and share
      // both missing, jian is checked first and is the one reported.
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

      // Every lookup above returned a view, so all constructor arguments are non-null.
      return new Fragment4Binding((LinearLayout) rootView, dengluView, guan, idView, imageView,
          jian, lb, lian, nameView, share, tishiView, tongzhi, tuichu, vipImageView);
    }
    // Reports the failed id by resource name, e.g. "com.talrivik.pinyin:id/guan".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
