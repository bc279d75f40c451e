/*
 * Binds the volume icon layout, whose single required view is a Lottie animation. inflate adds the
 * layout's children to the given parent and binds against that parent, so getRoot returns the
 * caller's view.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltevik.R;

public final class ViewVolumeIconBinding implements ViewBinding {
  public final View rootView;

  @NonNull
  public final LottieAnimationView iconView;

  public ViewVolumeIconBinding(@NonNull View rootView, @NonNull LottieAnimationView iconView) {
    this.rootView = rootView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVolumeIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached directly to parent here, which is why bind is given parent.
    inflater.inflate(R.layout.view_volume_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVolumeIconBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a failure always leaves id as R.id.icon_view, so the exception can only
    // name icon_view.
    missingId: {
      id = R.id.icon_view;
      LottieAnimationView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new ViewVolumeIconBinding(rootView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
