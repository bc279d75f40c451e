/*
 * Builds typed, final references to the root RelativeLayout and four children of the
 * fragment_live_schedule layout. Calls flow from either inflate overload into bind, which resolves
 * the children by id in a fixed order and hands them to the constructor. A binding is produced
 * only when every child exists, so callers can use any field without a null check. Otherwise bind
 * stops at the first failed lookup and throws.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.TooltipView;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class FragmentLiveScheduleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TooltipView alarmTooltipView;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  public FragmentLiveScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull TooltipView alarmTooltipView, @NonNull TmonLoadingProgress emptyLoading,
      @NonNull RecyclerView recyclerView, @NonNull TmonRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.alarmTooltipView = alarmTooltipView;
    this.emptyLoading = emptyLoading;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's own root, which is what bind
    // needs. When attachToParent is set, that root is then added as the last child of parent.
    View root = inflater.inflate(R.layout.fragment_live_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.alarm_tooltip_view;
      // The result is assigned to the declared type, so a view with this id that is not a
      // TooltipView fails with ClassCastException here instead of giving null.
      TooltipView alarmTooltipView = ViewBindings.findChildViewById(rootView, id);
      if (alarmTooltipView == null) {
        break missingId;
      }

      id = R.id.empty_loading;
      TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      TmonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child lookup succeeds. A layout whose
      // root is of another class passes all four lookups and then throws ClassCastException.
      return new FragmentLiveScheduleBinding((RelativeLayout) rootView, alarmTooltipView, emptyLoading, recyclerView, refreshLayout);
    }
    // getResourceName yields the full name, such as package:id/refresh_layout when only the last
    // lookup failed, so the exception text points straight to the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
