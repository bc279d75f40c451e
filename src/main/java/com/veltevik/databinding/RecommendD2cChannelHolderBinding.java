/*
 * Wraps the recommend_d2c_channel_holder layout, a ConstraintLayout holding a ViewPager2 and a
 * title TextView, and gives typed access to both. inflate builds the tree and passes its root to
 * bind. bind resolves the two ids in order and either returns a complete binding or throws, naming
 * the first absent id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.veltevik.R;

public final class RecommendD2cChannelHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 d2cChannelPager;

  @NonNull
  public final TextView d2cChannelTitle;

  public RecommendD2cChannelHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 d2cChannelPager, @NonNull TextView d2cChannelTitle) {
    this.rootView = rootView;
    this.d2cChannelPager = d2cChannelPager;
    this.d2cChannelTitle = d2cChannelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendD2cChannelHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no LayoutParams; the view gets them
    // only when it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendD2cChannelHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the new root rather than the parent; the parent only
    // lends LayoutParams.
    View root = inflater.inflate(R.layout.recommend_d2c_channel_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendD2cChannelHolderBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id still in `id`.
    int id;
    missingId: {
      id = R.id.d2c_channel_pager;
      ViewPager2 d2cChannelPager = ViewBindings.findChildViewById(rootView, id);
      if (d2cChannelPager == null) {
        break missingId;
      }

      id = R.id.d2c_channel_title;
      TextView d2cChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (d2cChannelTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast needs a ConstraintLayout root.
      return new RecommendD2cChannelHolderBinding((ConstraintLayout) rootView, d2cChannelPager,
          d2cChannelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
