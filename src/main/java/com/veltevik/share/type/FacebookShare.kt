/*
 * Posts a deal's share link through the Facebook share dialog and reports the outcome with short
 * toasts. onShare checks for a deal item, registers a callback on the parameter's callback
 * manager, and only then shows the dialog, so the callback is in place before the dialog opens. A
 * successful post with a non-empty one-time key also reports the share to the server through
 * sendSpecialPriceShare.
 */
package com.veltevik.share.type

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.Toast

import com.android.volley.VolleyError
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.dealdetail.urlvalidator.validator.WebUrlValidator
import com.veltevik.share.api.PostSpecialShare
import com.veltevik.share.param.ShareParameter
import com.veltevik.type.NoResponse

class FacebookShare(context: Context, param: ShareParameter) : AbsShare(context, param) {

    override fun onShare() {
        shareParam.dealItem ?: run {
            // Without a deal item, a share started from a web view gets the generic failure toast,
            // and every other source gets the invalid-deal toast.
            if (shareParam.dealType == "webview") {
                TmonApp.toastText(getString(R.string.share_toast_exception), Toast.LENGTH_LONG)
            } else {
                TmonApp.toastText(getString(R.string.share_toast_not_invalid_deal), Toast.LENGTH_LONG)
            }
            return
        }
        val shareDialog = ShareDialog(context as Activity?)
        shareDialog.registerCallback(shareParam.callbackManager, object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result?) {
                Toast.makeText(context, R.string.share_toast_facebook_post_success, Toast.LENGTH_SHORT).show()
                // A null or empty one-time key counts as length 0, so no special-price report is
                // sent.
                if ((shareParam.oneTimeKey?.length ?: 0) > 0) sendSpecialPriceShare()
            }

            override fun onCancel() {
                Toast.makeText(context, R.string.share_toast_facebook_post_cancel, Toast.LENGTH_SHORT).show()
            }

            override fun onError(e: FacebookException) {
                Toast.makeText(context, R.string.share_toast_facebook_post_error, Toast.LENGTH_SHORT).show()
            }
        })
        showShareLinkDialog(shareParam.link, shareDialog)
    }

    fun showShareLinkDialog(shareLink: String?, shareDialog: ShareDialog) {
        // When the dialog cannot show link content, the error toast appears instead and no dialog
        // opens.
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            val content = ShareLinkContent.Builder().setContentUrl(Uri.parse(shareLink)).build()
            shareDialog.show(content)
        } else {
            Toast.makeText(context, R.string.share_toast_facebook_post_error, Toast.LENGTH_SHORT).show()
        }
    }

    // Reports the share of a special-price deal using the one-time key; the response is ignored.
    fun sendSpecialPriceShare() {
        shareParam.oneTimeKey?.let {
            // The deal id comes from shareLinkUrl rather than from the posted link, and the
            // destination sent is the same name that getDestination returns.
            val dealId = WebUrlValidator.Util.getDealIdByShareUrl(shareParam.shareLinkUrl)
            PostSpecialShare(it, dealId, "FACEBOOK").setOnResponseListener(object : OnResponseListener<NoResponse> {
                override fun onResponse(result: NoResponse?) {}
                override fun onErrorResponse(error: VolleyError?) {}
            }).send()
        }
    }

    override fun getDestination(): String = "FACEBOOK"

    companion object
}
