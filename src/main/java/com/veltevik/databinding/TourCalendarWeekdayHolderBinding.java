/*
 * Binds tour_calendar_weekday_holder, a RelativeLayout root with its single required TextView,
 * title. The code matches the month-holder binding apart from the layout resource it inflates.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourCalendarWeekdayHolderBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  public TourCalendarWeekdayHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCalendarWeekdayHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCalendarWeekdayHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView below attaches instead and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tour_calendar_weekday_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCalendarWeekdayHolderBinding bind(@NonNull View rootView) {
    int id;
    // A missing title breaks here to the throw. Otherwise the root is cast to RelativeLayout and
    // wrapped.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TourCalendarWeekdayHolderBinding((RelativeLayout) rootView, title);
    }
    // id is still R.id.title at this point, so the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
