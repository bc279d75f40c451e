/*
 * Declares the typed view fields and two bindable variables for the channel_home_best_item layout:
 * a ChannelBestItem and a key-color string. The setters are abstract, so a concrete subclass
 * decides which changes trigger a rebind, and the getters only return the protected fields that
 * subclass writes. Every static inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the channel_home_best_item layout
 * ID. They use DataBindingUtil's default component unless one is passed explicitly.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.veltevik.R;
import com.veltevik.channel.holder.home.ChannelBestItem;

public abstract class ChannelHomeBestItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView bestContainer;

  @NonNull
  public final TextView discountType;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final TextView ranking;

  @NonNull
  public final MaterialCardView thumbnailContainer;

  @NonNull
  public final TextView title;

  /**
   * Written by the concrete setItem and read back by getItem.
   */
  @Bindable
  protected ChannelBestItem mItem;

  @Bindable
  protected String mKeyColor;

  public ChannelHomeBestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView bestContainer, TextView discountType, TextView price, TextView priceUnit,
      TextView ranking, MaterialCardView thumbnailContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestContainer = bestContainer;
    this.discountType = discountType;
    this.price = price;
    this.priceUnit = priceUnit;
    this.ranking = ranking;
    this.thumbnailContainer = thumbnailContainer;
    this.title = title;
  }

  public abstract void setItem(@Nullable ChannelBestItem item);

  @Nullable
  public ChannelBestItem getItem() {
    return mItem;
  }

  public abstract void setKeyColor(@Nullable String keyColor);

  @Nullable
  public String getKeyColor() {
    return mKeyColor;
  }

  @NonNull
  public static ChannelHomeBestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelHomeBestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it; the type
    // argument fixes the return type, so no cast is needed.
    return ViewDataBinding.<ChannelHomeBestItemBinding>inflateInternal(inflater, R.layout.channel_home_best_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChannelHomeBestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelHomeBestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root comes back detached.
    return ViewDataBinding.<ChannelHomeBestItemBinding>inflateInternal(inflater, R.layout.channel_home_best_item, null, false, component);
  }

  public static ChannelHomeBestItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelHomeBestItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited ViewDataBinding.bind with this layout ID; the cast relies on that
    // layout ID producing this binding type.
    return (ChannelHomeBestItemBinding)bind(component, view, R.layout.channel_home_best_item);
  }
}
