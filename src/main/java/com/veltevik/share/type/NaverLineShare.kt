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
 * 네이버 라인 공유
 */
class NaverLineShare(context: Context, param: ShareParameter) : AbsShare(context, param) {
    /**
     * Builds a view intent for the base LINE scheme and asks the PackageManager whether any
     * default activity resolves it; it returns false when the context is gone or nothing matches.
     */
    fun isLineInstalled(): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(LINE_LINK_BASE_URL))
        val context = context ?: return false
        val info = context.packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return info?.isNotEmpty() == true
    }

    override fun getDestination(): String {
        return DESTINATION
    }

    override fun onShare() {
        val param = shareParam

        val item = param.dealItem
        if (item == null) {
            // A missing deal item gets a different toast when the deal type is "webview" than for
            // other types.
            if (param.dealType == "webview") {
                TmonApp.toastText(getString(R.string.share_toast_exception), Toast.LENGTH_LONG)
            } else {
                TmonApp.toastText(getString(R.string.share_toast_not_invalid_deal), Toast.LENGTH_LONG)
            }
            return
        }

        try {
            sendAppData(item, param.link)
        } catch (e: PackageManager.NameNotFoundException) {
            TmonApp.toastText(getString(R.string.share_line) + getString(R.string.share_message_fail), Toast.LENGTH_LONG)
            e.printStackTrace()
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun sendAppData(dealItem: DealItem, shareLink: String?) {
        if (!isLineInstalled()) {
            TmonApp.toastText(getString(R.string.share_toast_line_no_install), Toast.LENGTH_LONG)
            return
        }

        val msg = StringBuilder()

        val type = shareParam.dealType
        // The type check ignores case, so "DAILYDEAL" also gets the area tag; any type other than
        // the two listed adds no prefix.
        if ("dailyDeal".equals(type, ignoreCase = true)) {
            msg.append(makeAreaTag(dealItem.detailTitleArea))
        } else if ("martSuperprice".equals(type, ignoreCase = true)) {
            msg.append(getString(R.string.super_mart_text_prefix))
        }

        // The default title is written into the shared DealItem itself, so later readers of this
        // item see it too.
        if (TextUtils.isEmpty(dealItem.dealTitle)) {
            dealItem.dealTitle = getString(R.string.phrase_deal_default_text)
        }

        msg.append(dealItem.dealTitle).append("\n").append(shareLink)

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(LINK_MSG_TEXT_LINK_URL + URLEncoder.encode(msg.toString()))

        context?.startActivity(intent)
    }

    companion object {
        const val DESTINATION: String = "NAVERLINE"
        const val LINE_LINK_BASE_URL = "line://msg"
        const val LINK_MSG_TEXT_LINK_URL = "$LINE_LINK_BASE_URL/text/"
    }

}
