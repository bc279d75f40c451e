/*
 * Wraps one inflated deal item layout and keeps a typed reference to each of its named views, so
 * callers need no findViewById calls of their own. Both inflate overloads funnel into bind, which
 * looks up every required id under the root in a fixed order. The first id it cannot find stops
 * the lookups, and bind throws with that id's resource name. Two included sub-layouts are handed
 * to their own binding classes, and those nested bindings are stored in place of the raw views.
 * Once built, the object holds only final references and never looks up any view again.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.veltevik.view.DisableWordWrapTextView;

public final class DealViewItemBinding implements ViewBinding {
  /**
   * When the object comes from bind, this is the exact view bind received, cast to FrameLayout,
   * and getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout background;

  /**
   * bind fills this from the same root view as rootView, so both fields point to one object. A
   * change made through either one shows up in the other.
   */
  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final RelativeLayout buyCountArea;

  @NonNull
  public final ImageView buyCountHigh;

  @NonNull
  public final LinearLayout buyCountLowArea;

  @NonNull
  public final TextView buyCountLowEnd;

  @NonNull
  public final TextView buyCountLowStart;

  @NonNull
  public final LinearLayout buyCountMidArea;

  @NonNull
  public final TextView buyCountMidEnd;

  @NonNull
  public final TextView buyCountMidStart;

  @NonNull
  public final RelativeLayout cartLayout;

  @NonNull
  public final RelativeLayout dealViewBorder;

  @NonNull
  public final RelativeLayout dealViewPriceInfo;

  /**
   * Holds a nested binding built from the view found under deallist_img_filter, not the raw
   * included view.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final TextView expandDealViewOptionPrice;

  @NonNull
  public final TextView expandDealViewOriginalPrice;

  @NonNull
  public final TextView expandDealViewPrice;

  @NonNull
  public final TextView expandDealViweDesc;

  @NonNull
  public final DisableWordWrapTextView expandDealViweTitle;

  @NonNull
  public final ImageButton expandViewCartBtn;

  @NonNull
  public final LinearLayout expandViewContent;

  @NonNull
  public final FrameLayout expandViewOption;

  @NonNull
  public final TextView expandViewOptionBtn;

  @NonNull
  public final AsyncImageView expandViewThumb;

  @NonNull
  public final FrameLayout imgContainer;

  @NonNull
  public final ImageView martCartToolTip;

  @NonNull
  public final ImageView martDealToolTip;

  /**
   * Nested binding built from the view found under mart_option_more_header, in the same way as
   * deallistImgFilter.
   */
  @NonNull
  public final OptionMoreBinding martOptionMoreHeader;

  @NonNull
  public final ImageView martOptionToolTip;

  @NonNull
  public final TextView martStickerFirstline;

  @NonNull
  public final LinearLayout martStickerLayout;

  @NonNull
  public final TextView martStickerSecondline;

  @NonNull
  public final TextView priceComparePrefix;

  @NonNull
  public final TextView priceComparePrice;

  public DealViewItemBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout background,
      @NonNull FrameLayout bg, @NonNull RelativeLayout buyCountArea,
      @NonNull ImageView buyCountHigh, @NonNull LinearLayout buyCountLowArea,
      @NonNull TextView buyCountLowEnd, @NonNull TextView buyCountLowStart,
      @NonNull LinearLayout buyCountMidArea, @NonNull TextView buyCountMidEnd,
      @NonNull TextView buyCountMidStart, @NonNull RelativeLayout cartLayout,
      @NonNull RelativeLayout dealViewBorder, @NonNull RelativeLayout dealViewPriceInfo,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter,
      @NonNull TextView expandDealViewOptionPrice, @NonNull TextView expandDealViewOriginalPrice,
      @NonNull TextView expandDealViewPrice, @NonNull TextView expandDealViweDesc,
      @NonNull DisableWordWrapTextView expandDealViweTitle, @NonNull ImageButton expandViewCartBtn,
      @NonNull LinearLayout expandViewContent, @NonNull FrameLayout expandViewOption,
      @NonNull TextView expandViewOptionBtn, @NonNull AsyncImageView expandViewThumb,
      @NonNull FrameLayout imgContainer, @NonNull ImageView martCartToolTip,
      @NonNull ImageView martDealToolTip, @NonNull OptionMoreBinding martOptionMoreHeader,
      @NonNull ImageView martOptionToolTip, @NonNull TextView martStickerFirstline,
      @NonNull LinearLayout martStickerLayout, @NonNull TextView martStickerSecondline,
      @NonNull TextView priceComparePrefix, @NonNull TextView priceComparePrice) {
    this.rootView = rootView;
    this.background = background;
    this.bg = bg;
    this.buyCountArea = buyCountArea;
    this.buyCountHigh = buyCountHigh;
    this.buyCountLowArea = buyCountLowArea;
    this.buyCountLowEnd = buyCountLowEnd;
    this.buyCountLowStart = buyCountLowStart;
    this.buyCountMidArea = buyCountMidArea;
    this.buyCountMidEnd = buyCountMidEnd;
    this.buyCountMidStart = buyCountMidStart;
    this.cartLayout = cartLayout;
    this.dealViewBorder = dealViewBorder;
    this.dealViewPriceInfo = dealViewPriceInfo;
    this.deallistImgFilter = deallistImgFilter;
    this.expandDealViewOptionPrice = expandDealViewOptionPrice;
    this.expandDealViewOriginalPrice = expandDealViewOriginalPrice;
    this.expandDealViewPrice = expandDealViewPrice;
    this.expandDealViweDesc = expandDealViweDesc;
    this.expandDealViweTitle = expandDealViweTitle;
    this.expandViewCartBtn = expandViewCartBtn;
    this.expandViewContent = expandViewContent;
    this.expandViewOption = expandViewOption;
    this.expandViewOptionBtn = expandViewOptionBtn;
    this.expandViewThumb = expandViewThumb;
    this.imgContainer = imgContainer;
    this.martCartToolTip = martCartToolTip;
    this.martDealToolTip = martDealToolTip;
    this.martOptionMoreHeader = martOptionMoreHeader;
    this.martOptionToolTip = martOptionToolTip;
    this.martStickerFirstline = martStickerFirstline;
    this.martStickerLayout = martStickerLayout;
    this.martStickerSecondline = martStickerSecondline;
    this.priceComparePrefix = priceComparePrefix;
    this.priceComparePrice = priceComparePrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Gives back the root stored at construction, which is the inflated or bound view, not any
    // parent it was added to.
    return rootView;
  }

  @NonNull
  public static DealViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The view gets no layout params from a
    // container, and the caller must add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach so the inflater returns the item's own root rather than the parent.
    // The parent, when given, still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.deal_view_item, parent, false);
    // With attachToParent true, parent must be non-null, or the addView call below fails. The root
    // is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional add means a missing id throws even though the view is already
    // attached.
    return bind(root);
  }

  @NonNull
  public static DealViewItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, which the error message uses.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below. Only the return
    // inside it leaves the method normally, so a successful bind requires every required view to
    // be found.
    missingId: {
      id = R.id.background;
      // The lookup searches beneath rootView and returns null when nothing has this id. The
      // generic result is cast to the declared type, so a view of another class under this id
      // fails with ClassCastException instead.
      RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // No lookup is done here: bg is the root itself. A root that is not a FrameLayout throws
      // ClassCastException at this point, but only once background has been found.
      FrameLayout bg = (FrameLayout) rootView;

      id = R.id.buy_count_area;
      RelativeLayout buyCountArea = ViewBindings.findChildViewById(rootView, id);
      if (buyCountArea == null) {
        break missingId;
      }

      id = R.id.buy_count_high;
      ImageView buyCountHigh = ViewBindings.findChildViewById(rootView, id);
      if (buyCountHigh == null) {
        break missingId;
      }

      id = R.id.buy_count_low_area;
      LinearLayout buyCountLowArea = ViewBindings.findChildViewById(rootView, id);
      if (buyCountLowArea == null) {
        break missingId;
      }

      id = R.id.buy_count_low_end;
      TextView buyCountLowEnd = ViewBindings.findChildViewById(rootView, id);
      if (buyCountLowEnd == null) {
        break missingId;
      }

      id = R.id.buy_count_low_start;
      TextView buyCountLowStart = ViewBindings.findChildViewById(rootView, id);
      if (buyCountLowStart == null) {
        break missingId;
      }

      id = R.id.buy_count_mid_area;
      LinearLayout buyCountMidArea = ViewBindings.findChildViewById(rootView, id);
      if (buyCountMidArea == null) {
        break missingId;
      }

      id = R.id.buy_count_mid_end;
      TextView buyCountMidEnd = ViewBindings.findChildViewById(rootView, id);
      if (buyCountMidEnd == null) {
        break missingId;
      }

      id = R.id.buy_count_mid_start;
      TextView buyCountMidStart = ViewBindings.findChildViewById(rootView, id);
      if (buyCountMidStart == null) {
        break missingId;
      }

      id = R.id.cart_layout;
      RelativeLayout cartLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartLayout == null) {
        break missingId;
      }

      id = R.id.deal_view_border;
      RelativeLayout dealViewBorder = ViewBindings.findChildViewById(rootView, id);
      if (dealViewBorder == null) {
        break missingId;
      }

      id = R.id.deal_view_price_info;
      RelativeLayout dealViewPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (dealViewPriceInfo == null) {
        break missingId;
      }

      id = R.id.deallist_img_filter;
      // Kept as a plain View because only the included layout's own binding knows its inner
      // structure.
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found. Any failure inside it surfaces before
      // the remaining ids below are checked.
      DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

      id = R.id.expand_deal_view_option_price;
      TextView expandDealViewOptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (expandDealViewOptionPrice == null) {
        break missingId;
      }

      id = R.id.expand_deal_view_original_price;
      TextView expandDealViewOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (expandDealViewOriginalPrice == null) {
        break missingId;
      }

      id = R.id.expand_deal_view_price;
      TextView expandDealViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (expandDealViewPrice == null) {
        break missingId;
      }

      id = R.id.expand_deal_viwe_desc;
      TextView expandDealViweDesc = ViewBindings.findChildViewById(rootView, id);
      if (expandDealViweDesc == null) {
        break missingId;
      }

      id = R.id.expand_deal_viwe_title;
      DisableWordWrapTextView expandDealViweTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandDealViweTitle == null) {
        break missingId;
      }

      id = R.id.expand_view_cart_btn;
      ImageButton expandViewCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandViewCartBtn == null) {
        break missingId;
      }

      id = R.id.expand_view_content;
      LinearLayout expandViewContent = ViewBindings.findChildViewById(rootView, id);
      if (expandViewContent == null) {
        break missingId;
      }

      id = R.id.expand_view_option;
      FrameLayout expandViewOption = ViewBindings.findChildViewById(rootView, id);
      if (expandViewOption == null) {
        break missingId;
      }

      id = R.id.expand_view_option_btn;
      TextView expandViewOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandViewOptionBtn == null) {
        break missingId;
      }

      id = R.id.expand_view_thumb;
      AsyncImageView expandViewThumb = ViewBindings.findChildViewById(rootView, id);
      if (expandViewThumb == null) {
        break missingId;
      }

      id = R.id.img_container;
      FrameLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.mart_cart_tool_tip;
      ImageView martCartToolTip = ViewBindings.findChildViewById(rootView, id);
      if (martCartToolTip == null) {
        break missingId;
      }

      id = R.id.mart_deal_tool_tip;
      ImageView martDealToolTip = ViewBindings.findChildViewById(rootView, id);
      if (martDealToolTip == null) {
        break missingId;
      }

      id = R.id.mart_option_more_header;
      // Same include pattern as deallistImgFilter: it is found as a View first and then passed to
      // its own binding.
      View martOptionMoreHeader = ViewBindings.findChildViewById(rootView, id);
      if (martOptionMoreHeader == null) {
        break missingId;
      }
      // The nested binding is built here, before the last tooltip, sticker and price lookups run.
      OptionMoreBinding binding_martOptionMoreHeader = OptionMoreBinding.bind(martOptionMoreHeader);

      id = R.id.mart_option_tool_tip;
      ImageView martOptionToolTip = ViewBindings.findChildViewById(rootView, id);
      if (martOptionToolTip == null) {
        break missingId;
      }

      id = R.id.mart_sticker_firstline;
      TextView martStickerFirstline = ViewBindings.findChildViewById(rootView, id);
      if (martStickerFirstline == null) {
        break missingId;
      }

      id = R.id.mart_sticker_layout;
      LinearLayout martStickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (martStickerLayout == null) {
        break missingId;
      }

      id = R.id.mart_sticker_secondline;
      TextView martStickerSecondline = ViewBindings.findChildViewById(rootView, id);
      if (martStickerSecondline == null) {
        break missingId;
      }

      id = R.id.price_compare_prefix;
      TextView priceComparePrefix = ViewBindings.findChildViewById(rootView, id);
      if (priceComparePrefix == null) {
        break missingId;
      }

      id = R.id.price_compare_price;
      TextView priceComparePrice = ViewBindings.findChildViewById(rootView, id);
      if (priceComparePrice == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. rootView is cast again here and goes in as
      // both the root and bg, so the constructor receives the same object twice.
      return new DealViewItemBinding((FrameLayout) rootView, background, bg, buyCountArea,
          buyCountHigh, buyCountLowArea, buyCountLowEnd, buyCountLowStart, buyCountMidArea,
          buyCountMidEnd, buyCountMidStart, cartLayout, dealViewBorder, dealViewPriceInfo,
          binding_deallistImgFilter, expandDealViewOptionPrice, expandDealViewOriginalPrice,
          expandDealViewPrice, expandDealViweDesc, expandDealViweTitle, expandViewCartBtn,
          expandViewContent, expandViewOption, expandViewOptionBtn, expandViewThumb, imgContainer,
          martCartToolTip, martDealToolTip, binding_martOptionMoreHeader, martOptionToolTip,
          martStickerFirstline, martStickerLayout, martStickerSecondline, priceComparePrefix,
          priceComparePrice);
    }
    // Example: if cart_layout is absent, id still holds R.id.cart_layout, and getResourceName
    // gives the full "package:id/cart_layout" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name, so the failure
    // points at the id rather than at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
