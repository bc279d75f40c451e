/*
 * Binds the tvon_feed_review_tvon_item layout: its ConstraintLayout root plus four required
 * descendants, namely a LinearLayout, a TouchHandleRecyclerView, a TextView and a nested
 * ConstraintLayout. Both inflate overloads end by calling bind. bind checks the four ids in order
 * and either constructs the binding or throws naming the first missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TouchHandleRecyclerView;

public final class TvonFeedReviewTvonItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final TouchHandleRecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout tvonFeedLiveArea;

  /**
   * Stores the views unchecked; only bind guarantees that each one is non-null.
   */
  public TvonFeedReviewTvonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout more, @NonNull TouchHandleRecyclerView recyclerView,
      @NonNull TextView title, @NonNull ConstraintLayout tvonFeedLiveArea) {
    this.rootView = rootView;
    this.more = more;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvonFeedLiveArea = tvonFeedLiveArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvonFeedReviewTvonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout params, but attaches by hand only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static TvonFeedReviewTvonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tvon_feed_review_tvon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvonFeedReviewTvonItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Lookups run in the order more, recycler_view, title, tvon_feed_live_area. A missing
    // recycler_view is reported even when title is also absent, because the break happens before
    // title is checked.
    missingId: {
      id = R.id.more;
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      TouchHandleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvon_feed_live_area;
      ConstraintLayout tvonFeedLiveArea = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedLiveArea == null) {
        break missingId;
      }

      // Casts the root only after all four views are found, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new TvonFeedReviewTvonItemBinding((ConstraintLayout) rootView, more, recyclerView,
          title, tvonFeedLiveArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
