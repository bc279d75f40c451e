/*
 * Binds one row of a deal-sort list by holding two DealSort values: the sort currently chosen and
 * the sort this row stands for. The row is styled as selected when the title read from each of
 * them is the same reference. Each setter stores its value, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits under the lock and applies only the
 * updates they call for. Bit 0x1 marks the current sort, 0x2 the row's sort and 0x4 a full
 * invalidation.
 */
package com.veltevik.databinding;

import android.graphics.Typeface;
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
import com.veltevik.channel.util.DealSort;

public class ItemChannelDealSortBindingImpl extends ItemChannelDealSortBinding  {

    /**
     * Both tables are null, so mapBindings has no included layouts and no views to place by id
     * alone; every bound view comes from its own tagged slot.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Root of the row, held here because the base class only keeps the two child views.
     */
    @NonNull
    public final ConstraintLayout mboundView0;

    // long field to indicate which bindings are dirty
    public long mDirtyFlags = -1L;

    public ItemChannelDealSortBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into 3 slots: slot 0 the root ConstraintLayout, slot 1 the title
        // TextView and slot 2 the check ImageView, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemChannelDealSortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        // The tags were only needed by mapBindings to fill the array; they are reset once the
        // views are held in fields.
        this.channelDealSortCheck.setTag(null);
        this.channelDealSortItem.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x4, so the first executeBindings pass writes all four view
        // properties.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks, 0x7 and 0x6, so a full invalidation reruns the
                // styling and the text update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is set, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id: 7 goes to setCurrentsort and 17 to setSort. Any other id
        // changes nothing and returns false.
        if (7 == variableId) {
            setCurrentsort((DealSort) variable);
        }
        else if (17 == variableId) {
            setSort((DealSort) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentsort(@Nullable DealSort Currentsort) {
        this.mCurrentsort = Currentsort;
        synchronized(this) {
            // Only bit 0x1 is added, so the next pass restyles the row but leaves its text. The
            // field is written before the lock is taken, and listeners for id 7 are notified
            // before the rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setSort(@Nullable DealSort Sort) {
        this.mSort = Sort;
        synchronized(this) {
            // Bit 0x2 selects both the styling block and the text block in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because this binding tracks no observable fields (local
        // field count 0).
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock: a setter that runs during the rest of this pass sets a
        // fresh bit and triggers another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DealSort currentsort = mCurrentsort;
        String currentsortSortTitle = null;
        DealSort Sort = mSort;
        String SortSortTitle = null;
        boolean currentsortSortTitleSortSortTitle = false;
        int channelDealSortCheckVisibility = 0;
        Typeface channelDealSortItemTypeface = null;
        int channelDealSortItemAndroidColorBlackItemChannelDealSortItemAndroidColorChannelDealSortListItemChannelDealSortItemAndroidColorChannelDealSortList = 0;

        // Runs when either sort changed or everything was invalidated. A null DealSort leaves its
        // title null, so a null current sort and a row sort with a null title still count as a
        // match.
        if ((dirtyFlags & 0x7L) != 0) {

                if (currentsort != null) {
                    // read currentsort.sortTitle
                    currentsortSortTitle = currentsort.getSortTitle();
                }

                if (Sort != null) {
                    // read Sort.sortTitle
                    SortSortTitle = Sort.getSortTitle();
                }

                // read currentsort.sortTitle == Sort.sortTitle
                currentsortSortTitleSortSortTitle = (currentsortSortTitle) == (SortSortTitle);
            if((dirtyFlags & 0x7L) != 0) {
                if(currentsortSortTitleSortSortTitle) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }

                // Example: on a match the text is black and bold and the check is VISIBLE;
                // otherwise the text uses channel_deal_sort_list colour and normal weight, and the
                // check is GONE.
                channelDealSortItemAndroidColorBlackItemChannelDealSortItemAndroidColorChannelDealSortListItemChannelDealSortItemAndroidColorChannelDealSortList = getColorFromResource(channelDealSortItem, currentsortSortTitleSortSortTitle ? R.color.black : R.color.channel_deal_sort_list);
                // the check mark is shown only for the selected sort
                channelDealSortCheckVisibility = currentsortSortTitleSortSortTitle ? View.VISIBLE : View.GONE;
                channelDealSortItemTypeface = Typeface.defaultFromStyle(currentsortSortTitleSortSortTitle ? Typeface.BOLD : Typeface.NORMAL);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.channelDealSortCheck.setVisibility(channelDealSortCheckVisibility);
            this.channelDealSortItem.setTextColor(channelDealSortItemAndroidColorBlackItemChannelDealSortItemAndroidColorChannelDealSortListItemChannelDealSortItemAndroidColorChannelDealSortList);
            this.channelDealSortItem.setTypeface(channelDealSortItemTypeface);
        }
        // Mask 0x6 leaves out bit 0x1, so changing only the current sort never rewrites the text,
        // which comes from the row's own sort.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.channelDealSortItem, SortSortTitle);
        }
    }
}
