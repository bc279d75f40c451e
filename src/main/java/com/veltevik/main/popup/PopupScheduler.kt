package com.veltevik.main.popup

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.veltevik.common.interfaces.dialog.IPopupEventListener
import com.veltevik.main.MainActivity
import com.veltevik.main.popup.dialog.DialogPushAlarmButton
import com.veltevik.preferences.PushPreference
import com.veltevik.util.permission.DialogLocationInfoAgreement

/**
 * Shows a sequence of popups one after another: each starts when the one before it reports that
 * it is done. The state tells a screen whether the sequence still runs.
 */
class PopupScheduler : IPopupEventListener {

    enum class State { READY, PENDING, RUNNING, FINISH }

    var state: State = State.READY
        private set

    private val popups = ArrayDeque<Pair<DialogFragment, String>>()
    private var fragmentManager: FragmentManager? = null
    private var activity: Activity? = null

    /** Queues the popups of this sequence; showPopup() starts them. */
    fun preparePopupActionList(tag: PopupActionListTag, activity: Activity, fragmentManager: FragmentManager, param: Any?) {
        this.fragmentManager = fragmentManager
        this.activity = activity
        when (tag) {
            PopupActionListTag.LOCATION -> popups.addLast(
                DialogLocationInfoAgreement.newInstance().also { it.setOnPopupEventListener(this) } to DialogLocationInfoAgreement.TAG
            )
            PopupActionListTag.MAIN -> when (PushPreference.getPushAgreePopupType()) {
                1 -> DialogPushAlarmButton.DialogPushByAppLaunch.newInstance()
                2 -> DialogPushAlarmButton.DialogPushByAppUpdate.newInstance()
                else -> null
            }?.let { popups.addLast(it.also { it.setOnPopupEventListener(this) } to DialogPushAlarmButton.TAG) }
        }
        state = State.PENDING
    }

    /** Shows the next queued popup, or finishes the sequence when none is left. */
    fun showPopup() {
        val next = popups.removeFirstOrNull()
        val manager = fragmentManager
        if (next == null || manager == null || manager.isStateSaved) {
            popups.clear()
            state = State.FINISH
            // The end of main's start-up popups: a first run's kept intent is routed now.
            (activity as? MainActivity)?.processSchemeOrPushIntent()
            return
        }
        state = State.RUNNING
        next.first.show(manager, next.second)
    }

    override fun onDialogFinished(tag: String?) {
        showPopup()
    }
}
