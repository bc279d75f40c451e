/*
 * Declares typed references to twelve views of the channel home intro layout and three bindable
 * variables: the home data, a LiveData of follow state and a LiveData of scroll offset. The static
 * inflate and bind factories all end in ViewDataBinding calls with R.layout.channel_home_intro,
 * and the shorter overloads supply DataBindingUtil's default component. Setters are abstract so
 * the subclass decides how each value registers observers and marks dirty bits; getters return the
 * last stored value.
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
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.veltevik.R;
import com.veltevik.channel.data.ChannelFollow;
import com.veltevik.channel.data.ChannelHomeData;

public abstract class ChannelHomeIntroBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView couponCardView;

  @NonNull
  public final ConstraintLayout couponContainer;

  @NonNull
  public final ImageView couponIcon;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final MaterialCardView followCardView;

  @NonNull
  public final ConstraintLayout followContainer;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView followingText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tooltip;

  /**
   * The twelve views are assigned in parameter order, so a subclass must pass them in exactly this
   * order; _localFieldCount tells the superclass how many observed fields will be registered.
   */
  public ChannelHomeIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView couponCardView, ConstraintLayout couponContainer, ImageView couponIcon,
      TextView couponText, ImageView downArrow, MaterialCardView followCardView,
      ConstraintLayout followContainer, ImageView followIcon, TextView followText,
      TextView followingText, TextView title, TextView tooltip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponCardView = couponCardView;
    this.couponContainer = couponContainer;
    this.couponIcon = couponIcon;
    this.couponText = couponText;
    this.downArrow = downArrow;
    this.followCardView = followCardView;
    this.followContainer = followContainer;
    this.followIcon = followIcon;
    this.followText = followText;
    this.followingText = followingText;
    this.title = title;
    this.tooltip = tooltip;
  }

  /**
   * The subclass registers no observer on this object, so changes inside it reach the views only
   * when setChannelHomeData is called again.
   */
  @Bindable
  protected ChannelHomeData mChannelHomeData;

  /**
   * Held as LiveData so the subclass can observe it and refresh the follow views whenever its
   * value changes.
   */
  @Bindable
  protected LiveData<ChannelFollow> mFollowLiveData;

  /**
   * Also LiveData; the subclass reads its Integer value to decide whether the down arrow is shown.
   */
  @Bindable
  protected LiveData<Integer> mScrollOffset;

  public abstract void setChannelHomeData(@Nullable ChannelHomeData channelHomeData);

  @Nullable
  public ChannelHomeData getChannelHomeData() {
    return mChannelHomeData;
  }

  public abstract void setFollowLiveData(@Nullable LiveData<ChannelFollow> followLiveData);

  @Nullable
  public LiveData<ChannelFollow> getFollowLiveData() {
    return mFollowLiveData;
  }

  public abstract void setScrollOffset(@Nullable LiveData<Integer> scrollOffset);

  @Nullable
  public LiveData<Integer> getScrollOffset() {
    return mScrollOffset;
  }

  @NonNull
  public static ChannelHomeIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChannelHomeIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChannelHomeIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChannelHomeIntroBinding>inflateInternal(inflater, R.layout.channel_home_intro, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChannelHomeIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller attaches the returned root view.
    return ViewDataBinding.<ChannelHomeIntroBinding>inflateInternal(inflater, R.layout.channel_home_intro, null, false, component);
  }

  public static ChannelHomeIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelHomeIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id to ViewDataBinding.bind and casts the result to this type.
    return (ChannelHomeIntroBinding)bind(component, view, R.layout.channel_home_intro);
  }
}
