/*
 * Binds the channel home fragment layout and keeps the dummy view driven by a height held in the
 * activity view model. setActivityViewModel stores the model and sets a dirty bit; executeBindings
 * then reads the model's dummyHeight LiveData, registers it in observed slot 0 and hands its
 * unboxed value to two ChannelHomeBindingAdapter methods. Later changes to that LiveData arrive
 * through onFieldChange, set bit 0x1 and run the same path again. Dirty bits are read and written
 * under a lock on this.
 */
package com.veltevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltevik.R;

public class ChannelHomeFragmentBindingImpl extends ChannelHomeFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 7 are found by id; slot 0 (the root) and slot 1 (dummy) carry binding
        // expressions and are reached through their tags, which the constructor clears, so eight
        // slots are needed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.background_player, 3);
        sViewsWithIds.put(R.id.background_image, 4);
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.move_top_btn, 7);
    }

    public ChannelHomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ChannelHomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, used for activityViewModel.dummyHeight.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.veltevik.view.AsyncImageView) bindings[4]
            , (com.veltevik.live.widget.exoplayer.ExoPlayerView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.ImageButton) bindings[7]
            , (com.veltevik.view.recyclerview.HeteroRecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            );
        // this.root is the field holding slot 0, not the constructor parameter that setRootTag
        // receives.
        this.dummy.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit and lies inside the 0xb mask, so the next pass
                // recomputes the height even with no view model set.
                mDirtyFlags = 0x8L;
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
        if (1 == variableId) {
            setActivityViewModel((com.veltevik.channel.viewmodel.ChannelViewModel) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.veltevik.channel.viewmodel.ChannelHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivityViewModel(@Nullable com.veltevik.channel.viewmodel.ChannelViewModel ActivityViewModel) {
        // Bit 0x2 plus a rebind make the next pass read the new model's dummyHeight; property
        // listeners get the same id 1 that setVariable uses.
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.veltevik.channel.viewmodel.ChannelHomeViewModel ViewModel) {
        // Unlike setActivityViewModel, this sets no dirty bit and requests no rebind, and
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelDummyHeight((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 and returns true, telling the caller the change affects
     * bindings.
     */
    public final boolean onChangeActivityViewModelDummyHeight(androidx.lifecycle.MutableLiveData<java.lang.Integer> ActivityViewModelDummyHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then clearing under the lock keeps bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> activityViewModelDummyHeight = null;
        java.lang.Integer activityViewModelDummyHeightValue = null;
        int activityViewModelDummyHeightGetValue = 0;
        com.veltevik.channel.viewmodel.ChannelViewModel activityViewModel = mActivityViewModel;

        // 0xb covers 0x1 (dummyHeight changed), 0x2 (new view model) and 0x8 (invalidate all).
        if ((dirtyFlags & 0xbL) != 0) {

                if (activityViewModel != null) {
                    // read activityViewModel.dummyHeight
                    activityViewModelDummyHeight = activityViewModel.getDummyHeight();
                }
                // Re-pointing observed slot 0 at the current LiveData, or at null when there is no
                // model, stops updates from a replaced model's LiveData.
                updateLiveDataRegistration(0, activityViewModelDummyHeight);

                if (activityViewModelDummyHeight != null) {
                    // read activityViewModel.dummyHeight.getValue()
                    activityViewModelDummyHeightValue = activityViewModelDummyHeight.getValue();
                }
                // safeUnbox turns a missing model, LiveData or value into 0; a null
                // activityViewModel, for example, passes 0 to both adapters below.
                activityViewModelDummyHeightGetValue = ViewDataBinding.safeUnbox(activityViewModelDummyHeightValue);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.veltevik.channel.bindingadapter.ChannelHomeBindingAdapter.setLayoutHeight(this.dummy, activityViewModelDummyHeightGetValue);
            com.veltevik.channel.bindingadapter.ChannelHomeBindingAdapter.hideIfZero(this.dummy, activityViewModelDummyHeightGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityViewModel.dummyHeight
        flag 1 (0x2L): activityViewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
