/*
 * Binds tour_deal_detail_image_layout: a LinearLayout root with a RelativeLayout found by
 * item_container and an AsyncImageView found by thumbnail. inflate creates the tree and hands its
 * root to bind. bind checks item_container and then thumbnail, and builds the binding only when
 * both exist. The two views are looked up independently under the root, so nothing here requires
 * the thumbnail to sit inside item_container.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

/**
 * A view binding class for the layout {@code tour_deal_detail_image_layout}.
 */
public final class TourDealDetailImageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final AsyncImageView thumbnail;

  public TourDealDetailImageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemContainer, @NonNull AsyncImageView thumbnail) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourDealDetailImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root is returned on its own, and the caller has to
    // add it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourDealDetailImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout root itself. Attaching, when asked
    // for, is done on the following lines.
    View root = inflater.inflate(R.layout.tour_deal_detail_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourDealDetailImageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.item_container;
      RelativeLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AsyncImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      // This point is reached only once item_container was found, so a failure here always reports
      // thumbnail.
      if (thumbnail == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups, so a wrong root type gives
      // ClassCastException rather than the missing-view message.
      return new TourDealDetailImageLayoutBinding((LinearLayout) rootView, itemContainer,
          thumbnail);
    }
    // id keeps the value of the failed lookup, because the break skips any later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
