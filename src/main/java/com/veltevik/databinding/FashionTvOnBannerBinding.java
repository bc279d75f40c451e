/*
 * Binds a banner layout with a RelativeLayout root, a nested RelativeLayout container and an
 * AsyncImageView for the picture. bind looks up the container and then the image under the root
 * and throws naming whichever is missing first; the inflate overloads route the new view through
 * the same check.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class FashionTvOnBannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final AsyncImageView bannerImg;

  public FashionTvOnBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull AsyncImageView bannerImg) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerImg = bannerImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FashionTvOnBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FashionTvOnBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so bind receives the banner root; attaching, if asked,
    // follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.fashion_tv_on_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FashionTvOnBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // banner_container is checked before banner_img, so with both missing the message names
      // banner_container.
      id = R.id.banner_container;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_img;
      AsyncImageView bannerImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
        break missingId;
      }

      // The root is cast only after both children exist, so a non-RelativeLayout root surfaces as
      // ClassCastException rather than a missing-id error.
      return new FashionTvOnBannerBinding((RelativeLayout) rootView, bannerContainer, bannerImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
