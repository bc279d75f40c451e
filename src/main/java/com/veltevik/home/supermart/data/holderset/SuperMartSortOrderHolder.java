/*
 * Binds a MartSortOrderParam into a sort bar showing the total deal count and the chosen sort
 * type, and lets the user pick another type from a popup. The choice is written back into the
 * param, shown on the button, and passed to the target fragment when that fragment is a
 * MartRefreshable.
 */
package com.veltevik.home.supermart.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.home.supermart.data.MartSortOrderParam;
import com.veltevik.home.supermart.data.MartSortType;
import com.veltevik.home.supermart.interfaces.MartRefreshable;

/**
 * The sort bar of a super mart category: the deal count and the chosen order; a tap lists the
 * orders and the chosen one reloads the deals of the screen (a MartRefreshable).
 */
public class SuperMartSortOrderHolder extends ItemViewHolder {
    private final TextView sortButton;
    private final TextView totalCount;
    private MartSortOrderParam param;

    public SuperMartSortOrderHolder(View itemView) {
        super(itemView);
        sortButton = itemView.findViewById(R.id.btn_sort_order);
        totalCount = itemView.findViewById(R.id.total_count);
        sortButton.setOnClickListener(this::showSortList);
    }

    private void showSortList(View anchor) {
        // Without a param or sort list, the tap opens nothing.
        if (param == null || param.mSortList == null) {
            return;
        }
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        for (int i = 0; i < param.mSortList.size(); i++) {
            // Each item's id and order are its index in mSortList, and the click handler maps the
            // id back by that index; for example, the third entry gets id 2.
            popup.getMenu().add(0, i, i, param.mSortList.get(i).getName());
        }
        popup.setOnMenuItemClickListener(menuItem -> {
            MartSortType selected = param.mSortList.get(menuItem.getItemId());
            // The param is changed in place, so a later bind with the same param shows this
            // choice.
            param.mSelectedSortType = selected;
            sortButton.setText(selected.getName());
            if (param.mTargetFragment instanceof MartRefreshable) {
                ((MartRefreshable) param.mTargetFragment).refreshSortOrder(selected);
            }
            return true;
        });
        popup.show();
    }

    @Override
    public void setData(Item item) {
        if (!(item.data instanceof MartSortOrderParam)) {
            return;
        }
        param = (MartSortOrderParam) item.data;
        // With no selected type, the button keeps its previous text.
        if (param.mSelectedSortType != null) {
            sortButton.setText(param.mSelectedSortType.getName());
        }
        totalCount.setText(String.valueOf(param.mTotalCount));
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
            return new SuperMartSortOrderHolder(layoutInflater.inflate(R.layout.mart_sort_order_list_item, parent, false));
        }
    }
}
