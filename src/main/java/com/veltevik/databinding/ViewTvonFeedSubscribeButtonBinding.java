/*
 * Binds the feed subscribe button layout, which holds two ConstraintLayouts, after_subscribe_btn
 * and before_subscribe_btn, and a check icon image. inflate attaches the children to the given
 * parent and binds against it; bind looks up after_subscribe_btn, before_subscribe_btn and
 * icon_check in that order and returns a binding only when all three exist.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ViewTvonFeedSubscribeButtonBinding implements ViewBinding {
  /**
   * Set to the view passed to bind; after inflate, the caller's parent.
   */
  public final View rootView;

  @NonNull
  public final ConstraintLayout afterSubscribeBtn;

  @NonNull
  public final ConstraintLayout beforeSubscribeBtn;

  @NonNull
  public final ImageView iconCheck;

  public ViewTvonFeedSubscribeButtonBinding(@NonNull View rootView,
      @NonNull ConstraintLayout afterSubscribeBtn,
      @NonNull ConstraintLayout beforeSubscribeBtn, @NonNull ImageView iconCheck) {
    this.rootView = rootView;
    this.afterSubscribeBtn = afterSubscribeBtn;
    this.beforeSubscribeBtn = beforeSubscribeBtn;
    this.iconCheck = iconCheck;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTvonFeedSubscribeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null parent attaches the views to it, so bind gets parent
    // rather than a returned child.
    inflater.inflate(R.layout.view_tvon_feed_subscribe_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTvonFeedSubscribeButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.after_subscribe_btn;
      ConstraintLayout afterSubscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (afterSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.before_subscribe_btn;
      ConstraintLayout beforeSubscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (beforeSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.icon_check;
      ImageView iconCheck = ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      return new ViewTvonFeedSubscribeButtonBinding(rootView, afterSubscribeBtn, beforeSubscribeBtn,
          iconCheck);
    }
    // id holds the first ID whose lookup failed; for example, if only icon_check is absent, both
    // layouts are found and the message names icon_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
