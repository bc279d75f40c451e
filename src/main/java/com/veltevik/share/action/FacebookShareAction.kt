/*
 * Opens the Facebook link-share dialog for a URL and turns its outcome into a Completable.
 * Subscribing builds a new ShareDialog and registers a callback on the given callbackManager under
 * REQ_CODE_SHARE before showing the dialog. The stream completes on a successful post and errors
 * on failure, on cancellation or when the dialog cannot be shown. Each outcome also shows a short
 * toast.
 */
package com.veltevik.share.action

import android.app.Activity
import android.net.Uri
import android.widget.Toast
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.veltevik.R
import com.veltevik.TmonApp
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class FacebookShareAction(val parameters: Parameters?) : ShareAction {
    companion object {
        // Request code under which the share dialog callback is registered
        const val REQ_CODE_SHARE = 51941
    }

    private fun shareViaDialog(emitter: CompletableEmitter) {
        val shareDialog = ShareDialog(parameters?.activity)
        // A null parameters object throws here, and Completable.create routes that throw to the
        // subscriber as an error.
        shareDialog.registerCallback(parameters?.callbackManager ?: throw NullPointerException("callbackManager is null"), object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result?) {
                TmonApp.toastText(parameters?.activity?.getString(R.string.share_toast_facebook_post_success), Toast.LENGTH_SHORT)
                emitter.onComplete()
            }

            override fun onError(e: FacebookException) {
                TmonApp.toastText(parameters!!.activity.getString(R.string.share_toast_facebook_post_error), Toast.LENGTH_SHORT)
                // Error and cancel both end with a bare Exception, so subscribers can tell them
                // apart only by which toast appeared.
                emitter.tryOnError(Exception())
            }

            override fun onCancel() {
                TmonApp.toastText(parameters!!.activity.getString(R.string.share_toast_facebook_post_cancel), Toast.LENGTH_SHORT)
                emitter.tryOnError(Exception())
            }
        }, REQ_CODE_SHARE)

        // When the dialog cannot be shown, the error toast has already been shown and the
        // callbacks never fire, so the stream must fail here.
        if (!showShareDialog(shareDialog)) {
            emitter.tryOnError(Exception())
        }
    }

    private fun showShareDialog(shareDialog: ShareDialog): Boolean {
        // Returns true once show is called, and false after showing the error toast when link
        // content cannot be shown.
        return if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            val contentUrl = Uri.parse(parameters?.shareUrl)
            shareDialog.show(ShareLinkContent.Builder()
                    .setContentUrl(contentUrl)
                    .build())
            true
        } else false.also {
            TmonApp.toastText(parameters?.activity?.getString(R.string.share_toast_facebook_post_error), Toast.LENGTH_SHORT)
        }
    }

    override fun share(): Completable? {
        return Completable.create { emitter -> shareViaDialog(emitter) }
    }

    data class Parameters(val activity: Activity, val shareUrl: String, var callbackManager: CallbackManager)
}
