/*
 * Implements the follow item binding. The constructor maps four views from the root, then marks
 * everything dirty so the first executeBindings fills them. setFollow and setVariable set a bit in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the flags under the lock,
 * reads the follow's icon, follow state and title, and pushes them to the views through binding
 * adapters.
 */
package com.veltevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemAllChannelFollowBindingImpl extends ItemAllChannelFollowBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks a changed follow value and bit 0x2 a full invalidation. Starting at -1 sets
     * every bit until invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemAllChannelFollowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views into an array whose slots the next constructor reads:
        // index 0 is the root ConstraintLayout, 1 the image, 2 the title and 3 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemAllChannelFollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.channelFollowBtn.setTag(null);
        this.channelFollowImg.setTag(null);
        this.channelFollowTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces any earlier bits. executeBindings tests the combined mask
            // 0x3, so the rebind still reapplies all three views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 is accepted and routed to setFollow. Any other id returns false, so
        // the caller can tell the value was not applied.
        if (10 == variableId) {
            setFollow((com.veltevik.channel.data.MyTmonAllChannelFollowData.ChnlMyTmonFollow) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFollow(@Nullable com.veltevik.channel.data.MyTmonAllChannelFollowData.ChnlMyTmonFollow Follow) {
        this.mFollow = Follow;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses when it reads and
            // clears the flags, so the change is either picked up by that pass or left for the
            // next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltevik.channel.data.MyTmonAllChannelFollowData.ChnlMyTmonFollow follow = mFollow;
        java.lang.String followChnlIconImg = null;
        java.lang.Boolean followFollowYn = null;
        java.lang.String followChnlTitle = null;

        // With follow null, all three values stay null and are still passed to the adapters below,
        // so a null follow is applied rather than skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                if (follow != null) {
                    // read follow.chnlIconImg
                    followChnlIconImg = follow.getChnlIconImg();
                    // read follow.followYn
                    followFollowYn = follow.getFollowYn();
                    // read follow.chnlTitle
                    followChnlTitle = follow.getChnlTitle();
                }
        }
        // Because both flag bits fall in the mask 0x3, either invalidateAll (0x2) or setFollow
        // (0x1) leads to all three views being rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

            com.veltevik.channel.bindingadapter.MyTmonChannelFollowBindingAdapter.setFollowBtn(this.channelFollowBtn, followFollowYn);
            com.veltevik.channel.bindingadapter.MyTmonChannelFollowBindingAdapter.setMyTmonFollowImg(this.channelFollowImg, followChnlIconImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelFollowTitle, followChnlTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): follow
        flag 1 (0x2L): null
    flag mapping end*/
}
