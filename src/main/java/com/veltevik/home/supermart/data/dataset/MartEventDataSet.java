/*
 * Assembles rows for the today-events list: one row per plan, a page-loading row that can be
 * appended and later removed, and a bottom separator as tall as the tab bar dimension.
 */
package com.veltevik.home.supermart.data.dataset;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.special.holderset.CommonSeparatorHolder;
import com.veltevik.home.supermart.data.holderset.MartEventHolder;
import com.veltevik.home.supermart.data.model.MartEventData;

/**
 *
 * 오늘의 편성
 *
 */

public class MartEventDataSet extends SubItemDataSetImpl {

    /**
     * Unlike SuperMartHomeItemDataSet's footer, this adds the separator even when the list is
     * empty or already ends in one.
     */
    public void addFooter() {
        int height = TmonApp.getApp().getResources().getDimensionPixelSize(R.dimen.tabbar_height);
        CommonSeparatorHolder.Parameters p = new CommonSeparatorHolder.Parameters(0, height);
        addItem(SubItemKinds.ID.SEPARATOR, p);
    }

    public void addItem(MartEventData.Plan mPlan) {
        MartEventHolder.Parameter p = new MartEventHolder.Parameter();
        p.plan = mPlan;
        addItem(SubItemKinds.ID.MART_EVENT_ITEM, p);
    }

    public void addLoadingItem() {
        addItem(SubItemKinds.ID.PAGE_LOADING_ITEM);
    }

    public void removeLoadingItem() {
        removeLastItemIfExist(SubItemKinds.ID.PAGE_LOADING_ITEM.getCode());
    }
}
