/*
 * Serves as the error callback of a chat send in LiveChatDialogActivity. It picks an error dialog
 * by exception type and code, then re-enables both controls and puts the unsent text back with the
 * normal comment hint and the cursor at its end.
 */
package com.veltevik.live

import com.veltevik.R
import com.veltevik.live.chat.LiveChatManager

class SendErrorHandler(
        private val activity: LiveChatDialogActivity,
        private val text: String
): (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        if (t is LiveChatManager.LiveChatException) {
            // Other codes show no dialog, but the input below is still restored.
            when (t.code) {
                1 -> activity.showErrorDialog(R.string.live_chat_send_error, false)
                2 -> activity.showErrorDialog(R.string.live_chat_terminate, true)
            }
        } else {
            t.printStackTrace()
            activity.showErrorDialog(R.string.live_chat_send_error, true)
        }
        with(activity.binding.chatInputDialogSend) {
            isEnabled = true
        }
        with(activity.binding.chatInputDialogEdit) {
            isEnabled = true
            setText(text)
            setSelection(activity.binding.chatInputDialogEdit.text?.length ?: 0)
            setHint(R.string.live_chat_do_comment)
        }
    }
}
