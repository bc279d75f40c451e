/*
 * Drives the title row of a time-store item: it finds child views of rootView, paints the
 * time-state badge and fills it with a countdown toward mEndDtMillis. updateView calls the
 * subclass's setViewVisibility, computes today's view and end times, then calls setViewData. The
 * alarm toggle appears only for notice-enabled items still in the PREVIOUS state. A click goes
 * through a login check and, when turning on, a confirmation dialog, then reports to
 * alarmClickListener and to analytics. mTimeState must be set before initAlarmView.
 */
package com.veltevik.home.timestore.view.titleview

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.data.TimeState
import com.veltevik.home.timestore.common.IAlarmClickListener
import com.veltevik.home.timestore.common.TimerManager
import com.veltevik.home.timestore.data.TimeStoreContentsType
import com.veltevik.home.timestore.data.TimeStoreItemData
import com.veltevik.home.timestore.data.tvon.LiveStatus
import com.veltevik.home.timestore.util.TimeStoreTimeUtils
import com.veltevik.login.activity.LoginActivity
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.AsyncImageView

abstract class AbsTitleController(
        val context: Context,
        val rootView: ViewGroup,
        val data: TimeStoreItemData
) : View.OnClickListener {

    /**
     * Each view is looked up on first access rather than at construction, so rootView must already
     * hold the inflated layout by then.
     */
    val mThumbnailContainer: ViewGroup by lazy {
        rootView.findViewById(R.id.container_thumbnail)
    }
    val mThumbnail: AsyncImageView by lazy {
        rootView.findViewById(R.id.thumbnail)
    }
    val mTitle: TextView by lazy {
        rootView.findViewById(R.id.time_store_contents_title)
    }
    val mBigTitleImg: AsyncImageView by lazy {
        rootView.findViewById(R.id.big_title_img)
    }
    val mTimeStateContainer: FrameLayout by lazy {
        rootView.findViewById(R.id.time_state_container)
    }
    private val mTimeStateBg: View by lazy {
        rootView.findViewById(R.id.time_state_bg)
    }
    private val mTimeStateTextContainer: RelativeLayout by lazy {
        rootView.findViewById(R.id.time_state_text_container)
    }
    private val mTimeStateImage: ImageView by lazy {
        rootView.findViewById(R.id.time_state_img)
    }
    private val mTimeStateTime: TextView by lazy {
        rootView.findViewById(R.id.time_state_time)
    }
    val mTimeStateText: TextView by lazy {
        rootView.findViewById(R.id.time_state_text)
    }
    val mAlarmImageView: ImageView by lazy {
        rootView.findViewById(R.id.alarm_toggle)
    }
    val mLine: View by lazy {
        rootView.findViewById(R.id.line)
    }

    /**
     * Raw end time; it must be set before updateView, which turns it into mEndDtMillis.
     */
    var endDate: String? = null

    /**
     * Both stay -1 until updateView runs, so setTimeTv before that counts toward -1.
     */
    var mEndDtMillis: Long = -1
    var mViewTimeMillis: Long = -1
    var mTimeState: TimeState? = null
    var isEndSoon = false
    private var alarmOn = false
    var alarmClickListener: IAlarmClickListener? = null

    /**
     * Passed back unchanged to alarmClickListener so the receiver can find the row.
     */
    var adapterPos = -1
    /**
     * Read by toggle, which flips it after each call: starting from false, the first toggle shows
     * the alert notice and sets it to true; the next restores the countdown and sets it back to
     * false.
     */
    var mIsShowingCountdown = false

    fun setEndSoonView() {
        setTimeStateColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_red_01), R.drawable.ic_time_v_47, true)
        mTimeStateText.text = " " + context.getString(R.string.time_store_time_state_remain)
    }

    fun setEndView() {
        setTimeStateColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_gray_04), R.drawable.ic_time_v_47, true)
        // Either fixed string replaces any countdown text, and the label beside it is hidden.
        if (data.isPreview)
            mTimeStateTime.text = context.getString(R.string.time_store_time_state_yet)
        else
            mTimeStateTime.text = context.getString(R.string.live_time_init)
        mTimeStateText.visibility = View.GONE
    }

    fun setLiveCountView() {
        setTimeStateColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_blue_02), R.drawable.ic_time_v_47, true)
        mTimeStateText.text = " " + context.getString(R.string.time_store_time_state_remain)
    }

    /**
     * colorId is an already resolved color value, not a resource id; it tints the background, the
     * icon and both texts, and false for isTimeVisible hides the time text entirely.
     */
    fun setTimeStateColor(colorId: Int, imageId: Int, isTimeVisible: Boolean) {
        mTimeStateBg.setBackgroundColor(colorId)
        mTimeStateImage.setImageResource(imageId)
        mTimeStateImage.setColorFilter(colorId)
        mTimeStateText.setTextColor(colorId)

        if (isTimeVisible) {
            mTimeStateTime.visibility = View.VISIBLE
            mTimeStateTime.setTextColor(colorId)
        } else
            mTimeStateTime.visibility = View.GONE
    }

    // Alternates between the remaining-time countdown and the "ending soon" notice.
    fun toggle() {
        // Both branches use the same red; only the icon, the time visibility and the label differ.
        val color: Int = ContextCompat.getColor(context, R.color.ux_std_tmon_sub_red_01)

        if (mIsShowingCountdown) {
            setTimeStateColor(color, R.drawable.ic_time_v_47, true)
            mTimeStateText.text = " " + context.getString(R.string.time_store_time_state_remain)
        } else {
            setTimeStateColor(color,
                    R.drawable.ic_alert_red_v_47,
                    false)

            // Content types other than PLAN and TVON keep whatever label was shown before.
            if (data.contentType == TimeStoreContentsType.PLAN.type)
                mTimeStateText.text = context.getString(R.string.time_store_plan_time_over_soon)
            else if (data.contentType == TimeStoreContentsType.TVON.type)
                mTimeStateText.text = context.getString(R.string.time_store_tvon_time_over_soon)
        }

        // The slide-in animation replays on every toggle, so each switch is animated.
        val anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_down)
        mTimeStateTextContainer.startAnimation(anim)
        mIsShowingCountdown = !mIsShowingCountdown
    }

    fun updateView() {
        setViewVisibility()

        // viewTime is parsed as a time of day and placed on today's date, so the millis always
        // refer to today.
        mViewTimeMillis = TimeStoreTimeUtils.strToLocalTime(data.viewTime).toDateTimeToday().millis
        mEndDtMillis = TimeStoreTimeUtils.setEndDateToday(endDate)

        setViewData()
    }

    fun initAlarmView() {
        // Any one of these hides the toggle: notices are off, the state is not PREVIOUS, or the
        // live broadcast has ended.
        if (!data.useNotice || mTimeState !== TimeState.PREVIOUS || data.viewInfo?.liveStatus == LiveStatus.END.type) {
            mAlarmImageView.visibility = View.GONE
            return
        }

        // alarmOn is seeded from the subscription flag only here; later clicks change it locally.
        alarmOn = data.isNoticeSubscribe
        updateAlarmImage()
        mAlarmImageView.setOnClickListener(this)
        mAlarmImageView.visibility = View.VISIBLE
    }

    private fun updateAlarmImage() {
        mAlarmImageView.setImageResource(
                if (alarmOn) R.drawable.ic_alarm_on_v_47
                else R.drawable.ic_alarm_off_v_47
        )
    }

    /**
     * Turning the alarm on needs dialog confirmation, but turning it off happens at once.
     * Logged-out users get a login prompt and alarmOn is left untouched.
     */
    override fun onClick(v: View?) {
        if (UserPreference.isLogined()) {
            if (!alarmOn) {
                showAlarmDialog()
            } else {
                alarmOn = false
                if (alarmClickListener != null) alarmClickListener!!.alarmClicked(false, data, adapterPos)
                trackAlarmToggle(alarmOn)
            }
        } else {
            showLoginAlert(context.getString(R.string.time_store_need_login_alert_msg_for_alarm))
        }
    }

    /**
     * Protected, so subclasses may open the same dialog from their own controls.
     */
    protected fun showAlarmDialog() {
        val dialog = Dialog(context, R.style.NoTitleShareTheme)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.time_store_alarm_dialog, null)
        val closeBtn = dialogView.findViewById<ImageView>(R.id.close_btn)
        val alarmDesc = dialogView.findViewById<TextView>(R.id.alarm_desc)
        val dialogConfirm = dialogView.findViewById<TextView>(R.id.dialog_confirm)
        val dialogCancel = dialogView.findViewById<TextView>(R.id.dialog_cancel)

        val contentsType = data.contentType
        if (contentsType == TimeStoreContentsType.PLAN.type) {
            val msg = context.getString(R.string.time_store_plan_alarm_text)
            // The PLAN message embeds the current title text, so setViewData must already have
            // filled mTitle.
            alarmDesc.text = String.format(msg, mTitle.text.toString())
        } else if (contentsType == TimeStoreContentsType.TVON.type) {
            alarmDesc.text = context.getString(R.string.time_store_tvon_alarm_text)
        }

        dialogConfirm.setOnClickListener { v -> onAlarmConfirmClick(dialog, v) }
        dialogCancel.setOnClickListener { v -> onAlarmCancelClick(dialog, v) }
        closeBtn.setOnClickListener { v -> onAlarmCloseClick(dialog, v) }
        // The dialog is 290dp wide and as tall as its content.
        dialog.setContentView(dialogView, ViewGroup.LayoutParams(DIPManager.dp2px(290f), ViewGroup.LayoutParams.WRAP_CONTENT))
        dialog.show()
    }

    /**
     * Only confirmation sets alarmOn to true and notifies the listener with true.
     */
    private fun onAlarmConfirmClick(dialog : Dialog, v : View?) {
        alarmOn = true

        if (alarmClickListener != null) {
            alarmClickListener!!.alarmClicked(true, data, adapterPos)
        }

        trackAlarmToggle(alarmOn)
        dialog.dismiss()
    }

    /**
     * Cancel and close both leave alarmOn and the listener untouched.
     */
    private fun onAlarmCancelClick(dialog: Dialog, v: View?) {
        dialog.cancel()
    }

    private fun onAlarmCloseClick(dialog: Dialog, v: View?) {
        dialog.cancel()
    }

    abstract fun setViewVisibility()

    abstract fun setViewData()

    /**
     * Default no-ops; controllers without a countdown need not override them.
     */
    open fun attachTimer() {

    }

    open fun detachTimer() {

    }

    private fun trackAlarmToggle(alarmOn: Boolean) {
        // The area label joins a fixed prefix, the title and the new state; a title "Best" turned
        // on gives "타임_Best_alarmon".
        var area = "타임_" + mTitle.text
        area += if (alarmOn) "_alarmon"
        else "_alarmoff"

        TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click").setEventType("alarm").setArea(area))
    }

    private fun showLoginAlert(msg: String) {
        // The confirm button opens the login screen; tapping outside dismisses the alert because
        // it is cancelable.
        val builder = AlertDialog.Builder(context)
        builder.setMessage(msg)
                .setPositiveButton(R.string.button_confirm) { dialog, _ -> onLoginConfirmClick(builder, dialog) }
                .setCancelable(true)
                .create()
        builder.show()
    }

    /**
     * builder.context is the controller's context, so LoginActivity starts from there.
     */
    private fun onLoginConfirmClick(builder: AlertDialog.Builder, dialog: DialogInterface) {
        val intent = Intent(builder.context, LoginActivity::class.java)
        builder.context.startActivity(intent)
        dialog.dismiss()
    }

    /**
     * current is a millisecond timestamp; TimerManager formats its distance to mEndDtMillis.
     */
    fun setTimeTv(current: Long) {
        mTimeStateTime.text = TimerManager.computeDiffTime(current, mEndDtMillis)
    }

    companion object {
        /**
         * 2 * 60 * 60 * 1000 is 7,200,000 ms (two hours) and 20 * 60 * 1000 is 1,200,000 ms
         * (twenty minutes); both fit in Int.
         */
        const val WARNING_TIME_MS_THRESHOLD_PLAN = 2 * 60 * 60 * 1000
        const val ALARM_SHOWING_MS_THRESHOLD = 20 * 60 * 1000
    }
}
