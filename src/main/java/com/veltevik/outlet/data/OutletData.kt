package com.veltevik.outlet.data

import com.veltevik.home.best.data.model.BestCategory
import com.veltevik.home.homefragment.data.CommonStoreBannerData

class OutletData {
    var outletShortCutBannerData: OutletShortCutBannerMainData? = null
    var outletMainBannerData: CommonStoreBannerData? = null
    var outletStoreFilterData: OutletStoreFilterData? = null
    var outletDealInfoData: OutletDealInfoData? = null
    var outletDealIntegratedInfoData: OutletDealIntegratedInfoData? = null
    var outletBestCategory: BestCategory? = null


    fun isFilterDataEmpty(): Boolean {
        if (null != outletStoreFilterData) {
            // Once outletStoreFilterData is set, data and filter must be non-null.
            return outletStoreFilterData?.data?.filter?.isNotEmpty()!!
        }
        // No filter object at all yields false.
        return false
    }
}
