/*
 * Holds direct references to the views of the curation_info_view_holder layout so callers can
 * reach them without repeated lookups. Every path ends in bind: the inflate overloads build the
 * tree first, and bind resolves each required child by id. bind either returns a binding with all
 * fields filled or throws, so a binding built through bind never has a null view field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.live.widget.ProfileRippleView;

public final class CurationInfoViewHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView curationTitle;

  @NonNull
  public final LottieAnimationView profileRippleView;

  @NonNull
  public final ProfileRippleView profileView;

  @NonNull
  public final TextView vodCnt;

  @NonNull
  public final TextView vodCntLabel;

  public CurationInfoViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView curationTitle, @NonNull LottieAnimationView profileRippleView,
      @NonNull ProfileRippleView profileView, @NonNull TextView vodCnt,
      @NonNull TextView vodCntLabel) {
    this.rootView = rootView;
    this.curationTitle = curationTitle;
    this.profileRippleView = profileRippleView;
    this.profileView = profileView;
    this.vodCnt = vodCnt;
    this.vodCntLabel = vodCntLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurationInfoViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurationInfoViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater take layout params from the
    // parent without attaching. Attaching is done by hand below, so bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.curation_info_view_holder, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurationInfoViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out with id still holding that view's id. Because
    // of this order, a layout lacking both curation_title and vod_cnt is reported as missing
    // curation_title.
    missingId: {
      id = R.id.curation_title;
      TextView curationTitle = ViewBindings.findChildViewById(rootView, id);
      if (curationTitle == null) {
        break missingId;
      }

      id = R.id.profile_ripple_view;
      LottieAnimationView profileRippleView = ViewBindings.findChildViewById(rootView, id);
      if (profileRippleView == null) {
        break missingId;
      }

      id = R.id.profile_view;
      ProfileRippleView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.vod_cnt;
      TextView vodCnt = ViewBindings.findChildViewById(rootView, id);
      if (vodCnt == null) {
        break missingId;
      }

      id = R.id.vod_cnt_label;
      TextView vodCntLabel = ViewBindings.findChildViewById(rootView, id);
      if (vodCntLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new CurationInfoViewHolderBinding((ConstraintLayout) rootView, curationTitle,
          profileRippleView, profileView, vodCnt, vodCntLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
