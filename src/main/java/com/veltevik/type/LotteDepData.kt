/*
 * Holds the sections of one department store screen: category, banners, brand wars, recommended
 * hot deals, best 20 and deals. Each is-property checks whether its section has a non-empty list,
 * stores the answer in its private flag, then returns it. The fields carry no Jackson annotations
 * and are assigned directly.
 */
package com.veltevik.type

import com.veltevik.home.best.data.model.BestCategory
import com.veltevik.home.homefragment.data.CommonStoreBannerData
import com.veltevik.home.lotte.data.LotteDepBestData
import com.veltevik.home.lotte.data.LotteDepBrandWarsDetailData
import com.veltevik.home.lotte.data.LotteDepDealInfoData
import com.veltevik.home.lotte.data.LotteDepRecommendHotDealData

class LotteDepData {
    var categoryData: BestCategory? = null

    /**
     * Each flag is overwritten by its is-property on every call.
     */
    private var categoryDataPresent = false

    /**
     * bannerDatas has no is-property or flag.
     */
    var bannerDatas: CommonStoreBannerData? = null

    var brandWarsDetailData: LotteDepBrandWarsDetailData? = null
    private var brandWarsDetailDataPresent = false

    var recommendHotDealData: LotteDepRecommendHotDealData? = null
    private var recommendHotDealDataPresent = false

    var best20DealData: LotteDepBestData? = null
    private var best20DealDataPresent = false

    var dealData: LotteDepDealInfoData? = null
    private var dealDataPresent = false

    val isCategoryData: Boolean
        get() {
            // False for a null object, a null list or an empty list; three categories give true.
            categoryDataPresent =
                if (categoryData != null && categoryData!!.categories != null) categoryData!!.categories!!.size > 0 else false
            return categoryDataPresent
        }

    val isBrandWarsDetailData: Boolean
        get() {
            brandWarsDetailDataPresent =
                if (brandWarsDetailData != null && brandWarsDetailData!!.data != null) brandWarsDetailData!!.data!!.size > 0 else false
            return brandWarsDetailDataPresent
        }

    val isRecommnedHotDealData: Boolean
        get() {
            recommendHotDealDataPresent = if (recommendHotDealData != null && recommendHotDealData!!.data != null) recommendHotDealData!!.data!!.size > 0 else false
            return recommendHotDealDataPresent
        }

    val isBest20DealData: Boolean
        get() {
            best20DealDataPresent = if (best20DealData != null && best20DealData!!.data != null) best20DealData!!.data!!.size > 0 else false
            return best20DealDataPresent
        }

    val isDealData: Boolean
        get() {
            // Checks two levels, data then items; the safe calls keep a null dealData from
            // throwing before the !! chain runs.
            dealDataPresent = if (dealData?.data != null && dealData?.data?.items != null) dealData!!.data!!.items!!.size > 0 else false
            return dealDataPresent
        }
}
