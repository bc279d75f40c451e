/*
 * Fills the coupon list item views from a ChannelCouponItem, tracking pending work in the
 * mDirtyFlags bit mask. setChannelcoupon sets bit 2 and invalidateAll sets bit 4; both request a
 * rebind. executeBindings later takes and clears the mask under the object's lock, reads every
 * coupon field once and hands the values to ChannelCouponBindingAdapter helpers and
 * TextViewBindingAdapter. The constructor maps the inflated views into an index array, clears
 * their tags and calls invalidateAll so the first pass has work to do.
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

import com.veltevik.R;
import com.veltevik.channel.bindingadapter.ChannelCouponBindingAdapter;
import com.veltevik.channel.data.ChannelCouponData;
import com.veltevik.channel.data.ChannelCouponDownloadData;

public class ItemChannelCouponListBindingImpl extends ItemChannelCouponListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // views with ids that take no bound values, mapped to their binding indices
        sViewsWithIds = new SparseIntArray();
        // Indices 10 to 14 follow slots 0 to 9, which are used by the root and the tagged views,
        // so all fifteen fit the array of 15 built by mapBindings.
        sViewsWithIds.put(R.id.channel_coupon_detail, 10);
        sViewsWithIds.put(R.id.channel_coupon_condition_text, 11);
        sViewsWithIds.put(R.id.channel_coupon_period, 12);
        sViewsWithIds.put(R.id.channel_coupon_download, 13);
        sViewsWithIds.put(R.id.channel_coupon_download_image, 14);
    }

    /**
     * Bit mask of pending rebind causes: 2 for a new coupon item, 4 for a full invalidation;
     * executeBindings acts when either bit is set.
     */
    public long mDirtyFlags;

    public ItemChannelCouponListBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View inView) {
        // mapBindings walks the inflated tree and returns an array of 15 views indexed as above,
        // which the next constructor unpacks.
        this(dataBindingComponent, inView, ViewDataBinding.mapBindings(dataBindingComponent, inView, 15, ItemChannelCouponListBindingImpl.sIncludes, ItemChannelCouponListBindingImpl.sViewsWithIds));
    }

    public ItemChannelCouponListBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Each argument picks the slot matching the parent constructor's parameter order; for
        // example slot 0, the root, becomes channelCouponLayout, and slot 3 becomes
        // channelCouponTitle.
        super(dataBindingComponent, view, 0, (TextView)bindings[9], (TextView)bindings[8], (TextView)bindings[4], (TextView)bindings[11], (ConstraintLayout)bindings[10], (TextView)bindings[1], (TextView)bindings[2], (ConstraintLayout)bindings[13], (ImageView)bindings[14], (TextView)bindings[7], (ConstraintLayout)bindings[0], (TextView)bindings[5], (TextView)bindings[12], (TextView)bindings[6], (TextView)bindings[3]);
        // Starts with every bit set, but invalidateAll below replaces it with 4, so 4 is the mask
        // the first executeBindings sees.
        this.mDirtyFlags = -1L;
        this.channelCouponApplicableAllDeal.setTag(null);
        this.channelCouponApplicableDeal.setTag(null);
        this.channelCouponCondition.setTag(null);
        this.channelCouponDiscountPrice.setTag(null);
        this.channelCouponDiscountType.setTag(null);
        this.channelCouponEndDate.setTag(null);
        this.channelCouponLayout.setTag(null);
        this.channelCouponMaxAcount1.setTag(null);
        this.channelCouponStartDate.setTag(null);
        this.channelCouponTitle.setTag(null);
        // setRootTag stores this binding on the root view so it can be found from that view later.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        final long mDirtyFlags;
        // Copying and zeroing the mask in one locked step means a setter that runs during the pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem mChannelcoupon = this.mChannelcoupon;
        String title = null;
        Long amount = null;
        String endDate = null;
        Long minBuyAmount = null;
        String chnlHomeCouponYn = null;
        String startDate = null;
        Long maxAmount = null;
        Long percent = null;
        String couponType = null;
        // 0x6 covers bits 2 and 4. For example, after setChannelcoupon alone the mask is 2, and 2
        // & 6 = 2, so the fields are read; with a null coupon every local stays null.
        if ((mDirtyFlags & 0x6L) != 0x0L && mChannelcoupon != null) {
            title = mChannelcoupon.getTitle();
            amount = mChannelcoupon.getAmount();
            endDate = mChannelcoupon.getEndDate();
            minBuyAmount = mChannelcoupon.getMinBuyAmount();
            chnlHomeCouponYn = mChannelcoupon.getChnlHomeCouponYn();
            startDate = mChannelcoupon.getStartDate();
            maxAmount = mChannelcoupon.getMaxAmount();
            percent = mChannelcoupon.getPercent();
            couponType = mChannelcoupon.getCouponType();
        }
        // This also runs when the coupon is null, so every adapter then receives nulls;
        // setCouponPrice and setMaxAmount get couponType alongside their amounts.
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            ChannelCouponBindingAdapter.setApplicableAllDeal(this.channelCouponApplicableAllDeal, chnlHomeCouponYn);
            ChannelCouponBindingAdapter.setApplicableDeal(this.channelCouponApplicableDeal, chnlHomeCouponYn);
            ChannelCouponBindingAdapter.setMinBuyAmount(this.channelCouponCondition, minBuyAmount);
            ChannelCouponBindingAdapter.setCouponPrice(this.channelCouponDiscountPrice, couponType, amount, percent);
            ChannelCouponBindingAdapter.setCouponType(this.channelCouponDiscountType, couponType);
            // The same setCouponDate helper serves both the end date here and the start date two
            // lines below.
            ChannelCouponBindingAdapter.setCouponDate(this.channelCouponEndDate, endDate);
            ChannelCouponBindingAdapter.setMaxAmount(this.channelCouponMaxAcount1, couponType, maxAmount);
            ChannelCouponBindingAdapter.setCouponDate(this.channelCouponStartDate, startDate);
            TextViewBindingAdapter.setText(this.channelCouponTitle, title);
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
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are registered (the local field count passed up is 0), so a field
        // change never triggers a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Variable id 9 goes to setDownload and 4 to setChannelcoupon; any other id returns false
        // so the caller knows this layout has no such variable, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (9 == n) {
            this.setDownload((ChannelCouponDownloadData)o);
        }
        else {
            if (4 != n) {
                return false;
            }
            this.setChannelcoupon((ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem)o);
        }
        return true;
    }

    @Override
    public void setChannelcoupon(@Nullable final ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem mChannelcoupon) {
        // The field is written first, then bit 2 is set under the lock that executeBindings uses,
        // so the next pass is sure to see the new item before listeners of property 4 are
        // notified.
        this.mChannelcoupon = mChannelcoupon;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setDownload(@Nullable final ChannelCouponDownloadData mDownload) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mDownload = mDownload;
    }
}
