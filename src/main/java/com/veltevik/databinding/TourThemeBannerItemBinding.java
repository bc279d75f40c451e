/*
 * Binds tour_theme_banner_item and exposes the RelativeLayout root twice, as rootView and as root,
 * along with an AsyncImageView thumbnail and its FrameLayout thumbnail_area. bind checks thumbnail
 * before thumbnail_area and throws, naming the first one missing. Both inflate overloads end in
 * bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class TourThemeBannerItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root view itself instead of
   * looking this field up by id.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AsyncImageView thumbnail;

  @NonNull
  public final FrameLayout thumbnailArea;

  public TourThemeBannerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull AsyncImageView thumbnail,
      @NonNull FrameLayout thumbnailArea) {
    this.rootView = rootView;
    this.root = root;
    this.thumbnail = thumbnail;
    this.thumbnailArea = thumbnailArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourThemeBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourThemeBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here, and addView below
    // attaches the root.
    View root = inflater.inflate(R.layout.tour_theme_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourThemeBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException ahead of the missing-view check.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.thumbnail;
      AsyncImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // This lookup is reached only after thumbnail was found, so a layout missing both views
      // reports thumbnail.
      id = R.id.thumbnail_area;
      FrameLayout thumbnailArea = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailArea == null) {
        break missingId;
      }

      return new TourThemeBannerItemBinding((RelativeLayout) rootView, root, thumbnail,
          thumbnailArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
