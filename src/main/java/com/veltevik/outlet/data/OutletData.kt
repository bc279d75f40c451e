/*
 * Holds the optional sections of an outlet screen, each null until a caller assigns it. It also
 * reports whether the store filter section holds any filters.
 */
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


    /**
     * Only a present, non-empty filter list yields false.
     */
    fun isFilterDataEmpty(): Boolean {
        if (null != outletStoreFilterData) {
            // A missing data or filter counts as empty.
            return outletStoreFilterData?.data?.filter?.isEmpty() ?: true
        }
        // No filter object at all yields true.
        return true
    }
}
