/*
 * Holds typed references to the views of the channel_super_draw_activity layout, plus a bindable
 * view-model slot, and offers static entry points that inflate or bind that layout through the
 * data binding library. The plain inflate and bind overloads fill in DataBindingUtil's default
 * component and hand off to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with the layout's resource id. Subclasses must supply
 * setActivityViewModel, and getActivityViewModel only reads the protected field that setter is
 * meant to fill.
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

import com.veltevik.R;
import com.veltevik.channel.view.ChannelNavigationBarView;
import com.veltevik.channel.viewmodel.ChannelViewModel;

public abstract class ChannelSuperDrawActivityBinding extends ViewDataBinding {
  @NonNull
  public final View dummy;

  /**
   * 네비게이션바
   */
  @NonNull
  public final ChannelNavigationBarView homeNavigationBar;

  /**
   * container
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Stays null until a subclass setter stores a value, so getActivityViewModel can return null.
   */
  @Bindable
  protected ChannelViewModel mActivityViewModel;

  /**
   * The three views are stored as given, with no lookup or null check here; _localFieldCount goes
   * to ViewDataBinding, which sizes its observed-field tracking from it.
   */
  public ChannelSuperDrawActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dummy, ChannelNavigationBarView homeNavigationBar,
      ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dummy = dummy;
    this.homeNavigationBar = homeNavigationBar;
    this.root = root;
  }

  public abstract void setActivityViewModel(@Nullable ChannelViewModel activityViewModel);

  @Nullable
  public ChannelViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  @NonNull
  public static ChannelSuperDrawActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set for the whole app through DataBindingUtil, which may be null
    // if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChannelSuperDrawActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a view
    // tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChannelSuperDrawActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelSuperDrawActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChannelSuperDrawActivityBinding>inflateInternal(inflater, R.layout.channel_super_draw_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChannelSuperDrawActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChannelSuperDrawActivityBinding>inflateInternal(inflater, R.layout.channel_super_draw_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ChannelSuperDrawActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library result is cast to this type, so the view passed in must come from the
    // channel_super_draw_activity layout.
    return (ChannelSuperDrawActivityBinding)bind(component, view, R.layout.channel_super_draw_activity);
  }
}
