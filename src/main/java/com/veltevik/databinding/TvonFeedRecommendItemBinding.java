/*
 * Binds the recommendation feed item layout to three typed views under a ConstraintLayout root:
 * two TouchHandleRecyclerView lists and a title TextView. inflate builds
 * R.layout.tvon_feed_recommend_item and delegates to bind. bind looks up the ids in order and
 * throws a NullPointerException naming the first one absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TouchHandleRecyclerView;

public final class TvonFeedRecommendItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchHandleRecyclerView recyclerView;

  @NonNull
  public final TouchHandleRecyclerView tvonFeedKeywordRecyclerView;

  @NonNull
  public final TextView tvonFeedRecommendItemTitle;

  public TvonFeedRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchHandleRecyclerView recyclerView,
      @NonNull TouchHandleRecyclerView tvonFeedKeywordRecyclerView,
      @NonNull TextView tvonFeedRecommendItemTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvonFeedKeywordRecyclerView = tvonFeedKeywordRecyclerView;
    this.tvonFeedRecommendItemTitle = tvonFeedRecommendItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvonFeedRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvonFeedRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent is only for LayoutParams, and a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.tvon_feed_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvonFeedRecommendItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id holding the first view that was not found.
    int id;
    missingId: {
      // Order only affects the error: if both lists are missing, the message names recycler_view,
      // because the block exits at the first null.
      id = R.id.recycler_view;
      TouchHandleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvon_feed_keyword_recycler_view;
      // Both list fields share one type and differ only by id, so exchanging the two ids in the
      // layout swaps the fields without any error.
      TouchHandleRecyclerView tvonFeedKeywordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedKeywordRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvon_feed_recommend_item_title;
      TextView tvonFeedRecommendItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedRecommendItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new TvonFeedRecommendItemBinding((ConstraintLayout) rootView, recyclerView,
          tvonFeedKeywordRecyclerView, tvonFeedRecommendItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
