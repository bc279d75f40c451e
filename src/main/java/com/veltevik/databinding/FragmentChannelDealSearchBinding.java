/*
 * Declares the typed data binding for the channel deal search layout: five final view references,
 * one bindable activity view model and static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the fragment_channel_deal_search layout. Every bind
 * overload ends in ViewDataBinding.bind with the same layout. When no component is given, both use
 * DataBindingUtil's default component. A concrete subclass supplies setActivityViewModel and the
 * binding logic.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veltevik.R;
import com.veltevik.channel.viewmodel.ChannelViewModel;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

public abstract class FragmentChannelDealSearchBinding extends ViewDataBinding {
  @NonNull
  public final View dummy;

  @NonNull
  public final ChannelDealSearchBinding layoutSearch;

  @NonNull
  public final ImageButton moveTopBtn;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Set through setActivityViewModel and read back by getActivityViewModel; null until it is set.
   */
  @Bindable
  protected ChannelViewModel mActivityViewModel;

  public FragmentChannelDealSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dummy, ChannelDealSearchBinding layoutSearch,
      ImageButton moveTopBtn, HeteroRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dummy = dummy;
    this.layoutSearch = layoutSearch;
    this.moveTopBtn = moveTopBtn;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setActivityViewModel(@Nullable ChannelViewModel activityViewModel);

  @Nullable
  public ChannelViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  @NonNull
  public static FragmentChannelDealSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChannelDealSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout params from the
    // layout file are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChannelDealSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChannelDealSearchBinding>inflateInternal(inflater, R.layout.fragment_channel_deal_search, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChannelDealSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChannelDealSearchBinding>inflateInternal(inflater, R.layout.fragment_channel_deal_search, root, attachToRoot, component);
  }

  public static FragmentChannelDealSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChannelDealSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the data binding library which binding class to create for the view, and
    // the result is cast to this type.
    return (FragmentChannelDealSearchBinding)bind(component, view, R.layout.fragment_channel_deal_search);
  }
}
