/*
 * Binds a ChannelStoryData and a channel title string onto the brand-story card. Each setter
 * stores its value, sets its own dirty bit under the object lock (0x1 for data, 0x2 for title) and
 * requests a rebind; invalidateAll sets 0x4. executeBindings snapshots and clears the flags. It
 * refreshes the description and image when the data or invalidate bit is set (mask 0x5) and the
 * name when the title or invalidate bit is set (mask 0x6), so changing one variable leaves the
 * views fed by the other untouched.
 */
package com.veltevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltevik.R;

public class ChannelHomeBrandStoryBindingImpl extends ChannelHomeBrandStoryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only card_view is located by ID, in slot 4; the other views come from binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 4);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChannelHomeBrandStoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the image, 2 the description, 3 the name and 4 the card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ChannelHomeBrandStoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.description.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Forces one full bind even if neither variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 selects data and 3 the channel title, matching the IDs passed to
        // notifyPropertyChanged; any other ID returns false.
        if (8 == variableId) {
            setData((com.veltevik.channel.data.ChannelStoryData) variable);
        }
        else if (3 == variableId) {
            setChannelTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.veltevik.channel.data.ChannelStoryData Data) {
        this.mData = Data;
        // Synchronized because executeBindings swaps mDirtyFlags out under the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setChannelTitle(@Nullable java.lang.String ChannelTitle) {
        this.mChannelTitle = ChannelTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps a concurrent setter's bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltevik.channel.data.ChannelStoryData data = mData;
        java.lang.String channelTitle = mChannelTitle;
        java.lang.String chnlBrndStryImg = null;
        java.lang.String poChnlBrndTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // Null data leaves both strings null, which clears the description text and hands
                // null to loadImage.
                if (data != null) {
                    // read data.chnlBrndTitle
                    poChnlBrndTitle = data.getChnlBrndTitle();
                    // read data.chnlBrndStryImg
                    chnlBrndStryImg = data.getChnlBrndStryImg();
                }
        }
        // Example: after setChannelTitle alone the flags are 0x2, and 0x2 & 0x5 is 0, so the
        // description and image are skipped, while 0x2 & 0x6 is nonzero, so the name is updated.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, poChnlBrndTitle);
            com.veltevik.channel.bindingadapter.ChannelDealBindingAdapter.loadImage(this.imageView, chnlBrndStryImg);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, channelTitle);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
