/*
 * Wraps the offline_pay_brand_item layout, holding its RelativeLayout root and five children: an
 * AsyncImageView, two Space views, a TextView and an AspectRatioFrameLayout. bind finds each child
 * by id in turn and fails fast with a NullPointerException naming the first id it cannot find, so
 * a built binding never carries a null view. The inflate overloads create the layout, optionally
 * attach it to a parent, then hand the root to bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AspectRatioFrameLayout;
import com.veltevik.view.AsyncImageView;

public final class OfflinePayBrandItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final Space leftMargin;

  @NonNull
  public final TextView name;

  @NonNull
  public final Space rightMargin;

  @NonNull
  public final AspectRatioFrameLayout thumbnailLayout;

  public OfflinePayBrandItemBinding(RelativeLayout rootView, AsyncImageView image,
      Space leftMargin, TextView name, Space rightMargin,
      AspectRatioFrameLayout thumbnailLayout) {
    this.rootView = rootView;
    this.image = image;
    this.leftMargin = leftMargin;
    this.name = name;
    this.rightMargin = rightMargin;
    this.thumbnailLayout = thumbnailLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflinePayBrandItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being looked up, so after a break it names the missing one; with
    // image present but leftMargin absent, the later lookups never run and leftMargin is reported.
    missingId: {
      id = R.id.image;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.leftMargin;
      Space leftMargin = ViewBindings.findChildViewById(rootView, id);
      if (leftMargin == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rightMargin;
      Space rightMargin = ViewBindings.findChildViewById(rootView, id);
      if (rightMargin == null) {
        break missingId;
      }

      // thumbnailLayout is looked up last, so it is reported only when all four earlier views were
      // found.
      id = R.id.thumbnailLayout;
      AspectRatioFrameLayout thumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches the root's
      // descendants; a root that is not a RelativeLayout throws ClassCastException here.
      return new OfflinePayBrandItemBinding((RelativeLayout) rootView, image, leftMargin, name,
          rightMargin, thumbnailLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OfflinePayBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent; callers that
    // need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflinePayBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_pay_brand_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }
}
