/*
 * Declares typed view references and two bindable view-model variables for the channel home
 * fragment layout, with static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.channel_home_fragment, and
 * the shorter overloads only fill in DataBindingUtil's default component. The setters are
 * abstract, so a subclass decides whether a new view model marks bindings dirty, while the getters
 * return whatever was last stored.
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
import com.veltevik.channel.viewmodel.ChannelHomeViewModel;
import com.veltevik.channel.viewmodel.ChannelViewModel;
import com.veltevik.live.widget.exoplayer.ExoPlayerView;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

public abstract class ChannelHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final AsyncImageView backgroundImage;

  @NonNull
  public final ExoPlayerView backgroundPlayer;

  /**
   * The subclass passes this view, together with the activity view model's dummyHeight value, to
   * ChannelHomeBindingAdapter.setLayoutHeight and hideIfZero.
   */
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
   * The views are assigned in parameter order, so a subclass must pass them in exactly this order;
   * _localFieldCount is the number of observed fields the subclass registers.
   */
  public ChannelHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout background, AsyncImageView backgroundImage,
      ExoPlayerView backgroundPlayer, View dummy, ImageButton moveTopBtn,
      HeteroRecyclerView recyclerView, ConstraintLayout root, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.backgroundImage = backgroundImage;
    this.backgroundPlayer = backgroundPlayer;
    this.dummy = dummy;
    this.moveTopBtn = moveTopBtn;
    this.recyclerView = recyclerView;
    this.root = root;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Written only through setActivityViewModel; protected so the subclass can read it while
   * computing bindings.
   */
  @Bindable
  protected ChannelViewModel mActivityViewModel;

  @Bindable
  protected ChannelHomeViewModel mViewModel;

  public abstract void setActivityViewModel(@Nullable ChannelViewModel activityViewModel);

  @Nullable
  public ChannelViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  public abstract void setViewModel(@Nullable ChannelHomeViewModel viewModel);

  @Nullable
  public ChannelHomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChannelHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChannelHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChannelHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChannelHomeFragmentBinding>inflateInternal(inflater, R.layout.channel_home_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChannelHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChannelHomeFragmentBinding>inflateInternal(inflater, R.layout.channel_home_fragment, null, false, component);
  }

  public static ChannelHomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so ViewDataBinding.bind can match the view against it, then casts
    // the result to this type.
    return (ChannelHomeFragmentBinding)bind(component, view, R.layout.channel_home_fragment);
  }
}
