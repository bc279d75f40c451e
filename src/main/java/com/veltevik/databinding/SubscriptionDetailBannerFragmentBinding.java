/*
 * Binds the subscription_detail_banner_fragment layout, whose root is a
 * TmonOverScrollCoordinatorLayout holding a close ImageView, a NestedScrollView, an
 * AsyncImageView, a title TextView and a TmonWebViewLayout. inflate and bind form one path: the
 * tree is created, then bind checks the five children in declaration order and either returns the
 * binding or throws for the first one missing. When built by bind, the root is exposed twice, as
 * rootView and as coordinatorLayout, and both fields hold the same object.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TmonOverScrollCoordinatorLayout;
import com.veltevik.webview.TmonWebViewLayout;

public final class SubscriptionDetailBannerFragmentBinding implements ViewBinding {
  @NonNull
  public final TmonOverScrollCoordinatorLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TmonOverScrollCoordinatorLayout coordinatorLayout;

  @NonNull
  public final NestedScrollView imageScrollview;

  @NonNull
  public final AsyncImageView imageView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TmonWebViewLayout tmonWebview;

  public SubscriptionDetailBannerFragmentBinding(
      @NonNull TmonOverScrollCoordinatorLayout rootView, @NonNull ImageView btnClose,
      @NonNull TmonOverScrollCoordinatorLayout coordinatorLayout,
      @NonNull NestedScrollView imageScrollview, @NonNull AsyncImageView imageView,
      @NonNull TextView title, @NonNull TmonWebViewLayout tmonWebview) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.coordinatorLayout = coordinatorLayout;
    this.imageScrollview = imageScrollview;
    this.imageView = imageView;
    this.title = title;
    this.tmonWebview = tmonWebview;
  }

  @Override
  @NonNull
  public TmonOverScrollCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDetailBannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailBannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent, while
    // leaving the add to the explicit step below.
    View root = inflater.inflate(R.layout.subscription_detail_banner_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailBannerFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view. For
    // example, a layout that has btn_close, image_scrollview and image_view but lacks title fails
    // with the title id.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root view itself is the coordinator layout.
      TmonOverScrollCoordinatorLayout coordinatorLayout = (TmonOverScrollCoordinatorLayout) rootView;

      id = R.id.image_scrollview;
      NestedScrollView imageScrollview = ViewBindings.findChildViewById(rootView, id);
      if (imageScrollview == null) {
        break missingId;
      }

      id = R.id.image_view;
      AsyncImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tmon_webview;
      TmonWebViewLayout tmonWebview = ViewBindings.findChildViewById(rootView, id);
      if (tmonWebview == null) {
        break missingId;
      }

      return new SubscriptionDetailBannerFragmentBinding((TmonOverScrollCoordinatorLayout) rootView,
          btnClose, coordinatorLayout, imageScrollview, imageView, title, tmonWebview);
    }
    // getResourceName turns the int id into its package-qualified resource name for the message,
    // and throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
