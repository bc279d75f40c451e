/*
 * Binds the function-menu header row by copying each field of TodayPlanDataSet.FunctionMenuData
 * onto the FunctionMenuView inside today_plan_header_item.
 */
package com.veltevik.adapter.plan.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.adapter.plan.dataset.TodayPlanDataSet;
import com.veltevik.view.FunctionMenuView;

public class TodayPlanHeaderItemHolder extends ItemViewHolder {

    FunctionMenuView functionMenu;

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View v = inflater.inflate(R.layout.today_plan_header_item, parent, false);
            return new TodayPlanHeaderItemHolder(v);
        }
    }

    public TodayPlanHeaderItemHolder(View itemView) {
        super(itemView);
        // The layout must contain a FunctionMenuView with id function_menu, or the cast fails.
        functionMenu = (FunctionMenuView) itemView.findViewById(R.id.function_menu);
    }

    @Override
    public void setData(Item item) {
        TodayPlanDataSet.FunctionMenuData data = (TodayPlanDataSet.FunctionMenuData) item.data;
        functionMenu.setShareButtonOnClickListener(data.getShareBtnListener());
        functionMenu.setShareButtonVisibility(data.getShareBtnVisibility());
        // A null count skips setSummary, so a reused view keeps the summary from its previous
        // bind.
        if (data.getCount() != null) {
            functionMenu.setSummary(data.getCount());
        }
        // Height is applied before visibility. Both values come from the data object, where they
        // stay 0 until modifyFunctionViewData or modifyFunctionViewCategoryBarVisibility sets
        // them.
        functionMenu.setCategoryBarHeight(data.getCategoryBarHeight());
        functionMenu.setCategoryBarVisibility(data.getCategoryBarVisibility());
    }
}
