/*
 * Copies a deal's share link to the system clipboard and confirms with a long toast; if the
 * parameter has no deal item, only a warning toast appears and nothing is copied.
 */
package com.veltevik.share.type

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.share.param.ShareParameter

class ClipboardShare(context: Context, param: ShareParameter) : AbsShare(context, param) {

    override fun onShare() {
        val dealItem = shareParam.dealItem
        dealItem ?: run {
            TmonApp.toastText(getString(R.string.share_toast_not_invalid_deal), Toast.LENGTH_LONG)
            return
        }
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the link goes on the clipboard; the deal item is checked, but none of its fields
        // are used.
        val clip = ClipData.newPlainText("Copied Text", shareParam.link)
        clipboard.setPrimaryClip(clip)
        TmonApp.toastText(getString(R.string.share_toast_clipboard_success), Toast.LENGTH_LONG)
    }

    override fun getDestination(): String = "CLIPBOARD"

    companion object
}
