/*
 * Binds the dialog_agreement layout to typed fields for five required TextViews under a
 * LinearLayout root. inflate builds the tree and forwards its root to bind. bind fetches a, b,
 * pay1, pay2 and text in that order and stops at the first one absent, throwing a
 * NullPointerException with that id's resource name.
 */
package com.talrivik.pinyin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivik.pinyin.R;

public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView a;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView pay1;

  @NonNull
  public final TextView pay2;

  @NonNull
  public final TextView text;

  /**
   * Private, so only bind constructs it. All five view parameters are TextViews, so the argument
   * order in bind is the only thing that keeps each field on its own view.
   */
  private DialogAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView a, @NonNull TextView b,
      @NonNull TextView pay1, @NonNull TextView pay2, @NonNull TextView text) {
    this.rootView = rootView;
    this.a = a;
    this.b = b;
    this.pay1 = pay1;
    this.pay2 = pay2;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false, so the returned view is the layout root that bind expects. A
    // supplied parent only provides layout params, and attaching with a null parent would throw on
    // addView.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found. For example,
    // with a and b present and pay1 absent, the message names R.id.pay1.
    int id;
    missingId: {
      id = R.id.a;
      TextView a = rootView.findViewById(id);
      if (a == null) {
        break missingId;
      }

      id = R.id.b;
      TextView b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.pay1;
      TextView pay1 = rootView.findViewById(id);
      if (pay1 == null) {
        break missingId;
      }

      id = R.id.pay2;
      TextView pay2 = rootView.findViewById(id);
      if (pay2 == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new DialogAgreementBinding((LinearLayout) rootView, a, b,
          pay1, pay2, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
