/*
 * Binds the option-item layout of a deal, whose root is a FrameLayout. It exposes the cart and
 * option buttons, title, description, two price texts, a bordered container and a nested restock
 * sticker binding. inflate builds the view tree from deal_option_view_item and hands it to bind.
 * bind resolves each id in a fixed order, converts the restock sticker include into its own
 * binding, and either returns the filled object or throws an exception naming the first absent id.
 * Callers then read the public fields directly, and nothing is looked up again after construction.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DealOptionViewItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming root to FrameLayout, so this layout's root must
   * be a FrameLayout or binding fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton expandViewCartBtn;

  @NonNull
  public final TextView expandViewOptionBtn;

  @NonNull
  public final FrameLayout optionDealViewButtons;

  @NonNull
  public final TextView optionDealViewDesc;

  @NonNull
  public final TextView optionDealViewOrgPrice;

  @NonNull
  public final TextView optionDealViewPrice;

  @NonNull
  public final TextView optionDealViewTitle;

  @NonNull
  public final RelativeLayout optionviewBoarder;

  /**
   * A nested binding rather than a view: bind finds the view under restock_sticker and passes it
   * to that class's own bind.
   */
  @NonNull
  public final RestockStickerBinding restockSticker;

  /**
   * Assigns references without validation. The non-null guarantee comes from bind, which checks
   * each lookup before calling this constructor.
   */
  public DealOptionViewItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton expandViewCartBtn, @NonNull TextView expandViewOptionBtn,
      @NonNull FrameLayout optionDealViewButtons, @NonNull TextView optionDealViewDesc,
      @NonNull TextView optionDealViewOrgPrice, @NonNull TextView optionDealViewPrice,
      @NonNull TextView optionDealViewTitle, @NonNull RelativeLayout optionviewBoarder,
      @NonNull RestockStickerBinding restockSticker) {
    this.rootView = rootView;
    this.expandViewCartBtn = expandViewCartBtn;
    this.expandViewOptionBtn = expandViewOptionBtn;
    this.optionDealViewButtons = optionDealViewButtons;
    this.optionDealViewDesc = optionDealViewDesc;
    this.optionDealViewOrgPrice = optionDealViewOrgPrice;
    this.optionDealViewPrice = optionDealViewPrice;
    this.optionDealViewTitle = optionDealViewTitle;
    this.optionviewBoarder = optionviewBoarder;
    this.restockSticker = restockSticker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching, so the root carries no
   * container layout params yet.
   */
  @NonNull
  public static DealOptionViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealOptionViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false keeps the returned view as the layout root
    // and lets parent supply its layout params. When attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.deal_option_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealOptionViewItemBinding bind(@NonNull View rootView) {
    // Each step sets id first and then looks it up; a null result breaks out of the labeled block
    // with id still naming that view. For example, if option_deal_view_price is missing, the five
    // earlier lookups have passed and the exception names option_deal_view_price.
    int id;
    missingId: {
      id = R.id.expand_view_cart_btn;
      ImageButton expandViewCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandViewCartBtn == null) {
        break missingId;
      }

      id = R.id.expand_view_option_btn;
      TextView expandViewOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandViewOptionBtn == null) {
        break missingId;
      }

      id = R.id.option_deal_view_buttons;
      FrameLayout optionDealViewButtons = ViewBindings.findChildViewById(rootView, id);
      if (optionDealViewButtons == null) {
        break missingId;
      }

      id = R.id.option_deal_view_desc;
      TextView optionDealViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (optionDealViewDesc == null) {
        break missingId;
      }

      id = R.id.option_deal_view_org_price;
      TextView optionDealViewOrgPrice = ViewBindings.findChildViewById(rootView, id);
      if (optionDealViewOrgPrice == null) {
        break missingId;
      }

      id = R.id.option_deal_view_price;
      TextView optionDealViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (optionDealViewPrice == null) {
        break missingId;
      }

      id = R.id.option_deal_view_title;
      TextView optionDealViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionDealViewTitle == null) {
        break missingId;
      }

      id = R.id.optionview_boarder;
      RelativeLayout optionviewBoarder = ViewBindings.findChildViewById(rootView, id);
      if (optionviewBoarder == null) {
        break missingId;
      }

      id = R.id.restock_sticker;
      View restockSticker = ViewBindings.findChildViewById(rootView, id);
      if (restockSticker == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it always receives an existing
      // view.
      RestockStickerBinding binding_restockSticker = RestockStickerBinding.bind(restockSticker);

      // This is reached only when all nine child lookups returned views, so every constructor
      // argument is non-null.
      return new DealOptionViewItemBinding((FrameLayout) rootView, expandViewCartBtn,
          expandViewOptionBtn, optionDealViewButtons, optionDealViewDesc, optionDealViewOrgPrice,
          optionDealViewPrice, optionDealViewTitle, optionviewBoarder, binding_restockSticker);
    }
    // getResourceName maps the numeric id to its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
