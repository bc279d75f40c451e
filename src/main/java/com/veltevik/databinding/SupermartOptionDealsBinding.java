/*
 * Wraps an inflated deal-option row and exposes its eleven child views, including a
 * SuperMartOptionBottomView, through final fields. inflate creates the view tree and hands it to
 * bind. bind resolves each id in a fixed order. It either returns a binding whose fields are all
 * non-null or throws a NullPointerException naming the first id it could not find. Apart from
 * these views, an instance holds no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.home.supermart.view.SuperMartOptionBottomView;

public final class SupermartOptionDealsBinding implements ViewBinding {
  /**
   * Root of the whole row, narrowed to RelativeLayout by the cast in bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout optionContainer;

  @NonNull
  public final RelativeLayout optionInfoArea;

  @NonNull
  public final RelativeLayout optionViewArea;

  /**
   * The field is typed as SuperMartOptionBottomView, so the view found under optionViewMartCart
   * must be of that class for bind to succeed.
   */
  @NonNull
  public final SuperMartOptionBottomView optionViewMartCart;

  @NonNull
  public final TextView restockSticker;

  @NonNull
  public final TextView soldOutSticker;

  @NonNull
  public final TextView tvOptionPrice;

  @NonNull
  public final TextView tvOptionPriceDesc;

  @NonNull
  public final TextView tvOptionPriceWon;

  @NonNull
  public final TextView tvOptionTitle;

  /**
   * Takes the views in the same order bind resolves them and does no null checks of its own.
   */
  public SupermartOptionDealsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout optionContainer, @NonNull RelativeLayout optionInfoArea,
      @NonNull RelativeLayout optionViewArea,
      @NonNull SuperMartOptionBottomView optionViewMartCart, @NonNull TextView restockSticker,
      @NonNull TextView soldOutSticker, @NonNull TextView tvOptionPrice,
      @NonNull TextView tvOptionPriceDesc, @NonNull TextView tvOptionPriceWon,
      @NonNull TextView tvOptionTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.optionContainer = optionContainer;
    this.optionInfoArea = optionInfoArea;
    this.optionViewArea = optionViewArea;
    this.optionViewMartCart = optionViewMartCart;
    this.restockSticker = restockSticker;
    this.soldOutSticker = soldOutSticker;
    this.tvOptionPrice = tvOptionPrice;
    this.tvOptionPriceDesc = tvOptionPriceDesc;
    this.tvOptionPriceWon = tvOptionPriceWon;
    this.tvOptionTitle = tvOptionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupermartOptionDealsBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent and no attach; the root's layout_ attributes are not applied until the
    // caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupermartOptionDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // returned view as the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.supermart_option_deals, parent, false);
    // Passing attachToParent as true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere too, as long as every one of the eleven ids is found under
   * the root.
   */
  @NonNull
  public static SupermartOptionDealsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the listed order. If arrow through restock_sticker all resolve but
      // sold_out_sticker does not, id holds sold_out_sticker's id at the break. The four price and
      // title views after it are never searched.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.option_container;
      RelativeLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.option_info_area;
      RelativeLayout optionInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (optionInfoArea == null) {
        break missingId;
      }

      id = R.id.option_view_area;
      RelativeLayout optionViewArea = ViewBindings.findChildViewById(rootView, id);
      if (optionViewArea == null) {
        break missingId;
      }

      id = R.id.optionViewMartCart;
      // A view of another class under this id throws ClassCastException at this assignment rather
      // than the NullPointerException below.
      SuperMartOptionBottomView optionViewMartCart = ViewBindings.findChildViewById(rootView, id);
      if (optionViewMartCart == null) {
        break missingId;
      }

      id = R.id.restock_sticker;
      TextView restockSticker = ViewBindings.findChildViewById(rootView, id);
      if (restockSticker == null) {
        break missingId;
      }

      id = R.id.sold_out_sticker;
      TextView soldOutSticker = ViewBindings.findChildViewById(rootView, id);
      if (soldOutSticker == null) {
        break missingId;
      }

      id = R.id.tvOptionPrice;
      TextView tvOptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionPrice == null) {
        break missingId;
      }

      id = R.id.tvOptionPriceDesc;
      TextView tvOptionPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionPriceDesc == null) {
        break missingId;
      }

      id = R.id.tvOptionPriceWon;
      TextView tvOptionPriceWon = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionPriceWon == null) {
        break missingId;
      }

      id = R.id.tvOptionTitle;
      TextView tvOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      // The root cast happens only once all eleven children are found; a root that is not a
      // RelativeLayout throws ClassCastException.
      return new SupermartOptionDealsBinding((RelativeLayout) rootView, arrow, optionContainer,
          optionInfoArea, optionViewArea, optionViewMartCart, restockSticker, soldOutSticker,
          tvOptionPrice, tvOptionPriceDesc, tvOptionPriceWon, tvOptionTitle);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
