/*
 * Builds the row list for a brand mall detail screen: brand image, related plans, new arrivals, a
 * name header, a sort row and deal rows, each appended as one SubItem in call order. Deal rows are
 * numbered across pages by counting the deal rows already present, and clearUnderSortOption drops
 * every row below the sort row so a new sort can refill the list beneath it.
 */
package com.veltevik.home.brandmall.dataset;

import androidx.annotation.ColorRes;

import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.deallist.holderset.DummyColorHolder;
import com.veltevik.category.tpin.data.model.SortOrderParam;
import com.veltevik.common.data.DealItem;
import com.veltevik.home.brandmall.data.BrandMallDetailData;
import com.veltevik.home.brandmall.holder.BrandMallHeaderHolder;

import java.util.List;

public class BrandMallDetailDataset extends SubItemDataSetImpl {

    public BrandMallDetailDataset() {
    }

    public void addBrandImage(BrandMallDetailData.BrandDetailInfo info) {
        mItems.add(new SubItem(SubItemKinds.ID.BRAND_MALL_DETAIL_IMAGE, info));
    }

    public void addBrandNoDealImage() {
        mItems.add(new SubItem(SubItemKinds.ID.BRAND_MALL_DETAIL_NO_DEAL_IMAGE));
    }

    public void addRelatedPlan(BrandMallDetailData.Banner banner) {
        mItems.add(new SubItem(SubItemKinds.ID.BRAND_MALL_DETAIL_RELATED_PLANS, banner));
    }

    public void addNewArrivalItems(BrandMallDetailData.BrandDetailInfo info) {
        mItems.add(new SubItem(SubItemKinds.ID.BRAND_MALL_DETAIL_NEW_ARRIVAL, info));
    }

    public void addBrandNameHeader(BrandMallHeaderHolder.Parameter param) {
        mItems.add(new SubItem(SubItemKinds.ID.BRAND_MALL_NEW_BRAND_HEADER, param));
    }

    public void addDeals(List<DealItem> dealItems, String dealType) {
        // Numbering resumes after existing deal rows: with 20 deal rows already present, this
        // batch starts at 21.
        int index = getDealItemsCount() + 1;

        for (DealItem dealItem: dealItems) {
            dealItem.list_index = index;
            SubItem subItem = null;
            // N, H and W pick the general, two-column and wide deal layouts; any other type adds
            // no row, though index still advances.
            switch(dealType){
                case "N":
                    subItem = new SubItem(SubItemKinds.ID.PLAN_DEAL_ITEM_GENERAL, dealItem);
                    break;
                case "H":
                    subItem = new SubItem(SubItemKinds.ID.PLAN_DEAL_ITEM_2COLUMN, dealItem);
                    break;
                case "W":
                    subItem = new SubItem(SubItemKinds.ID.PLAN_DEAL_ITEM_WIDE, dealItem);
                    break;
                default:
                    break;
            }
            if (subItem != null) {
                mItems.add(subItem);
            }
            index++;
        }
    }

    public void addSortManager(SortOrderParam param) {
        mItems.add(new SubItem(SubItemKinds.ID.COMMON_SORT_ORDER_ITEM, param));
    }

    public int getDealItemsCount() {
        int count = 0;
        for (SubItem subItem : mItems) {
            // MART_DEAL rows count as well, so they share the numbering with the three layouts
            // addDeals creates.
            if (SubItemKinds.ID.PLAN_DEAL_ITEM_GENERAL.equals(subItem.kind) ||
                    SubItemKinds.ID.PLAN_DEAL_ITEM_WIDE.equals(subItem.kind) ||
                    SubItemKinds.ID.PLAN_DEAL_ITEM_2COLUMN.equals(subItem.kind) ||
                    SubItemKinds.ID.MART_DEAL.equals(subItem.kind)) {
                count++;
            }
        }
        return count;
    }

    public boolean clearUnderSortOption() {
        int index = getSortOptionItemIndex();
        int size = mItems.size();
        // Needs a sort row that is not the last row: with 10 rows and the sort row at 3, every row
        // after 3 is removed and true returned; otherwise nothing changes and false is returned.
        if (index != -1 && index < size-1) {
            removeRange(index + 1, size);
            return true;
        }
        return false;
    }

    public int getSortOptionItemIndex() {
        // A result of -1 means there is no sort row, which clearUnderSortOption checks for.
        return getPositionByType(SubItemKinds.ID.COMMON_SORT_ORDER_ITEM);
    }

    public void addPageLoadingItem() {
        mItems.add(new SubItem(SubItemKinds.ID.PAGE_LOADING_ITEM));
    }

    public void addDummyItem(@ColorRes int bg_color, int height) {
        DummyColorHolder.Parameter param = new DummyColorHolder.Parameter(bg_color, height);
        SubItem subItem = new SubItem(SubItemKinds.ID.DUMMY_COLOR_ITEM, param);
        mItems.add(subItem);
    }

}
