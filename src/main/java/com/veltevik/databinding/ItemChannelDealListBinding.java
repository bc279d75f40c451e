/*
 * Declares the data-binding holder for the item_channel_deal_list layout: seven view references
 * and one bindable ChannelDeal variable. setChanneldeal is abstract and is implemented by
 * ItemChannelDealListBindingImpl, which turns the deal into text and an image. The inflate and
 * bind overloads without a component argument supply DataBindingUtil's default component and
 * forward to deprecated overloads that pass this layout id to ViewDataBinding.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.veltevik.R;
import com.veltevik.channel.holder.deal.ChannelDeal;

public abstract class ItemChannelDealListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView channelDealCardview;

  @NonNull
  public final TextView channelDealDiscount;

  @NonNull
  public final ImageView channelDealImage;

  @NonNull
  public final ConstraintLayout channelDealItem;

  @NonNull
  public final TextView channelDealPrice;

  @NonNull
  public final TextView channelDealTitle;

  @NonNull
  public final TextView channelProductDealPriceUnit;

  /**
   * Current deal, null until setChanneldeal runs; while it is null, executeBindings passes nulls
   * to the view helpers.
   */
  @Bindable
  protected ChannelDeal mChanneldeal;

  /**
   * The view arguments must keep this order, which ItemChannelDealListBindingImpl matches when it
   * unpacks its bindings array.
   */
  public ItemChannelDealListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView channelDealCardview, TextView channelDealDiscount, ImageView channelDealImage,
      ConstraintLayout channelDealItem, TextView channelDealPrice, TextView channelDealTitle,
      TextView channelProductDealPriceUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelDealCardview = channelDealCardview;
    this.channelDealDiscount = channelDealDiscount;
    this.channelDealImage = channelDealImage;
    this.channelDealItem = channelDealItem;
    this.channelDealPrice = channelDealPrice;
    this.channelDealTitle = channelDealTitle;
    this.channelProductDealPriceUnit = channelProductDealPriceUnit;
  }

  public abstract void setChanneldeal(@Nullable ChannelDeal channeldeal);

  @Nullable
  public ChannelDeal getChanneldeal() {
    return mChanneldeal;
  }

  /**
   * Passes root and attachToRoot through unchanged; only the component is defaulted.
   */
  @NonNull
  public static ItemChannelDealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChannelDealListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChannelDealListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChannelDealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_channel_deal_list and returns the binding for its
    // root, typed through the type argument.
    return ViewDataBinding.<ItemChannelDealListBinding>inflateInternal(inflater, R.layout.item_channel_deal_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemChannelDealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChannelDealListBinding>inflateInternal(inflater, R.layout.item_channel_deal_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemChannelDealListBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the inherited ViewDataBinding.bind with this layout id, then
    // casts it to this type.
    return (ItemChannelDealListBinding)bind(component, view, R.layout.item_channel_deal_list);
  }
}
