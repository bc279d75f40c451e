/*
 * Holds one plan or banner entry read by Jackson and serves it to banner-movement and slide-image
 * code. The landingKey decides how landingContent is read: deal and category entries pass it
 * through unchanged as the target. URL entries have it parsed by Gson into a cached
 * MartHomeBannerUrlType, which supplies the URL, decides webview handling and fills the params
 * JSON. getPeriod turns the raw start and end strings into a display range.
 */
package com.veltevik.adapter.common.dataset

import android.annotation.SuppressLint
import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.Gson
import com.veltevik.common.data.LandingConfigData
import com.veltevik.common.data.VideoParamData
import com.veltevik.common.interfaces.IBannerMoverInfo
import com.veltevik.common.interfaces.SlideImageHolder
import com.veltevik.home.supermart.data.model.MartDealItem
import com.veltevik.movement.MoverUtil
import com.veltevik.type.MartHomeBannerUrlType
import com.veltevik.util.BannerUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

/**
 * Unknown JSON keys are ignored, so extra server fields do not fail deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CommonPlanChildData(
    @JsonProperty("title") var title: String? = null,
    @JsonProperty("startDate") var startDate: String? = null,
    @JsonProperty("endDate") var endDate: String? = null,
    @JsonProperty("imageUrl") var imageUrl: String? = null,
    @JsonProperty("target") var target: String? = null,
    @JsonProperty("contentId") var contentId: String? = null,
    @JsonProperty("videoParameter") var videoParam: VideoParamData? = null,
    @JsonProperty("landingType") var landingType: String? = null,
    @JsonProperty("landingConfig") var landingConfig: LandingConfigData? = null,
    @JsonProperty("viewPriority") var viewPriority: Int = 0,

    @JsonProperty("catNo") var catSrl: Long = 0,

    /** planCatNo인 경우 카테고리 번호 */
    @JsonProperty("planCatNo") var planCatNo: Long = 0,

    /** 배너 이미지 */
    @JsonProperty("mBannerImage") var bannerImage: String? = null,

    @JsonProperty("mPlannedBannerImage") var plannedBannerImage: String? = null,

    @JsonProperty("mTitleIntroImage") var titleIntroImage: String? = null,

    @JsonProperty("eventBannerImage") var eventBannerImage: String? = null,

    /** 랜딩 페이지 정보  */
    @JsonProperty("landingKey") var landingKey: CommonPlanType? = null,
    @JsonProperty("landingContent") var landingContent: String? = null,

    /** Landing 이후의 처리  */
    @JsonProperty("isEndPage") var isEndPage: Boolean = false,

    /** 옵션에 따라 파싱 처리 되는 정보  */
    @JsonProperty("dealList") var dealList: List<MartDealItem>? = null,

    @JsonProperty("url") var url: String? = null,

    /** 배너 번호 */
    @JsonProperty("bannerNo") var bannerNo: Int = 0,

    /** 해당 배너(딜)이 특별기간에만 노출해야 하는지 여부 */
    @JsonProperty("isPeriodRevealable") var isPeriodRevealable: Boolean = false
) : SlideImageHolder, IBannerMoverInfo {

    /** 리스트 객체일때 사용하는 위치 정보  */
    var index: Int = 0

    // Cache behind martUrl; it is not a constructor property, so copy(), equals and hashCode
    // ignore it. Once filled, later changes to landingContent are not re-parsed. A null parse
    // result leaves it null, so parsing is retried on the next access.
    private var bannerUrlType: MartHomeBannerUrlType? = null

    /** landingContent의 JSON을 한 번만 파싱해 둔다 */
    private val martUrl: MartHomeBannerUrlType?
        get() {
            if (bannerUrlType == null) {
                bannerUrlType = Gson().fromJson(landingContent, MartHomeBannerUrlType::class.java)
            }
            return bannerUrlType
        }

    /**
     * 웹뷰의 경우 초기 파라미터 제작
     */
    private val buildParamsJson: String?
        get() {
            // Without a parsed landing object there is no JSON at all, rather than an empty
            // object.
            if (martUrl == null) return null
            val json = JSONObject()
            try {
                json.put("title", martUrl?.title)
                // Null values put into org.json's JSONObject remove the key, so absent flags are
                // simply missing from the output.
                json.put("isModal", martUrl?.isModal)
                json.put("isNeedLogin", martUrl?.isNeedLogin)
                json.put("isNeedNavigation", martUrl?.isNeedNavigation)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return json.toString()
        }

    override fun getMoverBannerType(): Nothing? = null

    override fun getMoverBannerLaunchType(): Nothing? = null

    /**
     * 웹뷰 형태 처리를 사용한다.
     */
    override fun getMoverBannerParams(): String? {
        // Only URL-type banners whose parsed viewType is "webview" get params; all others return
        // null.
        return if (isWebViewType) {
            buildParamsJson
        } else {
            null
        }
    }

    fun getDetailTarget(listType: String?): String? {
        // The list type is matched case-insensitively; a mart list returns the category number as
        // text, e.g. catSrl 0 gives "0".
        return if (listType != null && listType.equals(CommonPlanListType.MART.listType, ignoreCase = true)) {
            catSrl.toString()
        } else {
            target
        }
    }

    val isWebViewType: Boolean
        get() = if (landingKey == CommonPlanType.URL || landingKey == CommonPlanType.URL_NAVI) {
            // A null martUrl also makes viewType empty, so that case returns false. When martUrl
            // parses, only an exact, case-sensitive "webview" counts.
            if (martUrl == null && TextUtils.isEmpty(martUrl?.viewType)) {
                false
            } else {
                "webview" == martUrl!!.viewType
            }
        } else {
            false
        }

    override fun getMoverBannerId(): String {
        return catSrl.toString()
    }

    override fun getMoverBannerContentId(): String? {
        return contentId
    }

    override fun getMoverBannerTitle(): String {
        return MoverUtil.getBannerTitle(landingConfig, title)
    }

    override fun getMoverBannerTarget(): String? {
        // Deal and category banners use landingContent itself as the target. URL banners use the
        // url inside the parsed landing JSON. Every other landingKey, including null, has no
        // target.
        return when (landingKey) {
            CommonPlanType.DEAL, CommonPlanType.CATEGORY -> {
                landingContent
            }

            CommonPlanType.URL, CommonPlanType.URL_NAVI -> {
                martUrl?.url
            }
            else -> null
        }
    }

    override fun getMoverBannerVideoParam(): String? {
        return BannerUtils.getVideoParam(videoParam)
    }

    @SuppressLint("SimpleDateFormat")
    fun getPeriod(): String {
        // Either date missing yields an empty string instead of a half range.
        if (startDate == null || endDate == null) return ""
        // Input must match the year-month-day hour:minute:second pattern; output keeps only the
        // date, joined by dots.
        val srcDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val dstDateFormat: DateFormat = SimpleDateFormat("yyyy.MM.dd")
        val start: String?
        val end: String?
        val sdc: Date?
        val edc: Date?

        try {
            sdc = srcDateFormat.parse(startDate!!)
            edc = srcDateFormat.parse(endDate!!)
            start = if (null != sdc) dstDateFormat.format(sdc) else null
            end = if (null != edc) dstDateFormat.format(edc) else null
        } catch (e: ParseException) {
            e.printStackTrace()
            // Any unparsable date makes the whole period empty.
            return ""
        }

        // Result has the form start~end, both in the yyyy.MM.dd pattern.
        return "$start~$end"
    }

    // The slide image comes from bannerImage, not imageUrl or the other banner image fields.
    override fun getImage(): String? {
        return bannerImage
    }
}
