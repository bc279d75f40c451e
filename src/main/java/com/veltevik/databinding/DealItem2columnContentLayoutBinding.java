/*
 * Maps the deal_item_2column_content_layout tree, a ConstraintLayout with text, image and
 * container views for one deal cell, onto typed final fields. The inflate overloads create the
 * tree and delegate to bind. bind can also be called on a root found inside a larger inflated
 * layout, which is how DealItem2columnViewBinding reuses it. bind resolves twelve children in a
 * fixed order and stops at the first one it cannot find. The root itself is exposed twice, as
 * rootView and as contentContainer.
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
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.CustomEllipsizeTextView;

public final class DealItem2columnContentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView buyCount;

  /**
   * The same object as rootView. bind fills it by casting the root, not by a lookup, so it can
   * never be the cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView dcPrice;

  @NonNull
  public final RelativeLayout freeDeliveryContainer;

  @NonNull
  public final TextView freeDeliveryDesc;

  @NonNull
  public final ImageView promotionAreaBadge;

  @NonNull
  public final RelativeLayout promotionAreaContainer;

  @NonNull
  public final ImageView promotionAreaDivider;

  /**
   * AsyncImageView is the project's own image view type. The lookup's generic return is cast to
   * it, so the view carrying the seller id must be of that class.
   */
  @NonNull
  public final AsyncImageView seller;

  /**
   * title and titleDesc are declared as CustomEllipsizeTextView. A plain TextView carrying either
   * id would fail the cast in bind.
   */
  @NonNull
  public final CustomEllipsizeTextView title;

  @NonNull
  public final CustomEllipsizeTextView titleDesc;

  @NonNull
  public final RelativeLayout titleDescContainer;

  public DealItem2columnContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView area, @NonNull TextView buyCount,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView dcPrice,
      @NonNull RelativeLayout freeDeliveryContainer, @NonNull TextView freeDeliveryDesc,
      @NonNull ImageView promotionAreaBadge, @NonNull RelativeLayout promotionAreaContainer,
      @NonNull ImageView promotionAreaDivider, @NonNull AsyncImageView seller,
      @NonNull CustomEllipsizeTextView title, @NonNull CustomEllipsizeTextView titleDesc,
      @NonNull RelativeLayout titleDescContainer) {
    this.rootView = rootView;
    this.area = area;
    this.buyCount = buyCount;
    this.contentContainer = contentContainer;
    this.dcPrice = dcPrice;
    this.freeDeliveryContainer = freeDeliveryContainer;
    this.freeDeliveryDesc = freeDeliveryDesc;
    this.promotionAreaBadge = promotionAreaBadge;
    this.promotionAreaContainer = promotionAreaContainer;
    this.promotionAreaDivider = promotionAreaDivider;
    this.seller = seller;
    this.title = title;
    this.titleDesc = titleDesc;
    this.titleDescContainer = titleDescContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealItem2columnContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealItem2columnContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the returned view is this layout's root, then attach manually
    // when asked. Since parent is dereferenced there, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.deal_item_2column_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealItem2columnContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in declaration order and each one writes id before looking it up. When a view
    // is absent, the break leaves id set to that view. For example, if area, buy_count and
    // dc_price exist but free_delivery_container does not, the exception names
    // free_delivery_container, and later ids such as title are never checked.
    missingId: {
      id = R.id.area;
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.buy_count;
      TextView buyCount = ViewBindings.findChildViewById(rootView, id);
      if (buyCount == null) {
        break missingId;
      }

      // Not looked up: the root is taken to be the content_container view itself. This cast throws
      // ClassCastException when the root is not a ConstraintLayout, before any later lookup runs.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.dc_price;
      TextView dcPrice = ViewBindings.findChildViewById(rootView, id);
      if (dcPrice == null) {
        break missingId;
      }

      id = R.id.free_delivery_container;
      RelativeLayout freeDeliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (freeDeliveryContainer == null) {
        break missingId;
      }

      id = R.id.free_delivery_desc;
      TextView freeDeliveryDesc = ViewBindings.findChildViewById(rootView, id);
      if (freeDeliveryDesc == null) {
        break missingId;
      }

      id = R.id.promotion_area_badge;
      ImageView promotionAreaBadge = ViewBindings.findChildViewById(rootView, id);
      if (promotionAreaBadge == null) {
        break missingId;
      }

      id = R.id.promotion_area_container;
      RelativeLayout promotionAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (promotionAreaContainer == null) {
        break missingId;
      }

      id = R.id.promotion_area_divider;
      ImageView promotionAreaDivider = ViewBindings.findChildViewById(rootView, id);
      if (promotionAreaDivider == null) {
        break missingId;
      }

      id = R.id.seller;
      AsyncImageView seller = ViewBindings.findChildViewById(rootView, id);
      if (seller == null) {
        break missingId;
      }

      id = R.id.title;
      CustomEllipsizeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_desc;
      CustomEllipsizeTextView titleDesc = ViewBindings.findChildViewById(rootView, id);
      if (titleDesc == null) {
        break missingId;
      }

      id = R.id.title_desc_container;
      RelativeLayout titleDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleDescContainer == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, so all constructor arguments satisfy
      // their NonNull markings.
      return new DealItem2columnContentLayoutBinding((ConstraintLayout) rootView, area, buyCount,
          contentContainer, dcPrice, freeDeliveryContainer, freeDeliveryDesc, promotionAreaBadge,
          promotionAreaContainer, promotionAreaDivider, seller, title, titleDesc,
          titleDescContainer);
    }
    // Only the labeled break reaches here. The resource name of the missing id is appended to the
    // message, so the failure points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
