/*
 * Gives typed access to the home layout, a LinearLayout root holding an EasyNavigationBar. bind is
 * the single way in: it checks that the bar exists before building the binding, and both inflate
 * overloads hand their inflated view to it.
 */
package com.talrivik.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.next.easynavigation.view.EasyNavigationBar;
import com.talrivik.pinyin.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainActivityRoot;

  @NonNull
  public final EasyNavigationBar navigationBar;

  private ActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainActivityRoot, @NonNull EasyNavigationBar navigationBar) {
    this.rootView = rootView;
    this.mainActivityRoot = mainActivityRoot;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater no ViewGroup to build layout params from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens below only when asked, and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Casting first means a non-LinearLayout root throws ClassCastException before the bar is
      // searched; mainActivityRoot and rootView end up as the same object.
      LinearLayout mainActivityRoot = (LinearLayout) rootView;

      id = R.id.navigationBar;
      EasyNavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      return new ActivityHomeBinding((LinearLayout) rootView, mainActivityRoot, navigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
