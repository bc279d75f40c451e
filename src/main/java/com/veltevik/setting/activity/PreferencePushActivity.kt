/*
 * Shows the push-notification settings screen, where each switch is loaded from PushPreference and
 * saved back when the screen pauses. Switch flips go through one shared change listener, which
 * shows a confirmation toast or, for the manner switch, routes through handleMannerToggle. Turning
 * manner mode off opens either a local popup or a DialogMannerAlarmButton, and both restore the
 * switch with the listener detached so no second event fires. savedSettings holds the last stored
 * map: it is set at the end of onCreate and compared against a fresh collectSettings() map in
 * saveSettings to choose how PushPreference is updated.
 */
package com.veltevik.setting.activity

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.veltevik.R
import com.veltevik.common.activity.TmonActivity
import com.veltevik.common.api.base.ApiManager
import com.veltevik.common.interfaces.dialog.PopupDismissListener
import com.veltevik.databinding.PreferencePushActivityBinding
import com.veltevik.main.popup.dialog.DialogMannerAlarmButton
import com.veltevik.preferences.ChatPreference
import com.veltevik.preferences.PushPreference
import com.veltevik.setting.PushSettingAnalytics
import com.veltevik.tmoncommon.util.Log
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.UIUtils
import com.veltevik.view.SwitchiOSStyleView

class PreferencePushActivity : TmonActivity(), AccessibilityHelper.AccessibilitySupport {

    lateinit var binding: PreferencePushActivityBinding


    /**
     * Every switch shares this listener. Only the six switches listed below show the alarm toast;
     * delivery, talk, daily deal, chat, sound and vibrate only refresh accessibility. The
     * accessibility update runs after either branch, so the row's spoken state follows the new
     * value.
     */
    private val checkChangeListener = CompoundButton.OnCheckedChangeListener { view, isChecked ->
        if (Log.DEBUG) {
            Log.d("isChecked : $isChecked")
        }

        when (view) {
            binding.checkBoxBenefit,
            binding.checkBoxZzimClose,
            binding.checkBoxDealOpen,
            binding.checkBoxLiveChat,
            binding.checkBoxTmonWorld,
            binding.checkBoxReview
                -> {
                UIUtils.showAlarmSettingConfirmToast(this, isChecked)
            }

            binding.checkBoxManner -> {
                handleMannerToggle(view, isChecked)
            }
        }

        AccessibilityHelper.update(this, view)
    }

    private var popupDialog: Dialog? = null
    private var savedSettings: HashMap<String, Boolean> = hashMapOf()

    /**
     * Builds a snapshot with one entry per switch (13 keys). The keys match the ones onCreate
     * reads through PushPreference.isPushItemEnabled, so a stored value round-trips to the same
     * switch.
     */
    private fun collectSettings(): HashMap<String, Boolean> {
        return hashMapOf<String, Boolean>().apply {
            put("delivery", binding.checkBoxDelivery.isChecked)
            put("talkAndQna", binding.checkBoxTalk.isChecked)
            put("benefit", binding.checkBoxBenefit.isChecked)
            put("dailyDeal", binding.checkBoxDailyDeal.isChecked)
            put("wishClose", binding.checkBoxZzimClose.isChecked)
            put("dealOpenAlarm", binding.checkBoxDealOpen.isChecked)
            put("review", binding.checkBoxReview.isChecked)

            // When chat is unsupported, the chat row is hidden in onCreate, and its value is
            // forced to false so a stale checked state is never saved.
            if (ChatPreference.getSupportChat()) {
                put("chat", binding.checkBoxChat.isChecked)
            } else {
                put("chat", false)
            }

            put("mobileLive", binding.checkBoxLiveChat.isChecked)
            put("tmonWorld", binding.checkBoxTmonWorld.isChecked)
            put("manner", binding.checkBoxManner.isChecked)
            put("sound", binding.checkBoxSound.isChecked)
            put("vibrate", binding.checkBoxVibrate.isChecked)
        }
    }

    /**
     * Returns true only when manner mode is being turned on. Both turn-off paths return false and
     * leave the final state to a dialog callback.
     */
    private fun handleMannerToggle(view: CompoundButton, isChecked: Boolean): Boolean {
        // Turning off while daily deal is also off uses the local popup, whose buttons only put
        // the switch back on.
        if (!isChecked && !binding.checkBoxDailyDeal.isChecked) {
            showMannerPopup(view)
            return false
        }
        if (!isChecked) {
            DialogMannerAlarmButton.newInstance(3)
                .apply {
                    // A Cancel status puts the switch back on. Any other status leaves it off.
                    setOnPopupDismissListener { status ->
                        // Restore the switch state without re-triggering the listener
                        view.setOnCheckedChangeListener(null)
                        view.isChecked = status == PopupDismissListener.Status.Cancel
                        view.setOnCheckedChangeListener(checkChangeListener)
                    }
                }
                .show(supportFragmentManager, DialogMannerAlarmButton.TAG)
            return false
        }
        UIUtils.showMannerModeSettingConfirmToast(this, isChecked)
        return true
    }


    /**
     * Runs from onPause, so it fires every time the user leaves the screen. Analytics always
     * receive the old and new maps before anything is written.
     */
    private fun saveSettings() {
        val newSettings = collectSettings()
        PushSettingAnalytics.withData(savedSettings, newSettings).taSendEvent()

        // Every key is always present in newSettings, so these lets always run. Copying chat,
        // sound and vibrate into savedSettings means a change to only those three does not make
        // the maps differ.
        newSettings["chat"]?.let { value ->
            savedSettings["chat"] = value
        }

        newSettings["sound"]?.let { value ->
            savedSettings["sound"] = value
        }

        newSettings["vibrate"]?.let { value ->
            savedSettings["vibrate"] = value
        }

        // Example: if only sound changed, the maps are equal after the copy and applyPushItem is
        // used. If benefit changed, they differ, so setPushItemEnable stores the whole map and it
        // becomes the new baseline.
        if (newSettings != savedSettings) {
            PushPreference.setPushItemEnable(newSettings, true)
            savedSettings = newSettings
        } else {
            PushPreference.applyPushItem(newSettings)
        }
    }


    /**
     * A popup that is already showing is dismissed first, so only one is open and popupDialog
     * always refers to the visible one.
     */
    private fun showMannerPopup(view: CompoundButton) {
        if (popupDialog?.isShowing == true) {
            popupDialog?.dismiss()
        }

        val popupView = LayoutInflater.from(this)
            .inflate(R.layout.push_manner_mode_popup_layout, null, false)

        // Both buttons do the same thing: they close the popup and turn manner mode back on, with
        // the listener detached so handleMannerToggle is not entered again.
        popupView.findViewById<View>(R.id.btn_remove).apply {
            setOnClickListener {
                if (popupDialog?.isShowing == true) {
                    popupDialog?.dismiss()
                }
                view.setOnCheckedChangeListener(null)
                view.isChecked = true
                view.setOnCheckedChangeListener(checkChangeListener)
            }
        }

        popupView.findViewById<View>(R.id.btn_close).apply {
            setOnClickListener {
                if (popupDialog?.isShowing == true) {
                    popupDialog?.dismiss()
                }
                view.setOnCheckedChangeListener(null)
                view.isChecked = true
                view.setOnCheckedChangeListener(checkChangeListener)
            }
        }

        // Because the dialog is not cancelable, back presses and outside touches cannot close it.
        // Only the two buttons can, and each of them restores the switch.
        val alertDialog: Dialog = AlertDialog.Builder(this)
            .setView(popupView)
            .setCancelable(false)
            .create()
        popupDialog = alertDialog
        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        popupDialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        popupDialog?.show()
    }

    override fun finish() {
        super.finish()
        // The exit animation pairs with the zoom_in set in onCreate.
        overridePendingTransition(R.anim.none, R.anim.zoom_out)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.zoom_in, R.anim.none)
        binding = PreferencePushActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.slimNavigationBar)
        binding.slimNavigationBar.apply {
            title = resources.getString(R.string.title_push_setting)
            setCloseButtonVisibility(View.VISIBLE)
            setCloseButtonOnClickListener { finish() }
        }

        // Each switch gets its stored value before its listener is attached, so the initial state
        // does not fire toasts or the manner flow.
        binding.checkBoxDelivery.apply {
            isChecked = PushPreference.isPushItemEnabled("delivery")
            setOnCheckedChangeListener(checkChangeListener)
        }

        binding.checkBoxTalk.apply {
            isChecked = PushPreference.isPushItemEnabled("talkAndQna")
            setOnCheckedChangeListener(checkChangeListener)
        }

        binding.checkBoxBenefit.apply {
            isChecked = PushPreference.isPushItemEnabled("benefit")
            setOnCheckedChangeListener(checkChangeListener)
        }

        binding.checkBoxDailyDeal.apply {
            isChecked = PushPreference.isPushItemEnabled("dailyDeal")
            setOnCheckedChangeListener(checkChangeListener)
        }

        binding.checkBoxZzimClose.apply {
            isChecked = PushPreference.isPushItemEnabled("wishClose")
            setOnCheckedChangeListener(checkChangeListener)
        }

        binding.checkBoxDealOpen.apply {
            isChecked = PushPreference.isPushItemEnabled("dealOpenAlarm")
            setOnCheckedChangeListener(checkChangeListener)
        }

        binding.checkBoxLiveChat.apply {
            isChecked = PushPreference.isPushItemEnabled("mobileLive")
            setOnCheckedChangeListener(checkChangeListener)
        }

        binding.checkBoxReview.apply {
            isChecked = PushPreference.isPushItemEnabled("review")
            setOnCheckedChangeListener(checkChangeListener)
        }

        binding.checkBoxChat.apply {
            isChecked = PushPreference.isPushItemEnabled("chat")
            setOnCheckedChangeListener(checkChangeListener)
        }

        binding.checkBoxTmonWorld.apply {
            isChecked = PushPreference.isPushItemEnabled("tmonWorld")
            setOnCheckedChangeListener(checkChangeListener)
        }

        // The whole chat row and its separator share one visibility, matching the check in
        // collectSettings.
        val visibility = if (ChatPreference.getSupportChat()) View.VISIBLE else View.GONE
        binding.pushSeparatorView.visibility = visibility
        binding.chatLayout.visibility = visibility
        binding.pushEnableChatText.visibility = visibility
        binding.checkBoxChat.visibility = visibility

        AccessibilityHelper.update(this, binding.servicePushContainer)

        binding.checkBoxManner.apply {
            isChecked = PushPreference.isPushItemEnabled("manner")
            setOnCheckedChangeListener(checkChangeListener)
            // Turning off passes the state the click would move the switch to; turning on is left
            // to the change listener, which runs once the switch flips.
            setPerformClickListener { view ->
                if (!view.isChecked) true else handleMannerToggle(view, false)
            }
        }

        AccessibilityHelper.update(this, binding.checkBoxManner)

        binding.checkBoxSound.apply {
            isChecked = PushPreference.isPushItemEnabled("sound")
            setOnCheckedChangeListener(checkChangeListener)
        }
        
        binding.checkBoxVibrate.apply {
            isChecked = PushPreference.isPushItemEnabled("vibrate")
            setOnCheckedChangeListener(checkChangeListener)
        }

        AccessibilityHelper.update(this, binding.systemPushContainer)
        // The baseline is captured last, after every switch has its stored value, so the first
        // saveSettings compares against what was loaded.
        savedSettings = collectSettings()

    }


    override fun onDestroy() {
        super.onDestroy()
        // The popup is dismissed so its window does not outlive the activity. Requests registered
        // under this activity are then cancelled.
        if (popupDialog?.isShowing == true) {
            popupDialog?.dismiss()
        }
        ApiManager.getInstance().cancelPendingRequests(this)
    }

    override fun onPause() {
        super.onPause()
        saveSettings()
    }

    override fun onResume() {
        super.onResume()
        PushSettingAnalytics.withoutData().taSendScreen()
    }

    /**
     * Only the first argument is used. A switch gets a checkbox-style description, a LinearLayout
     * row container gets its row descriptions initialised, and any other type is ignored.
     */
    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        if (objs.isEmpty()) {
            return
        }

        val view = objs[0]


        if (view is SwitchiOSStyleView) {
            helper.setCheckBoxRowContentDescription(view)
        } else if (view is LinearLayout) {
            helper.initRowContentDesc(view)
        }

    }

}
