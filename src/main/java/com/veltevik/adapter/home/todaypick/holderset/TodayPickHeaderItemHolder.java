/*
 * Row holder for a header whose menu view is sized from bound data: setData reads the count from a
 * FunctionMenuData and hands it to the menu view found in the constructor, and Creator inflates
 * the header layout.
 */
package com.veltevik.adapter.home.todaypick.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.adapter.home.todaypick.dataset.TodayPickDataSet;
import com.veltevik.view.menu.HeaderMenuView;

public class TodayPickHeaderItemHolder extends ItemViewHolder {
    public TodayPickHeaderItemHolder(View itemView) {
        super(itemView);
        menuView = itemView.findViewById(R.id.header_menu_view);
    }

    public HeaderMenuView menuView;

    @Override
    public void setData(Item item) {
        // Unchecked cast: item.data must be a FunctionMenuData, or the bind fails with a
        // ClassCastException.
        final TodayPickDataSet.FunctionMenuData data = (TodayPickDataSet.FunctionMenuData)item.data;
        menuView.setItemCount(data.getCount());
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.today_pick_header_item, parent, false);
            return new TodayPickHeaderItemHolder(itemView);
        }
    }
}
