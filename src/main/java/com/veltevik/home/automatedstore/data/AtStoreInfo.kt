/*
 * Models a store's details as decoded from JSON, most fields writable only through deserialization
 * and the rest falling back to defaults when the reply omits them. Helpers decide whether
 * separators are shown, map a separator number to its list position, and turn the start and end
 * dates into a display period.
 */
package com.veltevik.home.automatedstore.data

import android.annotation.SuppressLint
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.type.ListViewTypeState
import com.veltevik.plan.data.PlanItgInfo
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class AtStoreInfo {
    @JsonProperty("storeId")
    var storeId: String? = null
        private set

    @JsonProperty("storeName")
    var storeName: String? = null
        private set

    @JsonProperty("storeSubName")
    var storeSubName: String? = null
        private set

    @JsonProperty("planId")
    var planId: String? = null
        private set

    @JsonProperty("startDate")
    var startDate: String? = null
        private set

    @JsonProperty("endDate")
    var endDate: String? = null
        private set

    @JsonProperty("bannerImageColor")
    var bannerImageColor: String? = null
        private set

    @JsonProperty("bannerImageUrl")
    var bannerImageUrl: String? = null
        private set

    @JsonProperty("mobileCmsUrl")
    var mobileCmsUrl: String? = null
        private set

    @JsonProperty("planningIconImageUrl")
    var planningIconImageUrl: String? = null
        private set

    @JsonProperty("mobileIntroImageUrl")
    var mobileIntroImageUrl: String? = null
        private set

    @JsonProperty("showPeriod")
    var showPeriod = false

    @JsonProperty("separatorList")
    var separatorList: List<PlanItgInfo.Separator>? = null
        private set

    /**
     * The defaults on the next fields apply whenever the JSON leaves the field out.
     */
    @JsonProperty("separatorViewType")
    var separatorViewType : String = "ALWAYS_OPEN"

    @JsonProperty("separatorType")
    var separatorType : String = "FILTER"

    @JsonProperty("separatorTemplateType")
    var separatorTemplateType : String = "FIXED"

    @JsonProperty("useMobileCmsView")
    var useMobileCmsView = false

    @JsonProperty("storeType")
    var storeType: String? = "STORE"

    @JsonProperty("atstoreStatusType")
    var atstoreStatusType: String = STATUS_AVAILABLE

    /**
     * Two or more separators are needed; one, none or a null list gives false.
     */
    fun isSeparatorView(): Boolean = (separatorList?.size ?: 0) >= 2

    @SuppressLint("CheckResult")
    fun getLandingSeparatorIndex(separatorNo: Int) : Int  {
        var landingSeparatorIndex = 0

        separatorList?.forEachIndexed { index, element ->
            if (element.planningSeparatorSeqNo == separatorNo) {
                landingSeparatorIndex = index
            }
        }

        return landingSeparatorIndex
    }

    /**
     * A match at index 0 and no match both yield 0, so only numbers found at index 1 or later
     * return true.
     */
    fun isValidateSeparatorNo(separatorNo: Int): Boolean {
        return getLandingSeparatorIndex(separatorNo).toInt() > 0
    }


    @JsonProperty("useCategoryFilter")
    var useCategoryFilter: Boolean = true
    /**
     * Has no JsonProperty, so it stays false unless set in code.
     */
    var isShowCategoryOrSeparator: Boolean = false

    @JsonProperty("listType")
    var listType : String? = ListViewTypeState.DealListViewType.HALF.getTypeValue()

    @JsonProperty("useDealSort")
    var useDealSort: Boolean = true

    private val emptyPeriod: String = ""

    val period: String?
        get() {
            // Both dates must be in year-month-day hour:minute:second form to parse.
            val beforeSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)
            var strAfterBirth: String?
            var strAfterFDate: String?

            strAfterBirth = startDate
            strAfterFDate = endDate

            // If either date is null, the empty period is returned.
            if (strAfterBirth != null && strAfterFDate != null) {
                val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.KOREA)
                try {
                    // Both are reformatted as dotted dates and joined by a dash; if either fails
                    // to parse, the trace is printed and the empty period is returned.
                    strAfterBirth = sdf.format(beforeSdf.parse(strAfterBirth))
                    strAfterFDate = sdf.format(beforeSdf.parse(strAfterFDate))
                    return "$strAfterBirth - $strAfterFDate"
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

            }
            return emptyPeriod
        }

    /**
     * Values for atstoreStatusType, whose default is AVAILABLE.
     */
    companion object {
        const val STATUS_END = "END"
        const val STATUS_AVAILABLE = "AVAILABLE"
        const val STATUS_READY = "READY"
        const val STATUS_NO_EXIST = "NO_EXIST"
    }
}
