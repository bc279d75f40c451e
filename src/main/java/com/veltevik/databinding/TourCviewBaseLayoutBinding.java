/*
 * Binds the tour_cview_base_layout layout to typed, final references to its views, so callers
 * reach each child without looking it up by id themselves. Both inflate overloads inflate the
 * layout and hand the new root to bind. bind looks up every required child by resource id in a
 * fixed order and wraps the move_top_layout child in its own MoveTopLayoutBinding. It passes
 * everything to the constructor, which only stores the references. If any lookup fails, bind
 * throws before a binding exists, so a returned instance always has every field set.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.LikeForWishView;
import com.veltevik.view.LoopViewPager;
import com.veltevik.view.navigationBar.DealDetailNaviBarView;

/**
 * Immutable holder: every field is final and assigned once in the constructor, so a binding keeps
 * pointing at the views it was built from. If the hierarchy is inflated again, a new binding must
 * be made with bind or inflate.
 */
public final class TourCviewBaseLayoutBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, cast to RelativeLayout in bind. getRoot returns this same object,
   * which is what callers add to a parent or set as content.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AsyncImageView biImage;

  @NonNull
  public final RelativeLayout btnArea;

  @NonNull
  public final LinearLayout btnBuy;

  @NonNull
  public final LinearLayout btnBuyNow;

  @NonNull
  public final RelativeLayout btnShare;

  @NonNull
  public final RelativeLayout btnWish;

  @NonNull
  public final RelativeLayout buyBtnArea;

  @NonNull
  public final LinearLayout cartBtnArea;

  @NonNull
  public final DealDetailNaviBarView dealDetailNaviBar;

  /**
   * Declared as plain View rather than a widget subclass, so whatever view class carries
   * divider_tag_area in the layout is accepted without a cast failure.
   */
  @NonNull
  public final View dividerTagArea;

  @NonNull
  public final ImageView iconBuy;

  @NonNull
  public final AsyncImageView imageviewTourBanner;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutDealinfo;

  @NonNull
  public final RelativeLayout layoutDesc;

  @NonNull
  public final FrameLayout layoutDetailFragment;

  @NonNull
  public final LinearLayout layoutMainContent;

  @NonNull
  public final RelativeLayout layoutMainImage;

  @NonNull
  public final LinearLayout layoutMainTitle;

  @NonNull
  public final FrameLayout layoutOptionFragment;

  @NonNull
  public final LinearLayout layoutRatingHotelGrade;

  @NonNull
  public final LinearLayout layoutReview;

  @NonNull
  public final RelativeLayout layoutTagArea;

  @NonNull
  public final LinearLayout layoutTitleSticker;

  @NonNull
  public final RelativeLayout layoutTmonPrice;

  @NonNull
  public final RelativeLayout layoutTourBannerArea;

  /**
   * Holds a nested binding rather than a view. Children of the move_top_layout subtree are reached
   * through this object, and its own getRoot gives the view that bind found under move_top_layout.
   */
  @NonNull
  public final MoveTopLayoutBinding moveTopLayout;

  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final RatingBar ratingViewHotelGrade;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textviewBuy;

  @NonNull
  public final TextView textviewBuyCount;

  @NonNull
  public final TextView textviewDesc;

  @NonNull
  public final TextView textviewDescTag;

  @NonNull
  public final TextView textviewHotelGrade;

  @NonNull
  public final TextView textviewImgCount;

  @NonNull
  public final TextView textviewInfo;

  @NonNull
  public final TextView textviewLabelPrice;

  @NonNull
  public final TextView textviewPrice;

  @NonNull
  public final TextView textviewReviewScore;

  @NonNull
  public final TextView textviewReviewTitle;

  @NonNull
  public final TextView textviewTag;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewTitleEn;

  @NonNull
  public final TextView textviewTitleSticker;

  @NonNull
  public final TextView textviewTmonPrice;

  @NonNull
  public final AsyncImageView upperStickerImage;

  @NonNull
  public final AsyncImageView upperStickerImage2;

  @NonNull
  public final AsyncImageView upperStickerImage3;

  @NonNull
  public final LoopViewPager viewpagerMainImage;

  @NonNull
  public final LikeForWishView wishToggle;

  public TourCviewBaseLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AsyncImageView biImage, @NonNull RelativeLayout btnArea,
      @NonNull LinearLayout btnBuy, @NonNull LinearLayout btnBuyNow,
      @NonNull RelativeLayout btnShare, @NonNull RelativeLayout btnWish,
      @NonNull RelativeLayout buyBtnArea, @NonNull LinearLayout cartBtnArea,
      @NonNull DealDetailNaviBarView dealDetailNaviBar, @NonNull View dividerTagArea,
      @NonNull ImageView iconBuy, @NonNull AsyncImageView imageviewTourBanner,
      @NonNull FrameLayout layoutBottom, @NonNull LinearLayout layoutDealinfo,
      @NonNull RelativeLayout layoutDesc, @NonNull FrameLayout layoutDetailFragment,
      @NonNull LinearLayout layoutMainContent, @NonNull RelativeLayout layoutMainImage,
      @NonNull LinearLayout layoutMainTitle, @NonNull FrameLayout layoutOptionFragment,
      @NonNull LinearLayout layoutRatingHotelGrade, @NonNull LinearLayout layoutReview,
      @NonNull RelativeLayout layoutTagArea, @NonNull LinearLayout layoutTitleSticker,
      @NonNull RelativeLayout layoutTmonPrice, @NonNull RelativeLayout layoutTourBannerArea,
      @NonNull MoveTopLayoutBinding moveTopLayout, @NonNull ProgressBar progressHorizontal,
      @NonNull RatingBar ratingViewHotelGrade, @NonNull NestedScrollView scrollView,
      @NonNull TextView textviewBuy, @NonNull TextView textviewBuyCount,
      @NonNull TextView textviewDesc, @NonNull TextView textviewDescTag,
      @NonNull TextView textviewHotelGrade, @NonNull TextView textviewImgCount,
      @NonNull TextView textviewInfo, @NonNull TextView textviewLabelPrice,
      @NonNull TextView textviewPrice, @NonNull TextView textviewReviewScore,
      @NonNull TextView textviewReviewTitle, @NonNull TextView textviewTag,
      @NonNull TextView textviewTitle, @NonNull TextView textviewTitleEn,
      @NonNull TextView textviewTitleSticker, @NonNull TextView textviewTmonPrice,
      @NonNull AsyncImageView upperStickerImage, @NonNull AsyncImageView upperStickerImage2,
      @NonNull AsyncImageView upperStickerImage3, @NonNull LoopViewPager viewpagerMainImage,
      @NonNull LikeForWishView wishToggle) {
    this.rootView = rootView;
    this.biImage = biImage;
    this.btnArea = btnArea;
    this.btnBuy = btnBuy;
    this.btnBuyNow = btnBuyNow;
    this.btnShare = btnShare;
    this.btnWish = btnWish;
    this.buyBtnArea = buyBtnArea;
    this.cartBtnArea = cartBtnArea;
    this.dealDetailNaviBar = dealDetailNaviBar;
    this.dividerTagArea = dividerTagArea;
    this.iconBuy = iconBuy;
    this.imageviewTourBanner = imageviewTourBanner;
    this.layoutBottom = layoutBottom;
    this.layoutDealinfo = layoutDealinfo;
    this.layoutDesc = layoutDesc;
    this.layoutDetailFragment = layoutDetailFragment;
    this.layoutMainContent = layoutMainContent;
    this.layoutMainImage = layoutMainImage;
    this.layoutMainTitle = layoutMainTitle;
    this.layoutOptionFragment = layoutOptionFragment;
    this.layoutRatingHotelGrade = layoutRatingHotelGrade;
    this.layoutReview = layoutReview;
    this.layoutTagArea = layoutTagArea;
    this.layoutTitleSticker = layoutTitleSticker;
    this.layoutTmonPrice = layoutTmonPrice;
    this.layoutTourBannerArea = layoutTourBannerArea;
    this.moveTopLayout = moveTopLayout;
    this.progressHorizontal = progressHorizontal;
    this.ratingViewHotelGrade = ratingViewHotelGrade;
    this.scrollView = scrollView;
    this.textviewBuy = textviewBuy;
    this.textviewBuyCount = textviewBuyCount;
    this.textviewDesc = textviewDesc;
    this.textviewDescTag = textviewDescTag;
    this.textviewHotelGrade = textviewHotelGrade;
    this.textviewImgCount = textviewImgCount;
    this.textviewInfo = textviewInfo;
    this.textviewLabelPrice = textviewLabelPrice;
    this.textviewPrice = textviewPrice;
    this.textviewReviewScore = textviewReviewScore;
    this.textviewReviewTitle = textviewReviewTitle;
    this.textviewTag = textviewTag;
    this.textviewTitle = textviewTitle;
    this.textviewTitleEn = textviewTitleEn;
    this.textviewTitleSticker = textviewTitleSticker;
    this.textviewTmonPrice = textviewTmonPrice;
    this.upperStickerImage = upperStickerImage;
    this.upperStickerImage2 = upperStickerImage2;
    this.upperStickerImage3 = upperStickerImage3;
    this.viewpagerMainImage = viewpagerMainImage;
    this.wishToggle = wishToggle;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to RelativeLayout, so callers get the concrete
   * root type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a detached hierarchy: it passes a null parent and false. With a null
   * parent, LayoutInflater creates no layout params for the root from its XML attributes, so the
   * caller must supply params when it adds the root somewhere.
   */
  @NonNull
  public static TourCviewBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. When attachToParent is false, parent only supplies layout params for the inflated
   * root.
   */
  @NonNull
  public static TourCviewBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller wants attachment.
    // LayoutInflater.inflate returns the parent rather than the new root when it attaches, and
    // bind needs the layout's own root to find the children and cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.tour_cview_base_layout, parent, false);
    // Attaching by hand after inflation gives the same result as letting the inflater attach, but
    // keeps root pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view whose hierarchy matches the layout, not only one made by
   * inflate. The lookups are tried in field order. The first one that returns null ends the
   * labeled block, and each later lookup is skipped.
   */
  @NonNull
  public static TourCviewBaseLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // The labeled block stands in for a chain of nested ifs. break leaves the block with id still
    // set, so the code after it can report which view was missing. Normal completion never reaches
    // that code, because the block ends in a return.
    missingId: {
      // id is assigned before each lookup, not after, so on failure it names the view that was
      // just missed. For example, if bi_image and btn_area are found but btn_buy is not, id holds
      // R.id.btn_buy when the break runs, and the message names btn_buy. Moving an assignment
      // after its lookup would make the message name the previous, found view instead.
      id = R.id.bi_image;
      // findChildViewById is generic in its return type, so the cast to the declared local type
      // happens at this assignment. If the layout gives this id a view of some other class, a
      // ClassCastException is thrown here instead of a null result.
      AsyncImageView biImage = ViewBindings.findChildViewById(rootView, id);
      if (biImage == null) {
        break missingId;
      }

      id = R.id.btn_area;
      RelativeLayout btnArea = ViewBindings.findChildViewById(rootView, id);
      if (btnArea == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      LinearLayout btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_buy_now;
      LinearLayout btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.btn_share;
      RelativeLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_wish;
      RelativeLayout btnWish = ViewBindings.findChildViewById(rootView, id);
      if (btnWish == null) {
        break missingId;
      }

      id = R.id.buy_btn_area;
      RelativeLayout buyBtnArea = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnArea == null) {
        break missingId;
      }

      id = R.id.cart_btn_area;
      LinearLayout cartBtnArea = ViewBindings.findChildViewById(rootView, id);
      if (cartBtnArea == null) {
        break missingId;
      }

      id = R.id.deal_detail_navi_bar;
      DealDetailNaviBarView dealDetailNaviBar = ViewBindings.findChildViewById(rootView, id);
      if (dealDetailNaviBar == null) {
        break missingId;
      }

      // Like the dividerTagArea field, the local is typed View, so only a missing view, never a
      // wrong class, can fail this step.
      id = R.id.divider_tag_area;
      View dividerTagArea = ViewBindings.findChildViewById(rootView, id);
      if (dividerTagArea == null) {
        break missingId;
      }

      id = R.id.icon_buy;
      ImageView iconBuy = ViewBindings.findChildViewById(rootView, id);
      if (iconBuy == null) {
        break missingId;
      }

      id = R.id.imageview_tour_banner;
      AsyncImageView imageviewTourBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTourBanner == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_dealinfo;
      LinearLayout layoutDealinfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDealinfo == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      RelativeLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.layout_detail_fragment;
      FrameLayout layoutDetailFragment = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailFragment == null) {
        break missingId;
      }

      id = R.id.layout_main_content;
      LinearLayout layoutMainContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainContent == null) {
        break missingId;
      }

      id = R.id.layout_main_image;
      RelativeLayout layoutMainImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainImage == null) {
        break missingId;
      }

      id = R.id.layout_main_title;
      LinearLayout layoutMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainTitle == null) {
        break missingId;
      }

      id = R.id.layout_option_fragment;
      FrameLayout layoutOptionFragment = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionFragment == null) {
        break missingId;
      }

      id = R.id.layout_rating_hotel_grade;
      LinearLayout layoutRatingHotelGrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutRatingHotelGrade == null) {
        break missingId;
      }

      id = R.id.layout_review;
      LinearLayout layoutReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReview == null) {
        break missingId;
      }

      id = R.id.layout_tag_area;
      RelativeLayout layoutTagArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagArea == null) {
        break missingId;
      }

      id = R.id.layout_title_sticker;
      LinearLayout layoutTitleSticker = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSticker == null) {
        break missingId;
      }

      id = R.id.layout_tmon_price;
      RelativeLayout layoutTmonPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutTmonPrice == null) {
        break missingId;
      }

      id = R.id.layout_tour_banner_area;
      RelativeLayout layoutTourBannerArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutTourBannerArea == null) {
        break missingId;
      }

      // Looked up as plain View because the binding keeps a MoveTopLayoutBinding rather than the
      // view itself. The null check runs first, so MoveTopLayoutBinding.bind is only ever given a
      // view that exists.
      id = R.id.move_top_layout;
      View moveTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (moveTopLayout == null) {
        break missingId;
      }
      // The nested bind is done at this point in the sequence. Any exception it throws propagates
      // out of this method unchanged, before the remaining lookups below run.
      MoveTopLayoutBinding binding_moveTopLayout = MoveTopLayoutBinding.bind(moveTopLayout);

      id = R.id.progress_horizontal;
      ProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.rating_view_hotel_grade;
      RatingBar ratingViewHotelGrade = ViewBindings.findChildViewById(rootView, id);
      if (ratingViewHotelGrade == null) {
        break missingId;
      }

      // Each lookup searches the whole hierarchy under rootView, so views nested inside this
      // scroll container are found by the same call as top-level ones.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textview_buy;
      TextView textviewBuy = ViewBindings.findChildViewById(rootView, id);
      if (textviewBuy == null) {
        break missingId;
      }

      id = R.id.textview_buy_count;
      TextView textviewBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewBuyCount == null) {
        break missingId;
      }

      id = R.id.textview_desc;
      TextView textviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewDesc == null) {
        break missingId;
      }

      id = R.id.textview_desc_tag;
      TextView textviewDescTag = ViewBindings.findChildViewById(rootView, id);
      if (textviewDescTag == null) {
        break missingId;
      }

      id = R.id.textview_hotel_grade;
      TextView textviewHotelGrade = ViewBindings.findChildViewById(rootView, id);
      if (textviewHotelGrade == null) {
        break missingId;
      }

      id = R.id.textview_img_count;
      TextView textviewImgCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewImgCount == null) {
        break missingId;
      }

      id = R.id.textview_info;
      TextView textviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewInfo == null) {
        break missingId;
      }

      id = R.id.textview_label_price;
      TextView textviewLabelPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewLabelPrice == null) {
        break missingId;
      }

      id = R.id.textview_price;
      TextView textviewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrice == null) {
        break missingId;
      }

      id = R.id.textview_review_score;
      TextView textviewReviewScore = ViewBindings.findChildViewById(rootView, id);
      if (textviewReviewScore == null) {
        break missingId;
      }

      id = R.id.textview_review_title;
      TextView textviewReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewReviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_tag;
      TextView textviewTag = ViewBindings.findChildViewById(rootView, id);
      if (textviewTag == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_title_en;
      TextView textviewTitleEn = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitleEn == null) {
        break missingId;
      }

      id = R.id.textview_title_sticker;
      TextView textviewTitleSticker = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitleSticker == null) {
        break missingId;
      }

      id = R.id.textview_tmon_price;
      TextView textviewTmonPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewTmonPrice == null) {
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

      // Lookups are independent of one another. Adding a view means one more id, lookup and null
      // check inside the block, a new field, a constructor parameter and an argument at the same
      // position in the return below.
      id = R.id.viewpager_main_image;
      LoopViewPager viewpagerMainImage = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerMainImage == null) {
        break missingId;
      }

      // The id here is wishToggle, spelled as in the layout, so the field name matches the id
      // exactly instead of being converted from an underscored form.
      id = R.id.wishToggle;
      LikeForWishView wishToggle = ViewBindings.findChildViewById(rootView, id);
      if (wishToggle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView throws ClassCastException
      // if the given root is not a RelativeLayout, even though all children were found. The nested
      // binding, not the raw move_top_layout view, is passed in that slot.
      return new TourCviewBaseLayoutBinding((RelativeLayout) rootView, biImage, btnArea, btnBuy,
          btnBuyNow, btnShare, btnWish, buyBtnArea, cartBtnArea, dealDetailNaviBar, dividerTagArea,
          iconBuy, imageviewTourBanner, layoutBottom, layoutDealinfo, layoutDesc,
          layoutDetailFragment, layoutMainContent, layoutMainImage, layoutMainTitle,
          layoutOptionFragment, layoutRatingHotelGrade, layoutReview, layoutTagArea,
          layoutTitleSticker, layoutTmonPrice, layoutTourBannerArea, binding_moveTopLayout,
          progressHorizontal, ratingViewHotelGrade, scrollView, textviewBuy, textviewBuyCount,
          textviewDesc, textviewDescTag, textviewHotelGrade, textviewImgCount, textviewInfo,
          textviewLabelPrice, textviewPrice, textviewReviewScore, textviewReviewTitle, textviewTag,
          textviewTitle, textviewTitleEn, textviewTitleSticker, textviewTmonPrice,
          upperStickerImage, upperStickerImage2, upperStickerImage3, viewpagerMainImage,
          wishToggle);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name so the message is readable, and it throws Resources.NotFoundException instead if the id
    // is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so callers never receive a partly
    // filled binding. They either get every view or an exception naming the first missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
