/*
 * Binds the tour_errorview_layout layout and exposes only its LinearLayout root. The one-argument
 * inflate creates an unattached root. The three-argument form inflates against the parent for its
 * layout parameters, attaches only on request, then hands the root to bind.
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

/**
 * The tour screens' error notice (tour_errorview_layout), included in the hotel detail tabs; only its root is bound.
 */
public final class TourErrorviewLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public TourErrorviewLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourErrorviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourErrorviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tour_errorview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourErrorviewLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the layout's root to be a LinearLayout; a root of any other type throws
    // ClassCastException here.
    return new TourErrorviewLayoutBinding((LinearLayout) rootView);
  }
}
