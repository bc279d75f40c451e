/*
 * Holds typed references to a deal timer layout: a Lottie animation view, an image, a
 * RelativeLayout background and a remaining-time text view under a LinearLayout root. Both inflate
 * overloads funnel into bind, which resolves the four children in a fixed order and throws on the
 * first one missing. This root is a LinearLayout, unlike the ConstraintLayout roots of the
 * neighbouring bindings.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltevik.R;

public final class LayoutDealTimerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView timerAnimation;

  @NonNull
  public final ImageView timerImage;

  @NonNull
  public final RelativeLayout timerImageBg;

  @NonNull
  public final TextView timerRestTime;

  public LayoutDealTimerBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView timerAnimation, @NonNull ImageView timerImage,
      @NonNull RelativeLayout timerImageBg, @NonNull TextView timerRestTime) {
    this.rootView = rootView;
    this.timerAnimation = timerAnimation;
    this.timerImage = timerImage;
    this.timerImageBg = timerImageBg;
    this.timerRestTime = timerRestTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root stays detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static LayoutDealTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDealTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters; addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_deal_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDealTimerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id is updated before each lookup. For example, if timer_animation and timer_image are found
    // but timer_image_bg is not, the block is left with id set to timer_image_bg, timer_rest_time
    // is never searched, and the message names timer_image_bg.
    missingId: {
      id = R.id.timer_animation;
      LottieAnimationView timerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (timerAnimation == null) {
        break missingId;
      }

      id = R.id.timer_image;
      ImageView timerImage = ViewBindings.findChildViewById(rootView, id);
      if (timerImage == null) {
        break missingId;
      }

      id = R.id.timer_image_bg;
      RelativeLayout timerImageBg = ViewBindings.findChildViewById(rootView, id);
      if (timerImageBg == null) {
        break missingId;
      }

      id = R.id.timer_rest_time;
      TextView timerRestTime = ViewBindings.findChildViewById(rootView, id);
      if (timerRestTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutDealTimerBinding((LinearLayout) rootView, timerAnimation, timerImage,
          timerImageBg, timerRestTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
