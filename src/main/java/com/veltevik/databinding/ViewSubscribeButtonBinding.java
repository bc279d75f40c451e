/*
 * Binds the subscribe button layout, a shadow image plus a Lottie animation view named
 * subscribeBtn. inflate adds the children to the given parent and binds against that parent; bind
 * requires both views, checking shadowView before subscribeBtn, and throws naming the first one it
 * cannot find.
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

public final class ViewSubscribeButtonBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind, which after inflate is the caller's parent.
   */
  public final View rootView;

  @NonNull
  public final ImageView shadowView;

  @NonNull
  public final LottieAnimationView subscribeBtn;

  public ViewSubscribeButtonBinding(@NonNull View rootView, @NonNull ImageView shadowView,
      @NonNull LottieAnimationView subscribeBtn) {
    this.rootView = rootView;
    this.shadowView = shadowView;
    this.subscribeBtn = subscribeBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscribeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_subscribe_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSubscribeButtonBinding bind(@NonNull View rootView) {
    int id;
    // If shadowView is missing, subscribeBtn is never looked up; the exception reports shadowView
    // only, so fixing one ID can expose the next.
    missingId: {
      id = R.id.shadowView;
      ImageView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.subscribeBtn;
      LottieAnimationView subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      return new ViewSubscribeButtonBinding(rootView, shadowView, subscribeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
