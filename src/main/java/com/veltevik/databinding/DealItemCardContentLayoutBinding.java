/*
 * Binds the views of a deal card's text area to typed, final fields so callers avoid repeated
 * findViewById calls and casts. Either inflate method builds the layout and hands its root to
 * bind. bind looks up each required child by id in a fixed order and passes them all to the
 * constructor. The root itself doubles as the content container. A binding is only returned when
 * every lookup succeeds; otherwise the first missing id is reported in a NullPointerException.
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
import com.veltevik.view.CharacterWrapTextView;
import com.veltevik.view.TmonAdmonView;

/**
 * 상품리스트 카드의 text부분 레이아웃
 * */
public final class DealItemCardContentLayoutBinding implements ViewBinding {
  /**
   * The bind path passes the same object here and as contentContainer, so both fields then point
   * at one view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TmonAdmonView admonTagLayout;

  @NonNull
  public final TextView area;

  /**
   * Unlike the other fields, this one is never looked up by id: bind stores the root
   * RelativeLayout here, not one of its children.
   */
  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView dcInfoTitle;

  @NonNull
  public final TextView dcPrice;

  @NonNull
  public final TextView firstSticker;

  @NonNull
  public final RelativeLayout freeDeliveryContainer;

  @NonNull
  public final TextView freeDeliveryDesc;

  @NonNull
  public final TextView orgPrice;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final ImageView promotionAreaBadge;

  @NonNull
  public final RelativeLayout promotionAreaContainer;

  @NonNull
  public final ImageView promotionAreaDivider;

  @NonNull
  public final RelativeLayout promotionContainer;

  @NonNull
  public final TextView promotionTitle;

  @NonNull
  public final TextView secondSticker;

  @NonNull
  public final AsyncImageView seller;

  @NonNull
  public final RelativeLayout stickerContainer;

  @NonNull
  public final TextView thirdSticker;

  @NonNull
  public final CharacterWrapTextView title;

  @NonNull
  public final TextView titleDesc;

  @NonNull
  public final RelativeLayout titleDescContainer;

  /**
   * Assigns the arguments as given, with no checks of its own. bind verifies every id exists
   * before calling it, so code that calls this constructor directly takes on that check.
   */
  public DealItemCardContentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TmonAdmonView admonTagLayout, @NonNull TextView area,
      @NonNull RelativeLayout contentContainer, @NonNull TextView dcInfoTitle,
      @NonNull TextView dcPrice, @NonNull TextView firstSticker,
      @NonNull RelativeLayout freeDeliveryContainer, @NonNull TextView freeDeliveryDesc,
      @NonNull TextView orgPrice, @NonNull LinearLayout priceContainer,
      @NonNull ImageView promotionAreaBadge, @NonNull RelativeLayout promotionAreaContainer,
      @NonNull ImageView promotionAreaDivider, @NonNull RelativeLayout promotionContainer,
      @NonNull TextView promotionTitle, @NonNull TextView secondSticker,
      @NonNull AsyncImageView seller, @NonNull RelativeLayout stickerContainer,
      @NonNull TextView thirdSticker, @NonNull CharacterWrapTextView title,
      @NonNull TextView titleDesc, @NonNull RelativeLayout titleDescContainer) {
    this.rootView = rootView;
    this.admonTagLayout = admonTagLayout;
    this.area = area;
    this.contentContainer = contentContainer;
    this.dcInfoTitle = dcInfoTitle;
    this.dcPrice = dcPrice;
    this.firstSticker = firstSticker;
    this.freeDeliveryContainer = freeDeliveryContainer;
    this.freeDeliveryDesc = freeDeliveryDesc;
    this.orgPrice = orgPrice;
    this.priceContainer = priceContainer;
    this.promotionAreaBadge = promotionAreaBadge;
    this.promotionAreaContainer = promotionAreaContainer;
    this.promotionAreaDivider = promotionAreaDivider;
    this.promotionContainer = promotionContainer;
    this.promotionTitle = promotionTitle;
    this.secondSticker = secondSticker;
    this.seller = seller;
    this.stickerContainer = stickerContainer;
    this.thirdSticker = thirdSticker;
    this.title = title;
    this.titleDesc = titleDesc;
    this.titleDescContainer = titleDescContainer;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams, so
   * whoever adds the returned root to a container must supply params.
   */
  @NonNull
  public static DealItemCardContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealItemCardContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so matching LayoutParams can be built. Attaching is done
    // separately so that the returned view is always the layout's own root; inflating with attach
    // set to true would return the parent instead.
    View root = inflater.inflate(R.layout.deal_item_card_content_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched for below rootView. The labelled block is left at the first lookup that
   * returns null, so only that one id is reported even when several are missing.
   */
  @NonNull
  public static DealItemCardContentLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this block means a lookup failed; only the return at its end skips the throw
    // below.
    missingId: {
      id = R.id.admon_tag_layout;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // a different class fails here with ClassCastException.
      TmonAdmonView admonTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (admonTagLayout == null) {
        break missingId;
      }

      id = R.id.area;
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is used as is. The cast runs before the
      // remaining lookups, so a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout contentContainer = (RelativeLayout) rootView;

      id = R.id.dc_info_title;
      TextView dcInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (dcInfoTitle == null) {
        break missingId;
      }

      id = R.id.dc_price;
      TextView dcPrice = ViewBindings.findChildViewById(rootView, id);
      if (dcPrice == null) {
        break missingId;
      }

      id = R.id.first_sticker;
      TextView firstSticker = ViewBindings.findChildViewById(rootView, id);
      if (firstSticker == null) {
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

      id = R.id.org_price;
      TextView orgPrice = ViewBindings.findChildViewById(rootView, id);
      if (orgPrice == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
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

      id = R.id.promotion_container;
      RelativeLayout promotionContainer = ViewBindings.findChildViewById(rootView, id);
      if (promotionContainer == null) {
        break missingId;
      }

      id = R.id.promotion_title;
      TextView promotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionTitle == null) {
        break missingId;
      }

      id = R.id.second_sticker;
      TextView secondSticker = ViewBindings.findChildViewById(rootView, id);
      if (secondSticker == null) {
        break missingId;
      }

      id = R.id.seller;
      AsyncImageView seller = ViewBindings.findChildViewById(rootView, id);
      if (seller == null) {
        break missingId;
      }

      id = R.id.sticker_container;
      RelativeLayout stickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickerContainer == null) {
        break missingId;
      }

      id = R.id.third_sticker;
      TextView thirdSticker = ViewBindings.findChildViewById(rootView, id);
      if (thirdSticker == null) {
        break missingId;
      }

      id = R.id.title;
      CharacterWrapTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_desc;
      TextView titleDesc = ViewBindings.findChildViewById(rootView, id);
      if (titleDesc == null) {
        break missingId;
      }

      id = R.id.title_desc_container;
      RelativeLayout titleDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleDescContainer == null) {
        break missingId;
      }

      // Reaching this line means every lookup returned non-null, which is what the @NonNull fields
      // promise.
      return new DealItemCardContentLayoutBinding((RelativeLayout) rootView, admonTagLayout, area,
          contentContainer, dcInfoTitle, dcPrice, firstSticker, freeDeliveryContainer,
          freeDeliveryDesc, orgPrice, priceContainer, promotionAreaBadge, promotionAreaContainer,
          promotionAreaDivider, promotionContainer, promotionTitle, secondSticker, seller,
          stickerContainer, thirdSticker, title, titleDesc, titleDescContainer);
    }
    // id still holds the lookup that failed, and getResourceName gives it in package:type/entry
    // form. For example, a layout lacking dc_price yields a message ending in id/dc_price.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so a caller never receives a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
