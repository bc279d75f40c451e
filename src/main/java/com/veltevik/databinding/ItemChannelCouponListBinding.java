/*
 * Declares the data-binding holder for the item_channel_coupon_list layout: fifteen view
 * references plus two bindable variables, a coupon item and download data. The setters are
 * abstract, and ItemChannelCouponListBindingImpl stores both values, but only the coupon marks
 * bindings dirty and schedules a rebind that pushes its fields into the views. Each static inflate
 * and bind overload without a component argument fills in DataBindingUtil's default component and
 * forwards to the deprecated overload that takes one, which hands this layout id to
 * ViewDataBinding.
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

import com.veltevik.R;
import com.veltevik.channel.data.ChannelCouponData;
import com.veltevik.channel.data.ChannelCouponDownloadData;

public abstract class ItemChannelCouponListBinding extends ViewDataBinding {
  @NonNull
  public final TextView channelCouponApplicableAllDeal;

  @NonNull
  public final TextView channelCouponApplicableDeal;

  @NonNull
  public final TextView channelCouponCondition;

  @NonNull
  public final TextView channelCouponConditionText;

  @NonNull
  public final ConstraintLayout channelCouponDetail;

  @NonNull
  public final TextView channelCouponDiscountPrice;

  @NonNull
  public final TextView channelCouponDiscountType;

  @NonNull
  public final ConstraintLayout channelCouponDownload;

  @NonNull
  public final ImageView channelCouponDownloadImage;

  @NonNull
  public final TextView channelCouponEndDate;

  @NonNull
  public final ConstraintLayout channelCouponLayout;

  @NonNull
  public final TextView channelCouponMaxAcount1;

  @NonNull
  public final TextView channelCouponPeriod;

  @NonNull
  public final TextView channelCouponStartDate;

  @NonNull
  public final TextView channelCouponTitle;

  /**
   * Current coupon item; null until setChannelcoupon runs, and executeBindings in
   * ItemChannelCouponListBindingImpl reads its fields to fill the text views.
   */
  @Bindable
  protected ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem mChannelcoupon;

  /**
   * Download data kept with the binding; in ItemChannelCouponListBindingImpl setting it only
   * stores the value and does not schedule a rebind.
   */
  @Bindable
  protected ChannelCouponDownloadData mDownload;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the view arguments arrive in the order
   * ItemChannelCouponListBindingImpl pulls them from its bindings array, so adding a view means
   * changing both this signature and that call.
   */
  public ItemChannelCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView channelCouponApplicableAllDeal, TextView channelCouponApplicableDeal,
      TextView channelCouponCondition, TextView channelCouponConditionText,
      ConstraintLayout channelCouponDetail, TextView channelCouponDiscountPrice,
      TextView channelCouponDiscountType, ConstraintLayout channelCouponDownload,
      ImageView channelCouponDownloadImage, TextView channelCouponEndDate,
      ConstraintLayout channelCouponLayout, TextView channelCouponMaxAcount1,
      TextView channelCouponPeriod, TextView channelCouponStartDate, TextView channelCouponTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelCouponApplicableAllDeal = channelCouponApplicableAllDeal;
    this.channelCouponApplicableDeal = channelCouponApplicableDeal;
    this.channelCouponCondition = channelCouponCondition;
    this.channelCouponConditionText = channelCouponConditionText;
    this.channelCouponDetail = channelCouponDetail;
    this.channelCouponDiscountPrice = channelCouponDiscountPrice;
    this.channelCouponDiscountType = channelCouponDiscountType;
    this.channelCouponDownload = channelCouponDownload;
    this.channelCouponDownloadImage = channelCouponDownloadImage;
    this.channelCouponEndDate = channelCouponEndDate;
    this.channelCouponLayout = channelCouponLayout;
    this.channelCouponMaxAcount1 = channelCouponMaxAcount1;
    this.channelCouponPeriod = channelCouponPeriod;
    this.channelCouponStartDate = channelCouponStartDate;
    this.channelCouponTitle = channelCouponTitle;
  }

  /**
   * Abstract so the subclass decides whether a change needs a rebind; getDownload only returns the
   * stored field.
   */
  public abstract void setDownload(@Nullable ChannelCouponDownloadData download);

  @Nullable
  public ChannelCouponDownloadData getDownload() {
    return mDownload;
  }

  public abstract void setChannelcoupon(
      @Nullable ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem channelcoupon);

  @Nullable
  public ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem getChannelcoupon() {
    return mChannelcoupon;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; the default component is supplied
   * here so callers need not pass one.
   */
  @NonNull
  public static ItemChannelCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChannelCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChannelCouponListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChannelCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_channel_coupon_list and returns the binding created
    // for it, typed through the type argument.
    return ViewDataBinding.<ItemChannelCouponListBinding>inflateInternal(inflater, R.layout.item_channel_coupon_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemChannelCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChannelCouponListBinding>inflateInternal(inflater, R.layout.item_channel_coupon_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemChannelCouponListBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the inherited ViewDataBinding.bind with this layout id, then
    // casts the result to this type.
    return (ItemChannelCouponListBinding)bind(component, view, R.layout.item_channel_coupon_list);
  }
}
