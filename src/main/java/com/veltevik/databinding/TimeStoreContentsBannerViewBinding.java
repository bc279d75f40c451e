/*
 * Gives typed access to the banner layout, whose root is an AspectRatioFrameLayout holding one
 * AsyncImageView. inflate inflates R.layout.time_store_contents_banner_view and passes the root to
 * bind. bind returns a binding only when the image child is found, and otherwise throws a
 * NullPointerException naming R.id.image.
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

public final class TimeStoreContentsBannerViewBinding implements ViewBinding {
  @NonNull
  public final AspectRatioFrameLayout rootView;

  @NonNull
  public final AsyncImageView image;

  public TimeStoreContentsBannerViewBinding(@NonNull AspectRatioFrameLayout rootView,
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
  public static TimeStoreContentsBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeStoreContentsBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching so the banner root itself is returned; attaching with
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.time_store_contents_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeStoreContentsBannerViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // There is only one lookup, so reaching the code after this block always means the image view
    // was missing.
    missingId: {
      id = R.id.image;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must be an AspectRatioFrameLayout, or this cast throws ClassCastException even
      // though the image was found.
      return new TimeStoreContentsBannerViewBinding((AspectRatioFrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
