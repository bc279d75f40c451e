/*
 * A keyword-alarm prompt built on DialogPushAlarmButton, with one handler for each of its two
 * buttons. Each handler logs a button click to analytics and writes the "dailyDeal" push item to
 * PushPreference: true on confirm, false on refusal. It then reports Confirm or Cancel to the
 * optional listener and dismisses.
 */
package com.veltevik.mytmon.pushalarmy.view

import android.os.Bundle
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.interfaces.dialog.PopupDismissListener
import com.veltevik.main.popup.dialog.DialogPushAlarmButton
import com.veltevik.preferences.PushPreference

class DialogPushByKeywordAlarm : DialogPushAlarmButton() {

    /**
     * Optional. When it is null, both handlers still save the preference and dismiss, and no
     * caller is told which button was chosen.
     */
    var popupDismissListener: PopupDismissListener? = null

    companion object {
        @JvmStatic
        fun newInstance(): DialogPushByKeywordAlarm {
            val alarm = DialogPushByKeywordAlarm()
            val bundle = Bundle()
            bundle.putBoolean("keyIsRemind", false)
            alarm.arguments = bundle
            return alarm
        }
    }


    override fun handleConfirmButton() {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
            .setEvent("click")
            .setEventType("button")
            .setArea("키워드_알림확인")

        )
        // Only the "dailyDeal" entry is written. Any other push item is left out of the map.
        val items = HashMap<String, Boolean>().apply {
            put("dailyDeal", true)
        }
        PushPreference.setPushItemEnable(items, true)
        // Runs before dismiss(), so the listener hears the choice while the dialog is still on
        // screen.
        popupDismissListener?.onDismiss(PopupDismissListener.Status.Confirm)
        dismiss()
    }

    override fun handleDoNotReceiveButton() {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
            .setEvent("click")
            .setEventType("button")
            .setArea("키워드_알림거부")

        )
        val items = HashMap<String, Boolean>().apply {
            put("dailyDeal", false)
        }
        // Uses the same call as the confirm path, with the item set to false instead of true.
        PushPreference.setPushItemEnable(items, true)
        popupDismissListener?.onDismiss(PopupDismissListener.Status.Cancel)
        dismiss()
    }


}
