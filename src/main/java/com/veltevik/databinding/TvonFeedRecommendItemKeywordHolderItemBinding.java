/*
 * Wraps the keyword item layout, whose only looked-up child is the keyword TextView, under a
 * ConstraintLayout root. inflate creates R.layout.tvon_feed_recommend_item_keyword_holder_item and
 * hands the root to bind. With a single view, bind checks it with a plain if rather than a labeled
 * block.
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

public final class TvonFeedRecommendItemKeywordHolderItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView keyword;

  public TvonFeedRecommendItemKeywordHolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView keyword) {
    this.rootView = rootView;
    this.keyword = keyword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvonFeedRecommendItemKeywordHolderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root comes back detached; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvonFeedRecommendItemKeywordHolderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tvon_feed_recommend_item_keyword_holder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvonFeedRecommendItemKeywordHolderItemBinding bind(@NonNull View rootView) {
    // id is kept in a variable so the failure path can name the view in its message.
    int id = R.id.keyword;
    TextView keyword = ViewBindings.findChildViewById(rootView, id);
    if (keyword == null) {
      // An absent keyword view yields a message of the form package:id/keyword, and no binding is
      // created.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting assumes the layout's root element is a ConstraintLayout.
    return new TvonFeedRecommendItemKeywordHolderItemBinding((ConstraintLayout) rootView, keyword);
  }
}
