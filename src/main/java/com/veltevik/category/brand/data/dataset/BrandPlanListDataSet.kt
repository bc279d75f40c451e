/*
 * Adds a banner row to the common plan list rows; rows appear in the order the add methods are
 * called.
 */
package com.veltevik.category.brand.data.dataset

import com.veltevik.adapter.common.dataset.CommonPlanChildData
import com.veltevik.adapter.common.dataset.CommonPlanListDataSet
import com.veltevik.adapter.common.dataset.CommonPlanListType
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.category.tpin.data.presenter.data.BannerList

/**
 * The rows of a brand's plan list: the category's banners first, then its plans.
 */
class BrandPlanListDataSet : CommonPlanListDataSet() {

    /**
     * A null list adds nothing; otherwise one row carries the whole list.
     */
    fun addBanners(bannerList: BannerList?) {
        bannerList ?: return
        mItems.add(SubItem(SubItemKinds.ID.TPIN_BANNER_ITEM, bannerList))
    }

    /**
     * Delegates to addCommonPlanList with false as its last argument.
     */
    fun addPlanItem(listType: CommonPlanListType?, data: CommonPlanChildData?) {
        addCommonPlanList(listType, data, false)
    }
}
