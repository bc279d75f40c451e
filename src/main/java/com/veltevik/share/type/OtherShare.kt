/*
 * Builds a plain-text send intent and opens it through a chooser.
 */
package com.veltevik.share.type

import android.content.Context
import android.content.Intent
import com.veltevik.R
import com.veltevik.share.param.ShareParameter

/**
 * Shares the deal's title (or the page's) and link through the system's share sheet.
 */
class OtherShare(context: Context, param: ShareParameter) : AbsShare(context, param) {

    override fun onShare() {
        // A deal's title wins over the page title.
        val title = shareParam.dealItem?.dealTitle ?: shareParam.title
        // Null parts are dropped: with no link only the title is sent, and with both the text is
        // the title, a newline, then the link.
        val text = listOfNotNull(title, shareParam.link).joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // NEW_TASK lets this start even when the context is not an activity.
        context.startActivity(Intent.createChooser(intent, getString(R.string.share_other_title))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun getDestination(): String = "OTHER"
}
