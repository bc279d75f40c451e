/*
 * Declares the typed contract for the item_all_channel_follow data-binding layout: three view
 * fields plus a bindable follow variable, with setFollow left abstract for a subclass to
 * implement. The static inflate and bind helpers delegate to ViewDataBinding and DataBindingUtil,
 * which supply the concrete binding for this layout. Overloads without a component argument pass
 * the default binding component.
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
import com.veltevik.channel.data.MyTmonAllChannelFollowData;

public abstract class ItemAllChannelFollowBinding extends ViewDataBinding {
  @NonNull
  public final TextView channelFollowBtn;

  @NonNull
  public final ImageView channelFollowImg;

  @NonNull
  public final TextView channelFollowTitle;

  /**
   * Holds the follow item last passed to setFollow. getFollow returns it, and it may be null.
   */
  @Bindable
  protected MyTmonAllChannelFollowData.ChnlMyTmonFollow mFollow;

  public ItemAllChannelFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView channelFollowBtn, ImageView channelFollowImg, TextView channelFollowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelFollowBtn = channelFollowBtn;
    this.channelFollowImg = channelFollowImg;
    this.channelFollowTitle = channelFollowTitle;
  }

  /**
   * Subclasses store the value and schedule a rebind; this class only declares the setter.
   */
  public abstract void setFollow(
      @Nullable MyTmonAllChannelFollowData.ChnlMyTmonFollow follow);

  @Nullable
  public MyTmonAllChannelFollowData.ChnlMyTmonFollow getFollow() {
    return mFollow;
  }

  @NonNull
  public static ItemAllChannelFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAllChannelFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This path always inflates with no parent and no attachment.
    return ViewDataBinding.<ItemAllChannelFollowBinding>inflateInternal(inflater, R.layout.item_all_channel_follow, null, false, component);
  }

  @NonNull
  public static ItemAllChannelFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAllChannelFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAllChannelFollowBinding>inflateInternal(inflater, R.layout.item_all_channel_follow, root, attachToRoot, component);
  }

  public static ItemAllChannelFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAllChannelFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding returned for this view and layout id is cast to this abstract type, so
    // it works with whichever subclass backs the layout.
    return (ItemAllChannelFollowBinding)bind(component, view, R.layout.item_all_channel_follow);
  }
}
