/*
 * Declares the typed handle for the channel_home_profile layout. It holds a reference to each
 * named view of the profile card, the two bindable inputs (channel home data and a LiveData of
 * follow info), and static factories that inflate or bind the layout through ViewDataBinding.
 * Callers get an instance from inflate or bind, then pass data through the setters. The concrete
 * subclass implements those setters to mark the data dirty and schedule a rebind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.veltevik.R;
import com.veltevik.channel.data.ChannelFollow;
import com.veltevik.channel.data.ChannelHomeData;

public abstract class ChannelHomeProfileBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the arguments the subclass resolves,
   * and never changes afterward.
   */
  @NonNull
  public final ConstraintLayout actionContainer;

  @NonNull
  public final TextView actionCount;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView figure;

  @NonNull
  public final LinearLayout followerContainer;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout productContainer;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView thumbsUp;

  /**
   * Last value passed to setChannelHomeData, or null until one is set; the subclass reads it on
   * each binding pass.
   */
  @Bindable
  protected ChannelHomeData mChannelHomeData;

  /**
   * Follow LiveData supplied by the caller. Its current value, not the holder itself, feeds the
   * follower count on each rebind, and a null holder leaves that count at zero.
   */
  @Bindable
  protected LiveData<ChannelFollow> mFollowLiveData;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The views are matched
   * by position only, and several share a type (TextView, ImageView), so swapping two of them
   * would still compile but wire the wrong views.
   */
  public ChannelHomeProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionContainer, TextView actionCount, ImageView actionIcon,
      TextView actionText, MaterialCardView cardView, TextView figure,
      LinearLayout followerContainer, Guideline guideLine, TextView name,
      LinearLayout productContainer, ImageView profileImage, ImageView thumbsUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContainer = actionContainer;
    this.actionCount = actionCount;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.cardView = cardView;
    this.figure = figure;
    this.followerContainer = followerContainer;
    this.guideLine = guideLine;
    this.name = name;
    this.productContainer = productContainer;
    this.profileImage = profileImage;
    this.thumbsUp = thumbsUp;
  }

  /**
   * The new value reaches the views on the next binding pass, not at the moment of the call.
   */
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

  /**
   * Inflates channel_home_profile with the default binding component; when attachToRoot is false,
   * root only supplies layout params.
   */
  @NonNull
  public static ChannelHomeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply a specific binding component; inflateInternal inflates the layout and
   * returns its binding cast to this type.
   */
  @Deprecated
  @NonNull
  public static ChannelHomeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChannelHomeProfileBinding>inflateInternal(inflater, R.layout.channel_home_profile, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view has no container layout params until it is added
   * to one.
   */
  @NonNull
  public static ChannelHomeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelHomeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChannelHomeProfileBinding>inflateInternal(inflater, R.layout.channel_home_profile, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the view must come from channel_home_profile, since
   * bind is given that layout id.
   */
  public static ChannelHomeProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelHomeProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChannelHomeProfileBinding)bind(component, view, R.layout.channel_home_profile);
  }
}
