/*
 * Base for share parameters: it holds settable share fields and derives the outgoing link from
 * shareType, dealType, dealItem and categorySerial. Subclasses supply dealItem, dealId and
 * referrerInfo and may replace link or the other open getters. Each getter computes its value on
 * every read, so subclass state is read at call time.
 */
package com.veltevik.share.param

import com.facebook.CallbackManager
import com.veltevik.common.data.DealItem
import com.veltevik.preferences.UrlPreference
import com.veltevik.share.ShareType
import com.veltevik.type.ReferrerInfo

abstract class ShareParameter(shareType: ShareType, dealType: String) {
    var shareType: ShareType
    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var callbackManager: CallbackManager
    var dealType: String
    var title: String? = null
    var imageUrl: String? = null
    var storeId: String? = null
    var serverCallbackArgs: HashMap<String, String>? = null
    open val link: String?
        get() {
            // Yields "null" when there is no deal item
            val dealId = dealItem?.mainDealNo.toString()
            // Identity check. KakaoTalk gets the bare number, e.g. mainDealNo 123 yields "123".
            if (shareType === ShareType.KAKAOTALK) {
                return dealId
            }
            if ("martSuperprice" == dealType) {
                return UrlPreference.getMartSuperpriceMobileUrlFormat()
            }
            // A case-sensitive subType check picks the influencer list URL, and both formats get
            // the deal number text.
            if ("collection" == dealType) {
                return if (dealItem?.subType.equals("INFLUENCER")) {
                    java.lang.String.format(UrlPreference.getInfluencerCollectionListMobileUrl(), dealId)
                } else {
                    java.lang.String.format(UrlPreference.getCollectionListMobileUrl(), dealId)
                }
            }
            if ("now" == dealType) {
                return java.lang.String.format(UrlPreference.getNowDetailMobileUrl(), dealId)
            }
            // Store and plan formats take categorySerial, which is "" unless a subclass overrides
            // it. Any other dealType falls back to the today-detail format.
            if ("goStore" == dealType) {
                return java.lang.String.format(UrlPreference.getStoreUrlFormat(), categorySerial)
            }
            if ("goAutomatedStore" == dealType) {
                return java.lang.String.format(UrlPreference.getAtStoreUrlFormat(), categorySerial)
            }
            return if ("goIntegratedPlan" == dealType) {
                java.lang.String.format(UrlPreference.getIntegratedPlanListPageUrlFormat(), categorySerial)
            } else java.lang.String.format(UrlPreference.getTodayDetailMobileUrl(), dealId)
        }

    /**
     * For goIntegratedPlan and goStore the raw categorySerial is returned instead of the formatted
     * URL.
     */
    val shareLinkUrl: String? get() = if (dealType == "goIntegratedPlan" || dealType == "goStore") categorySerial else link

    open val launchPath: String?
        get() = null

    open val oneTimeKey: String?
        get() = null

    open val sendLogDealId: String?
        get() = dealItem?.mainDealNo.toString()

    open val categorySerial: String?
        get() = ""

    abstract val dealItem: DealItem?

    abstract val dealId: Long

    abstract val referrerInfo: ReferrerInfo?

    companion object {
        const val PHRASE_DEALGROUP_DEFAULT_TEXT = "이거 봤어요!?ㅋㅋ"
        const val SHARE_TEXT_PREFIX = "[애크미] "
    }

    init {
        this.shareType = shareType
        this.dealType = dealType
    }
}
