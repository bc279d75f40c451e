/*
 * Binds tvon_feed_notice_text_layout, whose root is itself a TextView. bind therefore does no
 * child lookups and exposes that single view under two field names.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

public final class TvonFeedNoticeTextLayoutBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * tvon feed notice title text
   */
  @NonNull
  public final TextView tvonFeedNoticeTitle;

  public TvonFeedNoticeTextLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView tvonFeedNoticeTitle) {
    this.rootView = rootView;
    this.tvonFeedNoticeTitle = tvonFeedNoticeTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvonFeedNoticeTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvonFeedNoticeTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tvon_feed_notice_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvonFeedNoticeTextLayoutBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would yield a binding
    // with null fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    TextView view = (TextView) rootView;

    // Both fields receive the same object, so text set through tvonFeedNoticeTitle changes
    // getRoot() too.
    return new TvonFeedNoticeTextLayoutBinding((TextView) rootView, view);
  }
}
