/*
 * Binds the replay_info_profile_item layout, a CardView root, to its deal title, like button,
 * profile name and profile view. inflate builds the tree and passes it to bind. bind resolves the
 * four children in a fixed order and returns a binding only if all are found; otherwise the
 * exception names the first absent one.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.live.widget.LikeButtonView;
import com.veltevik.live.widget.ProfileRippleView;

public final class ReplayInfoProfileItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView dealTitle;

  @NonNull
  public final LikeButtonView likeBtn;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final ProfileRippleView profileRippleView;

  public ReplayInfoProfileItemBinding(@NonNull CardView rootView, @NonNull TextView dealTitle,
      @NonNull LikeButtonView likeBtn, @NonNull TextView profileName,
      @NonNull ProfileRippleView profileRippleView) {
    this.rootView = rootView;
    this.dealTitle = dealTitle;
    this.likeBtn = likeBtn;
    this.profileName = profileName;
    this.profileRippleView = profileRippleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplayInfoProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplayInfoProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the returned view as the layout root. parent is still passed so
    // that layout params come from it.
    View root = inflater.inflate(R.layout.replay_info_profile_item, parent, false);
    // attachToParent true requires a non-null parent, or this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplayInfoProfileItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order is deal_title, like_btn, profile_name, profile_ripple_view. For example, a layout
    // lacking like_btn and profile_name is reported as missing like_btn.
    missingId: {
      id = R.id.deal_title;
      TextView dealTitle = ViewBindings.findChildViewById(rootView, id);
      if (dealTitle == null) {
        break missingId;
      }

      id = R.id.like_btn;
      LikeButtonView likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_ripple_view;
      ProfileRippleView profileRippleView = ViewBindings.findChildViewById(rootView, id);
      if (profileRippleView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast requires the layout's top
      // element to be a CardView, otherwise ClassCastException.
      return new ReplayInfoProfileItemBinding((CardView) rootView, dealTitle, likeBtn, profileName,
          profileRippleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
