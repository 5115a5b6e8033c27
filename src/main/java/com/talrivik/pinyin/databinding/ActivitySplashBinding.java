/*
 * Binds the activity_splash layout, whose root is a RelativeLayout, to typed fields for its two
 * required children. inflate creates the tree and hands the root to bind. bind looks up app_logo
 * and then splash_container, and if either is absent it throws a NullPointerException carrying the
 * resource name of the id that failed.
 */
package com.talrivik.pinyin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talrivik.pinyin.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appLogo;

  @NonNull
  public final FrameLayout splashContainer;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout appLogo,
      @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root, not the parent, because the attach flag passed to the
    // inflater is false. Attaching is left to the check below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_logo;
      LinearLayout appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = rootView.findViewById(id);
      if (splashContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Handing bind a tree from another layout
      // fails here with a ClassCastException once both ids are found.
      return new ActivitySplashBinding((RelativeLayout) rootView, appLogo, splashContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
