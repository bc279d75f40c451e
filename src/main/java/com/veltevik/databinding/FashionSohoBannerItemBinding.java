/*
 * Binds a banner item layout with a LinearLayout root holding an image, a title and a description.
 * bind treats the root as the item container, then requires the three children and throws naming
 * the first absent one; the inflate overloads produce the root and pass it to the same bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class FashionSohoBannerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerItemContainer;

  @NonNull
  public final TextView bannerItemDesc;

  @NonNull
  public final AsyncImageView bannerItemImage;

  @NonNull
  public final TextView bannerItemTitle;

  public FashionSohoBannerItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerItemContainer, @NonNull TextView bannerItemDesc,
      @NonNull AsyncImageView bannerItemImage, @NonNull TextView bannerItemTitle) {
    this.rootView = rootView;
    this.bannerItemContainer = bannerItemContainer;
    this.bannerItemDesc = bannerItemDesc;
    this.bannerItemImage = bannerItemImage;
    this.bannerItemTitle = bannerItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FashionSohoBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FashionSohoBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the new root, not the parent, is returned; a true
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fashion_soho_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FashionSohoBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root cast to LinearLayout before any lookup, so bannerItemContainer
      // and getRoot() are the same view, and a root of another type fails here with
      // ClassCastException.
      LinearLayout bannerItemContainer = (LinearLayout) rootView;

      // Checks run desc, image, title; when several are missing, the earliest in this order is the
      // one reported.
      id = R.id.banner_item_desc;
      TextView bannerItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (bannerItemDesc == null) {
        break missingId;
      }

      id = R.id.banner_item_image;
      AsyncImageView bannerItemImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerItemImage == null) {
        break missingId;
      }

      id = R.id.banner_item_title;
      TextView bannerItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerItemTitle == null) {
        break missingId;
      }

      return new FashionSohoBannerItemBinding((LinearLayout) rootView, bannerItemContainer,
          bannerItemDesc, bannerItemImage, bannerItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
