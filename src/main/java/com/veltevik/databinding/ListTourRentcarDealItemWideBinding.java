/*
 * Wraps a view inflated from list_tour_rentcar_deal_item_wide, with a FrameLayout root, in typed
 * references to its sixteen looked-up children and one nested binding. inflate creates the view
 * and calls bind, and bind resolves each child by id in a fixed order before calling the
 * constructor. If any child is absent, bind throws a NullPointerException naming the first missing
 * id instead of returning, so every field of a built instance is set. Unlike the tour deal item,
 * layoutRoot here is a separate child found by id, not the root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ListTourRentcarDealItemWideBinding implements ViewBinding {
  /**
   * The FrameLayout at the top of the hierarchy; getRoot returns it, and it is distinct from
   * layoutRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout contentArea;

  @NonNull
  public final TextView dcPrice;

  @NonNull
  public final RelativeLayout dealContent;

  /**
   * Binding for the included image filter layout, created by its own bind from the view with id
   * deallist_img_filter.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final TextView desc;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final RelativeLayout imgArea;

  @NonNull
  public final LinearLayout layoutFuel;

  /**
   * A RelativeLayout found by id beneath the FrameLayout root, so it is never the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutTags;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final ImageView pcOnly;

  @NonNull
  public final ImageView supportVideo;

  @NonNull
  public final TextView textviewFuel;

  @NonNull
  public final TextView textviewTags;

  @NonNull
  public final TextView title;

  /**
   * Stores each reference as given without checks; bind is the path that guarantees all of them
   * are non-null.
   */
  public ListTourRentcarDealItemWideBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout contentArea, @NonNull TextView dcPrice,
      @NonNull RelativeLayout dealContent,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter, @NonNull TextView desc,
      @NonNull AsyncImageView image, @NonNull RelativeLayout imgArea,
      @NonNull LinearLayout layoutFuel, @NonNull RelativeLayout layoutRoot,
      @NonNull LinearLayout layoutTags, @NonNull TextView originPrice, @NonNull ImageView pcOnly,
      @NonNull ImageView supportVideo, @NonNull TextView textviewFuel, @NonNull TextView textviewTags,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contentArea = contentArea;
    this.dcPrice = dcPrice;
    this.dealContent = dealContent;
    this.deallistImgFilter = deallistImgFilter;
    this.desc = desc;
    this.image = image;
    this.imgArea = imgArea;
    this.layoutFuel = layoutFuel;
    this.layoutRoot = layoutRoot;
    this.layoutTags = layoutTags;
    this.originPrice = originPrice;
    this.pcOnly = pcOnly;
    this.supportVideo = supportVideo;
    this.textviewFuel = textviewFuel;
    this.textviewTags = textviewTags;
    this.title = title;
  }

  /**
   * Returns the root typed as FrameLayout, the view a caller places into a parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: the root gets no layout params from a parent and is not attached anywhere.
   */
  @NonNull
  public static ListTourRentcarDealItemWideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTourRentcarDealItemWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams here, because attachToRoot is false; attaching
    // happens below when the flag asks for it.
    View root = inflater.inflate(R.layout.list_tour_rentcar_deal_item_wide, parent, false);
    // With attachToParent true the view is added to parent, so parent must not be null on that
    // path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with an exception on the first absent child instead of returning a partial binding.
   */
  @NonNull
  public static ListTourRentcarDealItemWideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Each lookup first records its id so that a break leaves the failing id for the message; if
      // dc_price is missing, id holds R.id.dc_price when the block is left.
      id = R.id.content_area;
      RelativeLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.dc_price;
      TextView dcPrice = ViewBindings.findChildViewById(rootView, id);
      if (dcPrice == null) {
        break missingId;
      }

      id = R.id.deal_content;
      RelativeLayout dealContent = ViewBindings.findChildViewById(rootView, id);
      if (dealContent == null) {
        break missingId;
      }

      id = R.id.deallist_img_filter;
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      // The nested bind runs after the null check and may throw on its own missing children; that
      // exception passes straight out of this method.
      DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_area;
      RelativeLayout imgArea = ViewBindings.findChildViewById(rootView, id);
      if (imgArea == null) {
        break missingId;
      }

      id = R.id.layout_fuel;
      LinearLayout layoutFuel = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuel == null) {
        break missingId;
      }

      id = R.id.layout_root;
      // Looked up like the other children, so a layout without a layout_root id fails here rather
      // than falling back to the root.
      RelativeLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layout_tags;
      LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.pc_only;
      ImageView pcOnly = ViewBindings.findChildViewById(rootView, id);
      if (pcOnly == null) {
        break missingId;
      }

      id = R.id.support_video;
      ImageView supportVideo = ViewBindings.findChildViewById(rootView, id);
      if (supportVideo == null) {
        break missingId;
      }

      id = R.id.textview_fuel;
      TextView textviewFuel = ViewBindings.findChildViewById(rootView, id);
      if (textviewFuel == null) {
        break missingId;
      }

      id = R.id.textview_tags;
      TextView textviewTags = ViewBindings.findChildViewById(rootView, id);
      if (textviewTags == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast to FrameLayout throws
      // ClassCastException if the view passed in has a different type.
      return new ListTourRentcarDealItemWideBinding((FrameLayout) rootView, contentArea, dcPrice,
          dealContent, binding_deallistImgFilter, desc, image, imgArea, layoutFuel, layoutRoot,
          layoutTags, originPrice, pcOnly, supportVideo, textviewFuel, textviewTags, title);
    }
    // Converts the int id into its package:id/name resource name so the error shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in the order above is reported, even if later ones are also
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
