/*
 * Extends the generic sub-item data set by adding shop rows and padding rows straight to its item
 * list. It also drops the page-loading row when there is one.
 */
package com.veltevik.category.soho.dataset;

import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.category.soho.data.SohoShopItem;

import java.util.List;

/**
 * The rows of the seller shop list: a padding row, then one row per shop.
 */
public class SohoListDataSet extends SubItemDataSetImpl {

    /**
     * A null list adds nothing. Each shop becomes one SOHO_MALL_ITEM row, in list order, after the
     * rows already there.
     */
    public void addMallItems(List<SohoShopItem> shopItems) {
        if (shopItems == null) {
            return;
        }
        for (SohoShopItem item : shopItems) {
            mItems.add(new SubItem(SubItemKinds.ID.SOHO_MALL_ITEM, item));
        }
    }

    public void addPaddingItem(int height) {
        // The row's data is the height value itself.
        mItems.add(new SubItem(SubItemKinds.ID.DUMMY_ITEM, height));
    }

    public void removeLoadingItem() {
        // A negative position means there is no loading row. Only the one position returned is
        // removed.
        int position = getPositionByType(SubItemKinds.ID.PAGE_LOADING_ITEM);
        if (position >= 0) {
            mItems.remove(position);
        }
    }
}
