/*
 * Implements ItemMySubsMenuBinding for item_my_subs_menu. mapBindings fills a two-slot array with
 * the root ConstraintLayout at index 0 and the Spinner at index 1. The item variable reaches
 * setItem through setVariable. A dirty-flag word tracks whether a rebind is pending, and
 * executeBindings clears it without writing to any view.
 */
package com.veltevik.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltevik.R;
import com.veltevik.mytmon.subscription.MyViewTypeItem;

public class ItemMySubsMenuBindingImpl extends ItemMySubsMenuBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the spinner's id to array slot 1; slot 0 is the root, which is why mapBindings is
        // asked for 2 entries.
        sViewsWithIds.put(R.id.spinner, 1);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemMySubsMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemMySubsMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (Spinner) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the binding dirty. requestRebind then schedules executeBindings,
                // which resets the flags to 0 so hasPendingBindings turns false.
                mDirtyFlags = 0x2L;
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
        // Only variable id 13 is accepted. Any other id changes nothing and returns false.
        if (13 == variableId) {
            setItem((MyViewTypeItem.MySubscriptionMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MyViewTypeItem.MySubscriptionMenu Item) {
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
