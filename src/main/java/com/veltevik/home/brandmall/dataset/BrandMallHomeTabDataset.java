/*
 * Builds the row list for the brand mall home tab on top of HomeCommonDataSet: a recommend block,
 * then for new brands a header, their two-column deal rows and a footer, each appended as one
 * SubItem in call order.
 */
package com.veltevik.home.brandmall.dataset;

import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.HomeCommonDataSet;
import com.veltevik.home.brandmall.data.BrandMallHomeTabData;
import com.veltevik.home.brandmall.holder.BrandMallHeaderHolder;

import java.util.List;

public class BrandMallHomeTabDataset extends HomeCommonDataSet {
    public void addRecommendBrands(BrandMallHomeTabData.Recommend recommend) {
        mItems.add(new SubItem(SubItemKinds.ID.BRAND_MALL_RECOMMEND, recommend));
    }

    public void addNewBrandHeader(BrandMallHeaderHolder.Parameter param) {
        mItems.add(new SubItem(SubItemKinds.ID.BRAND_MALL_NEW_BRAND_HEADER, param));
    }

    public void addNewBrandFooter(BrandMallHomeTabData.BrandInfo brand) {
        mItems.add(new SubItem(SubItemKinds.ID.BRAND_MALL_NEW_BRAND_FOOTER, brand));
    }

    public void addNewBrandDeals(List<BrandMallHomeTabData.BrandDeal> dealList, String brandMallId, String brandName) {
        // Numbering restarts at 1 on every call, so each brand's deals are counted on their own;
        // each deal is also stamped with its brand id and name before its row is added.
        int list_index = 1;
        for (BrandMallHomeTabData.BrandDeal deal : dealList) {
            deal.list_index = list_index++;
            deal.brandMallId = brandMallId;
            deal.brandName = brandName;
            mItems.add(new SubItem(SubItemKinds.ID.FASHION_DEAL_LIST_2COL_ITEM, deal));
        }
    }
}
