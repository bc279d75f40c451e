/*
 * Builds an email subject and body for a deal and hands them to a system chooser of apps that
 * accept a send intent. The user's name starts both texts only when logged in, and banner deals
 * skip the recommendation line and the bracketed title area.
 */
package com.veltevik.share.type

import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.veltevik.TmonApp
import com.veltevik.preferences.UserPreference
import com.veltevik.share.param.ShareParameter

class EmailShare(context: Context, param: ShareParameter) : AbsShare(context, param) {

    override fun onShare() {
        val dealItem = shareParam.dealItem
        dealItem ?: run {
            TmonApp.toastText("유효하지 않은 deal 입니다.", Toast.LENGTH_LONG)
            return
        }
        val title = StringBuilder()
        val content = StringBuilder()
        if (UserPreference.isLogined()) {
            content.append(UserPreference.getUserName())
            content.append("님께서 ")
            title.append(UserPreference.getUserName())
            title.append("님께서 ")
        }
        content.append("[티몬]\n")
        title.append("[티몬]")
        // For a non-banner deal whose detailTitleArea is "Sale", the body gains the recommendation
        // line and then "[Sale] " before the deal title and link.
        if (!dealItem.is_banner) {
            content.append("티몬을 추천 합니다.\n")
            if (dealItem.detailTitleArea.isNullOrEmpty() == false) {
                content.append("[").append(dealItem.detailTitleArea).append("] ")
            }
        }
        content.append(dealItem.dealTitle).append(" ").append(shareParam.link)

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "plain/text"
        // An empty recipient array leaves the address for the user to fill in.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOfNulls<String>(0))
        intent.putExtra(Intent.EXTRA_SUBJECT, title.toString())
        intent.putExtra(Intent.EXTRA_TEXT, content.toString())
        context?.startActivity(Intent.createChooser(intent, ""))
    }

    override fun getDestination(): String = "EMAIL"

    companion object
}
