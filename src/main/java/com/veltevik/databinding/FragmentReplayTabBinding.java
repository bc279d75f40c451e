/*
 * Gives typed access to the fragment_replay_tab layout: a RelativeLayout root with four required
 * children, a tooltip view, a loading progress view, a RecyclerView and a refresh layout. inflate
 * builds the layout and passes its root to bind. bind looks each child up in a fixed order and
 * builds the binding only when all are present; otherwise it throws with the first missing view's
 * resource name.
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

public final class FragmentReplayTabBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final TooltipView alarmTooltipView;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  public FragmentReplayTabBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentReplayTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplayTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false gives the root the parent's layout params but returns the root itself; when
    // attachToParent is true the root is added by hand.
    View root = inflater.inflate(R.layout.fragment_replay_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplayTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break carries id out of the block. For example, if alarm_tooltip_view and empty_loading
    // exist but recycler_view does not, the third lookup breaks and refresh_layout is never
    // checked.
    missingId: {
      id = R.id.alarm_tooltip_view;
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
      // Typed as RecyclerView, so any RecyclerView subclass with this id passes, unlike the
      // HeteroRecyclerView fields in the other bindings.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      TmonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new FragmentReplayTabBinding((RelativeLayout) rootView, alarmTooltipView,
          emptyLoading, recyclerView, refreshLayout);
    }
    // getResourceName converts the id left by the failed lookup into its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
