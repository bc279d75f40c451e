/*
 * Gives typed access to the four views of the layout_live_profie_nav_bar layout. inflate creates
 * the tree from that layout and passes its root to bind. bind looks up back_btn,
 * profile_ripple_view, subscribe_btn and subscribe_btn_container under that root and builds the
 * binding only if all four exist; otherwise it throws an exception naming the first one missing.
 * The root must be a ConstraintLayout for the final cast to succeed.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.ProfileRippleView;
import com.veltevik.live.widget.SubscribeButtonView;

public final class LayoutLiveProfieNavBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ProfileRippleView profileRippleView;

  @NonNull
  public final SubscribeButtonView subscribeBtn;

  @NonNull
  public final FrameLayout subscribeBtnContainer;

  public LayoutLiveProfieNavBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull ProfileRippleView profileRippleView,
      @NonNull SubscribeButtonView subscribeBtn,
      @NonNull FrameLayout subscribeBtnContainer) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.profileRippleView = profileRippleView;
    this.subscribeBtn = subscribeBtn;
    this.subscribeBtnContainer = subscribeBtnContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveProfieNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveProfieNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply LayoutParams while leaving the add to the
    // attachToParent check below; parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.layout_live_profie_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveProfieNavBarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Lookups run in field order: if subscribe_btn is absent, the break leaves id at
    // R.id.subscribe_btn and subscribe_btn_container is never checked.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.profile_ripple_view;
      ProfileRippleView profileRippleView = ViewBindings.findChildViewById(rootView, id);
      if (profileRippleView == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      SubscribeButtonView subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.subscribe_btn_container;
      FrameLayout subscribeBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtnContainer == null) {
        break missingId;
      }

      // Reached only with all four views found, so the returned binding has no null fields.
      return new LayoutLiveProfieNavBarBinding((ConstraintLayout) rootView, backBtn,
          profileRippleView, subscribeBtn, subscribeBtnContainer);
    }
    // The numeric ID is turned into its resource name so the thrown message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
