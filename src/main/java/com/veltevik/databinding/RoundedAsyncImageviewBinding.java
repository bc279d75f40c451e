/*
 * Binds the rounded_async_imageview layout, a FrameLayout root with one required AsyncImageView
 * child with id imageview. inflate creates the tree and passes the top view to bind, which finds
 * the image and stores it beside the root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class RoundedAsyncImageviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AsyncImageView imageview;

  public RoundedAsyncImageviewBinding(@NonNull FrameLayout rootView,
      @NonNull AsyncImageView imageview) {
    this.rootView = rootView;
    this.imageview = imageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedAsyncImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedAsyncImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the inflated FrameLayout and not parent, because attaching is left to the explicit
    // addView below. That call is made only when attachToParent is true and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rounded_async_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedAsyncImageviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The only lookup in this block, so a missing imageview is the only case that breaks out.
    missingId: {
      id = R.id.imageview;
      AsyncImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException for a root of any other type.
      return new RoundedAsyncImageviewBinding((FrameLayout) rootView, imageview);
    }
    // The message carries the package:type/entry name of imageview, turned from the integer id by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
