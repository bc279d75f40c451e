/*
 * Carries share data handed over from a web page. The title, description and picture become a
 * DealItem only when the title is non-empty, and the link is stored once in init, URL-encoded for
 * KakaoTalk. The stored link replaces the base class's dealType-based link, and sendLogDealId
 * returns the param value instead of a deal number.
 */
package com.veltevik.share.param

import android.text.TextUtils
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.common.data.DealItem
import com.veltevik.share.ShareType
import com.veltevik.type.ReferrerInfo
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class WebViewShareParameter(
    shareType: ShareType,
    title: String?,
    shareLink: String?,
    description: String?,
    picture: String?,
    param: String?,
    launchPath: String?,
    oneTimeKey: String?
) : ShareParameter(shareType, "webview") {
    override val dealItem: DealItem?
    override var link: String? = null
        private set
    private val logParam: String?
    override val launchPath: String?
    override val oneTimeKey: String?

    override val sendLogDealId: String?
        get() = logParam

    override val dealId: Long
        get() = 0L

    override val referrerInfo: ReferrerInfo?
        get() = null

    private fun buildDealItem(title: String?, description: String?, picture: String?): DealItem? {
        // A null or empty title gives a null DealItem, whatever the description and picture.
        return if (!TextUtils.isEmpty(title)) {
            DealItem().apply {
                imageUrl = picture
                is_banner = false
                dealTitle = title
                detailTitleArea = ""
                shareDesc = description
            }
        } else {
            null
        }
    }

    init {
        dealItem = buildDealItem(title, description, picture)
        // KakaoTalk shares carry the link URL-encoded
        if (shareType === ShareType.KAKAOTALK) {
            try {
                link = URLEncoder.encode(shareLink, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                TmonCrashlytics.log("share:$shareLink")
                TmonCrashlytics.logException(e)
                link = shareLink
            }
        } else {
            link = shareLink
        }
        logParam = param
        this.launchPath = launchPath
        this.oneTimeKey = oneTimeKey
    }
}
