/*
 * Holds typed references to the channel_info_score_holder layout's views, split into a delivery
 * group and a product group. Each group has a graph image, a graph layout, an outer layout, a
 * point layout, a point number and a tooltip text view, and only the product side has a point
 * label. inflate builds the view tree and hands it to bind. bind finds all thirteen children and
 * either returns a binding holding them or throws naming the first one it could not find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ChannelInfoScoreHolderBinding implements ViewBinding {
  /**
   * The layout root exactly as passed to bind; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deliveryGraph;

  @NonNull
  public final RelativeLayout deliveryGraphLayout;

  @NonNull
  public final RelativeLayout deliveryLayout;

  @NonNull
  public final RelativeLayout deliveryPointLayout;

  @NonNull
  public final TextView deliveryPointNumber;

  @NonNull
  public final TextView deliveryTooltip;

  @NonNull
  public final ImageView productGraph;

  @NonNull
  public final RelativeLayout productGraphLayout;

  @NonNull
  public final RelativeLayout productLayout;

  @NonNull
  public final TextView productPointLabel;

  @NonNull
  public final RelativeLayout productPointLayout;

  @NonNull
  public final TextView productPointNumber;

  /**
   * A TextView, which bind finds under R.id.product_TooltipLayout.
   */
  @NonNull
  public final TextView productTooltipLayout;

  /**
   * Only stores the views it is given and neither checks nor looks anything up; bind is the path
   * that ensures every argument is non-null.
   */
  public ChannelInfoScoreHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deliveryGraph, @NonNull RelativeLayout deliveryGraphLayout,
      @NonNull RelativeLayout deliveryLayout, @NonNull RelativeLayout deliveryPointLayout,
      @NonNull TextView deliveryPointNumber, @NonNull TextView deliveryTooltip,
      @NonNull ImageView productGraph, @NonNull RelativeLayout productGraphLayout,
      @NonNull RelativeLayout productLayout, @NonNull TextView productPointLabel,
      @NonNull RelativeLayout productPointLayout, @NonNull TextView productPointNumber,
      @NonNull TextView productTooltipLayout) {
    this.rootView = rootView;
    this.deliveryGraph = deliveryGraph;
    this.deliveryGraphLayout = deliveryGraphLayout;
    this.deliveryLayout = deliveryLayout;
    this.deliveryPointLayout = deliveryPointLayout;
    this.deliveryPointNumber = deliveryPointNumber;
    this.deliveryTooltip = deliveryTooltip;
    this.productGraph = productGraph;
    this.productGraphLayout = productGraphLayout;
    this.productLayout = productLayout;
    this.productPointLabel = productPointLabel;
    this.productPointLayout = productPointLayout;
    this.productPointNumber = productPointNumber;
    this.productTooltipLayout = productTooltipLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelInfoScoreHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelInfoScoreHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.channel_info_score_holder, parent, false);
    // attachToParent may be true only together with a non-null parent, since the root is added to
    // that parent here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelInfoScoreHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      // Lookups run through the delivery views first, then the product views. If both
      // deliveryTooltip and productGraph are absent, the exception names deliveryTooltip.
      id = R.id.deliveryGraph;
      ImageView deliveryGraph = ViewBindings.findChildViewById(rootView, id);
      if (deliveryGraph == null) {
        break missingId;
      }

      id = R.id.deliveryGraphLayout;
      RelativeLayout deliveryGraphLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryGraphLayout == null) {
        break missingId;
      }

      id = R.id.deliveryLayout;
      RelativeLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.deliveryPointLayout;
      RelativeLayout deliveryPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPointLayout == null) {
        break missingId;
      }

      id = R.id.deliveryPointNumber;
      TextView deliveryPointNumber = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPointNumber == null) {
        break missingId;
      }

      id = R.id.deliveryTooltip;
      TextView deliveryTooltip = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTooltip == null) {
        break missingId;
      }

      id = R.id.productGraph;
      ImageView productGraph = ViewBindings.findChildViewById(rootView, id);
      if (productGraph == null) {
        break missingId;
      }

      id = R.id.productGraphLayout;
      RelativeLayout productGraphLayout = ViewBindings.findChildViewById(rootView, id);
      if (productGraphLayout == null) {
        break missingId;
      }

      id = R.id.productLayout;
      RelativeLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.productPointLabel;
      TextView productPointLabel = ViewBindings.findChildViewById(rootView, id);
      if (productPointLabel == null) {
        break missingId;
      }

      id = R.id.productPointLayout;
      RelativeLayout productPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (productPointLayout == null) {
        break missingId;
      }

      id = R.id.productPointNumber;
      TextView productPointNumber = ViewBindings.findChildViewById(rootView, id);
      if (productPointNumber == null) {
        break missingId;
      }

      id = R.id.product_TooltipLayout;
      TextView productTooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (productTooltipLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast requires rootView to be a
      // ConstraintLayout.
      return new ChannelInfoScoreHolderBinding((ConstraintLayout) rootView, deliveryGraph,
          deliveryGraphLayout, deliveryLayout, deliveryPointLayout, deliveryPointNumber,
          deliveryTooltip, productGraph, productGraphLayout, productLayout, productPointLabel,
          productPointLayout, productPointNumber, productTooltipLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like id/productGraph rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
