/*
 * Declares the view fields for the channel_home_brand_story layout, a card holding an image, a
 * name and a description, along with two bindable variables: story data and a channel title. The
 * setters are abstract, and the getters return the protected fields that a concrete subclass fills
 * in. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the channel_home_brand_story layout ID. They pass DataBindingUtil's
 * default component unless a component is given.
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

import com.google.android.material.card.MaterialCardView;
import com.veltevik.R;
import com.veltevik.channel.data.ChannelStoryData;

public abstract class ChannelHomeBrandStoryBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView name;

  /**
   * Source of the description text and the image URL during a binding pass; null clears the
   * description and passes null to the image loader.
   */
  @Bindable
  protected ChannelStoryData mData;

  /**
   * Feeds only the name text, independently of mData.
   */
  @Bindable
  protected String mChannelTitle;

  public ChannelHomeBrandStoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cardView, TextView description, ImageView imageView,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.description = description;
    this.imageView = imageView;
    this.name = name;
  }

  public abstract void setData(@Nullable ChannelStoryData data);

  @Nullable
  public ChannelStoryData getData() {
    return mData;
  }

  public abstract void setChannelTitle(@Nullable String channelTitle);

  @Nullable
  public String getChannelTitle() {
    return mChannelTitle;
  }

  @NonNull
  public static ChannelHomeBrandStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unless attachToRoot is true, root is used only to build layout params for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelHomeBrandStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChannelHomeBrandStoryBinding>inflateInternal(inflater, R.layout.channel_home_brand_story, root, attachToRoot, component);
  }

  @NonNull
  public static ChannelHomeBrandStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelHomeBrandStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to derive layout params from.
    return ViewDataBinding.<ChannelHomeBrandStoryBinding>inflateInternal(inflater, R.layout.channel_home_brand_story, null, false, component);
  }

  public static ChannelHomeBrandStoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelHomeBrandStoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for an already inflated view by layout ID; the cast assumes that layout
    // maps to this type.
    return (ChannelHomeBrandStoryBinding)bind(component, view, R.layout.channel_home_brand_story);
  }
}
