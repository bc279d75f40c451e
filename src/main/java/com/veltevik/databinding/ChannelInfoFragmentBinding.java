/*
 * Declares the typed handle for channel_info_fragment: a SwipeRefreshLayout, a HeteroRecyclerView,
 * a ConstraintLayout field named root, a view named dummy, and one bindable ChannelViewModel.
 * Static inflate and bind methods produce the concrete subclass through ViewDataBinding. The view
 * model is passed in through setActivityViewModel, which the subclass implements.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public abstract class ChannelInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View dummy;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Holds the last view model given to the subclass's setter; null until one is set.
   */
  @Bindable
  protected ChannelViewModel mActivityViewModel;

  /**
   * The views are matched by position, so the argument order must stay in step with whatever
   * supplies them.
   */
  public ChannelInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dummy, HeteroRecyclerView recyclerView, ConstraintLayout root,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dummy = dummy;
    this.recyclerView = recyclerView;
    this.root = root;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Declared abstract here; getActivityViewModel returns whatever the subclass stores in
   * mActivityViewModel.
   */
  public abstract void setActivityViewModel(@Nullable ChannelViewModel activityViewModel);

  @Nullable
  public ChannelViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  /**
   * Inflates channel_info_fragment with the default binding component; when attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ChannelInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChannelInfoFragmentBinding>inflateInternal(inflater, R.layout.channel_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ChannelInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, using the given component; inflateInternal returns the layout's
   * binding cast to this type.
   */
  @Deprecated
  @NonNull
  public static ChannelInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChannelInfoFragmentBinding>inflateInternal(inflater, R.layout.channel_info_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from channel_info_fragment, using the default component.
   */
  public static ChannelInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChannelInfoFragmentBinding)bind(component, view, R.layout.channel_info_fragment);
  }
}
