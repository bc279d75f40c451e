/*
 * Fills one ranking card from a ChannelBestItem: a 1-based rank label, deal title, price and
 * currency suffix, a discount label that is shown or hidden, and a product image. setItem sets
 * dirty bit 0x1 and requests a rebind, and invalidateAll sets 0x4. executeBindings then snapshots
 * and clears the flags under the object lock and pushes values into the views only when either bit
 * is set (mask 0x5). Each step through item, data, priceInfo and imageInfo is null-guarded, so
 * partial data yields empty values instead of exceptions.
 */
package com.veltevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltevik.R;

public class ChannelHomeBestItemBindingImpl extends ChannelHomeBestItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views found by ID rather than by binding tag to their slots in the bindings
     * array: thumbnail_container to 7 and best_container to 8.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail_container, 7);
        sViewsWithIds.put(R.id.best_container, 8);
    }
    /**
     * Layout root in slot 0; only its tag is touched.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Image view in slot 1, which setImageUrl loads from getMobile3ColImageUrl.
     */
    public final com.veltevik.view.AsyncImageView mboundView1;

    public ChannelHomeBestItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 9-slot array: slots 0 to 6 come from
        // binding tags and slots 7 and 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ChannelHomeBestItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides which view each field gets: ranking is 2, title 3, discountType 4,
        // price 5 and priceUnit 6.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.discountType.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.veltevik.view.AsyncImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.price.setTag(null);
        this.priceUnit.setTag(null);
        this.ranking.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Starting with invalidateAll ensures one full bind even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; it replaces whatever flags were pending and is
                // picked up by the 0x5 mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a setter whose change has not yet
            // been bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 selects item and 15 selects keyColor; any other ID returns false, which tells callers
        // that this layout has no such variable.
        if (13 == variableId) {
            setItem((com.veltevik.channel.holder.home.ChannelBestItem) variable);
        }
        else if (15 == variableId) {
            setKeyColor((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.veltevik.channel.holder.home.ChannelBestItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Synchronized because executeBindings reads and clears mDirtyFlags under the same
            // lock.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same ID 13 that setVariable maps to item, then schedules the rebind.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setKeyColor(@Nullable java.lang.String KeyColor) {
        this.mKeyColor = KeyColor;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and a field change never
        // marks anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out under the lock means a setter running during this pass sets fresh
        // bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltevik.channel.holder.home.ChannelBestItem item = mItem;
        java.lang.String price = null;
        java.lang.String dealNm = null;
        java.lang.String RankingString = null;
        java.lang.String discountName = null;
        java.lang.String priceUnitString = null;
        java.lang.String imageUrl = null;

        int boolDiscountNameVisibleViewGONEViewVISIBLE = 0;

        // Either bit 0x1 (item changed) or bit 0x4 (invalidate) requires recomputing every value
        // derived from item.
        if ((dirtyFlags & 0x5L) != 0) {
            int index = 0;
            com.veltevik.channel.data.ChannelHomeBestData data = null;
            // With a null item, index stays 0 and data stays null, so the card shows rank 1 with
            // no title, price or image.
            if (item != null) {
                // read item.index
                index = item.getIndex();
                // read item.data
                data = item.getData();
            }
            com.veltevik.channel.data.ChannelHomeBestData.PriceInfo priceInfo = null;
            com.veltevik.channel.data.ChannelHomeBestData.ImageInfo poImgInfo = null;
            if (data != null) {
                // read item.data.priceInfo
                priceInfo = data.getPriceInfo();
                // read item.data.imageInfo
                poImgInfo = data.getImageInfo();
                // read item.data.dealNm
                dealNm = data.getDealNm();
            }
            // the ranking label is 1-based
            RankingString = ranking.getResources().getString(R.string.channel_home_best_ranking, java.lang.Integer.valueOf(index + 1));

            // Both flags stay false when priceInfo is null. highestPrice true gives a unit of just
            // the won string, and false gives the won string followed by "~"; discountNameVisible
            // true gives VISIBLE, and false gives GONE.
            boolean highestPrice = false;
            boolean discountNameVisible = false;
            if (priceInfo != null) {
                discountName = priceInfo.getDiscountName();
                highestPrice = priceInfo.isHighestPrice();
                discountNameVisible = priceInfo.isDiscountNameVisible();
                // read item.data.priceInfo.price
                price = priceInfo.getPrice();
            }

                if((dirtyFlags & 0x5L) != 0) {
                    if(highestPrice) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(discountNameVisible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                if (poImgInfo != null) {
                    // read item.data.imageInfo.mobile3ColImageUrl
                    imageUrl = poImgInfo.getMobile3ColImageUrl();
                }
                // read item.data.priceInfo.isHighestPrice() ? context.getString(R.string.won) : context.getString(R.string.won) + "~"
                priceUnitString = highestPrice
                    ? ((java.lang.String) priceUnit.getResources().getString(R.string.won))
                    : (((java.lang.String) priceUnit.getResources().getString(R.string.won)) + "~");

                // read item.data.priceInfo.isDiscountNameVisible() ? View.VISIBLE : View.GONE
                boolDiscountNameVisibleViewGONEViewVISIBLE = (discountNameVisible ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // decorateDiscountName receives discountName even when the label is about to be set
            // GONE, so a hidden label still holds the latest text.
            com.veltevik.channel.bindingadapter.ChannelHomeBindingAdapter.decorateDiscountName(this.discountType, discountName);
            this.discountType.setVisibility(boolDiscountNameVisibleViewGONEViewVISIBLE);
            com.veltevik.channel.bindingadapter.ChannelHomeBindingAdapter.setImageUrl(this.mboundView1, imageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, price);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceUnit, priceUnitString);
            // setRankingBackground receives the whole item, possibly null, rather than a value
            // derived from it.
            com.veltevik.channel.bindingadapter.ChannelHomeBindingAdapter.setRankingBackground(this.ranking, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ranking, RankingString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dealNm);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before any
     * binding pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
