/*
 * Wraps the mart_favorite_buy_footer layout, which has only its LinearLayout root and no child
 * views. inflate delegates to bind, which checks the root for null and casts it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

public final class MartFavoriteBuyFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MartFavoriteBuyFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MartFavoriteBuyFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MartFavoriteBuyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mart_favorite_buy_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MartFavoriteBuyFooterBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", since there are no child lookups to
    // catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException at this cast.
    return new MartFavoriteBuyFooterBinding((LinearLayout) rootView);
  }
}
