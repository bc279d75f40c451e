/*
 * Shares a deal by SMS, opening the messaging app with a prepared body and no recipient filled in.
 * The body is an optional prefix chosen by deal type, then the deal title (or a default text), a
 * newline, and the share link. With no deal item, it shows a toast and sends nothing.
 */
package com.veltevik.share.type

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.share.param.ShareParameter

/**
 * 문자공유 (SMS)
 */
class SmsShare(context: Context, param: ShareParameter) : AbsShare(context, param) {
    override fun getDestination(): String {
        return DESTINATION
    }

    override fun onShare() {
        val item = shareParam.dealItem
        if (item == null) {
            TmonApp.toastText(getString(R.string.share_toast_not_invalid_deal), Toast.LENGTH_LONG)
            return
        }
        val type = shareParam.dealType
        val shareLink = shareParam.link

        val msg = StringBuilder()
        // Same prefix rule as the other share types, matched without case; other types get no
        // prefix.
        if ("dailyDeal".equals(type, ignoreCase = true)) {
            msg.append(makeAreaTag(item.detailTitleArea))
        } else if ("martSuperprice".equals(type, ignoreCase = true)) {
            msg.append(getString(R.string.super_mart_text_prefix))
        }

        // An empty title is replaced on the DealItem itself, not only in the message.
        if (item.dealTitle.isEmpty()) {
            item.dealTitle = getString(R.string.phrase_deal_default_text)
        }

        msg.append(item.dealTitle).append("\n").append(shareLink)

        val intent = Intent(Intent.ACTION_VIEW)
        // "sms:" with no number leaves the recipient open, and the text goes in the "sms_body"
        // extra.
        intent.data = Uri.parse("sms:")
        intent.putExtra("sms_body", msg.toString())
        context?.startActivity(intent)
    }

    companion object {
        private const val DESTINATION: String = "SMS"
    }
}
