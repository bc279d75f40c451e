/*
 * Binds the mart_promotion_banner_item layout, a LinearLayout root holding one AsyncImageView.
 * Inflating passes the new root through bind, which finds the image by id and wraps both views in
 * the holder, or throws if the image is absent.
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
import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class MartPromotionBannerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AsyncImageView martPromotionBannerImage;

  public MartPromotionBannerItemBinding(@NonNull LinearLayout rootView,
      @NonNull AsyncImageView martPromotionBannerImage) {
    this.rootView = rootView;
    this.martPromotionBannerImage = martPromotionBannerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MartPromotionBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MartPromotionBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, and the view is then added to the
    // parent by hand. This means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mart_promotion_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MartPromotionBannerItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.mart_promotion_banner_image;
      // The search runs among rootView's descendants, so the image has to sit below the root
      // rather than be the root itself.
      AsyncImageView martPromotionBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (martPromotionBannerImage == null) {
        break missingId;
      }

      // A root other than a LinearLayout fails this cast with ClassCastException.
      return new MartPromotionBannerItemBinding((LinearLayout) rootView,
          martPromotionBannerImage);
    }
    // Only reached after the break. It turns the failing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
