/*
 * Puts the sort row of a category deal list into a recycler row. The Creator ignores the inflater
 * and builds a TpinSortOrderView in code from the parent's context, and that view is the row
 * itself. setData passes a SortOrderParam payload to the view's update method.
 */
package com.veltevik.category.tpin.data.holderset;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.category.tpin.data.model.SortOrderParam;
import com.veltevik.category.tpin.view.TpinSortOrderView;

/**
 * The sort row of a category deal list, drawn by a TpinSortOrderView from its SortOrderParam.
 */
public class TpinSortOrderItemHolder extends ItemViewHolder {

    private final TpinSortOrderView sortOrderView;

    public TpinSortOrderItemHolder(TpinSortOrderView sortOrderView) {
        super(sortOrderView);
        this.sortOrderView = sortOrderView;
    }

    @Override
    public void setData(Item item) {
        // Any other payload, null included, leaves the view as it was last updated.
        if (item.data instanceof SortOrderParam) {
            sortOrderView.update((SortOrderParam) item.data);
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new TpinSortOrderItemHolder(new TpinSortOrderView(parent.getContext()));
        }
    }
}
