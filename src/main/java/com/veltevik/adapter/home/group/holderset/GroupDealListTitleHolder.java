/*
 * Shows a group section's title row and decides whether its own bottom line is drawn; taps on it
 * are never consumed.
 */
package com.veltevik.adapter.home.group.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.type.TodayHomeDataListsGroup;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

public class GroupDealListTitleHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {
    private TextView titleView;
    private View bottomLine;

    public GroupDealListTitleHolder(View itemView) {
        super(itemView);
        titleView = (TextView)itemView.findViewById(R.id.category_title);
        bottomLine = itemView.findViewById(R.id.bottom_line);
    }

    @Override
    public void setData(Item item) {
        // Null items, or data of another type, return early and leave the previous binding's text
        // and line in place.
        if (item == null || !(item.data instanceof TodayHomeDataListsGroup))
            return;

        TodayHomeDataListsGroup dataItem = (TodayHomeDataListsGroup) item.data;
        titleView.setText(dataItem.title);
        // The line is hidden only when the group has more than one deal, the same threshold
        // GroupSubItemDataSet.addGroupDealItems uses before adding deal rows and their underline
        // row; null, empty or single-deal groups keep the line.
        if(((TodayHomeDataListsGroup) item.data).deals != null && ((TodayHomeDataListsGroup) item.data).deals.size() > 1) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        // Returning false reports the tap as unhandled.
        return false;
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View v = inflater.inflate(R.layout.list_deal_item_group_title, parent, false);
            return new GroupDealListTitleHolder(v);
        }
    }

}
