/*
 * Binds the tvon_feed_new_channel_item layout and exposes its ConstraintLayout root, a
 * TouchHandleRecyclerView and a title TextView as final fields. inflate builds the tree and passes
 * it to bind. bind looks up both children under the root and throws a NullPointerException naming
 * the first absent id, so a returned binding has every field set.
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

public final class TvonFeedNewChannelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchHandleRecyclerView recyclerView;

  @NonNull
  public final TextView tvonFeedNewChannelTitle;

  public TvonFeedNewChannelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchHandleRecyclerView recyclerView, @NonNull TextView tvonFeedNewChannelTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvonFeedNewChannelTitle = tvonFeedNewChannelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvonFeedNewChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvonFeedNewChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, which is what
    // addView and bind need. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.tvon_feed_new_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvonFeedNewChannelItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id keeps the one that was not found.
    int id;
    missingId: {
      // TvonFeedProfileLiveItemBinding looks up the same R.id.recycler_view, but this search only
      // covers views inside this rootView, so the two layouts do not clash.
      id = R.id.recycler_view;
      TouchHandleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This line is reached only when the recycler view was found. If the title is then missing,
      // id holds R.id.tvon_feed_new_channel_title for the message.
      id = R.id.tvon_feed_new_channel_title;
      TextView tvonFeedNewChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedNewChannelTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new TvonFeedNewChannelItemBinding((ConstraintLayout) rootView, recyclerView,
          tvonFeedNewChannelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
