package com.veltevik.live.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.veltevik.R

/** A step that asks the user whether to be told when the live starts. */
class AskAlarmDialogDelegate(private val activity: Activity) : LiveSubscribeDialogManager.Delegate {
    override fun show(next: LiveSubscribeDialogManager.Next) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.live_ask_alarm)
            .setPositiveButton(android.R.string.ok) { _, _ -> next.onNext(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> next.onNext(false) }
            .setOnCancelListener { next.onNext(false) }
            .show()
    }
}
