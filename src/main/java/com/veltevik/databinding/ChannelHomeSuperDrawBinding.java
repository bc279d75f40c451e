/*
 * Declares the typed handle for the channel_home_super_draw layout, exposing its card, image and
 * text views and one bindable image URL. Static inflate and bind methods return the concrete
 * subclass through ViewDataBinding. setImageUrl, implemented there, stores the URL and schedules a
 * rebind.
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

public abstract class ChannelHomeSuperDrawBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView superDraw;

  /**
   * Last URL passed to setImageUrl, or null until one is set; it is read on each binding pass.
   */
  @Bindable
  protected String mImageUrl;

  /**
   * The three views are matched by position; the subclass resolves them from its view array.
   */
  public ChannelHomeSuperDrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ImageView imageView, TextView superDraw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.superDraw = superDraw;
  }

  /**
   * The new URL reaches the image on the next binding pass, not at the moment of the call.
   */
  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  /**
   * Inflates channel_home_super_draw with the default component; when attachToRoot is false, root
   * only supplies layout params.
   */
  @NonNull
  public static ChannelHomeSuperDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelHomeSuperDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChannelHomeSuperDrawBinding>inflateInternal(inflater, R.layout.channel_home_super_draw, root, attachToRoot, component);
  }

  @NonNull
  public static ChannelHomeSuperDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelHomeSuperDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChannelHomeSuperDrawBinding>inflateInternal(inflater, R.layout.channel_home_super_draw, null, false, component);
  }

  /**
   * The view must have been inflated from channel_home_super_draw, since bind is given that layout
   * id.
   */
  public static ChannelHomeSuperDrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelHomeSuperDrawBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChannelHomeSuperDrawBinding)bind(component, view, R.layout.channel_home_super_draw);
  }
}
