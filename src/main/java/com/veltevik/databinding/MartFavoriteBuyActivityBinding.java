/*
 * Wraps the mart_favorite_buy_activity layout, which exposes no child views, only its
 * RelativeLayout root. inflate delegates to bind, and bind simply casts and stores the root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

public final class MartFavoriteBuyActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public MartFavoriteBuyActivityBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MartFavoriteBuyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MartFavoriteBuyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mart_favorite_buy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MartFavoriteBuyActivityBinding bind(@NonNull View rootView) {
    // No children are looked up, so this null check is the only validation. It reports a null root
    // by name instead of failing later inside the cast or the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout throws ClassCastException here.
    return new MartFavoriteBuyActivityBinding((RelativeLayout) rootView);
  }
}
