/*
 * Binds a small layout whose root is itself a LinearLayout, exposed under two names, and which
 * contains one required image. The inflate overloads feed bind, which throws naming the id if the
 * image is missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DealWishLayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout wishLayer;

  @NonNull
  public final ImageView wishTextimage;

  public DealWishLayerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout wishLayer,
      @NonNull ImageView wishTextimage) {
    this.rootView = rootView;
    this.wishLayer = wishLayer;
    this.wishTextimage = wishTextimage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealWishLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealWishLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deal_wish_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealWishLayerBinding bind(@NonNull View rootView) {
    // The wish layer is the root itself, so rootView and wishLayer end up as one object. The cast
    // runs before the image lookup, so a wrong root type fails first.
    LinearLayout wishLayer = (LinearLayout) rootView;

    ImageView wishTextimage = ViewBindings.findChildViewById(rootView, R.id.wish_textimage);
    if (wishTextimage == null) {
      // Uses the constant directly because this is the only lookup, so no tracking variable is
      // needed for the message.
      String missingId = rootView.getResources().getResourceName(R.id.wish_textimage);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DealWishLayerBinding((LinearLayout) rootView, wishLayer, wishTextimage);
  }
}
