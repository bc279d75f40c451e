/*
 * Abstract binding for a followed-channel item, holding the channel image, the title text, a
 * second image view and one bindable follow value. The concrete subclass implements setFollow and
 * copies the value's icon and title into the views. The static inflate and bind methods route to
 * the data binding library, using the default component unless one is given.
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
import com.veltevik.mytmon.data.MyTmonChannelFollowData;

public abstract class ItemMytmonChannelFollowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView channelFollowImg;

  @NonNull
  public final TextView channelFollowTitle;

  @NonNull
  public final ImageView mytmonGoMoreFollowList;

  /**
   * Set through setFollow and returned by getFollow. The subclass reads it when it rebinds. Null
   * is allowed.
   */
  @Bindable
  protected MyTmonChannelFollowData.MyTmonChannelFollowDataItem.ChnlMyTmonFollow mFollow;

  /**
   * The views come from the subclass, which finds them in the inflated layout. The local field
   * count goes to ViewDataBinding unchanged.
   */
  public ItemMytmonChannelFollowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView channelFollowImg, TextView channelFollowTitle,
      ImageView mytmonGoMoreFollowList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelFollowImg = channelFollowImg;
    this.channelFollowTitle = channelFollowTitle;
    this.mytmonGoMoreFollowList = mytmonGoMoreFollowList;
  }

  /**
   * The implementation stores the value and schedules a rebind. The views update on the next
   * binding pass, not inside this call.
   */
  public abstract void setFollow(@Nullable MyTmonChannelFollowData.MyTmonChannelFollowDataItem.ChnlMyTmonFollow follow);

  @Nullable
  public MyTmonChannelFollowData.MyTmonChannelFollowDataItem.ChnlMyTmonFollow getFollow() {
    return mFollow;
  }

  @NonNull
  public static ItemMytmonChannelFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default component from DataBindingUtil, which is null unless
    // setDefaultComponent was called earlier.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMytmonChannelFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library maps the layout id to its binding class, so the returned object is the concrete
    // subclass.
    return ViewDataBinding.<ItemMytmonChannelFollowBinding>inflateInternal(inflater, R.layout.item_mytmon_channel_follow, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMytmonChannelFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMytmonChannelFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params.
    return ViewDataBinding.<ItemMytmonChannelFollowBinding>inflateInternal(inflater, R.layout.item_mytmon_channel_follow, null, false, component);
  }

  public static ItemMytmonChannelFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMytmonChannelFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout. The layout id tells the library which binding
    // to build.
    return (ItemMytmonChannelFollowBinding)bind(component, view, R.layout.item_mytmon_channel_follow);
  }
}
