/*
 * Binds the time_store_highlight_banner_item layout, exposing its AspectRatioFrameLayout root and
 * one image view. inflate creates the layout and passes the root to bind. bind looks up the single
 * image child and throws a NullPointerException naming that id when it is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AspectRatioFrameLayout;
import com.veltevik.view.AsyncImageView;

public final class TimeStoreHighlightBannerItemBinding implements ViewBinding {
  @NonNull
  public final AspectRatioFrameLayout rootView;

  @NonNull
  public final AsyncImageView image;

  public TimeStoreHighlightBannerItemBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull AsyncImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeStoreHighlightBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeStoreHighlightBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. Adding happens below, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.time_store_highlight_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeStoreHighlightBannerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required child view when it is missing.
    int id;
    missingId: {
      // Only one child is required, so a failure in this method always reports the image id.
      id = R.id.image;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast to AspectRatioFrameLayout throws ClassCastException for a root of any other type.
      return new TimeStoreHighlightBannerItemBinding((AspectRatioFrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
