/*
 * Dialog button listener that cancels the dialog, then finishes the activity it was given.
 */
package com.veltevik.webview.fragments

import android.content.DialogInterface

import androidx.fragment.app.FragmentActivity

class CloseDialogClickListener(private val activity: FragmentActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.cancel()
        activity.finish()
    }
}
