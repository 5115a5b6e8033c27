/*
 * Binds the activity_vip layout to twenty typed fields for its required children under a
 * LinearLayout root. inflate builds the tree from the layout and forwards its root to bind, which
 * looks the twenty ids up one after another in alphabetical order of their id names. The first id
 * not found stops the binding and is reported by resource name in a NullPointerException. A layout
 * change that drops or renames any one of these views therefore makes bind fail for the whole
 * layout.
 */
package com.talrivik.pinyin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivik.pinyin.R;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView helpView;

  @NonNull
  public final TextView idView;

  /**
   * Typed as the RoundedImageView class from the roundedimageview library rather than a plain
   * ImageView, so the view under this id must be of that class.
   */
  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final ImageView imageW1;

  @NonNull
  public final ImageView imageZ1;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final LinearLayout lb;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView priceView1;

  @NonNull
  public final TextView priceView2;

  @NonNull
  public final TextView priceView3;

  @NonNull
  public final TextView tishiView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vipImageView;

  @NonNull
  public final LinearLayout weixinView;

  @NonNull
  public final TextView xinView;

  @NonNull
  public final LinearLayout zhifubaoView;

  /**
   * Private, so instances come only from bind, which passes every argument already checked for
   * null. Many adjacent parameters share a type, so a swapped argument in bind would still
   * compile; the call order there must match this list.
   */
  private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull TextView helpView,
      @NonNull TextView idView, @NonNull RoundedImageView imageView, @NonNull ImageView imageW1,
      @NonNull ImageView imageZ1, @NonNull LinearLayout l1, @NonNull LinearLayout lb,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linear2, @NonNull LinearLayout linear3,
      @NonNull TextView nameView, @NonNull TextView priceView1, @NonNull TextView priceView2,
      @NonNull TextView priceView3, @NonNull TextView tishiView, @NonNull TextView title,
      @NonNull ImageView vipImageView, @NonNull LinearLayout weixinView, @NonNull TextView xinView,
      @NonNull LinearLayout zhifubaoView) {
    this.rootView = rootView;
    this.helpView = helpView;
    this.idView = idView;
    this.imageView = imageView;
    this.imageW1 = imageW1;
    this.imageZ1 = imageZ1;
    this.l1 = l1;
    this.lb = lb;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.nameView = nameView;
    this.priceView1 = priceView1;
    this.priceView2 = priceView2;
    this.priceView3 = priceView3;
    this.tishiView = tishiView;
    this.title = title;
    this.vipImageView = vipImageView;
    this.weixinView = weixinView;
    this.xinView = xinView;
    this.zhifubaoView = zhifubaoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false, so the layout root, not the parent, is what bind receives. The
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since this runs whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Reassigned before each of the twenty lookups, so after a break it names the first missing
    // view. For example, if every view up to priceView2 is found but priceView3 is not, id is
    // R.id.priceView3 and the thirteen views found before it are dropped.
    int id;
    missingId: {
      id = R.id.helpView;
      TextView helpView = rootView.findViewById(id);
      if (helpView == null) {
        break missingId;
      }

      id = R.id.idView;
      TextView idView = rootView.findViewById(id);
      if (idView == null) {
        break missingId;
      }

      // findViewById infers RoundedImageView here. A different view class under this id fails with
      // a ClassCastException inside bind instead of the missing-id exception.
      id = R.id.imageView;
      RoundedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // These ids use underscores, image_w1 and image_z1, while the fields use the camel-cased
      // names imageW1 and imageZ1. The layout must keep the underscore form for these lookups to
      // match.
      id = R.id.image_w1;
      ImageView imageW1 = rootView.findViewById(id);
      if (imageW1 == null) {
        break missingId;
      }

      id = R.id.image_z1;
      ImageView imageZ1 = rootView.findViewById(id);
      if (imageZ1 == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = rootView.findViewById(id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.lb;
      LinearLayout lb = rootView.findViewById(id);
      if (lb == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = rootView.findViewById(id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = rootView.findViewById(id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear3;
      LinearLayout linear3 = rootView.findViewById(id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.priceView1;
      TextView priceView1 = rootView.findViewById(id);
      if (priceView1 == null) {
        break missingId;
      }

      id = R.id.priceView2;
      TextView priceView2 = rootView.findViewById(id);
      if (priceView2 == null) {
        break missingId;
      }

      id = R.id.priceView3;
      TextView priceView3 = rootView.findViewById(id);
      if (priceView3 == null) {
        break missingId;
      }

      id = R.id.tishiView;
      TextView tishiView = rootView.findViewById(id);
      if (tishiView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vipImageView;
      ImageView vipImageView = rootView.findViewById(id);
      if (vipImageView == null) {
        break missingId;
      }

      id = R.id.weixinView;
      LinearLayout weixinView = rootView.findViewById(id);
      if (weixinView == null) {
        break missingId;
      }

      id = R.id.xinView;
      TextView xinView = rootView.findViewById(id);
      if (xinView == null) {
        break missingId;
      }

      id = R.id.zhifubaoView;
      LinearLayout zhifubaoView = rootView.findViewById(id);
      if (zhifubaoView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The root cast requires a LinearLayout.
      return new ActivityVipBinding((LinearLayout) rootView, helpView, idView, imageView, imageW1,
          imageZ1, l1, lb, linear1, linear2, linear3, nameView, priceView1, priceView2, priceView3,
          tishiView, title, vipImageView, weixinView, xinView, zhifubaoView);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
