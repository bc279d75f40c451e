/*
 * Binds a ChannelDeal into the deal list item: the title and discount price go straight into text
 * views, while the discount name and image value go to ChannelDealBindingAdapter helpers. Pending
 * work lives in mDirtyFlags, where setChanneldeal sets bit 1 and invalidateAll sets bit 2, and
 * executeBindings acts when either is set. The constructor maps seven views, clears their tags and
 * invalidates so the first pass has work to do.
 */
package com.veltevik.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.veltevik.R;
import com.veltevik.channel.bindingadapter.ChannelDealBindingAdapter;
import com.veltevik.channel.data.ChannelDealData;
import com.veltevik.channel.holder.deal.ChannelDeal;

public class ItemChannelDealListBindingImpl extends ItemChannelDealListBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // views with ids that take no bound values, mapped to their binding indices
    sViewsWithIds = new SparseIntArray();
    // Slots 5 and 6 follow the root at 0 and the four value views at 1 to 4, filling the array of
    // 7 built by mapBindings.
    sViewsWithIds.put(R.id.channel_deal_cardview, 5);
    sViewsWithIds.put(R.id.channel_product_deal_price_unit, 6);
  }

  public long mDirtyFlags;

  public ItemChannelDealListBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View inView) {
    this(dataBindingComponent, inView, ViewDataBinding.mapBindings(dataBindingComponent, inView, 7, ItemChannelDealListBindingImpl.sIncludes, ItemChannelDealListBindingImpl.sViewsWithIds));
  }

  public ItemChannelDealListBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
    // Slot 0, the root, becomes channelDealItem; slot 1 becomes channelDealImage, and slot 4
    // becomes channelDealPrice.
    super(dataBindingComponent, view, 0, (MaterialCardView)bindings[5], (TextView)bindings[3], (ImageView)bindings[1], (ConstraintLayout)bindings[0], (TextView)bindings[4], (TextView)bindings[2], (TextView)bindings[6]);
    // invalidateAll below overwrites this with 2 before any pass runs.
    this.mDirtyFlags = -1L;
    this.channelDealDiscount.setTag(null);
    this.channelDealImage.setTag(null);
    this.channelDealItem.setTag(null);
    this.channelDealPrice.setTag(null);
    this.channelDealTitle.setTag(null);
    this.setRootTag(view);
    this.invalidateAll();
  }

  @Override
  public void executeBindings() {
    long mDirtyFlags;
    // Taking and zeroing the mask together means a setChanneldeal call during the pass leaves bit
    // 1 set for the next pass.
    synchronized (this) {
      mDirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ChannelDeal mChanneldeal = this.mChanneldeal;
    String img = null;
    ChannelDealData.ChannelDealDataItem.DealItem.PriceInfo.DiscountName discountName = null;
    String discountPrice = null;
    String title = null;
    // 0x3 covers bits 1 and 2; for example, right after construction the mask is 2, and 2 & 3 = 2,
    // so the values are read if a deal is already set.
    if ((mDirtyFlags & 0x3L) != 0x0L && mChanneldeal != null) {
      img = mChanneldeal.getImg();
      discountName = mChanneldeal.getDiscountName();
      discountPrice = mChanneldeal.getDiscountPrice();
      title = mChanneldeal.getTitle();
    }
    // Also runs when no deal is set, and then passes nulls to both helpers and both text setters.
    if ((mDirtyFlags & 0x3L) != 0x0L) {
      ChannelDealBindingAdapter.setDealPrice(this.channelDealDiscount, discountName);
      ChannelDealBindingAdapter.loadImage(this.channelDealImage, img);
      TextViewBindingAdapter.setText(this.channelDealPrice, discountPrice);
      TextViewBindingAdapter.setText(this.channelDealTitle, title);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }
    this.requestRebind();
  }

  @Override
  public boolean onFieldChange(final int n, final Object o, final int n2) {
    // No observable fields are tracked, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(final int n, @Nullable final Object o) {
    boolean b = true;
    // Only variable id 5 is accepted; any other id returns false, telling the caller the variable
    // does not belong to this layout.
    if (5 == n) {
      this.setChanneldeal((ChannelDeal)o);
    }
    else {
      b = false;
    }
    return b;
  }

  @Override
  public void setChanneldeal(@Nullable final ChannelDeal mChanneldeal) {
    // Bit 1 is set under the same lock that executeBindings uses, so the next pass is sure to see
    // this deal; listeners of property 5 are told before the rebind is requested.
    this.mChanneldeal = mChanneldeal;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(5);
    super.requestRebind();
  }
}
