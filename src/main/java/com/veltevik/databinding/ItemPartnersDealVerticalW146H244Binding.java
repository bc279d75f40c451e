/*
 * Binds the item_partners_deal_vertical_w146_h244 layout: a LinearLayout root whose thirteen
 * children are found by id and exposed as final fields, one of them wrapped in a nested binding
 * for an image filter sub-layout. inflate inflates the layout without attaching it, adds it to a
 * parent if asked, and calls bind. bind checks the children in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. No state is shared between instances,
 * and each bind call performs fresh lookups.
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

public final class ItemPartnersDealVerticalW146H244Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root to both fields, so changes
   * made through either field affect one view.
   */
  @NonNull
  public final LinearLayout dealItemRoot;

  /**
   * Holds a binding object rather than a view: bind finds the child with id
   * R.id.deallist_img_filter, passes it to DeallistImageFilterLayoutBinding.bind, and stores the
   * result here.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final AsyncImageView imgDeal;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout moreArea;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rank;

  @NonNull
  public final AsyncImageView stickerImage;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final AsyncImageView upperStickerImage;

  @NonNull
  public final AsyncImageView upperStickerImage2;

  @NonNull
  public final AsyncImageView upperStickerImage3;

  public ItemPartnersDealVerticalW146H244Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dealItemRoot, @NonNull DeallistImageFilterLayoutBinding deallistImgFilter,
      @NonNull ImageView imageview, @NonNull AsyncImageView imgDeal,
      @NonNull RelativeLayout mainLayout, @NonNull LinearLayout moreArea, @NonNull TextView price,
      @NonNull TextView rank, @NonNull AsyncImageView stickerImage,
      @NonNull LinearLayout textLayout, @NonNull TextView title,
      @NonNull AsyncImageView upperStickerImage, @NonNull AsyncImageView upperStickerImage2,
      @NonNull AsyncImageView upperStickerImage3) {
    this.rootView = rootView;
    this.dealItemRoot = dealItemRoot;
    this.deallistImgFilter = deallistImgFilter;
    this.imageview = imageview;
    this.imgDeal = imgDeal;
    this.mainLayout = mainLayout;
    this.moreArea = moreArea;
    this.price = price;
    this.rank = rank;
    this.stickerImage = stickerImage;
    this.textLayout = textLayout;
    this.title = title;
    this.upperStickerImage = upperStickerImage;
    this.upperStickerImage2 = upperStickerImage2;
    this.upperStickerImage3 = upperStickerImage3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnersDealVerticalW146H244Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnersDealVerticalW146H244Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params and the layout's own root is
    // returned. Attaching separately below keeps bind working on that root and not the parent.
    View root = inflater.inflate(R.layout.item_partners_deal_vertical_w146_h244, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnersDealVerticalW146H244Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root itself serves as dealItemRoot, so this step needs no lookup and cannot break out
      // of the block. A root that is not a LinearLayout throws ClassCastException here, before any
      // child is checked.
      LinearLayout dealItemRoot = (LinearLayout) rootView;

      id = R.id.deallist_img_filter;
      // Fetched as a plain View because only the nested binding needs a concrete type. If it is
      // absent, the block exits before the nested bind runs.
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

      // The order of these checks decides the error. If both imageview and title were absent, id
      // would still hold R.id.imageview when the block exits, so only that name appears in the
      // message.
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.img_deal;
      AsyncImageView imgDeal = ViewBindings.findChildViewById(rootView, id);
      if (imgDeal == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.more_area;
      LinearLayout moreArea = ViewBindings.findChildViewById(rootView, id);
      if (moreArea == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.sticker_image;
      AsyncImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upper_sticker_image;
      AsyncImageView upperStickerImage = ViewBindings.findChildViewById(rootView, id);
      if (upperStickerImage == null) {
        break missingId;
      }

      id = R.id.upper_sticker_image2;
      AsyncImageView upperStickerImage2 = ViewBindings.findChildViewById(rootView, id);
      if (upperStickerImage2 == null) {
        break missingId;
      }

      id = R.id.upper_sticker_image3;
      AsyncImageView upperStickerImage3 = ViewBindings.findChildViewById(rootView, id);
      if (upperStickerImage3 == null) {
        break missingId;
      }

      return new ItemPartnersDealVerticalW146H244Binding((LinearLayout) rootView, dealItemRoot,
          binding_deallistImgFilter, imageview, imgDeal, mainLayout, moreArea, price, rank,
          stickerImage, textLayout, title, upperStickerImage, upperStickerImage2,
          upperStickerImage3);
    }
    // Reached only through a break, so id holds the last id assigned before the failed lookup.
    // getResourceName turns that number into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
