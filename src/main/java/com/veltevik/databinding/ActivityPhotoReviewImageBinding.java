/*
 * Gives typed access to three views of the activity_photo_review_image layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes the root to bind, which finds close_button,
 * image_view_pager and title_image_count by id in that order. An absent one stops the lookups and
 * raises a NullPointerException naming it; otherwise the three views and the root go to the
 * constructor.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.mytmon.photoreview.PhotoReviewImageViewPager;

public final class ActivityPhotoReviewImageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final PhotoReviewImageViewPager imageViewPager;

  @NonNull
  public final TextView titleImageCount;

  public ActivityPhotoReviewImageBinding(ConstraintLayout rootView, ImageView closeButton,
                                         PhotoReviewImageViewPager imageViewPager,
                                         TextView titleImageCount) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageViewPager = imageViewPager;
    this.titleImageCount = titleImageCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoReviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoReviewImageBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_review_image, parent, false);
    // Only here is the root attached, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoReviewImageBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error names the missing view.
    int id;
    // A null lookup breaks out of the block with id naming that view and skips the rest. For
    // example, an absent image_view_pager means title_image_count is never looked up.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image_view_pager;
      PhotoReviewImageViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.title_image_count;
      TextView titleImageCount = ViewBindings.findChildViewById(rootView, id);
      if (titleImageCount == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new ActivityPhotoReviewImageBinding((ConstraintLayout) rootView, closeButton,
          imageViewPager, titleImageCount);
    }
    // Reached only through a break; the message carries the id's full resource name, such as one
    // ending in id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
