/*
 * Carries the items, visibility flags, image and text that ShareDialog renders on creation.
 */
package com.veltevik.share.dialog

import android.graphics.Bitmap

data class ShareDialogParam(
    var shareDialogItems: List<ShareDialogItem>,
    var buttonVisible: Boolean,
    var textVisible: Boolean,
    var image: Bitmap,
    var text: String
)
