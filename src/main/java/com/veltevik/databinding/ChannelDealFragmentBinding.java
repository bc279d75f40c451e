/*
 * Binds the channel_deal_fragment layout to a ChannelViewModel through the data-binding library.
 * It holds five views from that layout and a bindable view-model slot, and offers static factories
 * that inflate or bind the layout. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads that take one, and those do the
 * work through ViewDataBinding. A concrete subclass implements setActivityViewModel, which writes
 * the protected field that getActivityViewModel reads.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veltevik.R;
import com.veltevik.channel.viewmodel.ChannelViewModel;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

public abstract class ChannelDealFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View dummy;

  @NonNull
  public final ImageButton moveTopBtn;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only the subclass setter writes this field, so getActivityViewModel returns null until a view
   * model has been set.
   */
  @Bindable
  protected ChannelViewModel mActivityViewModel;

  public ChannelDealFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dummy, ImageButton moveTopBtn, HeteroRecyclerView recyclerView,
      ConstraintLayout root, SwipeRefreshLayout swipeRefresh) {
    // _localFieldCount tells the base class how many observed values to track; the concrete
    // subclass passes 1, for the dummyHeight LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.dummy = dummy;
    this.moveTopBtn = moveTopBtn;
    this.recyclerView = recyclerView;
    this.root = root;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setActivityViewModel(@Nullable ChannelViewModel activityViewModel);

  @Nullable
  public ChannelViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  @NonNull
  public static ChannelDealFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelDealFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a plain ViewDataBinding, so it is cast to this type; when
    // attachToRoot is true the inflated view is added to root.
    return (ChannelDealFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.veltevik.R.layout.channel_deal_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ChannelDealFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelDealFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and no attach step, so the caller must add the
    // returned root view to a container.
    return (ChannelDealFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.veltevik.R.layout.channel_deal_fragment, null, false, component);
  }

  public static ChannelDealFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelDealFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is matched against the channel_deal_fragment layout id, so it should be the root of
    // a view inflated from that layout.
    return (ChannelDealFragmentBinding)ViewDataBinding.bind(component, view, com.veltevik.R.layout.channel_deal_fragment);
  }
}
