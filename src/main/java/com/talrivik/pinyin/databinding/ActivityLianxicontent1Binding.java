/*
 * Binds the activity_lianxicontent1 layout, a LinearLayout root with sixteen TextViews: a1 to a12,
 * guanshu, pageText, textView1 and textView2. Each public field is final and set once by the
 * private constructor, whose only caller is bind; bind runs one findViewById per view and returns
 * a binding only when all sixteen are present. Both inflate overloads end in bind, so inflating a
 * layout that lacks any of these IDs throws a NullPointerException naming the first one missing.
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

public final class ActivityLianxicontent1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView a1;

  @NonNull
  public final TextView a10;

  @NonNull
  public final TextView a11;

  @NonNull
  public final TextView a12;

  @NonNull
  public final TextView a2;

  @NonNull
  public final TextView a3;

  @NonNull
  public final TextView a4;

  @NonNull
  public final TextView a5;

  @NonNull
  public final TextView a6;

  @NonNull
  public final TextView a7;

  @NonNull
  public final TextView a8;

  @NonNull
  public final TextView a9;

  @NonNull
  public final TextView guanshu;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Parameters run in the same order bind finds the views, a1, a10, a11, a12, a2 and so on, not in
   * numeric order; adding a view means keeping both lists aligned.
   */
  private ActivityLianxicontent1Binding(@NonNull LinearLayout rootView, @NonNull TextView a1,
      @NonNull TextView a10, @NonNull TextView a11, @NonNull TextView a12, @NonNull TextView a2,
      @NonNull TextView a3, @NonNull TextView a4, @NonNull TextView a5, @NonNull TextView a6,
      @NonNull TextView a7, @NonNull TextView a8, @NonNull TextView a9, @NonNull TextView guanshu,
      @NonNull TextView pageText, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.a1 = a1;
    this.a10 = a10;
    this.a11 = a11;
    this.a12 = a12;
    this.a2 = a2;
    this.a3 = a3;
    this.a4 = a4;
    this.a5 = a5;
    this.a6 = a6;
    this.a7 = a7;
    this.a8 = a8;
    this.a9 = a9;
    this.guanshu = guanshu;
    this.pageText = pageText;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  /**
   * rootView is private, so this is the only way to reach the root, and it returns the same object
   * on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLianxicontent1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes get no LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLianxicontent1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, so attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.activity_lianxicontent1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLianxicontent1Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // IDs are checked in string order of their names, so a10 comes second and a2 fifth; if a2
      // and a10 are both missing the error names a10.
      id = R.id.a1;
      TextView a1 = rootView.findViewById(id);
      if (a1 == null) {
        break missingId;
      }

      id = R.id.a10;
      TextView a10 = rootView.findViewById(id);
      if (a10 == null) {
        break missingId;
      }

      id = R.id.a11;
      TextView a11 = rootView.findViewById(id);
      if (a11 == null) {
        break missingId;
      }

      id = R.id.a12;
      TextView a12 = rootView.findViewById(id);
      if (a12 == null) {
        break missingId;
      }

      id = R.id.a2;
      TextView a2 = rootView.findViewById(id);
      if (a2 == null) {
        break missingId;
      }

      id = R.id.a3;
      TextView a3 = rootView.findViewById(id);
      if (a3 == null) {
        break missingId;
      }

      id = R.id.a4;
      TextView a4 = rootView.findViewById(id);
      if (a4 == null) {
        break missingId;
      }

      id = R.id.a5;
      TextView a5 = rootView.findViewById(id);
      if (a5 == null) {
        break missingId;
      }

      id = R.id.a6;
      TextView a6 = rootView.findViewById(id);
      if (a6 == null) {
        break missingId;
      }

      id = R.id.a7;
      TextView a7 = rootView.findViewById(id);
      if (a7 == null) {
        break missingId;
      }

      id = R.id.a8;
      TextView a8 = rootView.findViewById(id);
      if (a8 == null) {
        break missingId;
      }

      id = R.id.a9;
      TextView a9 = rootView.findViewById(id);
      if (a9 == null) {
        break missingId;
      }

      // After the twelve a-views come guanshu, pageText, textView1 and textView2, in that order.
      id = R.id.guanshu;
      TextView guanshu = rootView.findViewById(id);
      if (guanshu == null) {
        break missingId;
      }

      id = R.id.pageText;
      TextView pageText = rootView.findViewById(id);
      if (pageText == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all sixteen lookups, so a root of the wrong
      // type fails with ClassCastException rather than a missing-view error.
      return new ActivityLianxicontent1Binding((LinearLayout) rootView, a1, a10, a11, a12, a2, a3,
          a4, a5, a6, a7, a8, a9, guanshu, pageText, textView1, textView2);
    }
    // id holds the ID of the failed search, since it is reassigned before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
