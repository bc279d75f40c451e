/*
 * Declares the views of the channel_home_coupon_fragment layout (a close image, a title, an
 * empty-state text and a HeteroRecyclerView) plus one bindable variable, a nullable Integer item
 * count. setItemCount is abstract, and getItemCount returns whatever is currently stored in the
 * protected mItemCount field. The inflate overloads create the binding through
 * ViewDataBinding.inflateInternal with this layout ID. The bind overloads attach it to an already
 * inflated view, and both use DataBindingUtil's default component unless one is given.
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
import com.veltevik.view.recyclerview.HeteroRecyclerView;

public abstract class ChannelHomeCouponFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView noCoupon;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Boxed Integer, so it may be null; callers of getItemCount must check for null before unboxing.
   */
  @Bindable
  protected Integer mItemCount;

  public ChannelHomeCouponFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, TextView noCoupon, HeteroRecyclerView recyclerView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.noCoupon = noCoupon;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  public abstract void setItemCount(@Nullable Integer itemCount);

  @Nullable
  public Integer getItemCount() {
    return mItemCount;
  }

  @NonNull
  public static ChannelHomeCouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes DataBindingUtil's default component, which is null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelHomeCouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChannelHomeCouponFragmentBinding>inflateInternal(inflater, R.layout.channel_home_coupon_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ChannelHomeCouponFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelHomeCouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root comes back detached.
    return ViewDataBinding.<ChannelHomeCouponFragmentBinding>inflateInternal(inflater, R.layout.channel_home_coupon_fragment, null, false, component);
  }

  public static ChannelHomeCouponFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelHomeCouponFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the coupon fragment layout ID producing this binding type.
    return (ChannelHomeCouponFragmentBinding)bind(component, view, R.layout.channel_home_coupon_fragment);
  }
}
