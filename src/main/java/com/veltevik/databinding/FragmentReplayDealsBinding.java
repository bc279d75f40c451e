/*
 * Binds the fragment_replay_deals layout, whose root is a ConstraintLayout, to its deal pager and
 * profile view. Callers either inflate through this class or pass an existing root to bind. bind
 * returns a binding only when both children are present; otherwise it throws, naming the missing
 * one.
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
import com.veltevik.R;
import com.veltevik.live.widget.CenterAlignViewPager;
import com.veltevik.live.widget.ProfileRippleView;

public final class FragmentReplayDealsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CenterAlignViewPager dealViewPager;

  @NonNull
  public final ProfileRippleView profileRippleView;

  public FragmentReplayDealsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenterAlignViewPager dealViewPager,
      @NonNull ProfileRippleView profileRippleView) {
    this.rootView = rootView;
    this.dealViewPager = dealViewPager;
    this.profileRippleView = profileRippleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplayDealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplayDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so that bind works on the new root and not on the
    // parent. That matters because inflate returns the parent when attaching is requested.
    View root = inflater.inflate(R.layout.fragment_replay_deals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplayDealsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, deal_view_pager first. If both views are absent, only
    // deal_view_pager is named in the exception.
    missingId: {
      id = R.id.deal_view_pager;
      CenterAlignViewPager dealViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dealViewPager == null) {
        break missingId;
      }

      id = R.id.profile_ripple_view;
      ProfileRippleView profileRippleView = ViewBindings.findChildViewById(rootView, id);
      if (profileRippleView == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so a layout whose top element is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentReplayDealsBinding((ConstraintLayout) rootView, dealViewPager,
          profileRippleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
