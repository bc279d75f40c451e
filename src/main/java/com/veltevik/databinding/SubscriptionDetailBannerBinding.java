/*
 * Binds the subscription_detail_banner layout, a ConstraintLayout root holding a CardView and an
 * AsyncImageView, into one object with a field per view. inflate creates the view tree and hands
 * it to bind, which resolves the children in field order and fails fast on the first one absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class SubscriptionDetailBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView benefit;

  @NonNull
  public final AsyncImageView imageView;

  public SubscriptionDetailBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView benefit, @NonNull AsyncImageView imageView) {
    this.rootView = rootView;
    this.benefit = benefit;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDetailBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the view is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_detail_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.benefit;
      // findChildViewById searches below rootView, not rootView itself, and returns null rather
      // than throwing when nothing matches, which is what triggers the break.
      CardView benefit = ViewBindings.findChildViewById(rootView, id);
      if (benefit == null) {
        break missingId;
      }

      id = R.id.image_view;
      AsyncImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SubscriptionDetailBannerBinding((ConstraintLayout) rootView, benefit, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
