/*
 * Declares the data-binding class for the subscription list info item: eight typed child views
 * plus a bindable SubscriptionInfo variable. Being abstract, it leaves setSubsinfo to a concrete
 * subclass, while getSubsinfo reads the stored field. The static inflate and bind methods that
 * take no component pass DataBindingUtil's default component to the deprecated overloads. Those
 * overloads use this item's layout ID to create and return the binding.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltevik.R;
import com.veltevik.subscription.item.ViewTypeItem;

public abstract class ItemSubscriptionListInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSubscriptionThumbnail;

  @NonNull
  public final TextView tvStatusCanSubscription;

  @NonNull
  public final TextView tvStatusSubscribing;

  @NonNull
  public final TextView tvSubscriptionCostPrice;

  @NonNull
  public final TextView tvSubscriptionDiscountPrice;

  @NonNull
  public final TextView tvSubscriptionDiscountRate;

  @NonNull
  public final TextView tvSubscriptionPromote;

  @NonNull
  public final TextView tvSubscriptionTitle;

  @Bindable
  protected ViewTypeItem.SubscriptionInfo mSubsinfo;

  public ItemSubscriptionListInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSubscriptionThumbnail, TextView tvStatusCanSubscription,
      TextView tvStatusSubscribing, TextView tvSubscriptionCostPrice,
      TextView tvSubscriptionDiscountPrice, TextView tvSubscriptionDiscountRate,
      TextView tvSubscriptionPromote, TextView tvSubscriptionTitle) {
    // Passes the binding component, the root view and the number of observed local fields to the
    // superclass before storing the child views.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSubscriptionThumbnail = ivSubscriptionThumbnail;
    this.tvStatusCanSubscription = tvStatusCanSubscription;
    this.tvStatusSubscribing = tvStatusSubscribing;
    this.tvSubscriptionCostPrice = tvSubscriptionCostPrice;
    this.tvSubscriptionDiscountPrice = tvSubscriptionDiscountPrice;
    this.tvSubscriptionDiscountRate = tvSubscriptionDiscountRate;
    this.tvSubscriptionPromote = tvSubscriptionPromote;
    this.tvSubscriptionTitle = tvSubscriptionTitle;
  }

  public abstract void setSubsinfo(@Nullable ViewTypeItem.SubscriptionInfo subsinfo);

  @Nullable
  public ViewTypeItem.SubscriptionInfo getSubsinfo() {
    // May be null until a value has been set.
    return mSubsinfo;
  }

  @NonNull
  public static ItemSubscriptionListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSubscriptionListInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSubscriptionListInfoBinding bind(@NonNull View view) {
    // Expects view to be the root of an inflated item_subscription_list_info layout, since the
    // lookup is keyed on that layout ID.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubscriptionListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_subscription_list_info with root and attachToRoot as given and
    // returns the binding typed as this class.
    return ViewDataBinding.<ItemSubscriptionListInfoBinding>inflateInternal(inflater, R.layout.item_subscription_list_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSubscriptionListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSubscriptionListInfoBinding>inflateInternal(inflater, R.layout.item_subscription_list_info, null, false, component);
  }

  @Deprecated
  public static ItemSubscriptionListInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout's ID and casts its result to this
    // class.
    return (ItemSubscriptionListInfoBinding)bind(component, view, R.layout.item_subscription_list_info);
  }
}
