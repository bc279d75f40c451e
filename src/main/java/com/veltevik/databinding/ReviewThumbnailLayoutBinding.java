/*
 * Binds the review_thumbnail_layout view tree, a LinearLayout root holding one required
 * AsyncImageView with id review_more_sticker. inflate builds the tree and passes its top view to
 * bind. bind looks up that image and keeps it with the root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class ReviewThumbnailLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AsyncImageView reviewMoreSticker;

  public ReviewThumbnailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AsyncImageView reviewMoreSticker) {
    this.rootView = rootView;
    this.reviewMoreSticker = reviewMoreSticker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewThumbnailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewThumbnailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false with parent keeps root as the layout's own LinearLayout while borrowing parent's
    // layout parameters. addView runs only when attaching is requested, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.review_thumbnail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewThumbnailLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required child, a break here always reports review_more_sticker.
    missingId: {
      id = R.id.review_more_sticker;
      AsyncImageView reviewMoreSticker = ViewBindings.findChildViewById(rootView, id);
      if (reviewMoreSticker == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException after the image lookup
      // succeeded.
      return new ReviewThumbnailLayoutBinding((LinearLayout) rootView, reviewMoreSticker);
    }
    // getResourceName gives the message a readable package:type/entry form of the missing id
    // instead of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
