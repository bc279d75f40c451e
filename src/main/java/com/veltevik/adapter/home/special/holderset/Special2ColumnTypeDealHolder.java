/*
 * Binds a deal cell for a two-column special list, inflated from list_deal_item_special with a
 * transparent background. After the shared two-column binding runs, the column is chosen from the
 * deal's list index. Even indexes go to the left, odd ones to the right, and the chosen side is
 * handed to decideColumnSide.
 */
package com.veltevik.adapter.home.special.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.adapter.common.holderset.TwoColumnDealCommonHolder;
import com.veltevik.type.Deal;

public class Special2ColumnTypeDealHolder extends TwoColumnDealCommonHolder {

    public Special2ColumnTypeDealHolder(View itemView) {
        super(itemView);
        itemView.setBackgroundColor(0);
    }

    @Override
    public void setData(Item item) {
        super.setData(item);

        Deal dealData = getDealData();
        // With no deal data, no side is decided, and the cell keeps whatever side it already had.
        if (dealData != null) {

            final ItemViewHolder.TwoColumnViewHolder.Side side;
            // For example, list_index 4 gives LEFT and 7 gives RIGHT. A negative odd index has
            // remainder -1 in Java, which is not 0, so it also goes RIGHT.
            if (dealData.list_index % 2 == 0)
                side = ItemViewHolder.TwoColumnViewHolder.Side.LEFT;
            else
                side = ItemViewHolder.TwoColumnViewHolder.Side.RIGHT;

            decideColumnSide(side);
        }
    }

    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.list_deal_item_special, parent, false);
            return new Special2ColumnTypeDealHolder(itemView);
        }
    }
}
