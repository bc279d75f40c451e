/*
 * A Jackson-mapped record for one recently viewed entry, which can hold child entries of the same
 * type in dealList and which serves the deal filter and daily-deal mover interfaces. The
 * constructor fields mirror JSON keys. The interface overrides turn missing Booleans into false
 * and a missing deal number into an empty string, so callers never handle null there. Launch calls
 * read or change the DealLaunchType in launch, and the two landing getters read keys from the
 * landingInfo map.
 */
package com.veltevik.wishlist.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItemImageInfo
import com.veltevik.common.data.PriceInfo
import com.veltevik.common.data.TimeInfo
import com.veltevik.movement.DailyDealMoverUtil
import com.veltevik.movement.IDailyDealMover
import com.veltevik.movement.LaunchSubType
import com.veltevik.type.DealLaunchType
import com.veltevik.util.IFilterDeal
import com.veltevik.util.adult.AdultDealHelper

/**
 * Defaults differ by field: isDibsDealExist starts as true and isTimeSchedule as false when the
 * JSON omits them, and all other fields start as null. The isMart field binds to the JSON key
 * "is_mart", and timeSchedules binds to "timeScheduleInfoList".
 */
data class RecentViewItemDetail(
    @JsonProperty("partnerId"           ) val partnerId           : String?        = null,
    @JsonProperty("partnerNm"           ) val partnerNm           : String?        = null,
    @JsonProperty("ecAccountNm"         ) val ecAccountNm         : String?        = null,
    @JsonProperty("isDibsDealExist"     ) val isDibsDealExist     : Boolean?       = true,
    @JsonProperty("dealList"            ) val dealList            : List<RecentViewItemDetail>?     = null,
    @JsonProperty("landingInfo"         ) val landingInfo         : Map<String, String>? = null,
    @JsonProperty("id"                  ) val id                  : String?        = null,
    @JsonProperty("mainImageUrl"        ) val mainImageUrl        : String?        = null,
    @JsonProperty("logoImageUrl"        ) val logoImageUrl        : String?        = null,
    @JsonProperty("storeSeqno"          ) val storeSeqno          : Int?           = null,
    @JsonProperty("detailInfo"          ) val detailInfo          : String?        = null,
    @JsonProperty("status"              ) val status              : String?        = null,
    @JsonProperty("type"                ) val type                : String?        = null,
    @JsonProperty("useAgree"            ) val useAgree            : String?        = null,
    @JsonProperty("copyrightAgree"      ) val copyrightAgree      : String?        = null,
    @JsonProperty("no"                  ) val no                  : String?        = null,
    @JsonProperty("name"                ) val name                : String?        = null,
    @JsonProperty("topParentNo"         ) val topParentNo         : String?        = null,
    @JsonProperty("topParentName"       ) val topParentName       : String?        = null,
    @JsonProperty("planningNo"          ) val planningNo          : String?        = null,
    @JsonProperty("planningId"          ) val planningId          : String?        = null,
    @JsonProperty("planningName"        ) val planningName        : String?        = null,
    @JsonProperty("mobileIntroImage"    ) val mobileIntroImage    : MobileIntroImage?        = null,
    @JsonProperty("bannerList"          ) val bannerList          : List<BannerList>?        = null,
    @JsonProperty("storeNo"             ) var storeNo             : String?        = null,
    @JsonProperty("storeId"             ) var storeId             : String?        = null,
    @JsonProperty("storeName"           ) var storeName           : String?        = null,
    @JsonProperty("bannerImageUrl"      ) var bannerImageUrl      : String?        = null,
    @JsonProperty("imageInfo"           ) val imageInfo           : DealItemImageInfo?       = null,
    @JsonProperty("showBuyCount"        ) val showBuyCount        : Boolean?       = null,
    @JsonProperty("priceInfo"           ) val priceInfo           : PriceInfo?               = null,
    @JsonProperty("optionCnt"           ) val optionCnt           : Int?           = null,
    @JsonProperty("maxCount"            ) val maxCount            : Int?           = null,
    @JsonProperty("partnerNo"           ) val partnerNo           : Int?           = null,
    @JsonProperty("catNo"               ) val catNo               : Long?          = null,
    @JsonProperty("imageUrl"            ) val imageUrl            : String?        = null,
    @JsonProperty("mainDealNo"          ) val mainDealNo          : Long?          = null,
    @JsonProperty("adultType"           ) val adultType           : String?        = null,
    @JsonProperty("dealTitle"           ) val dealTitle           : String?        = null,
    @JsonProperty("title"               ) val title               : String?        = null,
    @JsonProperty("launch"              ) val launch              : DealLaunchType?         = null,
    @JsonProperty("dealNo"              ) val dealNo              : Long?          = null,
    @JsonProperty("dealType"            ) val dealType            : String?        = null,
    @JsonProperty("isSoldOut"           ) val isSoldOut           : Boolean?       = null,
    @JsonProperty("videoSupport"        ) val videoSupport        : Boolean?       = null,
    @JsonProperty("salesStatus"         ) val salesStatus         : String?        = null,
    @JsonProperty("adult"               ) val adult               : Boolean?       = null,
    @JsonProperty("alwaysSale"          ) val alwaysSale          : Boolean?       = null,
    @JsonProperty("is_mart"             ) val isMart              : Boolean?       = null,
    @JsonProperty("pcOnly"              ) val pcOnly              : Boolean?       = null,
    @JsonProperty("isTimeSchedule"      ) val isTimeSchedule      : Boolean?       = false,
    @JsonProperty("timeScheduleInfoList") val timeSchedules       : List<TimeInfo>? = null

): IFilterDeal, IDailyDealMover {

    // This is declared in the class body, not in the constructor, so the data-class equals,
    // hashCode, copy and toString ignore it, and copy() resets it to 0.
    var listIndex: Int = 0

    // Holds the "url" entry of landingInfo, or an empty string when the map is null, empty or
    // lacks that key, so callers get a non-null value without checking.
    val moreWebViewTargetUrl: String
        get() {
            val f = landingInfo
            if (f != null && !f.isEmpty() && f.containsKey("url")) {
                return f["url"].toString()
            }

            return ""
        }

    // Works like moreWebViewTargetUrl but reads the "title" key, and falls back to an empty string
    // in the same cases.
    val moreWebViewTitle: String
        get() {
            val f = landingInfo
            if (f != null && !f.isEmpty() && f.containsKey("title")) {
                return f["title"].toString()
            }

            return ""
        }

    // Writes through to the launch object, so getLaunchId reads the new value back afterwards.
    // When launch is null the call does nothing and getLaunchId keeps returning null.
    fun setLaunchId(id: String) {
        launch?.setUrl(id)
    }

    // Exposes the list parsed from "timeScheduleInfoList". Unlike the Boolean overrides below,
    // this stays nullable.
    override fun getTimeScheduleInfoList(): List<TimeInfo>? = timeSchedules
    override fun isMart(): Boolean = isMart ?: false
    override fun isSoldOut(): Boolean = isSoldOut ?: false
    override fun isTimeSchedule(): Boolean = isTimeSchedule ?: false

    // A dealNo of 123 gives "123", and a null dealNo gives "".
    override fun getDealNoStr(): String = dealNo?.toString() ?: ""
    // Picks the threeColumn variant of imageInfo, and gives null when imageInfo itself is absent.
    override fun getImage(): String? = imageInfo?.threeColumn
    override fun getLaunchId(): String? = launch?.url
    // Passes this whole object to DailyDealMoverUtil, so the sub type comes from that utility
    // reading the other overrides here.
    override fun getLaunchSubType(): LaunchSubType = DailyDealMoverUtil.getLaunchSubType(this)
    override fun getLaunchType(): DealLaunchType? = launch
    // The raw adultType string goes to AdultDealHelper, which turns it into a numeric level, and
    // isAdult reads the separate adult flag.
    override fun getAdultLevel(): Int = AdultDealHelper.convertAdultTypeToLevel(adultType)
    override fun isAdult(): Boolean = adult ?: false
    override fun isAlwaysSale(): Boolean = alwaysSale ?: false
    override fun isPcOnly(): Boolean = pcOnly ?: false
    // Returns true if salesStatus matches "RESTOCKING" in any case, such as "restocking". It also
    // returns true if the item is both sold out and always on sale. For example, salesStatus
    // "ON_SALE" with isSoldOut true and alwaysSale null gives false, because isAlwaysSale() maps
    // null to false. A null salesStatus never matches the text check.
    override fun isRestocking(): Boolean = "RESTOCKING".equals(salesStatus, ignoreCase = true) || (isSoldOut() && isAlwaysSale())
}
