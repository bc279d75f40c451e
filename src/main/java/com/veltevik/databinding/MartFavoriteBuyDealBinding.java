/*
 * Binds the mart_favorite_buy_deal layout, which is a FrameLayout row holding a border, a count
 * label, a checkbox, a row checker and an embedded deal item. bind resolves each child in order
 * and wraps the embedded view in its own DealViewItemBinding. A row binding therefore owns a
 * nested binding rather than a raw view. The first absent id aborts construction with a
 * NullPointerException naming it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class MartFavoriteBuyDealBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout dealViewBorder;

  @NonNull
  public final TextView martFavoriteBuyCount;

  /**
   * This field is a nested binding, not a view. Its views are reached through it, and its root is
   * the child found under mart_favorite_buy_deal_layout.
   */
  @NonNull
  public final DealViewItemBinding martFavoriteBuyDealLayout;

  @NonNull
  public final CheckBox martFavoriteChoiceBtn;

  @NonNull
  public final RelativeLayout rowChecker;

  public MartFavoriteBuyDealBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout dealViewBorder, @NonNull TextView martFavoriteBuyCount,
      @NonNull DealViewItemBinding martFavoriteBuyDealLayout,
      @NonNull CheckBox martFavoriteChoiceBtn, @NonNull RelativeLayout rowChecker) {
    this.rootView = rootView;
    this.dealViewBorder = dealViewBorder;
    this.martFavoriteBuyCount = martFavoriteBuyCount;
    this.martFavoriteBuyDealLayout = martFavoriteBuyDealLayout;
    this.martFavoriteChoiceBtn = martFavoriteChoiceBtn;
    this.rowChecker = rowChecker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MartFavoriteBuyDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MartFavoriteBuyDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching. When attachToParent is true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.mart_favorite_buy_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MartFavoriteBuyDealBinding bind(@NonNull View rootView) {
    int id;
    // Order is deal_view_border, mart_favorite_buy_count, mart_favorite_buy_deal_layout,
    // mart_favorite_choice_btn, row_checker. A null lookup breaks with id naming it. For example,
    // if the checkbox is absent, the message names mart_favorite_choice_btn and row_checker is
    // never searched.
    missingId: {
      id = R.id.deal_view_border;
      RelativeLayout dealViewBorder = ViewBindings.findChildViewById(rootView, id);
      if (dealViewBorder == null) {
        break missingId;
      }

      id = R.id.mart_favorite_buy_count;
      TextView martFavoriteBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (martFavoriteBuyCount == null) {
        break missingId;
      }

      id = R.id.mart_favorite_buy_deal_layout;
      // The included view is looked up as a plain View because only its nested binding is kept.
      View martFavoriteBuyDealLayout = ViewBindings.findChildViewById(rootView, id);
      if (martFavoriteBuyDealLayout == null) {
        break missingId;
      }
      // The nested bind runs before the checkbox and row checker are searched. Any exception it
      // throws propagates from here and takes precedence over a later missing id in this layout.
      DealViewItemBinding binding_martFavoriteBuyDealLayout = DealViewItemBinding.bind(martFavoriteBuyDealLayout);

      id = R.id.mart_favorite_choice_btn;
      CheckBox martFavoriteChoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (martFavoriteChoiceBtn == null) {
        break missingId;
      }

      id = R.id.row_checker;
      RelativeLayout rowChecker = ViewBindings.findChildViewById(rootView, id);
      if (rowChecker == null) {
        break missingId;
      }

      // The FrameLayout cast happens last, so a wrong root type is reported only after every child
      // has resolved.
      return new MartFavoriteBuyDealBinding((FrameLayout) rootView, dealViewBorder,
          martFavoriteBuyCount, binding_martFavoriteBuyDealLayout, martFavoriteChoiceBtn,
          rowChecker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
