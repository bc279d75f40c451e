/*
 * Binds the time_store_expected_view layout to typed references for its title view and its image.
 * inflate creates the layout and calls bind. bind finds content_title_container and then
 * expected_img under the root, and builds the binding only when both exist. Otherwise it throws
 * with the resource name of the first id that is missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.home.timestore.view.TimeStoreContentsTitleView;
import com.veltevik.view.AsyncImageView;

public final class TimeStoreExpectedViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TimeStoreContentsTitleView contentTitleContainer;

  @NonNull
  public final AsyncImageView expectedImg;

  public TimeStoreExpectedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TimeStoreContentsTitleView contentTitleContainer,
      @NonNull AsyncImageView expectedImg) {
    this.rootView = rootView;
    this.contentTitleContainer = contentTitleContainer;
    this.expectedImg = expectedImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeStoreExpectedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeStoreExpectedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so it gets the parent's layout
    // parameters while the flag alone decides attaching. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.time_store_expected_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeStoreExpectedViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // If content_title_container is missing, expected_img is never searched, and the message names
    // content_title_container.
    missingId: {
      id = R.id.content_title_container;
      TimeStoreContentsTitleView contentTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleContainer == null) {
        break missingId;
      }

      id = R.id.expected_img;
      AsyncImageView expectedImg = ViewBindings.findChildViewById(rootView, id);
      if (expectedImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even though both
      // children were found.
      return new TimeStoreExpectedViewBinding((ConstraintLayout) rootView, contentTitleContainer,
          expectedImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
