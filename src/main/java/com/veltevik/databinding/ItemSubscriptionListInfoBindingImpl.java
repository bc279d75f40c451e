/*
 * Binds one subscription entry to a card layout: setSubsinfo stores the item and marks it dirty,
 * and executeBindings later copies its image URL, title, promote text, prices and discount rate
 * into the views. The bits in mDirtyFlags are the state shared between the setters and the binding
 * pass, and every access to them synchronizes on this. The boolean onlyPridFeeVwYn drives three
 * visibilities and the cost price text style in the same block, so those views switch together.
 */
package com.veltevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltevik.subscription.adapter.SubscriptionBindingAdapter;

public class ItemSubscriptionListInfoBindingImpl extends ItemSubscriptionListInfoBinding  {

    /**
     * There are no included layouts, so null is passed on to mapBindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Pins the two status text views that have ids to slots 8 and 9 of the ten-slot bindings
        // array, and the constructor hands those slots to the superclass in those positions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.veltevik.R.id.tv_status_subscribing, 8);
        sViewsWithIds.put(com.veltevik.R.id.tv_status_can_subscription, 9);
    }
    // views
    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    public final android.widget.TextView mboundView7;

    public ItemSubscriptionListInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views under root into an array of 10 slots, indices 0 to 9, which the
        // second constructor reads by fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order matters: index 0 is the root card, 7 is the text view kept in this class, and 1
     * to 6, 8 and 9 go to the superclass fields, so any shift in these indices would cast the
     * wrong view.
     */
    public ItemSubscriptionListInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are reset to null once each view sits in its slot.
        this.ivSubscriptionThumbnail.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvSubscriptionCostPrice.setTag(null);
        this.tvSubscriptionDiscountPrice.setTag(null);
        this.tvSubscriptionDiscountRate.setTag(null);
        this.tvSubscriptionPromote.setTag(null);
        this.tvSubscriptionTitle.setTag(null);
        setRootTag(root);
        // Ends with a full invalidation, so the first binding pass writes every view even before a
        // subscription is set.
        invalidateAll();
    }

    /**
     * Replaces the pending bits with flag 1 rather than adding to them; that bit falls inside the
     * 0x3 mask in executeBindings, so every view is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 18 is handled. Any other id returns false and changes nothing, while a
     * value of the wrong type for id 18 fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setSubsinfo((com.veltevik.subscription.item.ViewTypeItem.SubscriptionInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0 before notifying property 18 and requesting a rebind, so the pass that follows
     * finds the item dirty.
     */
    @Override
    public void setSubsinfo(@Nullable com.veltevik.subscription.item.ViewTypeItem.SubscriptionInfo Subsinfo) {
        this.mSubsinfo = Subsinfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Returns false for every field because no observable fields are tracked; the superclass was
     * given a count of 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step. A setter that runs during this pass
        // sets fresh bits for the next pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subsinfoImgUrl = null;
        java.lang.String subsinfoDiscountRate = null;
        java.lang.String subsinfoPromote = null;
        java.lang.String subsinfoTitle = null;
        java.lang.String subsinfoCostPrice = null;
        java.lang.String subsinfoDiscountPrice = null;
        // With a null item every string stays null and the boolean stays false, so the texts are
        // cleared and the three toggled views end up VISIBLE.
        com.veltevik.subscription.item.ViewTypeItem.SubscriptionInfo subsinfo = mSubsinfo;
        boolean subsinfoOnlyPridFeeVwYn = false;
        int subsinfoOnlyPridFeeVwYnVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (subsinfo != null) {
                    // read subsinfo.imgUrl
                    subsinfoImgUrl = subsinfo.getImgUrl();
                    // read subsinfo.discountRate
                    subsinfoDiscountRate = subsinfo.getDiscountRate();
                    // read subsinfo.onlyPridFeeVwYn
                    subsinfoOnlyPridFeeVwYn = subsinfo.getOnlyPridFeeVwYn();
                    // read subsinfo.promote
                    subsinfoPromote = subsinfo.getPromote();
                    // read subsinfo.title
                    subsinfoTitle = subsinfo.getTitle();
                    // read subsinfo.costPrice
                    subsinfoCostPrice = subsinfo.getCostPrice();
                    // read subsinfo.discountPrice
                    subsinfoDiscountPrice = subsinfo.getDiscountPrice();
                }
            // Records which side of the visibility choice applies, flag 3 for true and flag 2 for
            // false, on the local copy only.
            if((dirtyFlags & 0x3L) != 0) {
                if(subsinfoOnlyPridFeeVwYn) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read subsinfo.onlyPridFeeVwYn ? android.view.View.GONE : android.view.View.VISIBLE
                subsinfoOnlyPridFeeVwYnVisibility = ((subsinfoOnlyPridFeeVwYn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Writes all views in one block. mboundView7, the discount price and the discount rate
        // share one visibility value, and the cost price style receives the same boolean.
        if ((dirtyFlags & 0x3L) != 0) {

            com.veltevik.channel.bindingadapter.ChannelDealBindingAdapter.loadImage(this.ivSubscriptionThumbnail, subsinfoImgUrl);
            this.mboundView7.setVisibility(subsinfoOnlyPridFeeVwYnVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubscriptionCostPrice, subsinfoCostPrice);
            SubscriptionBindingAdapter.setTextStyle(this.tvSubscriptionCostPrice, subsinfoOnlyPridFeeVwYn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubscriptionDiscountPrice, subsinfoDiscountPrice);
            this.tvSubscriptionDiscountPrice.setVisibility(subsinfoOnlyPridFeeVwYnVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubscriptionDiscountRate, subsinfoDiscountRate);
            this.tvSubscriptionDiscountRate.setVisibility(subsinfoOnlyPridFeeVwYnVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubscriptionPromote, subsinfoPromote);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubscriptionTitle, subsinfoTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subsinfo
        flag 1 (0x2L): null
        flag 2 (0x4L): subsinfo.onlyPridFeeVwYn ? View.GONE : View.VISIBLE == false
        flag 3 (0x8L): subsinfo.onlyPridFeeVwYn ? View.GONE : View.VISIBLE == true
    flag mapping end*/
}
