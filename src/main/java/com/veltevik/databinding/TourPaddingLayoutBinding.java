/*
 * Binds the tour_padding_layout, which exposes only its root RelativeLayout and no child views.
 * inflate creates the tree and passes it to bind, which just checks and casts the root.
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

public final class TourPaddingLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public TourPaddingLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourPaddingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourPaddingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached. The explicit addView below
    // handles attachment when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.tour_padding_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourPaddingLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would produce a binding
    // with a null rootView. Instead it fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a RelativeLayout or this cast throws ClassCastException.
    return new TourPaddingLayoutBinding((RelativeLayout) rootView);
  }
}
