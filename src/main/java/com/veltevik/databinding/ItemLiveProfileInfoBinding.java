/*
 * Wraps the item_live_profile_info layout in typed fields for its ConstraintLayout root and twelve
 * children. These are the name and description text, content and follower counts with their
 * labels, a Lottie animation view, the sns frame and container, a ProfileRippleView and a
 * SubscribeButtonView. inflate produces the tree, and bind resolves each child by id in
 * declaration order. The constructor is reached only once every lookup has returned a view. A
 * missing child stops the scan at its id and raises a NullPointerException that carries its
 * resource name.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltevik.R;
import com.veltevik.live.widget.ProfileRippleView;
import com.veltevik.live.widget.SubscribeButtonView;

public final class ItemLiveProfileInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView profileContentCount;

  @NonNull
  public final TextView profileContentCountLabel;

  @NonNull
  public final TextView profileFollowerCount;

  @NonNull
  public final TextView profileFollowerCountLabel;

  /**
   * This field holds a LottieAnimationView found under profile_ripple_view. The ProfileRippleView
   * type sits in profileView instead.
   */
  @NonNull
  public final LottieAnimationView profileRippleView;

  @NonNull
  public final FrameLayout profileSns;

  @NonNull
  public final LinearLayout profileSnsContainer;

  @NonNull
  public final ProfileRippleView profileView;

  @NonNull
  public final SubscribeButtonView subscribeBtn;

  /**
   * Stores the root and twelve children as given, with no lookup or check. Nothing ties the
   * arguments to rootView except bind's lookups.
   */
  public ItemLiveProfileInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView descTextView, @NonNull TextView nameTextView,
      @NonNull TextView profileContentCount, @NonNull TextView profileContentCountLabel,
      @NonNull TextView profileFollowerCount, @NonNull TextView profileFollowerCountLabel,
      @NonNull LottieAnimationView profileRippleView, @NonNull FrameLayout profileSns,
      @NonNull LinearLayout profileSnsContainer, @NonNull ProfileRippleView profileView,
      @NonNull SubscribeButtonView subscribeBtn) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.descTextView = descTextView;
    this.nameTextView = nameTextView;
    this.profileContentCount = profileContentCount;
    this.profileContentCountLabel = profileContentCountLabel;
    this.profileFollowerCount = profileFollowerCount;
    this.profileFollowerCountLabel = profileFollowerCountLabel;
    this.profileRippleView = profileRippleView;
    this.profileSns = profileSns;
    this.profileSnsContainer = profileSnsContainer;
    this.profileView = profileView;
    this.subscribeBtn = subscribeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and nothing is attached,
    // so add getRoot() to a hierarchy afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the item's own ConstraintLayout, which bind needs;
    // attaching here would return the parent instead. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_live_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveProfileInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.desc_text_view;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.profile_content_count;
      TextView profileContentCount = ViewBindings.findChildViewById(rootView, id);
      if (profileContentCount == null) {
        break missingId;
      }

      id = R.id.profile_content_count_label;
      TextView profileContentCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileContentCountLabel == null) {
        break missingId;
      }

      id = R.id.profile_follower_count;
      TextView profileFollowerCount = ViewBindings.findChildViewById(rootView, id);
      if (profileFollowerCount == null) {
        break missingId;
      }

      id = R.id.profile_follower_count_label;
      TextView profileFollowerCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileFollowerCountLabel == null) {
        break missingId;
      }

      // The lookup result is typed by this assignment. A view of another class under
      // profile_ripple_view therefore fails with ClassCastException rather than yielding null.
      id = R.id.profile_ripple_view;
      LottieAnimationView profileRippleView = ViewBindings.findChildViewById(rootView, id);
      if (profileRippleView == null) {
        break missingId;
      }

      id = R.id.profile_sns;
      FrameLayout profileSns = ViewBindings.findChildViewById(rootView, id);
      if (profileSns == null) {
        break missingId;
      }

      id = R.id.profile_sns_container;
      LinearLayout profileSnsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileSnsContainer == null) {
        break missingId;
      }

      id = R.id.profile_view;
      ProfileRippleView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      SubscribeButtonView subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout.
      return new ItemLiveProfileInfoBinding((ConstraintLayout) rootView, barrier, descTextView,
          nameTextView, profileContentCount, profileContentCountLabel, profileFollowerCount,
          profileFollowerCountLabel, profileRippleView, profileSns, profileSnsContainer,
          profileView, subscribeBtn);
    }
    // Resolves the failed id to its resource name. For example, it gives subscribe_btn when the
    // eleven lookups before it succeeded; only that first missing id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
