/*
 * Builds a KakaoTalk feed message for a deal and sends it through the Kakao link SDK. onShare
 * checks that a deal item exists, then shareToKakaoTalk picks the share type and resolves the web
 * URL. It then builds the launch and share parameter maps, the text and the image size, and wraps
 * them in Content, links and one or two buttons inside a FeedTemplate. The template goes to
 * LinkClient together with the callback arguments that init prepared from the one-time key. The
 * same four conditions choose both the launch title and the smaller image, and every failure ends
 * in a toast.
 */
package com.veltevik.share.type

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.kakao.sdk.link.LinkClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.common.data.DealItem
import com.veltevik.dealdetail.urlvalidator.validator.WebUrlValidator
import com.veltevik.movement.LaunchSubType
import com.veltevik.movement.LaunchType
import com.veltevik.preferences.UrlPreference
import com.veltevik.preferences.UserPreference
import com.veltevik.share.param.ShareParameter
import com.veltevik.tour.type.TourCviewType
import com.veltevik.type.DealLaunchType
import com.veltevik.util.ByteUtils
import com.veltevik.util.Log
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class KakaoTalkShare(context: Context, param: ShareParameter) : AbsShare(context, param) {

    /**
     * Callback arguments are replaced only when a one-time key is present; otherwise
     * serverCallbackArgs stays as the parameter already had it. mainDealSrl is taken from the
     * share link URL, and platformType matches getDestination.
     */
    init {
        val oneTimekey = param.oneTimeKey
        if (!oneTimekey.isNullOrEmpty()) {
            param.serverCallbackArgs = hashMapOf(
                "oneTimeKey" to (param.oneTimeKey ?: ""),
                "memberNo" to UserPreference.getUserNo().toString(),
                "mainDealSrl" to WebUrlValidator.Util.getDealIdByShareUrl(param.shareLinkUrl),
                "platformType" to "KAKAOTALK"
            )
        }
    }

    /**
     * 랜딩파라미터를 만든다.
     *
     * @param dealType
     * @param shareLinkUrl - 주소
     * @param dealItem  - 딜 아이템.
     */
    fun buildLaunchParams(dealType: String, shareLinkUrl: String?, dealItem: DealItem): Map<String, String> {
        // LinkedHashMap keeps the keys in the order they are added below.
        val params = LinkedHashMap<String, String>()
        val dealLaunchType: DealLaunchType? = dealItem.launchType

        // The automated store launches by storeId from the share parameter, not by the link URL.
        if ("goAutomatedStore" == dealType) {
            params["launch_type"] = LaunchType.AT_STORE.type
            val storeId = shareParam.storeId
            if (storeId != null) {
                params["launch_id"] = storeId
            }
        } else {
            // Tour product types write the camel-case key launchType, so these maps have no
            // launch_type entry. dealType may be "collection_influencer" here, which lands in this
            // branch as a plain type.
            if (TourCviewType.create(dealItem.prod_tp) != TourCviewType.NONE) {
                params["launchType"] = LaunchSubType.MULTIBIZ.type
            } else {
                params["launch_type"] = dealType
            }

            if (shareLinkUrl != null) {
                params["launch_id"] = shareLinkUrl    //기본이 딜.
            }
        }

        // A goIntegratedPlan share carries the link URL twice, as launch_id from the branch above
        // and as planId.
        if ("goIntegratedPlan" == dealType) {
            if (shareLinkUrl != null) {
                params["planId"] = shareLinkUrl
            }
        }

        if (dealLaunchType != null) {
            val url = dealLaunchType.url
            // launch_url is added only when the validator accepts the deal's launch URL; a null
            // launch type adds nothing.
            if (WebUrlValidator.Util.isValid(url)) {
                params["launch_url"] = url
            }
        }

        // launch_path is always present: "kakaotalk_shared", or for webview the caller's launch
        // path.
        params["launch_path"] = getLaunchPath2()

        if (isLaunchTitleNeeded(dealItem, dealType, shareLinkUrl)) {
            params["launch_title"] = dealItem.dealTitle
        }
        return params
    }

    /**
     * 공유 파라미터를 만든다.
     *
     * @param dealType       - 공유 딜 타입.
     * @param shareLinkUrl   - 공유 주소
     * @param dealItem       - 딜 아이템.
     */
    fun buildShareParams(dealType: String, shareLinkUrl: String?, dealItem: DealItem): Map<String, String> {
        val params = LinkedHashMap<String, String>()

        // A webview share whose URL passes the share-URL check is sent as a dailyDeal with the
        // deal id taken from that URL. Any other webview URL keeps "webview" as its type.
        if ("webview".equals(dealType, true) && WebUrlValidator.Util.isValidShareUrl(shareLinkUrl)) {
            params["type"] = "dailyDeal"
            val dealId = WebUrlValidator.Util.getDealIdByShareUrl(shareLinkUrl)
            params["deal"] = dealId
        } else if ("goAutomatedStore".equals(dealType, true)) {
            params["type"] = LaunchType.AT_STORE.type
        } else {
            params["type"] = dealType
        }

        if ("webview".equals(dealType, true)) {
            if (shareLinkUrl != null) {
                params["url"] = shareLinkUrl       //웹뷰의 경우 url 을 던짐.

                //collection
                if (TextUtils.indexOf(shareLinkUrl, "collection") > 0) {
                    params["title"] = dealItem.dealTitle
                }
            }
        } else if ("collection".equals(dealType, true)) {
            if (shareLinkUrl != null) {
                params["launch_id"] = shareLinkUrl
            }
            params["title"] = dealItem.dealTitle
        } else if ("goIntegratedPlan" == dealType) {
            if (shareLinkUrl != null) {
                params["planId"] = shareLinkUrl
            }
        } else if ("goStore" == dealType) {
            if (shareLinkUrl != null) {
                params["launch_id"] = shareLinkUrl
            }
        } else if ("goAutomatedStore" == dealType) {
            val storeId = shareParam.storeId
            val storeName = shareParam.title
            if (storeId != null) {
                params["launch_id"] = storeId
            }
            if (storeName != null) {
                params["launch_title"] = storeName
            }
        } else {

            // This is the plain deal branch, and it also handles "collection_influencer". The link
            // goes in as deal, and a validated launch URL goes in as url.
            val dealLaunchType: DealLaunchType? = dealItem.launchType
            if (shareLinkUrl != null) {
                params["deal"] = shareLinkUrl
            }

            if (dealLaunchType != null) {
                val url = dealLaunchType.url
                if (WebUrlValidator.Util.isValid(url)) {
                    params["url"] = url
                }
            }
            if (TourCviewType.create(dealItem.prod_tp) != TourCviewType.NONE) {
                params["launchType"] = LaunchSubType.MULTIBIZ.type
            }
        }

        // Banner items add their title as planTitle for every type except webview.
        if (!"webview".equals(dealType, true) && dealItem.is_banner) {
            params["planTitle"] = dealItem.dealTitle
        }
        return params
    }

    /**
     * 공유URL을 얻는다.
     *
     * @return 공유URL.
     */
    fun resolveShareUrl(shareLinkUrl: String?): String? {
        var url = shareLinkUrl
        // The switch uses the raw shareParam.dealType, not getShareDealType, so influencer deals
        // resolve like their original type.
        when (shareParam.dealType) {
            "webview" -> url = shareLinkUrl

            "now" -> {
                val nowDetailShareUrl = UrlPreference.getNowDetailMobileUrl()
                // Each format is filled with one value, either the link URL or categorySerial. For
                // example, a format holding one %s with a link of 123 yields that format with 123
                // in its place.
                url = String.format(nowDetailShareUrl, shareLinkUrl)
            }

            "goAutomatedStore" -> {
                val atShareUrl = UrlPreference.getAtStoreUrlFormat()
                url = String.format(atShareUrl, shareParam.categorySerial)
            }

            "goStore" -> {
                val storeShareUrl = UrlPreference.getStoreUrlFormat()
                url = String.format(storeShareUrl, shareParam.categorySerial)
            }

            "goIntegratedPlan" -> {
                val planShareUrl = UrlPreference.getIntegratedPlanListPageUrlFormat()
                url = String.format(planShareUrl, shareParam.categorySerial)
            }

            "martSuperprice" -> {
                val martSuperPriceShareUrl = UrlPreference.getMartSuperpriceMobileUrlFormat()
                // The mart URL is used as is, with nothing formatted into it.
                url = martSuperPriceShareUrl
            }
            "collection" -> url = null
            else -> {
                val todaySuperShareUrl = UrlPreference.getTodayDetailMobileUrl()
                url = String.format(todaySuperShareUrl, shareLinkUrl)
            }
        }
        // A collection share, or an empty preference format, leaves no URL, and the method returns
        // null before decoding.
        if (url.isNullOrEmpty()) {
            return null
        }

        try {
            // Decoding turns %XX sequences into characters and '+' into spaces, so "a%2Fb+c"
            // becomes "a/b c".
            url = URLDecoder.decode(url, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            url = null
        }
        return url
    }

    /**
     * 인플루언서 딜은 별도 타입으로 공유한다.
     */
    fun getShareDealType(dealItem: DealItem): String {
        var resultType: String = shareParam.dealType

        // Influencer deals get "collection_influencer", which matches none of the "collection"
        // checks in the build methods. They therefore get deal-style share params and a launch
        // title only when they are banners.
        if (dealItem.subType != null && dealItem.subType == "INFLUENCER") {
            resultType = "collection_influencer"
        }

        return resultType
    }

    fun createFeedTemplate(content: Content, vararg buttons: Button): FeedTemplate {

        val buttonList = buttons.asList()
        // The content and button list go in positionally; the other two slots stay null.
        val template = FeedTemplate(content, null, buttonList, null)

        return template
    }

    /**
     * 랜딩 경로를 얻는다. webview 시 launch_path 에 외부경로가 들어감.
     *
     * @return 랜딩 경로.
     */
    fun getLaunchPath2(): String {
        var launchPath = "kakaotalk_shared"

        // This comparison is case-sensitive, unlike most webview checks in this class.
        if ("webview" == shareParam.dealType) {
            launchPath = shareParam.launchPath ?: "kakaotalk_shared"
        }

        return launchPath
    }

    fun getCallbackArgs(): HashMap<String, String>? {
        // This returns serverCallbackArgs as is, whether or not it is null.
        if (shareParam.serverCallbackArgs != null) {
            return shareParam.serverCallbackArgs
        }
        return null
    }

    fun buildShareText(dealType: String, dealItem: DealItem): String {
        val sb = StringBuilder()

        // "dailyDeal" matches only when shareParam.dealType was that value, because
        // buildShareParams's dailyDeal rewrite never reaches this text.
        if ("dailyDeal".equals(dealType, true)) {
            sb.append(makeAreaTag(dealItem.detailTitleArea))
        } else if ("martSuperprice".equals(dealType, true)) {
            sb.append(getString(R.string.super_mart_text_prefix))
        }

        // An empty or null title falls back to the default phrase after any prefix.
        if (TextUtils.isEmpty(dealItem.dealTitle)) {
            sb.append(getString(R.string.phrase_deal_default_text))
        } else {
            sb.append(dealItem.dealTitle)
        }
        return sb.toString()
    }

    /**
     * expected to show subtitle at launch
     */
    fun isLaunchTitleNeeded(dealItem: DealItem, dealType: String, shareLinkUrl: String?): Boolean {
        // Each true case here is the same as in isSpecialShareType, so a titled launch always goes
        // with the 378 x 191 image.
        if (dealItem.is_banner) {
            return true
        }

        if ("webview".equals(dealType, true) && TextUtils.indexOf(shareLinkUrl, "collection") > 0) {
            return true
        }

        if ("collection".equals(dealType, true)) {
            return true
        }

        if ("goAutomatedStore" == dealType) {
            return true
        }

        return false
    }

    /**
     * 카카오톡 쉐어 한다.
     */
    @Throws(Exception::class)
    fun shareToKakaoTalk(dealItem: DealItem) {

        // All builders receive this resolved type, while resolveShareUrl and getLaunchPath2 read
        // shareParam.dealType directly.
        val dealType = getShareDealType(dealItem)
        val shareLinkUrl = shareParam.shareLinkUrl

        val serverCallbackArgs = getCallbackArgs()
        val shareUrl = resolveShareUrl(shareLinkUrl)
        val launchParams = buildLaunchParams(dealType, shareLinkUrl, dealItem)
        val shareParams = buildShareParams(dealType, shareLinkUrl, dealItem)
        val shareText = buildShareText(dealType, dealItem)

        // The default image is 379 x 360; banner, collection and automated-store shares switch to
        // 378 x 191.
        var imageWidth = 379
        var imageHeight = 360
        if (isSpecialShareType(dealItem, dealType, shareLinkUrl)) {
            imageWidth = 378
            imageHeight = 191
        }

        // link1 opens only the web URL; link2 also carries the launch and share parameter maps for
        // the app side.
        val link1 = Link(shareUrl, shareUrl, null, null)
        val link2 = Link(shareUrl, null, launchParams, shareParams)

        val imageUrl = ByteUtils.encodeSpecificChar(1, "UTF-8", dealItem.imageUrl)

        val content = Content(shareText
            , imageUrl
            , link1
            , dealItem.shareDesc
            , imageWidth
            , imageHeight
        )

        val template: FeedTemplate
        // A valid webview share URL gets separate web and app buttons; every other share gets one
        // button that uses link2.
        if ("webview".equals(dealType, true) && WebUrlValidator.Util.isValidShareUrl(shareLinkUrl)) {
            val webButton = Button(context.getString(R.string.kakao_share_link_web_btn), link1)
            val appButton = Button(context.getString(R.string.kakao_share_link_app_btn), link2)
            template = createFeedTemplate(content, webButton, appButton)
        } else {
            val button = Button(context.getString(R.string.kakao_share_link_btn), link2)
            template = createFeedTemplate(content, button)
        }

        // Without an available Kakao link target, nothing is sent and the not-installed toast is
        // shown.
        if (LinkClient.instance.isKakaoLinkAvailable(context)) {
            // 카카오톡 쉐어 결과 처리
            LinkClient.instance.defaultTemplate(context, template, serverCallbackArgs) { linkResult, throwable ->
                if (throwable != null) {
                    TmonApp.toastText(getString(R.string.share_kakaotalk) + getString(R.string.share_message_fail), Toast.LENGTH_LONG)
                    Log.e(throwable)
                } else if (linkResult != null) {
                    // On success, the SDK's returned intent is started from this context to open
                    // KakaoTalk.
                    context.startActivity(linkResult.intent)
                }
            }
        } else {
            TmonApp.toastText(getString(R.string.share_toast_kakaotalk_no_install), Toast.LENGTH_LONG)
        }
    }

    // 이미지 크기를 378 x 191 로 쓰는 공유인지 확인
    fun isSpecialShareType(dealItem: DealItem, dealType: String, shareLinkUrl: String?): Boolean {
        if (dealItem.is_banner) {
            return true
        }

        if ("webview".equals(dealType, true) && TextUtils.indexOf(shareLinkUrl, "collection") > 0) {
            return true
        }

        if ("collection".equals(dealType, true)) {
            return true
        }

        if ("goAutomatedStore" == dealType) {
            return true
        }

        return false
    }

    override fun onShare() {
        val dealItem = shareParam.dealItem
        // With no deal item, webview shares show the general exception toast and others show the
        // invalid-deal toast.
        if (dealItem == null) {
            if ("webview" == shareParam.dealType) {
                TmonApp.toastText(getString(R.string.share_toast_exception), Toast.LENGTH_LONG)
            } else {
                TmonApp.toastText(getString(R.string.share_toast_not_invalid_deal), Toast.LENGTH_LONG)
            }

            return
        }

        // Exceptions thrown while building or sending are caught here; errors reported later
        // through the SDK callback are handled inside shareToKakaoTalk.
        try {
            shareToKakaoTalk(dealItem)
        } catch (ex: Exception) {
            TmonApp.toastText(getString(R.string.share_kakaotalk) + getString(R.string.share_message_fail), Toast.LENGTH_LONG)
            ex.printStackTrace()
        }
    }

    override fun getDestination(): String = "KAKAOTALK"

    companion object
}
