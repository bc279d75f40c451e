package com.veltevik.share.dialog

import android.content.DialogInterface
import com.veltevik.share.ShareType

/**
 * Listener of ShareDialog: the share button was clicked, or a target was chosen in the sheet.
 */
interface OnShareListener {
    fun onShare(dialogInterface: DialogInterface?, shareType: ShareType?)
    fun onClickShare()
}
