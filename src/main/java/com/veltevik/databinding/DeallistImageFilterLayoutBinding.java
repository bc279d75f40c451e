/*
 * Binds the deallist_image_filter_layout view tree, a RelativeLayout holding several image and
 * text views plus an included layout that is wrapped as a nested LayoutDealTimerBinding. bind
 * looks up seven ids in order and turns the deal_timer view into its own binding before moving on.
 * The constructor then stores the finished views. inflate creates the tree and routes it through
 * bind, so both entry points apply the same checks.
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

public final class DeallistImageFilterLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView adultFilter;

  /**
   * Unlike the other fields, this holds a second binding object rather than a view, so the timer's
   * child views are reached through it.
   */
  @NonNull
  public final LayoutDealTimerBinding dealTimer;

  @NonNull
  public final ImageView ivSelling;

  @NonNull
  public final TextView restockFilter;

  @NonNull
  public final LinearLayout sellingFilter;

  @NonNull
  public final ImageView soldoutFilter;

  @NonNull
  public final TextView tvSelling;

  public DeallistImageFilterLayoutBinding(@NonNull RelativeLayout root,
      @NonNull ImageView adultFilter, @NonNull LayoutDealTimerBinding dealTimer,
      @NonNull ImageView ivSelling, @NonNull TextView restockFilter,
      @NonNull LinearLayout sellingFilter, @NonNull ImageView soldoutFilter,
      @NonNull TextView tvSelling) {
    this.root = root;
    this.adultFilter = adultFilter;
    this.dealTimer = dealTimer;
    this.ivSelling = ivSelling;
    this.restockFilter = restockFilter;
    this.sellingFilter = sellingFilter;
    this.soldoutFilter = soldoutFilter;
    this.tvSelling = tvSelling;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeallistImageFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeallistImageFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the returned root is the RelativeLayout that bind casts; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.deallist_image_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeallistImageFilterLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.adult_filter;
      ImageView adultFilter = ViewBindings.findChildViewById(rootView, id);
      if (adultFilter == null) {
        break missingId;
      }

      // The lookup is typed as plain View because only its presence is checked here; the view is
      // then handed to LayoutDealTimerBinding.bind to resolve the included layout's own children.
      id = R.id.deal_timer;
      View dealTimer = ViewBindings.findChildViewById(rootView, id);
      if (dealTimer == null) {
        break missingId;
      }
      // This nested bind runs before iv_selling and the later ids are checked, so anything it
      // throws surfaces ahead of a missing id further down the list.
      LayoutDealTimerBinding binding_dealTimer = LayoutDealTimerBinding.bind(dealTimer);

      id = R.id.iv_selling;
      ImageView ivSelling = ViewBindings.findChildViewById(rootView, id);
      if (ivSelling == null) {
        break missingId;
      }

      id = R.id.restock_filter;
      TextView restockFilter = ViewBindings.findChildViewById(rootView, id);
      if (restockFilter == null) {
        break missingId;
      }

      id = R.id.selling_filter;
      LinearLayout sellingFilter = ViewBindings.findChildViewById(rootView, id);
      if (sellingFilter == null) {
        break missingId;
      }

      id = R.id.soldout_filter;
      ImageView soldoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (soldoutFilter == null) {
        break missingId;
      }

      id = R.id.tv_selling;
      TextView tvSelling = ViewBindings.findChildViewById(rootView, id);
      if (tvSelling == null) {
        break missingId;
      }

      // The constructor receives binding_dealTimer, the nested binding, in the dealTimer slot; the
      // RelativeLayout cast is the final check on rootView's type.
      return new DeallistImageFilterLayoutBinding((RelativeLayout) rootView, adultFilter,
          binding_dealTimer, ivSelling, restockFilter, sellingFilter, soldoutFilter, tvSelling);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
