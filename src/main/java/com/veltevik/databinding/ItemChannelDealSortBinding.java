/*
 * Declares the data-binding holder for the item_channel_deal_sort layout: a check ImageView, an
 * item TextView and two bindable DealSort values, mCurrentsort and mSort. Both setters are
 * abstract and left to a subclass, while the getters only return the stored fields. The inflate
 * and bind overloads without a component argument fill in DataBindingUtil's default component and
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltevik.R;
import com.veltevik.channel.util.DealSort;

public abstract class ItemChannelDealSortBinding extends ViewDataBinding {
  @NonNull
  public final ImageView channelDealSortCheck;

  @NonNull
  public final TextView channelDealSortItem;

  /**
   * Both sort values start as null and are returned unchanged by their getters; what the views
   * show for them is decided where the setters are implemented.
   */
  @Bindable
  protected DealSort mCurrentsort;

  @Bindable
  protected DealSort mSort;

  public ItemChannelDealSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView channelDealSortCheck, TextView channelDealSortItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelDealSortCheck = channelDealSortCheck;
    this.channelDealSortItem = channelDealSortItem;
  }

  public abstract void setCurrentsort(@Nullable DealSort currentsort);

  @Nullable
  public DealSort getCurrentsort() {
    return mCurrentsort;
  }

  public abstract void setSort(@Nullable DealSort sort);

  @Nullable
  public DealSort getSort() {
    return mSort;
  }

  @NonNull
  public static ItemChannelDealSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChannelDealSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChannelDealSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChannelDealSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_channel_deal_sort and returns the binding created for
    // its root.
    return ViewDataBinding.<ItemChannelDealSortBinding>inflateInternal(inflater, R.layout.item_channel_deal_sort, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemChannelDealSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChannelDealSortBinding>inflateInternal(inflater, R.layout.item_channel_deal_sort, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemChannelDealSortBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding through the inherited ViewDataBinding.bind with this layout id, then
    // casts the result to this type.
    return (ItemChannelDealSortBinding)bind(component, view, R.layout.item_channel_deal_sort);
  }
}
