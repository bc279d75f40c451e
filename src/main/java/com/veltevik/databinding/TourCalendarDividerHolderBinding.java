/*
 * This binding for tour_calendar_divider_holder exposes only its RelativeLayout root; no child
 * views are looked up.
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

public final class TourCalendarDividerHolderBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public TourCalendarDividerHolderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCalendarDividerHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCalendarDividerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so the returned view is
    // always the layout root.
    View root = inflater.inflate(R.layout.tour_calendar_divider_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCalendarDividerHolderBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root would otherwise pass the cast and be stored. It is
    // rejected here with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TourCalendarDividerHolderBinding((RelativeLayout) rootView);
  }
}
