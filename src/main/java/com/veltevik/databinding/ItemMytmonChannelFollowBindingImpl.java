/*
 * Concrete binding for a followed-channel item. The constructor maps four slots from the layout,
 * stores the views and marks the binding dirty. setFollow sets bit 0x1 and invalidateAll sets 0x2,
 * and executeBindings snapshots and clears those flags under the object's lock. When either bit is
 * set, it reads the icon URL and title from the follow value and sends them to the image adapter
 * and the title text. The third view, mapped only by its id, is not written here.
 */
package com.veltevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltevik.R;
import com.veltevik.mytmon.data.MyTmonChannelFollowData;

public class ItemMytmonChannelFollowBindingImpl extends ItemMytmonChannelFollowBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The more-list image has an id but no binding expression, so it is mapped directly to slot 3.
    sViewsWithIds.put(R.id.mytmon_go_more_follow_list, 3);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Every bit is set at creation, but invalidateAll in the constructor replaces this with 0x2
   * before any rebind.
   */
  public long mDirtyFlags_0 = -1L;
  public ItemMytmonChannelFollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0, the icon image at 1, the title at 2 and the more-list image at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ItemMytmonChannelFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        );
    // Clears the marker tags on the two bound views and on the root.
    this.channelFollowImg.setTag(null);
    this.channelFollowTitle.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites a pending 0x1 bit, which is harmless because 0x2 also passes the 0x3 check.
      mDirtyFlags_0 = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags_0 != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only id 10 is handled, and it goes to setFollow. Any other id returns false. A value of
      // the wrong type throws ClassCastException.
      if (10 == variableId) {
        setFollow((MyTmonChannelFollowData.MyTmonChannelFollowDataItem.ChnlMyTmonFollow) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setFollow(@Nullable MyTmonChannelFollowData.MyTmonChannelFollowDataItem.ChnlMyTmonFollow Follow) {
    // Marks bit 0x1, notifies listeners with id 10 and schedules a rebind. The views stay
    // unchanged until executeBindings runs.
    this.mFollow = Follow;
    synchronized(this) {
      mDirtyFlags_0 |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setFollow that arrives while the views are being
    // written leaves new bits and its own rebind request.
    synchronized(this) {
      dirtyFlags = mDirtyFlags_0;
      mDirtyFlags_0 = 0;
    }
    java.lang.String followChnlTitle = null;
    java.lang.String followChnlIconImg = null;
    com.veltevik.mytmon.data.MyTmonChannelFollowData.MyTmonChannelFollowDataItem.ChnlMyTmonFollow follow = mFollow;

    if ((dirtyFlags & 0x3L) != 0) {

        // With no follow value, both strings stay null, so the image adapter receives null and the
        // title is set to null text.
        if (follow != null) {
          // read follow.chnlIconImg
          followChnlIconImg = follow.getChnlIconImg();
          // read follow.chnlTitle
          followChnlTitle = follow.getChnlTitle();
        }
    }
    // Same 0x3 mask as the read step, so a change to the value and a full invalidation both
    // rewrite the two views.
    if ((dirtyFlags & 0x3L) != 0) {

        com.veltevik.channel.bindingadapter.MyTmonChannelFollowBindingAdapter.setMyTmonFollowImg(this.channelFollowImg, followChnlIconImg);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelFollowTitle, followChnlTitle);
    }
  }
}
