/*
 * Binds the tvon_feed_notice_item layout and exposes its ConstraintLayout root, a LinearLayout
 * area and a ViewPager2 as final fields. inflate builds the tree and passes it to bind. bind
 * checks the area before the pager, and it either finds both under the root or throws a
 * NullPointerException naming the first absent id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.veltevik.R;

public final class TvonFeedNoticeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout tvonFeedNoticeArea;

  @NonNull
  public final ViewPager2 tvonFeedNoticePager;

  public TvonFeedNoticeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout tvonFeedNoticeArea, @NonNull ViewPager2 tvonFeedNoticePager) {
    this.rootView = rootView;
    this.tvonFeedNoticeArea = tvonFeedNoticeArea;
    this.tvonFeedNoticePager = tvonFeedNoticePager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvonFeedNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvonFeedNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root rather than the parent, so
    // bind receives the tree it expects. The parent only shapes layout params.
    View root = inflater.inflate(R.layout.tvon_feed_notice_item, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvonFeedNoticeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id keeps the one that was not found.
    int id;
    missingId: {
      id = R.id.tvon_feed_notice_area;
      LinearLayout tvonFeedNoticeArea = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedNoticeArea == null) {
        break missingId;
      }

      id = R.id.tvon_feed_notice_pager;
      // This lookup runs only once the area was found. A missing pager makes the message name
      // tvon_feed_notice_pager, and a view of another class here throws ClassCastException.
      ViewPager2 tvonFeedNoticePager = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedNoticePager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new TvonFeedNoticeItemBinding((ConstraintLayout) rootView, tvonFeedNoticeArea,
          tvonFeedNoticePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
