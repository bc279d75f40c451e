/*
 * Wraps the tvon_replay_vod_deal_view_holder layout, whose root is a TouchHandleRecyclerView, in a
 * ViewBinding. Both inflate overloads end in bind, which casts the root and stores that same
 * instance in both fields, so root and recyclerView always refer to one view.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;
import com.veltevik.view.TouchHandleRecyclerView;

public final class TvonReplayVodDealViewHolderBinding implements ViewBinding {
  @NonNull
  public final TouchHandleRecyclerView root;

  @NonNull
  public final TouchHandleRecyclerView recyclerView;

  public TvonReplayVodDealViewHolderBinding(@NonNull TouchHandleRecyclerView rootView,
      @NonNull TouchHandleRecyclerView recyclerView) {
    this.root = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public TouchHandleRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static TvonReplayVodDealViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvonReplayVodDealViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens below through addView, and
    // with attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.tvon_replay_vod_deal_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvonReplayVodDealViewHolderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the recycler view
    TouchHandleRecyclerView recyclerView = (TouchHandleRecyclerView) rootView;

    return new TvonReplayVodDealViewHolderBinding((TouchHandleRecyclerView) rootView, recyclerView);
  }
}
