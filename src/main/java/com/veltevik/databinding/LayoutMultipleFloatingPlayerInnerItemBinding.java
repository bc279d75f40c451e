/*
 * Holds references to the icon, Lottie animation and title views of the
 * layout_multiple_floating_player_inner_item layout, whose root must be a RelativeLayout. inflate
 * builds the tree and passes it to bind. bind requires iv_icon, lottie_playing and tv_title to be
 * present and otherwise throws an exception naming the first one missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltevik.R;

public final class LayoutMultipleFloatingPlayerInnerItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LottieAnimationView lottiePlaying;

  @NonNull
  public final TextView tvTitle;

  public LayoutMultipleFloatingPlayerInnerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LottieAnimationView lottiePlaying,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.lottiePlaying = lottiePlaying;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultipleFloatingPlayerInnerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultipleFloatingPlayerInnerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root LayoutParams that suit parent's type. The
    // addView below happens only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_multiple_floating_player_inner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultipleFloatingPlayerInnerItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // id is set before every lookup, so a break leaves it naming the absent view. With iv_icon
    // present but lottie_playing absent, the message names lottie_playing and tv_title is not
    // searched.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lottie_playing;
      LottieAnimationView lottiePlaying = ViewBindings.findChildViewById(rootView, id);
      if (lottiePlaying == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root handed to bind is not a RelativeLayout.
      return new LayoutMultipleFloatingPlayerInnerItemBinding((RelativeLayout) rootView, ivIcon,
          lottiePlaying, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
