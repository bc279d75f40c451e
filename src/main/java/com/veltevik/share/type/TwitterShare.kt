/*
 * Shares a deal on Twitter, taking one of two paths depending on whether four Twitter credentials
 * are stored in preferences. When all are present, onShare opens ShareTwitterActivity directly
 * with the title, area text and link as extras. Otherwise it shows a dialog with three choices.
 * Send hands the text to an installed Twitter app through ACTION_SEND, or opens the web share URL
 * when no such app resolves. Cancel closes the dialog, and the neutral registration button opens
 * ShareTwitterActivity with the same extras.
 */
package com.veltevik.share.type

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.preferences.Preferences
import com.veltevik.share.activity.ShareTwitterActivity
import com.veltevik.share.param.ShareParameter

/**
 * 트위터 메시지 전송
 */
class TwitterShare(context: Context, param: ShareParameter) : AbsShare(context, param) {

    /**
     * This counts as configured only when all four stored values are non-empty; a single empty one
     * makes it false.
     */
    fun isTwitterConfigured(): Boolean {
        val consumerKey = Preferences.getPreferenceTwitterConsumerKey()
        val consumerKeySecret = Preferences.getPreferenceTwitterConsumerKeySecret()
        val accessToken = Preferences.getPreferenceTwitterAccessToken()
        val accessTokenSecret = Preferences.getPreferenceTwitterAccessTokenSecret()

        return consumerKey.length > 0 && consumerKeySecret.length > 0 &&
                accessToken.length > 0 && accessTokenSecret.length > 0
    }

    override fun getDestination(): String {
        return DESTINATION
    }

    fun showShareDialog() {
        val item = shareParam.dealItem
        val shareLink = shareParam.link

        // The trailing space separates the area text from the link that is appended after it, both
        // in the dialog and in the sent text.
        val msg = item?.dealTitle + "\n" + item?.detailTitleArea + " "

        // This needs a live context, because the !! throws a NullPointerException when the context
        // is null.
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(getString(R.string.twitter_title_send))
        builder.setMessage(msg + shareLink)
        builder.setPositiveButton(getString(R.string.twitter_button_update)) { dialog, id ->
            var found = false
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"

            // This lists every handler for plain-text ACTION_SEND and pins the intent to the first
            // one whose package name contains "com.twitter.android".
            val info = context?.packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (info != null) {
                // 첫 번째로 찾은 트위터 앱으로 전송
                for (resolveInfo in info) {
                    val pack = resolveInfo.activityInfo.packageName
                    if (pack.contains("com.twitter.android")) {
                        intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                        found = true
                        break
                    }
                }
            }

            // With no matching app, the message and link go as separately Uri-encoded text and url
            // query parameters to the web share page.
            if (!found) {
                val sendIntent = Intent(Intent.ACTION_VIEW)
                sendIntent.action = Intent.ACTION_VIEW
                val text = "https://twitter.com/share?text=" + Uri.encode(msg) + "&url=" + Uri.encode(shareLink)
                sendIntent.data = Uri.parse(text)

                context?.startActivity(sendIntent)
            } else {
                // The app path sends message and link joined as a single EXTRA_TEXT.
                intent.putExtra(Intent.EXTRA_TEXT, msg + shareLink)
                context?.startActivity(intent)
            }

            dialog.dismiss()
        }

        builder.setNegativeButton(getString(R.string.twitter_button_cancel)) { dialog, _ ->
            dialog.dismiss()
        }

        // Registration opens the same activity and extras that onShare uses once credentials are
        // configured.
        builder.setNeutralButton(getString(R.string.twitter_button_registration)) { dialog, id ->
            val intent = Intent(context, ShareTwitterActivity::class.java)
            intent.putExtra("title", item?.dealTitle)
            intent.putExtra("message", item?.detailTitleArea)
            intent.putExtra("link", shareLink)
            context?.startActivity(intent)
            dialog.dismiss()
        }

        builder.show()
    }

    override fun onShare() {
        val item = shareParam.dealItem
        if (item == null) {
            TmonApp.toastText(getString(R.string.share_toast_not_invalid_deal), Toast.LENGTH_LONG)
            return
        }

        // Without complete credentials, the user chooses a path in the dialog; with them, the
        // dialog is skipped.
        if (!isTwitterConfigured()) {
            showShareDialog()
        } else {
            val intent = Intent(context, ShareTwitterActivity::class.java)
            intent.putExtra("title", item.dealTitle)
            intent.putExtra("message", item.detailTitleArea)
            intent.putExtra("link", shareParam.link)
            context?.startActivity(intent)
        }
    }

    companion object {
        private const val DESTINATION: String = "TWITTER"
    }
}
