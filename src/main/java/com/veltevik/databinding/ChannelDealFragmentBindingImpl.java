/*
 * Binds the channel_deal_fragment layout so that the dummy view follows the view model's
 * dummyHeight LiveData. Setting the view model, or a change to that LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then reads and clears the flags under the
 * lock, reads dummyHeight again, and registers it as observed field 0. It passes the unboxed value
 * to two ChannelHomeBindingAdapter methods. The other views are only exposed as fields and are
 * never bound.
 */
package com.veltevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltevik.R;

public class ChannelDealFragmentBindingImpl extends ChannelDealFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their slots in the array that mapBindings fills: slots 2 to 4 are found
        // by id, and slots 0 and 1 hold the root and dummy views, which are found by their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.move_top_btn, 4);
    }

    public ChannelDealFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 5 covers slots 0 to 4. The filled array is passed to the second constructor,
        // which casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ChannelDealFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 reserves one observed-field slot, index 0, which executeBindings uses for
        // dummyHeight.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (com.veltevik.view.recyclerview.HeteroRecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // The tags on dummy and the root served only to locate those views in mapBindings, so they
        // are cleared once the fields hold them.
        this.dummy.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to run even if no view model is ever set; in that case
        // dummy receives 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than OR-ing them. It needs no other bits because
                // executeBindings tests all three bits as one mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any flag that executeBindings has not yet consumed counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the activityViewModel variable
        if (1 == variableId) {
            // A variable of the wrong type fails this cast with a ClassCastException.
            setActivityViewModel((com.veltevik.channel.viewmodel.ChannelViewModel) variable);
        }
        else {
            // Returning false tells the caller that no variable of this layout has that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivityViewModel(@Nullable com.veltevik.channel.viewmodel.ChannelViewModel ActivityViewModel) {
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 is the same id that setVariable accepts for activityViewModel, so
        // listeners on this binding learn that it changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Case 0 matches the index passed to updateLiveDataRegistration in
                // executeBindings.
                return onDummyHeightChange((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onDummyHeightChange(androidx.lifecycle.MutableLiveData<java.lang.Integer> ActivityViewModelDummyHeight, int fieldId) {
        // Only fieldId 0 marks dummyHeight dirty. Any other id returns false and requests no
        // rebind.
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
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets new flags and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> activityViewModelDummyHeight = null;
        // Stays 0 when the view model, its LiveData or the LiveData's value is null. safeUnbox
        // also turns a null Integer into 0.
        int activityViewModelDummyHeightGetValue = 0;
        com.veltevik.channel.viewmodel.ChannelViewModel activityViewModel = mActivityViewModel;
        java.lang.Integer activityViewModelDummyHeightJavaLangObjectNull = null;

        // The 0x7 mask covers all three bits, so a new view model, a dummyHeight change or
        // invalidateAll each reach this path.
        if ((dirtyFlags & 0x7L) != 0) {



                if (activityViewModel != null) {
                    // read activityViewModel.dummyHeight
                    activityViewModelDummyHeight = activityViewModel.getDummyHeight();
                }
                // This runs even when the LiveData is null, so a LiveData from a previous view
                // model stops being observed.
                updateLiveDataRegistration(0, activityViewModelDummyHeight);


                if (activityViewModelDummyHeight != null) {
                    // read activityViewModel.dummyHeight.getValue()
                    activityViewModelDummyHeightJavaLangObjectNull = activityViewModelDummyHeight.getValue();
                }


                // read ViewDataBinding.safeUnbox(activityViewModel.dummyHeight.getValue())
                activityViewModelDummyHeightGetValue = ViewDataBinding.safeUnbox(activityViewModelDummyHeightJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both adapter calls get the same unboxed value; for example, a null dummyHeight value
            // passes 0 to both.
            com.veltevik.channel.bindingadapter.ChannelHomeBindingAdapter.setLayoutHeight(this.dummy, activityViewModelDummyHeightGetValue);
            com.veltevik.channel.bindingadapter.ChannelHomeBindingAdapter.hideIfZero(this.dummy, activityViewModelDummyHeightGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityViewModel.dummyHeight
        flag 1 (0x2L): activityViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
