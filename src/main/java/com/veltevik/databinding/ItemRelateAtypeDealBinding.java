/*
 * Binds item_relate_atype_deal: a ConstraintLayout root with an AsyncImageView and three TextViews
 * for the title, price and price-won texts. inflate inflates the layout without attaching it, adds
 * it to a parent if asked, and passes the root to bind. bind checks the image, price, price-won
 * and title views in that order, and either builds the binding or throws naming the first absent
 * id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class ItemRelateAtypeDealBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AsyncImageView imgRelateDeal;

  @NonNull
  public final TextView tvRelatePrice;

  @NonNull
  public final TextView tvRelatePriceWon;

  @NonNull
  public final TextView tvRelateTitle;

  public ItemRelateAtypeDealBinding(@NonNull ConstraintLayout rootView,
      @NonNull AsyncImageView imgRelateDeal, @NonNull TextView tvRelatePrice,
      @NonNull TextView tvRelatePriceWon, @NonNull TextView tvRelateTitle) {
    this.rootView = rootView;
    this.imgRelateDeal = imgRelateDeal;
    this.tvRelatePrice = tvRelatePrice;
    this.tvRelatePriceWon = tvRelatePriceWon;
    this.tvRelateTitle = tvRelateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelateAtypeDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelateAtypeDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root and uses the parent only for
    // layout params. Attaching afterwards keeps bind working on that root.
    View root = inflater.inflate(R.layout.item_relate_atype_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelateAtypeDealBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // A layout missing several of these views reports only the earliest in check order.
      // Restoring that one may reveal the next missing id on the following run.
      id = R.id.img_relate_deal;
      AsyncImageView imgRelateDeal = ViewBindings.findChildViewById(rootView, id);
      if (imgRelateDeal == null) {
        break missingId;
      }

      id = R.id.tv_relate_price;
      TextView tvRelatePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatePrice == null) {
        break missingId;
      }

      id = R.id.tv_relate_price_won;
      TextView tvRelatePriceWon = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatePriceWon == null) {
        break missingId;
      }

      id = R.id.tv_relate_title;
      TextView tvRelateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRelateTitle == null) {
        break missingId;
      }

      // Every lookup has passed by this point, so all five constructor arguments are non-null. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemRelateAtypeDealBinding((ConstraintLayout) rootView, imgRelateDeal,
          tvRelatePrice, tvRelatePriceWon, tvRelateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
