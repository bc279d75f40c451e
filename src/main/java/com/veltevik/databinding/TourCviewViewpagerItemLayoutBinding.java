/*
 * Binds the tour_cview_viewpager_item_layout layout: a RelativeLayout root holding one
 * AsyncImageView found by cview_content_image. inflate builds the view tree and hands its root to
 * bind. bind checks for that image and returns a binding that wraps both references, or throws a
 * NullPointerException carrying the image's resource name.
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

/**
 * A view binding class for the layout {@code tour_cview_viewpager_item_layout}.
 */
public final class TourCviewViewpagerItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AsyncImageView cviewContentImage;

  public TourCviewViewpagerItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AsyncImageView cviewContentImage) {
    this.rootView = rootView;
    this.cviewContentImage = cviewContentImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewViewpagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent with attach false, so the root is left unattached and has no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewViewpagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the root handed to bind is always the layout's own
    // root, whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.tour_cview_viewpager_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewViewpagerItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.cview_content_image;
      // The result is typed by this assignment, so a view with this id that is not an
      // AsyncImageView fails here with ClassCastException rather than the missing-view message.
      AsyncImageView cviewContentImage = ViewBindings.findChildViewById(rootView, id);
      if (cviewContentImage == null) {
        break missingId;
      }

      return new TourCviewViewpagerItemLayoutBinding((RelativeLayout) rootView, cviewContentImage);
    }
    // Only one lookup can fail, so this message always names cview_content_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
