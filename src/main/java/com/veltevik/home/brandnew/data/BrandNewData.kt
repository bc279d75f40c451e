/*
 * Holds the three lists loaded for the brand-new page (regular deals, brand-new banners and
 * popular deals) and answers whether each has content. Every list is nullable, and the has-checks
 * treat null the same as empty.
 */
package com.veltevik.home.brandnew.data

import com.veltevik.common.data.DealItem
import com.veltevik.type.CommonBanner

class BrandNewData  {

    var dealList: MutableList<DealItem>? = mutableListOf<DealItem>()
    var brandNewDealList: MutableList<CommonBanner>? = mutableListOf<CommonBanner>()
    var popularDealList: MutableList<DealItem>? = mutableListOf<DealItem>()

    /**
     * Empties only the lists that have items, so a list set to null stays null rather than being
     * replaced with an empty one.
     */
    fun init(){
        if(hasDealList()){ dealList!!.clear() }
        if(hasBrandNewBannerList()){ brandNewDealList!!.clear() }
        if(hasPopularDealList()){ popularDealList!!.clear() }
    }

    fun hasBrandNewBannerList(): Boolean {
        return brandNewDealList?.isNotEmpty() == true
    }

    fun hasDealList(): Boolean {
        return dealList?.isNotEmpty() == true
    }

    fun hasPopularDealList(): Boolean {
        return popularDealList?.isNotEmpty() == true
    }

    /**
     * true when TodayPopularList, BrandNewBannerList and DealList are all empty
     * **/
    fun isAllEmptyData(): Boolean {
        // A null list counts as empty here, so this is also true when all three lists are null.
        return hasDealList().not() && hasBrandNewBannerList().not() && hasPopularDealList().not()
    }

}
