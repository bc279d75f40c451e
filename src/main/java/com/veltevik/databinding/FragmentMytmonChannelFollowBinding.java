/*
 * Gives typed access to the fragment_mytmon_channel_follow layout: a ConstraintLayout root holding
 * a HeteroRecyclerView and a TmonRefreshLayout. inflate creates the layout and delegates to bind.
 * bind looks each child up below the root and throws with the resource name of the first one that
 * is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class FragmentMytmonChannelFollowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout swipeRefresh;

  public FragmentMytmonChannelFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeteroRecyclerView recyclerView, @NonNull TmonRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMytmonChannelFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMytmonChannelFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the parent's layout params for the root while returning the root itself; when
    // asked, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.fragment_mytmon_channel_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMytmonChannelFollowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run recycler_view first, then swipe_refresh. If both are missing, only recycler_view
    // is named, because the first break ends the block.
    missingId: {
      id = R.id.recycler_view;
      HeteroRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      TmonRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentMytmonChannelFollowBinding((ConstraintLayout) rootView, recyclerView,
          swipeRefresh);
    }
    // getResourceName turns the id left by the failed lookup into its full package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
