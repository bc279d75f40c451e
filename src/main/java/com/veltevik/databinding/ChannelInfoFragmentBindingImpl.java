/*
 * Keeps a fragment layout's views in step with a ChannelViewModel. Setting the view model sets a
 * bit in mDirtyFlags and asks for a rebind, and so does a change in the model's dummyHeight
 * LiveData. executeBindings later takes and clears those bits and pushes the current height into
 * the dummy view through two ChannelHomeBindingAdapter calls. Each read or write of mDirtyFlags is
 * made under this object's lock. The swipe-refresh and recycler views are only looked up by id and
 * are never bound to data.
 */
package com.veltevik.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.veltevik.R;

public class ChannelInfoFragmentBindingImpl extends ChannelInfoFragmentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // bit 0: activityViewModel.dummyHeight, bit 1: activityViewModel, bit 2: full rebind
    public long mDirtyFlags = -1L;

    static {
        // Maps plain view ids to their slot in the bindings array: swipe_refresh goes to slot 2
        // and recycler_view to slot 3. Slots 0 (root) and 1 (dummy) are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public ChannelInfoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                          @NonNull android.view.View root) {
        // Four slots, matching the indices 0 to 3 that the other constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ChannelInfoFragmentBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observed local fields; dummyHeight is local field 0 in
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (com.veltevik.view.recyclerview.HeteroRecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // Clears the tags on dummy and root after mapBindings has used them to fill slots 1 and 0.
        this.dummy.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Marks everything stale, so the first executeBindings writes a height even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 falls inside the 0x7 mask, so the next pass
                // recomputes everything.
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
        // Variable id 1 is activityViewModel; any other id returns false and leaves state
        // untouched.
        if (1 == variableId) {
            setActivityViewModel((com.veltevik.channel.viewmodel.ChannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivityViewModel(@Nullable com.veltevik.channel.viewmodel.ChannelViewModel ActivityViewModel) {
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            // Bit 0x2 alone is enough to recompute the height, because executeBindings tests all
            // three bits together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDummyHeight((MutableLiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDummyHeight(MutableLiveData liveData, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true tells the base class
        // that a rebind is needed.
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
            // Reads and clears the bits in one locked step, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer dummyHeightGetValue = null;
        com.veltevik.channel.viewmodel.ChannelViewModel activityViewModel = mActivityViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> dummyHeight = null;
        int dataGetValue = 0;

        // All three bits feed the same single height, so any one of them recomputes it.
        if ((dirtyFlags & 0x7L) != 0) {

                if (activityViewModel != null) {
                    // read activityViewModel.dummyHeight
                    dummyHeight = activityViewModel.getDummyHeight();
                }
                // Runs even when dummyHeight is null, so observation moves to the new LiveData, or
                // stops once the view model is removed.
                updateLiveDataRegistration(0, dummyHeight);

                if (dummyHeight != null) {
                    // read activityViewModel.dummyHeight.getValue()
                    dummyHeightGetValue = dummyHeight.getValue();
                }

                // read ViewDataBinding.safeUnbox(activityViewModel.dummyHeight.getValue())
                dataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dummyHeightGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both adapters get the same unboxed height. A null view model, LiveData or value
            // gives 0, and a value of 48 gives 48.
            com.veltevik.channel.bindingadapter.ChannelHomeBindingAdapter.setLayoutHeight(this.dummy, dataGetValue);
            com.veltevik.channel.bindingadapter.ChannelHomeBindingAdapter.hideIfZero(this.dummy, dataGetValue);
        }
    }
}
