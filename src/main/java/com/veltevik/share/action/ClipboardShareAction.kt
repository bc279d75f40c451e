/*
 * Copies the URL to the system clipboard as plain text and shows a long toast, all deferred until
 * the returned Completable is subscribed.
 */
package com.veltevik.share.action

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.veltevik.R
import com.veltevik.TmonApp
import io.reactivex.Completable

class ClipboardShareAction(val context: Context?, val parameters: Parameters?) : ShareAction {
    private fun copyUrlToClipboard() {
        // A null context makes this cast throw, and fromAction turns that into an error instead of
        // completion.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("url", parameters?.url)
        clipboard.setPrimaryClip(clip)
        TmonApp.toastText(context?.getString(R.string.share_toast_clipboard_success), Toast.LENGTH_LONG)
    }

    override fun share(): Completable? {
        return Completable.fromAction { copyUrlToClipboard() }
    }

    data class Parameters(val url: String)
}
