/*
 * Holds typed references to the views of the tour_bonbon_deal_layout resource, so callers need not
 * look each one up by id. inflate creates the view tree and hands it to bind. bind finds each
 * required child, wraps the included image-filter subtree in its own binding, and builds the
 * instance. bind can also be called directly on a tree inflated elsewhere. The references are
 * final and set once, so an instance stays tied to the one tree it was built from.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class TourBonbonDealLayoutBinding implements ViewBinding {
  /**
   * Top view of the inflated tree. bind casts it to RelativeLayout, so a layout with a different
   * root type fails there with a ClassCastException.
   */
  public final RelativeLayout rootView;

  /**
   * Binding for the included filter subtree, not a plain view; that subtree's own children are
   * reached through it.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final LinearLayout layoutTags;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView supportVideo;

  @NonNull
  public final TextView textviewTags;

  @NonNull
  public final AsyncImageView thumbnail;

  @NonNull
  public final RelativeLayout thumbnailArea;

  @NonNull
  public final TextView title;

  public TourBonbonDealLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter,
      @NonNull LinearLayout layoutTags, @NonNull TextView price, @NonNull ImageView supportVideo,
      @NonNull TextView textviewTags, @NonNull AsyncImageView thumbnail,
      @NonNull RelativeLayout thumbnailArea, @NonNull TextView title) {
    this.rootView = rootView;
    this.deallistImgFilter = deallistImgFilter;
    this.layoutTags = layoutTags;
    this.price = price;
    this.supportVideo = supportVideo;
    this.textviewTags = textviewTags;
    this.thumbnail = thumbnail;
    this.thumbnailArea = thumbnailArea;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourBonbonDealLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourBonbonDealLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added below instead, so the
    // returned root is the layout's own view and never the parent. The parent is still passed so
    // the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.tour_bonbon_deal_layout, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourBonbonDealLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding that view's id, and the
    // return is reached only when all eight views are found. Because the checks run in this order,
    // the first missing view listed is the one reported.
    missingId: {
      id = R.id.deallist_img_filter;
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      // Binding of the included subtree is handed to its own class, with the view found above as
      // that binding's root.
      DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

      id = R.id.layout_tags;
      LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.support_video;
      ImageView supportVideo = ViewBindings.findChildViewById(rootView, id);
      if (supportVideo == null) {
        break missingId;
      }

      id = R.id.textview_tags;
      TextView textviewTags = ViewBindings.findChildViewById(rootView, id);
      if (textviewTags == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AsyncImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_area;
      RelativeLayout thumbnailArea = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailArea == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TourBonbonDealLayoutBinding((RelativeLayout) rootView, binding_deallistImgFilter,
          layoutTags, price, supportVideo, textviewTags, thumbnail, thumbnailArea, title);
    }
    // getResourceName turns the int id into its full resource name; a missing price view, for
    // example, gives a name ending in id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
