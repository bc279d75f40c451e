/*
 * Builds a deal list row from the list_deal_item_general_special layout, using the shared
 * deal-holder setup with a transparent background. After the base class binds an item, the title
 * is held to one line while the detail-area view exists and is visible, and may wrap otherwise.
 * The nested Creator passes its show-category flag, true unless changed, to each holder it
 * inflates.
 */
package com.veltevik.adapter.home.special.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.adapter.common.holderset.DealItemCommonHolder;

public class DealItemGeneralSpecialHolder extends DealItemCommonHolder {

    private TextView titleView;
    private TextView detailAreaView;

    public DealItemGeneralSpecialHolder(View itemView, boolean showCategory) {
        super(itemView);
        // The first argument is always false for this row type; showCategory comes from the
        // Creator.
        initChildViews(false, showCategory);
        itemView.setBackgroundColor(0);
        titleView = (TextView) itemView.findViewById(R.id.title);
        detailAreaView = (TextView) itemView.findViewById(R.id.detail_area);
    }

    @Override
    public void setData(final Item item) {
        super.setData(item);

        // Visibility is read only after super.setData has run, so the check sees the state left by
        // the base binding. A layout without detail_area lets the title wrap.
        if (detailAreaView != null && detailAreaView.getVisibility() == View.VISIBLE)
            titleView.setSingleLine(true);
        else
            titleView.setSingleLine(false);
    }

    public static class Creator implements HolderCreator {
        private boolean showCategory = true;

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.list_deal_item_general_special, parent, false);
            return new DealItemGeneralSpecialHolder(itemView, showCategory);
        }

        /**
         * Returns this so the setting can be chained on a freshly built Creator.
         */
        public Creator setShowCategory(boolean state){
            this.showCategory = state;
            return this;
        }
    }
}
