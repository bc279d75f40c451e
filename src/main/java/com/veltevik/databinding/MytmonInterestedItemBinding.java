/*
 * Wraps the view tree from R.layout.mytmon_interested_item and keeps a final reference to its root
 * LinearLayout and to each required child view, so callers need no repeated ID lookups. Both
 * inflate overloads create the tree and pass it to bind. bind finds every child by ID and fills
 * the constructor, or throws if any child is missing. One child, deallistImgFilter, is wrapped by
 * its own nested DeallistImageFilterLayoutBinding rather than kept as a plain view.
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

public final class MytmonInterestedItemBinding implements ViewBinding {
  /**
   * This is the same object that was handed to bind, cast to LinearLayout, and it is what getRoot
   * returns.
   */
  public final LinearLayout rootView;

  @NonNull
  public final View bgImgDeal;

  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final ImageView imgClickedOrFavorite;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final AsyncImageView imgDeal;

  @NonNull
  public final ImageView imgStoreIcon;

  @NonNull
  public final RelativeLayout layoutImageContainer;

  @NonNull
  public final View mask;

  @NonNull
  public final TextView textDealPrice;

  @NonNull
  public final TextView textDealSubTitle;

  @NonNull
  public final TextView textDealTitle;

  /**
   * Stores each reference as given, with no checks, so bind is the path that guarantees every
   * field is non-null.
   */
  public MytmonInterestedItemBinding(@NonNull LinearLayout rootView, @NonNull View bgImgDeal,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter, @NonNull AsyncImageView image,
      @NonNull ImageView imgClickedOrFavorite, @NonNull RelativeLayout imgContainer,
      @NonNull AsyncImageView imgDeal, @NonNull ImageView imgStoreIcon,
      @NonNull RelativeLayout layoutImageContainer, @NonNull View mask,
      @NonNull TextView textDealPrice, @NonNull TextView textDealSubTitle,
      @NonNull TextView textDealTitle) {
    this.rootView = rootView;
    this.bgImgDeal = bgImgDeal;
    this.deallistImgFilter = deallistImgFilter;
    this.image = image;
    this.imgClickedOrFavorite = imgClickedOrFavorite;
    this.imgContainer = imgContainer;
    this.imgDeal = imgDeal;
    this.imgStoreIcon = imgStoreIcon;
    this.layoutImageContainer = layoutImageContainer;
    this.mask = mask;
    this.textDealPrice = textDealPrice;
    this.textDealSubTitle = textDealSubTitle;
    this.textDealTitle = textDealTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytmonInterestedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytmonInterestedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the item's own root rather than
    // parent. When a parent is given, the inflater can still use it to build the root's layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.mytmon_interested_item, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytmonInterestedItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID being
    // searched. The code after the block therefore reports the first missing view, and later
    // lookups are skipped.
    missingId: {
      id = R.id.bgImgDeal;
      View bgImgDeal = ViewBindings.findChildViewById(rootView, id);
      if (bgImgDeal == null) {
        break missingId;
      }

      id = R.id.deallist_img_filter;
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      // Runs only after the filter view was found, and any exception from the nested bind
      // propagates from here uncaught.
      DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

      id = R.id.image;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgClickedOrFavorite;
      ImageView imgClickedOrFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgClickedOrFavorite == null) {
        break missingId;
      }

      id = R.id.img_container;
      RelativeLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.imgDeal;
      AsyncImageView imgDeal = ViewBindings.findChildViewById(rootView, id);
      if (imgDeal == null) {
        break missingId;
      }

      id = R.id.imgStoreIcon;
      ImageView imgStoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgStoreIcon == null) {
        break missingId;
      }

      id = R.id.layoutImageContainer;
      RelativeLayout layoutImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageContainer == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.textDealPrice;
      TextView textDealPrice = ViewBindings.findChildViewById(rootView, id);
      if (textDealPrice == null) {
        break missingId;
      }

      id = R.id.textDealSubTitle;
      TextView textDealSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDealSubTitle == null) {
        break missingId;
      }

      id = R.id.textDealTitle;
      TextView textDealTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDealTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new MytmonInterestedItemBinding((LinearLayout) rootView, bgImgDeal,
          binding_deallistImgFilter, image, imgClickedOrFavorite, imgContainer, imgDeal,
          imgStoreIcon, layoutImageContainer, mask, textDealPrice, textDealSubTitle,
          textDealTitle);
    }
    // Turns the numeric ID into its resource name in package:type/entry form. For example, if the
    // mask view is absent, the message ends with the name for R.id.mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
