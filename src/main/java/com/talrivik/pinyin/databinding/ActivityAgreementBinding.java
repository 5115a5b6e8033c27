/*
 * Gives typed access to the agreement layout's views: a RelativeLayout root, a TextView and a
 * WebView. Both inflate overloads end in bind, the only place an instance is built, so a binding
 * exists only when every view was found; otherwise bind throws a NullPointerException naming the
 * missing ID.
 */
package com.talrivik.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrivik.pinyin.R;

public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainActivityRoot;

  @NonNull
  public final TextView name;

  @NonNull
  public final WebView webview;

  /**
   * Private, so each instance comes from bind after its null checks.
   */
  private ActivityAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainActivityRoot, @NonNull TextView name, @NonNull WebView webview) {
    this.rootView = rootView;
    this.mainActivityRoot = mainActivityRoot;
    this.name = name;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false and handled by hand below, so
    // parent only lends layout parameters; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The root doubles as mainActivityRoot, so the two fields hold one object; a root of another
      // type throws ClassCastException here, before any lookup.
      RelativeLayout mainActivityRoot = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityAgreementBinding((RelativeLayout) rootView, mainActivityRoot, name,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
