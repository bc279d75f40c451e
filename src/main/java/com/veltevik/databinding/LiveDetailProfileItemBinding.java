/*
 * Binds the live_detail_profile_item layout, under a ConstraintLayout root, to its name text, a
 * ProfileRippleView and a LiveScheduleSubscribeButtonView. bind finds the three children in order
 * and returns a binding only when all exist; otherwise it throws naming the first id not found.
 * Both inflate overloads route through bind.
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
import com.veltevik.live.widget.LiveScheduleSubscribeButtonView;
import com.veltevik.live.widget.ProfileRippleView;

public final class LiveDetailProfileItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final ProfileRippleView profileView;

  @NonNull
  public final LiveScheduleSubscribeButtonView subscribeBtn;

  public LiveDetailProfileItemBinding(ConstraintLayout rootView, TextView profileName,
      ProfileRippleView profileView, LiveScheduleSubscribeButtonView subscribeBtn) {
    this.rootView = rootView;
    this.profileName = profileName;
    this.profileView = profileView;
    this.subscribeBtn = subscribeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDetailProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDetailProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the return value is the layout root and not the parent.
    View root = inflater.inflate(R.layout.live_detail_profile_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDetailProfileItemBinding bind(@NonNull View rootView) {
    // The id of the child currently looked up, reported if it is missing
    int id = R.id.profile_name;
    // The name is checked first, then the profile view, then the subscribe button. id moves ahead
    // before each lookup, so it names whichever one fails.
    TextView profileName = (TextView) ViewBindings.findChildViewById(rootView, R.id.profile_name);
    if (profileName != null) {
      id = R.id.profile_view;
      ProfileRippleView profileView = (ProfileRippleView) ViewBindings.findChildViewById(rootView,
          R.id.profile_view);
      if (profileView != null) {
        id = R.id.subscribe_btn;
        // The found view must be a LiveScheduleSubscribeButtonView or a subclass. Any other class
        // throws ClassCastException.
        LiveScheduleSubscribeButtonView subscribeBtn = (LiveScheduleSubscribeButtonView) ViewBindings.findChildViewById(
            rootView, R.id.subscribe_btn);
        if (subscribeBtn != null) {
          return new LiveDetailProfileItemBinding((ConstraintLayout) rootView, profileName, profileView,
              subscribeBtn);
        }
      }
    }
    // For example, a layout lacking subscribe_btn, with the other two present, produces a message
    // ending in id/subscribe_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
