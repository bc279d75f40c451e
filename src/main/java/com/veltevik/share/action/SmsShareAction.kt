package com.veltevik.share.action

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.reactivex.Completable

/**
 * Opens the message app with the text; the user picks the recipient.
 */
class SmsShareAction(val parameters: Parameters?) : ShareAction {

    override fun share(): Completable? = Completable.fromAction {
        val context = parameters?.context ?: throw Exception("no context")
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("sms:")).putExtra("sms_body", parameters.text))
    }

    data class Parameters(val context: Context, val text: String)
}
