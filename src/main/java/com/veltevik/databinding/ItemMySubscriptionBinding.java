/*
 * Abstract holder for the subscription item layout, with typed references to ten views and one
 * bindable subscription info value. The concrete subclass implements setItem and copies the item's
 * fields into the views. The static inflate and bind methods create instances through the data
 * binding library, using the default component unless one is passed in.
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
import com.veltevik.mytmon.subscription.MyViewTypeItem;

public abstract class ItemMySubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ConstraintLayout paymentLayout;

  @NonNull
  public final TextView tvDetailView;

  @NonNull
  public final TextView tvPayDay;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPeriodByPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the value last passed to setItem. getItem returns it, and the subclass reads it on each
   * rebind. Null is allowed.
   */
  @Bindable
  protected MyViewTypeItem.MySubscriptionInfo mItem;

  /**
   * The subclass finds these views in the inflated layout and passes them in. _localFieldCount
   * goes to ViewDataBinding unchanged, and the subclass passes 0.
   */
  public ItemMySubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, ConstraintLayout paymentLayout, TextView tvDetailView, TextView tvPayDay,
      TextView tvPayStatus, TextView tvPeriod, TextView tvPeriodByPay, TextView tvPrice,
      TextView tvStatus, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.paymentLayout = paymentLayout;
    this.tvDetailView = tvDetailView;
    this.tvPayDay = tvPayDay;
    this.tvPayStatus = tvPayStatus;
    this.tvPeriod = tvPeriod;
    this.tvPeriodByPay = tvPeriodByPay;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable MyViewTypeItem.MySubscriptionInfo item);

  @Nullable
  public MyViewTypeItem.MySubscriptionInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds globally, which is null unless
    // setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library maps the layout id to its binding class, so the returned object is the concrete
    // subclass, not this abstract type. When attachToRoot is true, the view is added to root.
    return ViewDataBinding.<ItemMySubscriptionBinding>inflateInternal(inflater, R.layout.item_my_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view detached, with no layout params taken from a parent.
    return ViewDataBinding.<ItemMySubscriptionBinding>inflateInternal(inflater, R.layout.item_my_subscription, null, false, component);
  }

  public static ItemMySubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMySubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from this layout. The layout id tells the library which
    // binding class to build for it.
    return (ItemMySubscriptionBinding)bind(component, view, R.layout.item_my_subscription);
  }
}
