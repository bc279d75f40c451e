/*
 * Binds the views of the wish_list_for_you_partner_layout resource to typed final fields, so
 * callers reach them without their own lookups. Either inflate overload creates the view tree and
 * hands its root to bind. bind resolves sixteen descendants by id, wraps the one found at
 * deallist_img_filter in its own binding, and passes everything to the constructor. bind can also
 * be used alone on a tree inflated elsewhere. If any required view is absent, no binding is
 * returned; bind throws instead, naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.LikeForWishCountView;

public final class WishListForYouPartnerLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind requires it to be a LinearLayout, and getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dcPrice;

  @NonNull
  public final TextView dcPriceUnit;

  @NonNull
  public final LinearLayout dealContainer;

  @NonNull
  public final RelativeLayout dealInfoContainer;

  /**
   * Holds a binding object rather than a view: bind wraps the view found at deallist_img_filter
   * with DeallistImageFilterLayoutBinding.bind, so that view's children are reached through this
   * field's own fields.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final RelativeLayout moreButton;

  @NonNull
  public final TextView moreButtonText;

  @NonNull
  public final LinearLayout moreContainer;

  @NonNull
  public final ImageView moreTextSymbol;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleError;

  @NonNull
  public final LikeForWishCountView toggleContainer;

  @NonNull
  public final TextView wishListPartnerTitle;

  /**
   * Only stores its arguments and does no lookups or checks, so the non-null guarantee holds for
   * instances built through bind or inflate, which confirm that every argument was found.
   */
  public WishListForYouPartnerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dcPrice, @NonNull TextView dcPriceUnit,
      @NonNull LinearLayout dealContainer, @NonNull RelativeLayout dealInfoContainer,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter, @NonNull AsyncImageView image,
      @NonNull RelativeLayout imgContainer, @NonNull RelativeLayout moreButton,
      @NonNull TextView moreButtonText, @NonNull LinearLayout moreContainer,
      @NonNull ImageView moreTextSymbol, @NonNull RecyclerView recyclerView,
      @NonNull TextView title, @NonNull TextView titleError,
      @NonNull LikeForWishCountView toggleContainer, @NonNull TextView wishListPartnerTitle) {
    this.rootView = rootView;
    this.dcPrice = dcPrice;
    this.dcPriceUnit = dcPriceUnit;
    this.dealContainer = dealContainer;
    this.dealInfoContainer = dealInfoContainer;
    this.deallistImgFilter = deallistImgFilter;
    this.image = image;
    this.imgContainer = imgContainer;
    this.moreButton = moreButton;
    this.moreButtonText = moreButtonText;
    this.moreContainer = moreContainer;
    this.moreTextSymbol = moreTextSymbol;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleError = titleError;
    this.toggleContainer = toggleContainer;
    this.wishListPartnerTitle = wishListPartnerTitle;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout type, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, the root gets no layout params
   * derived from a parent and stays unattached.
   */
  @NonNull
  public static WishListForYouPartnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishListForYouPartnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from the layout's
    // attributes, while false keeps the root detached; with true the inflater would return the
    // parent, and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.wish_list_for_you_partner_layout, parent, false);
    // When attachToParent is true a non-null parent is required, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishListForYouPartnerLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; each step sets it before searching, so after a break
    // it names the view that was not found.
    int id;
    // Labeled block: any missing view breaks out to the error path after it, and only a run in
    // which every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.dc_price;
      // findChildViewById searches the children of rootView and their descendants, and its generic
      // result is cast to the declared type, so a view of another class at this id fails with
      // ClassCastException.
      TextView dcPrice = ViewBindings.findChildViewById(rootView, id);
      if (dcPrice == null) {
        break missingId;
      }

      id = R.id.dc_price_unit;
      TextView dcPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (dcPriceUnit == null) {
        break missingId;
      }

      id = R.id.deal_container;
      LinearLayout dealContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealContainer == null) {
        break missingId;
      }

      id = R.id.deal_info_container;
      RelativeLayout dealInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealInfoContainer == null) {
        break missingId;
      }

      id = R.id.deallist_img_filter;
      // Fetched as a plain View because it only serves as the root for the nested binding created
      // next.
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind is never handed null.
      DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

      id = R.id.image;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_container;
      RelativeLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.more_button;
      RelativeLayout moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.more_button_text;
      TextView moreButtonText = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonText == null) {
        break missingId;
      }

      id = R.id.more_container;
      LinearLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = R.id.more_text_symbol;
      ImageView moreTextSymbol = ViewBindings.findChildViewById(rootView, id);
      if (moreTextSymbol == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleError;
      TextView titleError = ViewBindings.findChildViewById(rootView, id);
      if (titleError == null) {
        break missingId;
      }

      id = R.id.toggle_container;
      LikeForWishCountView toggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleContainer == null) {
        break missingId;
      }

      id = R.id.wish_list_partner_title;
      TextView wishListPartnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (wishListPartnerTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type fails with
      // ClassCastException even when all sixteen children were found.
      return new WishListForYouPartnerLayoutBinding((LinearLayout) rootView, dcPrice, dcPriceUnit,
          dealContainer, dealInfoContainer, binding_deallistImgFilter, image, imgContainer,
          moreButton, moreButtonText, moreContainer, moreTextSymbol, recyclerView, title,
          titleError, toggleContainer, wishListPartnerTitle);
    }
    // Reached only through a break. getResourceName turns the id into its full name in the form
    // package:id/entry. For example, if dc_price is found but dc_price_unit is not, id still holds
    // R.id.dc_price_unit and its name ends the message; the later fourteen lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id fails here, at bind time, instead of leaving a null field
    // for later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
