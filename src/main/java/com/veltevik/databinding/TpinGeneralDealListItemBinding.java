/*
 * Keeps direct references to the views of one inflated list-item layout, so callers reach each
 * child through a final field instead of searching the hierarchy again. Both inflate methods end
 * in bind, and bind can also be called on a root that already exists. bind looks up thirty-five
 * children inside the root and wraps one of them in a nested DeallistImageFilterLayoutBinding. It
 * then passes everything to the constructor, which only stores the references. After construction
 * the object never changes, because every field is final and set exactly once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TmonAdmonView;
import com.veltevik.view.rating.RatingWithTextView;

/**
 * Implementing ViewBinding lets generic code treat this object like any other binding and get its
 * root through getRoot.
 */
public final class TpinGeneralDealListItemBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so a root of any other type fails with
   * ClassCastException before this field is ever set.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TmonAdmonView admonTagLayout;

  @NonNull
  public final FrameLayout bottomArea;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final ImageView btnAddCart;

  @NonNull
  public final LinearLayout buyArea;

  @NonNull
  public final View buyAreaSeaparator;

  @NonNull
  public final TextView buyCount;

  @NonNull
  public final TextView buyCountDescription;

  @NonNull
  public final RelativeLayout contentArea;

  @NonNull
  public final TextView dcPrice;

  @NonNull
  public final LinearLayout dealContent;

  /**
   * Holds the nested binding built from the child with ID deallist_img_filter, not the child View
   * itself, so its type differs from the other fields.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final TextView deliveryFee;

  @NonNull
  public final TextView desc;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final RelativeLayout imageArea;

  @NonNull
  public final ImageView pcOnly;

  @NonNull
  public final TextView rank;

  @NonNull
  public final FrameLayout rankDetail;

  @NonNull
  public final View rankFakeView;

  @NonNull
  public final ConstraintLayout rankLayout;

  @NonNull
  public final TextView rankNew;

  @NonNull
  public final LinearLayout rankUpdown;

  @NonNull
  public final ImageView rankUpdownImage;

  @NonNull
  public final TextView rankUpdownTxt;

  @NonNull
  public final LinearLayout ratingArea;

  @NonNull
  public final RatingWithTextView ratingViewItemScore;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final TextView secondSticker;

  @NonNull
  public final TextView sticker;

  @NonNull
  public final RelativeLayout stickerArea;

  @NonNull
  public final ImageView supportVideo;

  @NonNull
  public final TextView title;

  @NonNull
  public final AsyncImageView vendorInfo;

  public TpinGeneralDealListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TmonAdmonView admonTagLayout, @NonNull FrameLayout bottomArea,
      @NonNull View bottomLine, @NonNull View bottomSeparator, @NonNull ImageView btnAddCart,
      @NonNull LinearLayout buyArea, @NonNull View buyAreaSeaparator, @NonNull TextView buyCount,
      @NonNull TextView buyCountDescription, @NonNull RelativeLayout contentArea,
      @NonNull TextView dcPrice, @NonNull LinearLayout dealContent,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter, @NonNull TextView deliveryFee,
      @NonNull TextView desc, @NonNull AsyncImageView image, @NonNull RelativeLayout imageArea,
      @NonNull ImageView pcOnly, @NonNull TextView rank, @NonNull FrameLayout rankDetail,
      @NonNull View rankFakeView, @NonNull ConstraintLayout rankLayout, @NonNull TextView rankNew,
      @NonNull LinearLayout rankUpdown, @NonNull ImageView rankUpdownImage,
      @NonNull TextView rankUpdownTxt, @NonNull LinearLayout ratingArea,
      @NonNull RatingWithTextView ratingViewItemScore, @NonNull TextView reviewCount,
      @NonNull TextView secondSticker, @NonNull TextView sticker,
      @NonNull RelativeLayout stickerArea, @NonNull ImageView supportVideo,
      @NonNull TextView title, @NonNull AsyncImageView vendorInfo) {
    this.rootView = rootView;
    this.admonTagLayout = admonTagLayout;
    this.bottomArea = bottomArea;
    this.bottomLine = bottomLine;
    this.bottomSeparator = bottomSeparator;
    this.btnAddCart = btnAddCart;
    this.buyArea = buyArea;
    this.buyAreaSeaparator = buyAreaSeaparator;
    this.buyCount = buyCount;
    this.buyCountDescription = buyCountDescription;
    this.contentArea = contentArea;
    this.dcPrice = dcPrice;
    this.dealContent = dealContent;
    this.deallistImgFilter = deallistImgFilter;
    this.deliveryFee = deliveryFee;
    this.desc = desc;
    this.image = image;
    this.imageArea = imageArea;
    this.pcOnly = pcOnly;
    this.rank = rank;
    this.rankDetail = rankDetail;
    this.rankFakeView = rankFakeView;
    this.rankLayout = rankLayout;
    this.rankNew = rankNew;
    this.rankUpdown = rankUpdown;
    this.rankUpdownImage = rankUpdownImage;
    this.rankUpdownTxt = rankUpdownTxt;
    this.ratingArea = ratingArea;
    this.ratingViewItemScore = ratingViewItemScore;
    this.reviewCount = reviewCount;
    this.secondSticker = secondSticker;
    this.sticker = sticker;
    this.stickerArea = stickerArea;
    this.supportVideo = supportVideo;
    this.title = title;
    this.vendorInfo = vendorInfo;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers can use
   * layout-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and the inflater has no container to turn the
   * root's layout attributes into LayoutParams; the three-argument form is needed when the parent
   * is known.
   */
  @NonNull
  public static TpinGeneralDealListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards; a non-null parent
   * still lets the inflater build LayoutParams that suit that parent.
   */
  @NonNull
  public static TpinGeneralDealListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tpin_general_deal_list_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  /**
   * Works on a view that is already inflated without inflating anything again; the view passed in
   * becomes the binding's root.
   */
  @NonNull
  public static TpinGeneralDealListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Every null check breaks out of this labeled block and skips the return, so control reaches
    // the throw below with id still holding the ID that failed. For example, if bottom_area is
    // absent, id was last set to R.id.bottom_area and the message names that resource.
    missingId: {
      // id is reassigned before each search so the failure path reports the current lookup, not
      // the one before it.
      id = R.id.admon_tag_layout;
      // The search covers the views inside rootView; a child of the wrong class under this ID
      // fails with ClassCastException at this assignment instead of being reported as missing.
      TmonAdmonView admonTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (admonTagLayout == null) {
        break missingId;
      }

      id = R.id.bottom_area;
      FrameLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.btn_add_cart;
      ImageView btnAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCart == null) {
        break missingId;
      }

      id = R.id.buy_area;
      LinearLayout buyArea = ViewBindings.findChildViewById(rootView, id);
      if (buyArea == null) {
        break missingId;
      }

      id = R.id.buy_area_seaparator;
      View buyAreaSeaparator = ViewBindings.findChildViewById(rootView, id);
      if (buyAreaSeaparator == null) {
        break missingId;
      }

      id = R.id.buy_count;
      TextView buyCount = ViewBindings.findChildViewById(rootView, id);
      if (buyCount == null) {
        break missingId;
      }

      id = R.id.buy_count_description;
      TextView buyCountDescription = ViewBindings.findChildViewById(rootView, id);
      if (buyCountDescription == null) {
        break missingId;
      }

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
      LinearLayout dealContent = ViewBindings.findChildViewById(rootView, id);
      if (dealContent == null) {
        break missingId;
      }

      id = R.id.deallist_img_filter;
      // Fetched as a plain View because only its presence is checked here; typed access to its
      // contents comes from the nested binding built next.
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      // The sub-layout is bound in the middle of the sequence, so any failure that bind raises
      // happens before later IDs such as delivery_fee are even checked.
      DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

      id = R.id.delivery_fee;
      TextView deliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFee == null) {
        break missingId;
      }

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

      id = R.id.image_area;
      RelativeLayout imageArea = ViewBindings.findChildViewById(rootView, id);
      if (imageArea == null) {
        break missingId;
      }

      id = R.id.pc_only;
      ImageView pcOnly = ViewBindings.findChildViewById(rootView, id);
      if (pcOnly == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rank_detail;
      FrameLayout rankDetail = ViewBindings.findChildViewById(rootView, id);
      if (rankDetail == null) {
        break missingId;
      }

      id = R.id.rank_fake_view;
      View rankFakeView = ViewBindings.findChildViewById(rootView, id);
      if (rankFakeView == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      ConstraintLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.rank_new;
      TextView rankNew = ViewBindings.findChildViewById(rootView, id);
      if (rankNew == null) {
        break missingId;
      }

      id = R.id.rank_updown;
      LinearLayout rankUpdown = ViewBindings.findChildViewById(rootView, id);
      if (rankUpdown == null) {
        break missingId;
      }

      id = R.id.rank_updown_image;
      ImageView rankUpdownImage = ViewBindings.findChildViewById(rootView, id);
      if (rankUpdownImage == null) {
        break missingId;
      }

      id = R.id.rank_updown_txt;
      TextView rankUpdownTxt = ViewBindings.findChildViewById(rootView, id);
      if (rankUpdownTxt == null) {
        break missingId;
      }

      id = R.id.rating_area;
      LinearLayout ratingArea = ViewBindings.findChildViewById(rootView, id);
      if (ratingArea == null) {
        break missingId;
      }

      id = R.id.rating_view_item_score;
      RatingWithTextView ratingViewItemScore = ViewBindings.findChildViewById(rootView, id);
      if (ratingViewItemScore == null) {
        break missingId;
      }

      id = R.id.review_count;
      TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.second_sticker;
      TextView secondSticker = ViewBindings.findChildViewById(rootView, id);
      if (secondSticker == null) {
        break missingId;
      }

      id = R.id.sticker;
      TextView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      id = R.id.sticker_area;
      RelativeLayout stickerArea = ViewBindings.findChildViewById(rootView, id);
      if (stickerArea == null) {
        break missingId;
      }

      id = R.id.support_video;
      ImageView supportVideo = ViewBindings.findChildViewById(rootView, id);
      if (supportVideo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vendor_info;
      AsyncImageView vendorInfo = ViewBindings.findChildViewById(rootView, id);
      if (vendorInfo == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups succeeded; the cast on rootView is where a root
      // that is not a RelativeLayout fails.
      return new TpinGeneralDealListItemBinding((RelativeLayout) rootView, admonTagLayout,
          bottomArea, bottomLine, bottomSeparator, btnAddCart, buyArea, buyAreaSeaparator, buyCount,
          buyCountDescription, contentArea, dcPrice, dealContent, binding_deallistImgFilter,
          deliveryFee, desc, image, imageArea, pcOnly, rank, rankDetail, rankFakeView, rankLayout,
          rankNew, rankUpdown, rankUpdownImage, rankUpdownTxt, ratingArea, ratingViewItemScore,
          reviewCount, secondSticker, sticker, stickerArea, supportVideo, title, vendorInfo);
    }
    // getResourceName turns the numeric ID into its full package, type and entry name so the
    // message is readable; it throws Resources.NotFoundException if these resources do not know
    // the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not a layout-specific exception, and
    // nothing is returned, so no partly filled binding ever exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
