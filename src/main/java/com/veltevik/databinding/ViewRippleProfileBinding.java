/*
 * Binds the profile ripple layout's three views: a border image, an icon image and a Lottie ripple
 * animation. inflate adds the children to the supplied parent and binds against it; bind finds
 * iconBorderView, iconView and rippleView in that order and returns a binding only if all are
 * present.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltevik.R;

public final class ViewRippleProfileBinding implements ViewBinding {
  public final View rootView;

  @NonNull
  public final ImageView iconBorderView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LottieAnimationView rippleView;

  public ViewRippleProfileBinding(@NonNull View rootView, @NonNull ImageView iconBorderView,
      @NonNull ImageView iconView, @NonNull LottieAnimationView rippleView) {
    this.rootView = rootView;
    this.iconBorderView = iconBorderView;
    this.iconView = iconView;
    this.rippleView = rippleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRippleProfileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to parent, so the returned binding's root is parent and its children are
    // found there.
    inflater.inflate(R.layout.view_ripple_profile, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRippleProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconBorderView;
      ImageView iconBorderView = ViewBindings.findChildViewById(rootView, id);
      if (iconBorderView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.rippleView;
      LottieAnimationView rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      return new ViewRippleProfileBinding(rootView, iconBorderView, iconView, rippleView);
    }
    // Reached only through a break; getResourceName turns the failing int ID into its
    // package:type/entry name so the message is readable, and throws Resources.NotFoundException
    // if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
