/*
 * Opens LINE with the text as a message draft. Everything, the install check included, runs inside
 * fromAction, so it happens on subscribe and each failure reaches the subscriber as an error.
 */
package com.veltevik.share.action

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import com.veltevik.R
import com.veltevik.TmonApp
import io.reactivex.Completable
import java.net.URLEncoder

/**
 * Shares the text to LINE (line://msg/text/), when LINE is installed.
 */
class LineShareAction(val context: Context?, val parameters: Parameters?) : ShareAction {

    override fun share(): Completable? = Completable.fromAction {
        val context = context ?: throw Exception("no context")
        if (!isLineInstalled(context)) {
            TmonApp.toastText(context.getString(R.string.share_toast_line_no_install), Toast.LENGTH_LONG)
            throw Exception("LINE not installed")
        }
        // URLEncoder turns spaces into + and reserved characters into %XX escapes; null parameters
        // give an empty text.
        val text = URLEncoder.encode(parameters?.text ?: "", "UTF-8")
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("line://msg/text/$text")))
    }

    private fun isLineInstalled(context: Context): Boolean =
        context.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_VIEW, Uri.parse("line://msg")), PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()

    data class Parameters(val text: String)
}
