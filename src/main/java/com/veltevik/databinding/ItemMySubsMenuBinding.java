/*
 * Declares the data-binding class for item_my_subs_menu: a Spinner reference plus a bindable item
 * of type MyViewTypeItem.MySubscriptionMenu, with setItem left to the subclass. The plain inflate
 * and bind overloads forward to the deprecated ones using DataBindingUtil's default component.
 * Those deprecated ones call ViewDataBinding's inflateInternal or bind with the item_my_subs_menu
 * layout id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltevik.R;
import com.veltevik.mytmon.subscription.MyViewTypeItem;

public abstract class ItemMySubsMenuBinding extends ViewDataBinding {
  @NonNull
  public final Spinner spinner;

  /**
   * Written by setItem in the implementing class and read back by getItem. It stays null until an
   * item is set.
   */
  @Bindable
  protected MyViewTypeItem.MySubscriptionMenu mItem;

  public ItemMySubsMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
  }

  public abstract void setItem(@Nullable MyViewTypeItem.MySubscriptionMenu item);

  @Nullable
  public MyViewTypeItem.MySubscriptionMenu getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMySubsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so these overloads differ only in whether a
    // component is passed explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMySubsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMySubsMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMySubsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMySubsMenuBinding>inflateInternal(inflater, R.layout.item_my_subs_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMySubsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMySubsMenuBinding>inflateInternal(inflater, R.layout.item_my_subs_menu, null, false, component);
  }

  @Deprecated
  public static ItemMySubsMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id along with the view, and casts the returned binding to this type.
    return (ItemMySubsMenuBinding)bind(component, view, R.layout.item_my_subs_menu);
  }
}
