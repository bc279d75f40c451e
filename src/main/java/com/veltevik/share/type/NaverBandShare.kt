/*
 * Shares a deal to Naver Band as a text post opened through the Band app's deep link. onShare
 * checks that a deal item exists, and sendAppData then confirms that some activity handles the
 * bandapp create URL. It builds the text with buildShareText, URL-encodes it into BAND_LINK with a
 * fixed route, and starts a view intent. The text layout follows one of three cases, group,
 * webview or plain deal, and the share link always comes last.
 */
package com.veltevik.share.type

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.common.data.DealItem
import com.veltevik.share.param.ShareParameter
import java.net.URLEncoder

/**
 *   | 네이버 밴드 | NAVERBAND |
 */
class NaverBandShare(context: Context, param: ShareParameter) : AbsShare(context, param) {

    fun buildShareText(dealItem: DealItem, type: String, shareLinkUrl: String?): StringBuilder {
        return StringBuilder().apply {
            val sharePrefix = getString(R.string.share_text_prefix) //공유 프리픽스

            // Banners, webview URLs with "collection" after the first character, and collection
            // shares all use the group layout.
            if (dealItem.is_banner
                || ("webview".equals(type, true) && TextUtils.indexOf(shareLinkUrl, "collection") > 0)
                || "collection".equals(type, true)) {
                val groupText = buildString {
                    // When the description starts with the prefix, a newline goes right after it.
                    // For example, prefix "P" and description "Pabc" become "P\nabc". A non-empty
                    // description without the prefix leaves groupText empty.
                    if (sharePrefix != null && dealItem.shareDesc.startsWith(sharePrefix)) {
                        append(dealItem.shareDesc)
                        insert(sharePrefix.length, "\n")
                    } else if (dealItem.shareDesc.isEmpty()) {
                        append(sharePrefix)
                        append("\n")
                        append(getString(R.string.phrase_deal_group_default_text))
                    }
                }

                // Influencer items post only their description, with no title.
                if ("INFLUENCER" == dealItem.subType) {
                    append(dealItem.shareDesc)
                } else {
                    append(groupText)
                    append("\n")
                    append(dealItem.dealTitle)
                }

            } else if ("webview" == type) {
                append(buildString {
                    if (sharePrefix != null && dealItem.shareDesc.startsWith(sharePrefix)) {
                        append(dealItem.shareDesc)
                        insert(sharePrefix.length, "\n")
                    } else if (dealItem.shareDesc.isEmpty()) {
                        append(sharePrefix)
                        append("\n")
                        append(getString(R.string.phrase_deal_default_text))
                    }
                })

                append("\n")
                append(dealItem.dealTitle)

            } else {
                append(sharePrefix)
                append("\n")

                val dealButtonType = dealItem.buy_button_type
                val shareMsgPrefix = getShareMessagePrefix(dealButtonType) // 딜의 구매버튼 타입에 따라 디폴트 디스크립션 접두사 처리
                append(shareMsgPrefix)

                append("\n")
                append(makeAreaTag(dealItem.detailTitleArea))
                append(dealItem.dealTitle)
            }

            append("\n")
            append(shareLinkUrl)
        }
    }

    /**
     * The default line above a deal's title: a donation deal asks to join in, any other deal to
     * check the product.
     */
    private fun getShareMessagePrefix(buyButtonType: String?): String =
        getString(if ("donation" == buyButtonType) R.string.phrase_deal_donation_default_text else R.string.phrase_deal_default_text)

    /**
     * 네이버 밴드 설치여부 확인
     */
    val isBandAppInstalled: Boolean
        get() {
            // The app counts as installed when at least one default activity resolves a view
            // intent for the bandapp create URL. A null context counts as not installed.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(BAND_LINK_URL_BASE_STRING))
            val manager = context?.packageManager ?: return false
            val apps = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            return apps != null && !apps.isEmpty()
        }

    fun sendAppData(dealItem: DealItem, shareLinkUrl: String?) {
        if (!isBandAppInstalled) { // 네이버 밴드 설치 확인
            TmonApp.toastText(getString(R.string.share_toast_band_no_install), Toast.LENGTH_LONG)
            return
        }
        val sb = buildShareText(dealItem, shareParam.dealType, shareLinkUrl)
        val path = String.format(BAND_LINK, URLEncoder.encode(sb.toString()), "shop.example")

        val uri = Uri.parse(path)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        context?.startActivity(intent)
    }

    override fun getDestination(): String = DESTINATION

    override fun onShare() {
        val dealItem = shareParam.dealItem
        if (dealItem == null) {
            if (shareParam.dealType == "webview") {
                TmonApp.toastText(getString(R.string.share_toast_exception), Toast.LENGTH_LONG)
            } else {
                TmonApp.toastText(getString(R.string.share_toast_not_invalid_deal), Toast.LENGTH_LONG)
            }
            return
        }
        // The link posted here comes from shareParam.link, not shareLinkUrl.
        sendAppData(dealItem, shareParam.link)
    }

    companion object {
        /**
         * 네이버밴드
         */
        const val DESTINATION: String = "NAVERBAND"

        const val BAND_LINK_URL_BASE_STRING = "bandapp://create"
        /**
         * BAND_LINK is built on the base string, so the install check and the post link use the
         * same scheme.
         */
        const val BAND_LINK = "$BAND_LINK_URL_BASE_STRING/post?text=%s&route=%s"

    }
}
