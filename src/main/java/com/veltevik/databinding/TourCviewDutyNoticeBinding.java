/*
 * Holds the duty notice layout's LinearLayout root together with its desc and title TextViews and
 * a divider View. inflate reads R.layout.tour_cview_duty_notice and defers to bind, which resolves
 * the three children by ID and throws rather than returning a binding with gaps.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourCviewDutyNoticeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  public TourCviewDutyNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull View divider, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewDutyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, which leaves placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewDutyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so a true value requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.tour_cview_duty_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewDutyNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run desc, divider, title, and id keeps the ID of whichever one was last tried, so a
    // break reports the first that came back null.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TourCviewDutyNoticeBinding((LinearLayout) rootView, desc, divider, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
