/*
 * The Creator inflates the top-padding layout, and setData applies the height by handing the
 * holder's single LayoutParams object back to the view.
 */
package com.veltevik.adapter.deallist.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;

/**
 * Spacer item whose height is taken from the item's Integer data.
 */

public class DummyHolder extends ItemViewHolder {

    /**
     * While this stays negative the item's height is used; a value of zero or more makes setData
     * do nothing.
     */
    public int defaultHeight = -1;
    public AbsListView.LayoutParams layoutParams;

    public DummyHolder(View itemView) {
        super(itemView);

        // The initial height is defaultHeight, read after the field initializers have run.
        layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, defaultHeight);
    }

    @Override
    public void setData(Item item) {
        if (defaultHeight < 0 && item != null) {
            Object obj = item.data;
            // Data of any other type leaves the view's height as it was.
            if (obj instanceof Integer) {
                layoutParams.height = (Integer) obj;
                itemView.setLayoutParams(layoutParams);
            }
        }
    }

    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.deallist_top_padding, parent, false);
            return new DummyHolder(itemView);
        }
    }
}
