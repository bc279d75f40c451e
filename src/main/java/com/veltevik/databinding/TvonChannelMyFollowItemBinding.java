/*
 * Binds the tvon_channel_my_follow_item layout. A ConstraintLayout root holds a channel area, a
 * login area with its text and a login Button, a no-data area with its text, and a title. inflate
 * always ends in bind. bind resolves all seven children in a fixed order and throws on the first
 * one absent, so each of these parts is reachable on every built binding, whatever state a caller
 * later shows.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TvonChannelMyFollowItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout myFollowChannelArea;

  @NonNull
  public final ConstraintLayout myFollowChannelLoginArea;

  @NonNull
  public final TextView myFollowChannelLoginText;

  @NonNull
  public final ConstraintLayout myFollowChannelNoDataArea;

  @NonNull
  public final TextView myFollowChannelNoDataText;

  @NonNull
  public final TextView myFollowChannelTitle;

  @NonNull
  public final Button tvonFeedLoginBtn;

  public TvonChannelMyFollowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout myFollowChannelArea,
      @NonNull ConstraintLayout myFollowChannelLoginArea,
      @NonNull TextView myFollowChannelLoginText,
      @NonNull ConstraintLayout myFollowChannelNoDataArea,
      @NonNull TextView myFollowChannelNoDataText, @NonNull TextView myFollowChannelTitle,
      @NonNull Button tvonFeedLoginBtn) {
    this.rootView = rootView;
    this.myFollowChannelArea = myFollowChannelArea;
    this.myFollowChannelLoginArea = myFollowChannelLoginArea;
    this.myFollowChannelLoginText = myFollowChannelLoginText;
    this.myFollowChannelNoDataArea = myFollowChannelNoDataArea;
    this.myFollowChannelNoDataText = myFollowChannelNoDataText;
    this.myFollowChannelTitle = myFollowChannelTitle;
    this.tvonFeedLoginBtn = tvonFeedLoginBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvonChannelMyFollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvonChannelMyFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated ConstraintLayout is returned rather than parent. The
    // optional add below needs a non-null parent.
    View root = inflater.inflate(R.layout.tvon_channel_my_follow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvonChannelMyFollowItemBinding bind(@NonNull View rootView) {
    // The id of the first missing child is reported in the exception below.
    int id;
    // Each break exits with id still set to the child being looked up, so the throw below names
    // exactly that one.
    missingId: {
      id = R.id.my_follow_channel_area;
      // The three area lookups each request ConstraintLayout. A view with one of these ids in a
      // different layout class throws ClassCastException on the assignment, not the missing-id
      // exception.
      ConstraintLayout myFollowChannelArea = ViewBindings.findChildViewById(rootView, id);
      if (myFollowChannelArea == null) {
        break missingId;
      }

      id = R.id.my_follow_channel_login_area;
      ConstraintLayout myFollowChannelLoginArea = ViewBindings.findChildViewById(rootView, id);
      if (myFollowChannelLoginArea == null) {
        break missingId;
      }

      id = R.id.my_follow_channel_login_text;
      TextView myFollowChannelLoginText = ViewBindings.findChildViewById(rootView, id);
      if (myFollowChannelLoginText == null) {
        break missingId;
      }

      id = R.id.my_follow_channel_no_data_area;
      ConstraintLayout myFollowChannelNoDataArea = ViewBindings.findChildViewById(rootView, id);
      if (myFollowChannelNoDataArea == null) {
        break missingId;
      }

      id = R.id.my_follow_channel_no_data_text;
      TextView myFollowChannelNoDataText = ViewBindings.findChildViewById(rootView, id);
      if (myFollowChannelNoDataText == null) {
        break missingId;
      }

      id = R.id.my_follow_channel_title;
      TextView myFollowChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (myFollowChannelTitle == null) {
        break missingId;
      }

      id = R.id.tvon_feed_login_btn;
      // Requesting Button accepts Button subclasses only, and the check comes last, so every other
      // child has been found before this one can fail.
      Button tvonFeedLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedLoginBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new TvonChannelMyFollowItemBinding((ConstraintLayout) rootView, myFollowChannelArea,
          myFollowChannelLoginArea, myFollowChannelLoginText, myFollowChannelNoDataArea,
          myFollowChannelNoDataText, myFollowChannelTitle, tvonFeedLoginBtn);
    }
    // If the login text and the title are both missing, lookup order stops at
    // my_follow_channel_login_text, so the message ends in id/my_follow_channel_login_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
