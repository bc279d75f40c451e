/*
 * Wraps deals as new-product sub items. addItems numbers each deal's list_index from 0 in list
 * order, restarting at 0 on every call.
 */
package com.veltevik.adapter.home.newproduct.dataset;

import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.HomeCommonDataSet;
import com.veltevik.type.Deal;

import java.util.List;

public class NewProductSubItemDataSet extends HomeCommonDataSet {

    public void addItem(Deal deal) {
        mItems.add(new SubItem(SubItemKinds.ID.DEAL_NEW_PRODUCT_ITEM, deal));
    }

    public void addItems(List<Deal> list){
        int idx = 0;
        for(Deal deal: list){
            deal.list_index = idx++;
            addItem(deal);
        }
    }
}
