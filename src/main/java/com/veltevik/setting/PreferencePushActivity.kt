/*
 * Shows the push-notification settings screen, loads each switch from PushPreference and writes
 * the switches back whenever the activity pauses. onCreate sets every switch's stored value before
 * attaching the shared change listener, so loading does not fire it. onCreate then records the
 * switches in savedSettings, and savePushSettings compares that snapshot with the current switches
 * to choose how to persist. Turning manner mode off is routed through one of two confirmation
 * dialogs. Those dialogs set the manner switch's final state with the listener detached, so the
 * listener does not run again.
 */
package com.veltevik.setting

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.veltevik.R
import com.veltevik.common.activity.TmonActivity
import com.veltevik.common.api.base.ApiManager
import com.veltevik.common.interfaces.dialog.PopupDismissListener
import com.veltevik.main.popup.dialog.DialogMannerAlarmButton
import com.veltevik.preferences.ChatPreference
import com.veltevik.preferences.PushPreference
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.ListUtils
import com.veltevik.util.Log
import com.veltevik.util.UIUtils
import com.veltevik.view.SwitchiOSStyleView
import com.veltevik.view.navigationBar.SlimNavigationBarView

/**
 * 푸시 설정 화면
 */
class PreferencePushActivity : TmonActivity(), AccessibilityHelper.AccessibilitySupport {
    /**
     * Baseline taken at the end of onCreate; savePushSettings compares the current switches
     * against it and updates it after each save.
     */
    private var savedSettings: HashMap<String, Boolean> = hashMapOf()
    /**
     * The manner-mode popup from showMannerModeDialog, kept so it can be dismissed before a new
     * one opens and in onDestroy.
     */
    private var dialog: Dialog? = null
    /**
     * Lazy lookups are first touched after setContentView in onCreate; touching one earlier would
     * cache a view that is not there yet.
     */
    private val slimNavigationBar by lazy { findViewById<SlimNavigationBarView>(R.id.slimNavigationBar) }
    private val checkBoxDelivery by lazy { findViewById<SwitchiOSStyleView>(R.id.checkBoxDelivery) }
    private val checkBoxTalk by lazy { findViewById<SwitchiOSStyleView>(R.id.checkBoxTalk) }
    private val checkBoxBenefit by lazy { findViewById<SwitchiOSStyleView>(R.id.checkBoxBenefit) }
    private val checkBoxDailyDeal by lazy { findViewById<SwitchiOSStyleView>(R.id.checkBoxDailyDeal) }
    private val checkBoxZzimClose by lazy { findViewById<SwitchiOSStyleView>(R.id.checkBoxZzimClose) }
    private val checkBoxDealOpen by lazy { findViewById<SwitchiOSStyleView>(R.id.checkBoxDealOpen) }
    private val checkBoxLiveChat by lazy { findViewById<SwitchiOSStyleView>(R.id.checkBoxLiveChat) }
    private val checkBoxReview by lazy { findViewById<SwitchiOSStyleView>(R.id.checkBoxReview) }
    private val checkBoxChat by lazy { findViewById<SwitchiOSStyleView>(R.id.checkBoxChat) }
    private val checkBoxManner by lazy { findViewById<SwitchiOSStyleView>(R.id.checkBoxManner) }
    private val checkBoxSound by lazy { findViewById<SwitchiOSStyleView>(R.id.checkBoxSound) }
    private val checkBoxVibrate by lazy { findViewById<SwitchiOSStyleView>(R.id.checkBoxVibrate) }
    private val pushSeparatorView by lazy { findViewById<View>(R.id.pushSeparatorView) }
    private val chatLayout by lazy { findViewById<View>(R.id.chatLayout) }
    private val pushEnableChatText by lazy { findViewById<View>(R.id.pushEnableChatText) }
    private val servicePushContainer by lazy { findViewById<LinearLayout>(R.id.servicePushContainer) }
    private val systemPushContainer by lazy { findViewById<LinearLayout>(R.id.systemPushContainer) }

    override fun finish() {
        super.finish()
        // Pairs with the zoom-in in onCreate so the screen zooms out when closing.
        overridePendingTransition(R.anim.none, R.anim.zoom_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.zoom_in, R.anim.none)
        setContentView(R.layout.preference_push_activity)

        setSupportActionBar(slimNavigationBar)
        slimNavigationBar.title = slimNavigationBar.resources.getString(R.string.title_push_setting)
        slimNavigationBar.setCloseButtonVisibility(View.VISIBLE)
        slimNavigationBar.setCloseButtonOnClickListener {
            finish()
        }

        // 주문/배송
        checkBoxDelivery.isChecked = PushPreference.isPushItemEnabled("delivery")
        // The listener is attached only after isChecked is set, so loading the stored value shows
        // no toast and triggers no manner handling.
        checkBoxDelivery.setOnCheckedChangeListener(checkedChangeListener)

        // 톡/Q&A
        checkBoxTalk.isChecked = PushPreference.isPushItemEnabled("talkAndQna")
        checkBoxTalk.setOnCheckedChangeListener(checkedChangeListener)
        // 혜택
        checkBoxBenefit.isChecked = PushPreference.isPushItemEnabled("benefit")
        checkBoxBenefit.setOnCheckedChangeListener(checkedChangeListener)
        // 데일리딜
        checkBoxDailyDeal.isChecked = PushPreference.isPushItemEnabled("dailyDeal")
        checkBoxDailyDeal.setOnCheckedChangeListener(checkedChangeListener)
        // 찜 딜 마감 임박 알림
        checkBoxZzimClose.isChecked = PushPreference.isPushItemEnabled("wishClose")
        checkBoxZzimClose.setOnCheckedChangeListener(checkedChangeListener)
        // 찜 딜 오픈
        checkBoxDealOpen.isChecked = PushPreference.isPushItemEnabled("dealOpenAlarm")
        checkBoxDealOpen.setOnCheckedChangeListener(checkedChangeListener)
        // 생방송
        checkBoxLiveChat.isChecked = PushPreference.isPushItemEnabled("mobileLive")
        checkBoxLiveChat.setOnCheckedChangeListener(checkedChangeListener)
        // 리뷰작성가능 알림
        checkBoxReview.isChecked = PushPreference.isPushItemEnabled("review")
        checkBoxReview.setOnCheckedChangeListener(checkedChangeListener)

        checkBoxChat.isChecked = PushPreference.isPushItemEnabled("chat")
        checkBoxChat.setOnCheckedChangeListener(checkedChangeListener)

        // 채팅 설정
        val visibility = if (ChatPreference.supportChat) View.VISIBLE else View.GONE
        pushSeparatorView.visibility = visibility
        chatLayout.visibility = visibility
        pushEnableChatText.visibility = visibility
        checkBoxChat.visibility = visibility
        // Runs after the chat rows change visibility so row descriptions match what is shown.
        AccessibilityHelper.update(this, servicePushContainer)

        // 매너모드 설정
        checkBoxManner.isChecked = PushPreference.isPushItemEnabled("manner")
        checkBoxManner.setOnCheckedChangeListener(checkedChangeListener)
        // Passing false means handleMannerToggle always opens one of its two dialogs and returns
        // false. That dialog's buttons then decide the final manner state.
        checkBoxManner.performClickListener = object : SwitchiOSStyleView.PerformClickListener {
            override fun onPerformClicked(button: CompoundButton): Boolean {
                // The switch has not flipped yet, so the negated value is the state this click
                // would produce; the result goes back to the switch.
                // Turning on is left to the change listener, which runs once the switch flips.
                return if (!button.isChecked) true else handleMannerToggle(button, false)
            }
        }
        AccessibilityHelper.update(this, checkBoxManner)


        checkBoxSound.isChecked = PushPreference.isPushItemEnabled("sound")
        checkBoxSound.setOnCheckedChangeListener(checkedChangeListener)

        checkBoxVibrate.isChecked = PushPreference.isPushItemEnabled("vibrate")
        checkBoxVibrate.setOnCheckedChangeListener(checkedChangeListener)
        AccessibilityHelper.update(this, systemPushContainer)

        // Taken last, after every switch holds its stored value, so the baseline reflects the
        // loaded preferences.
        savedSettings = collectPushSettings()
    }

    override fun onDestroy() {
        super.onDestroy()

        if (dialog?.isShowing == true) {
            // Dismissing here keeps the popup window from outliving the activity.
            dialog?.dismiss()
        }

        // Asks ApiManager to drop any requests still pending for this activity.
        ApiManager.getInstance().cancelPendingRequests(this)
    }

    override fun onPause() {
        super.onPause()
        // Saves on every pause, so settings persist even if the activity is never destroyed.
        savePushSettings()
    }

    override fun onResume() {
        super.onResume()
        // Sends the screen-view analytics event on every resume, including returns from other
        // screens.
        PushSettingAnalytics.withoutData().taSendScreen()
    }

    /**
     * 푸시 설정을 저장한다.
     */
    private fun savePushSettings() {
        val newSettings = collectPushSettings()
        // The analytics event is sent before the three keys below are copied, so it still sees
        // changes to chat, sound and vibrate.
        PushSettingAnalytics.withData(savedSettings, newSettings).taSendEvent()
        // 채팅, 사운드, 진동 값은 변경 여부 비교에서 제외한다.
        newSettings["chat"]?.let {
            // Copying these into the baseline makes them equal on both sides, so they alone can
            // never make the maps differ.
            savedSettings["chat"] = it
        }

        newSettings["sound"]?.let {
            savedSettings["sound"] = it
        }

        newSettings["vibrate"]?.let {
            savedSettings["vibrate"] = it
        }


        // Example: if only sound changed, the copy above makes both maps equal and applyPushItem
        // runs. If dailyDeal also changed, setPushItemEnable runs instead.
        if (newSettings != savedSettings) {
            PushPreference.setPushItemEnable(newSettings, true)
            // The fresh map becomes the baseline, so the next pause compares against what was just
            // saved.
            savedSettings = newSettings
        } else {
            PushPreference.applyPushItem(newSettings)
        }
    }

    /**
     * 매너모드를 선택시 로직을 분기시킨다.
     */
    private fun handleMannerToggle(button: CompoundButton, isChecked: Boolean): Boolean {
        // When manner mode is turned off while daily-deal push is already off, the simpler popup
        // is shown instead of the alarm-button dialog.
        if (!isChecked && (!checkBoxDailyDeal.isChecked)) {
            showMannerModeDialog(button)
            return false
        }

        if (isChecked.not()) {
            val dialog = DialogMannerAlarmButton.newInstance(3)
            dialog.setOnPopupDismissListener(object : PopupDismissListener {
                override fun onDismiss(status: PopupDismissListener.Status) {
                    // Detaching first stops this programmatic change from re-entering
                    // handleMannerToggle through the change listener.
                    button.setOnCheckedChangeListener(null)
                    // Cancel keeps manner mode on; any other dismiss status turns it off.
                    button.isChecked = status == PopupDismissListener.Status.Cancel
                    button.setOnCheckedChangeListener(checkedChangeListener)
                }
            })
            dialog.show(supportFragmentManager, DialogMannerAlarmButton.TAG)

            return false
        }

        // Only reached when isChecked is true, because both false cases return above.
        UIUtils.showMannerModeSettingConfirmToast(this, isChecked)

        // Callers differ: the perform-click path hands this result back to the switch, while the
        // change listener ignores it.
        return true
    }

    /**
     * 매너모드를 해제할 때 데일리딜 푸시가 OFF 상태이면 알림 팝업 노출
     */
    private fun showMannerModeDialog(button: CompoundButton) {
        // Only one popup is kept at a time; the field is overwritten below.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }

        val view = LayoutInflater.from(this).inflate(R.layout.push_manner_mode_popup_layout, null, false)
        val btnClose = view.findViewById<View>(R.id.btn_close)
        val btnRemove = view.findViewById<View>(R.id.btn_remove)
        // Close and remove share this handler, and both leave manner mode on. The listener is
        // detached around the change for the same reason as in handleMannerToggle.
        val listener = View.OnClickListener {
            if (dialog?.isShowing == true) { dialog?.dismiss() }
            button.setOnCheckedChangeListener(null)
            button.isChecked = true
            button.setOnCheckedChangeListener(checkedChangeListener)
        }
        btnRemove.setOnClickListener(listener)
        btnClose.setOnClickListener(listener)

        // Not cancelable, so only the two buttons can close it, and each one restores the switch.
        dialog = AlertDialog.Builder(this).setView(view).setCancelable(false).create()

        val window = dialog?.window
        if (window != null) {
            // A transparent window background lets the inflated layout's own shape show.
            window.setBackgroundDrawableResource(R.color.transparent)
        }

        dialog?.show()
    }

    private fun collectPushSettings(): HashMap<String, Boolean>{
        val result = HashMap<String, Boolean>()
        // Keys must match those read in onCreate, because PushPreference is written with this same
        // map.
        result["delivery"] = checkBoxDelivery.isChecked
        result["talkAndQna"] = checkBoxTalk.isChecked
        result["benefit"] = checkBoxBenefit.isChecked
        result["dailyDeal"] = checkBoxDailyDeal.isChecked
        result["wishClose"] = checkBoxZzimClose.isChecked
        result["dealOpenAlarm"] = checkBoxDealOpen.isChecked
        result["review"] = checkBoxReview.isChecked
        // The result always holds the same twelve keys, so map equality in savePushSettings
        // compares like with like.
        if (ChatPreference.supportChat) {
            result["chat"] = checkBoxChat.isChecked
        } else {
            // 채팅 미지원 시 false 로 저장한다.
            result["chat"] = false
        }
        result["mobileLive"] = checkBoxLiveChat.isChecked
        // Manner mode counts toward the change check in savePushSettings, unlike chat, sound and
        // vibrate.
        result["manner"] = checkBoxManner.isChecked
        result["sound"] = checkBoxSound.isChecked
        result["vibrate"] = checkBoxVibrate.isChecked
        return result
    }

    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        // Without this check, an empty call would fail at objs[0] below.
        if (ListUtils.isEmpty(objs)) {
            return
        }

        // Only the first object is used. A switch gets its own row description, and a LinearLayout
        // container has the descriptions of all its rows initialised.
        if (objs[0] is SwitchiOSStyleView) {
            helper.setCheckBoxRowContentDescription(objs[0] as SwitchiOSStyleView)
        } else if (objs[0] is LinearLayout) {
            helper.initRowContentDesc(objs.get(0) as ViewGroup)
        }
    }

    /**
     * As a property initialised at construction, this listener already exists when onCreate
     * attaches it, even though it is declared below.
     */
    private val checkedChangeListener : CompoundButton.OnCheckedChangeListener = object: CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (Log.DEBUG) {
                    Log.d("isChecked : "+isChecked)
                }

                when (buttonView) {
                    // These switches show the alarm confirmation toast. Delivery, talk, daily
                    // deal, chat, sound and vibrate change silently.
                    checkBoxBenefit,checkBoxZzimClose,checkBoxBenefit, checkBoxDealOpen, checkBoxLiveChat , checkBoxReview -> {
                        UIUtils.showAlarmSettingConfirmToast(this@PreferencePushActivity, isChecked)
                    }
                    checkBoxManner -> {
                        // The return value is ignored here. With true, it shows the manner-mode
                        // confirmation toast; with false, it opens a dialog.
                        handleMannerToggle(buttonView, isChecked)
                    }
                }
                // Runs for every switch so its accessibility description follows the new checked
                // state.
                AccessibilityHelper.update(this@PreferencePushActivity, buttonView)
            }
    }
}
