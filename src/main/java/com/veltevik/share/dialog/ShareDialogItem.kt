/*
 * Pairs a display name and drawable icon with the ShareType that a share entry stands for.
 * createDialogItems builds the default list of five targets in display order, each with its own
 * ShareType, with the URL entry mapped to CLIPBOARD.
 */
package com.veltevik.share.dialog

import androidx.annotation.DrawableRes

import com.veltevik.R
import com.veltevik.share.ShareType

data class ShareDialogItem(
    val shareName: String,
    @DrawableRes val iconResId: Int,
    val shareType: ShareType
) {

    companion object {

        fun createDialogItems(): List<ShareDialogItem> = listOf(
            ShareDialogItem("카카오톡", R.drawable.ic_share_kakaotalk_48, ShareType.KAKAOTALK),
            ShareDialogItem("카카오스토리", R.drawable.ic_share_kakaostory_48, ShareType.KAKAOSTORY),
            ShareDialogItem("라인", R.drawable.ic_share_line_48, ShareType.LINE),
            ShareDialogItem("URL", R.drawable.ic_share_url_48, ShareType.CLIPBOARD),
            ShareDialogItem("SMS", R.drawable.ic_share_sms_48, ShareType.SMS))
    }
}
