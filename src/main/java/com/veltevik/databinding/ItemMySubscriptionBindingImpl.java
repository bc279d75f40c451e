/*
 * Concrete binding for the subscription item. The constructors map the inflated layout into an
 * array of views, pass them to the base class, then mark everything dirty so the first rebind
 * fills every view. Dirty flags under the object's lock connect the setters to executeBindings:
 * setItem sets bit 0x1 and invalidateAll sets 0x2. When the library later runs executeBindings, it
 * snapshots and clears the flags, reads eight getters from the item, and pushes them to one image
 * view and seven text views. The same mask 0x3 guards both the reads and the writes, so either
 * kind of change refreshes every bound view.
 */
package com.veltevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltevik.R;
import com.veltevik.mytmon.subscription.MyViewTypeItem;

public class ItemMySubscriptionBindingImpl extends ItemMySubscriptionBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have an id but no binding expression, mapped straight to their slots in the
   * bindings array: the detail text goes to slot 9 and the payment layout to slot 10.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvDetailView, 9);
    sViewsWithIds.put(R.id.paymentLayout, 10);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, but the constructor's call to invalidateAll replaces this with 0x2
   * before any rebind can read it.
   */
  public long mDirtyFlags_0 = -1L;
  public ItemMySubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree and returns an 11-slot array. Slot 0 is the root layout and
    // slots 1 to 10 hold the child views by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public ItemMySubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from argument order. For example, the status text is slot 1 but the ninth
    // view argument. The leading 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        );
    // Clears the marker tags the layout placed on views that have binding expressions, so those
    // views' own tag is free for other use.
    this.ivImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvPayDay.setTag(null);
    this.tvPayStatus.setTag(null);
    this.tvPeriod.setTag(null);
    this.tvPeriodByPay.setTag(null);
    this.tvPrice.setTag(null);
    this.tvStatus.setTag(null);
    this.tvTitle.setTag(null);
    // Stores this binding on the root view, so a later DataBindingUtil lookup on that view can
    // find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing, which drops a pending 0x1 bit. That loses nothing, because 0x2
      // alone passes the 0x3 mask and refreshes all views.
      mDirtyFlags_0 = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock the setters use when they set bits.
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
      // Only variable id 13 is accepted, and it goes to setItem. Any other id returns false and
      // changes nothing. A value of the wrong type throws ClassCastException.
      if (13 == variableId) {
        setItem((MyViewTypeItem.MySubscriptionInfo) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable MyViewTypeItem.MySubscriptionInfo Item) {
    // Stores the item, marks bit 0x1, notifies property listeners with the same id 13, and
    // schedules a rebind. The views change only when executeBindings runs, not during this call.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags_0 |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is no field change to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one locked step means a setter that runs while the views
    // are being written sets fresh bits and triggers its own rebind, so its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags_0;
      mDirtyFlags_0 = 0;
    }
    java.lang.String itemSubscriptionStatus = null;
    java.lang.String itemPaysStatus = null;
    java.lang.String itemPaymentDay = null;
    java.lang.String itemImgUrl = null;
    java.lang.String itemCostPrice = null;
    java.lang.String itemPeriod = null;
    java.lang.String itemTitle = null;
    com.veltevik.mytmon.subscription.MyViewTypeItem.MySubscriptionInfo item = mItem;
    java.lang.String itemPeriodByPay = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null item every local stays null, so each text view receives null text and the
        // image adapter receives a null URL.
        if (item != null) {
          // read item.subscriptionStatus
          itemSubscriptionStatus = item.getSubscriptionStatus();
          // read item.paysStatus
          itemPaysStatus = item.getPaysStatus();
          // read item.paymentDay
          itemPaymentDay = item.getPaymentDay();
          // read item.costPrice
          itemCostPrice = item.getCostPrice();
          // read item.period
          itemPeriod = item.getPeriod();
          // read item.title
          itemTitle = item.getTitle();
          // read item.periodByPay
          itemPeriodByPay = item.getPeriodByPay();
          // read item.imgUrl
          itemImgUrl = item.getImgUrl();
        }
    }
    // Uses the same mask as the read block, so whenever values were read they are also written.
    // Flags of 0x1, 0x2 or 0x3 all refresh all eight views.
    if ((dirtyFlags & 0x3L) != 0) {

        com.veltevik.channel.bindingadapter.ChannelDealBindingAdapter.loadImage(this.ivImage, itemImgUrl);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayDay, itemPaymentDay);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayStatus, itemPaysStatus);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPeriod, itemPeriod);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPeriodByPay, itemPeriodByPay);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, itemCostPrice);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, itemSubscriptionStatus);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
    }
  }
}
