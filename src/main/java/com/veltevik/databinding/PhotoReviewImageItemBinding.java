/*
 * Wraps the photo_review_image_item layout, whose ConstraintLayout root contains one
 * PhotoReviewImageView under the id image_view. inflate builds the tree and calls bind, which
 * returns the binding or throws NullPointerException naming the id.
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
import com.veltevik.mytmon.photoreview.PhotoReviewImageView;

public final class PhotoReviewImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhotoReviewImageView imageView;

  public PhotoReviewImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoReviewImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoReviewImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoReviewImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching happens through addView when attachToParent
    // is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.photo_review_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoReviewImageItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure can only report R.id.image_view.
    missingId: {
      id = R.id.image_view;
      PhotoReviewImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException.
      return new PhotoReviewImageItemBinding((ConstraintLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
