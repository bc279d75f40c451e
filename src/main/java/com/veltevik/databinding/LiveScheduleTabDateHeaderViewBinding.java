/*
 * Binds the live_schedule_tab_date_header_view layout, whose root is a LinearLayout. The inflate
 * overloads create that root, attach it to a parent only on request, and hand the root to bind.
 * bind requires two child views and fails on the first one absent.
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

public final class LiveScheduleTabDateHeaderViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView headerDateView;

  public LiveScheduleTabDateHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull TextView headerDateView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.headerDateView = headerDateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveScheduleTabDateHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveScheduleTabDateHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.live_schedule_tab_date_header_view, parent, false);
    // A true flag with a null parent reaches addView on null, so callers without a parent must
    // pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveScheduleTabDateHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup; if bottom_line is missing, the break leaves id
    // at bottom_line and header_date_view is never searched.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.header_date_view;
      TextView headerDateView = ViewBindings.findChildViewById(rootView, id);
      if (headerDateView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayout would
      // fail here with a ClassCastException.
      return new LiveScheduleTabDateHeaderViewBinding((LinearLayout) rootView, bottomLine,
          headerDateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
