/*
 * Binds item_photo_review_detail_img, a LinearLayout root with a single AsyncImageView thumbnail.
 * inflate inflates the layout without attaching it, adds it to a parent if asked, and passes the
 * root to bind. bind finds the thumbnail by id and either returns the binding or throws with the
 * resource name of the missing id.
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

public final class ItemPhotoReviewDetailImgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AsyncImageView imageThumb;

  public ItemPhotoReviewDetailImgBinding(@NonNull LinearLayout rootView,
      @NonNull AsyncImageView imageThumb) {
    this.rootView = rootView;
    this.imageThumb = imageThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoReviewDetailImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoReviewDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, with the parent used only for
    // layout params. Attaching afterwards keeps bind working on that root.
    View root = inflater.inflate(R.layout.item_photo_review_detail_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoReviewDetailImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.image_thumb;
      AsyncImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // the thumbnail lookup has already succeeded.
      return new ItemPhotoReviewDetailImgBinding((LinearLayout) rootView, imageThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
