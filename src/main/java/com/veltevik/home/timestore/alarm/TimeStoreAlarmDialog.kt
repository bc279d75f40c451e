/*
 * Shows a time-store alert with a title, a description, a sound toggle and buttons to go to the
 * store, close, or mute for the day, and sends a click event for each action. The binding is
 * inflated only in onCreate, so setters must run inside the block passed to applyOption or after
 * the dialog is shown. onCreate first installs default close and positive handlers, then runs that
 * block, so listeners set there replace the defaults.
 */
package com.veltevik.home.timestore.alarm

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.databinding.DialogTimeStoreAlertBinding
import com.veltevik.movement.MoverUtil

class TimeStoreAlarmDialog(context: Context) : AlertDialog(context, R.style.TimeStoreAlertDialog) {

    private lateinit var binding: DialogTimeStoreAlertBinding

    private var optionBlock: ((TimeStoreAlarmDialog) -> Unit)? = null

    /** "<br>"로 나뉜 제목을 한 줄 또는 두 줄로 표시 */
    fun setBrTitle(label: String?) {
        if (label.isNullOrEmpty()) {
            binding.title1Line.isVisible = false
            binding.title2Line.isVisible = false
        } else {
            val labels = label.split("<br>", ignoreCase = true)

            if (labels.size == 1) {
                binding.title1Line.isVisible = false
                binding.title2Line.isVisible = true
                binding.title2Line.maxLines = 2

                // Example: a 30-character label keeps its first 24 characters plus "…", which
                // makes 25. A newline then goes after character 12, leaving 12 characters on the
                // first line and 13 on the second. A label of 12 or fewer characters is left
                // unchanged.
                val sb = StringBuilder(labels[0].trim())
                if (sb.length > 24) {
                    sb.delete(24, sb.length)
                    sb.append("\u2026")
                }
                if (sb.length > 12) {
                    sb.insert(12, "\n")
                }
                binding.title2Line.text = sb.toString()
            } else {
                // Only the first two "<br>" parts are shown, and any further parts are dropped.
                binding.title1Line.isVisible = true
                binding.title1Line.text = labels[0].trim()
                binding.title2Line.isVisible = true
                binding.title2Line.maxLines = 1
                binding.title2Line.text = labels[1].trim()
            }
        }
    }

    fun setDescription(label: String?) {
        if (label.isNullOrEmpty()) {
            binding.description.isVisible = false
        } else {
            binding.description.isVisible = true

            // Unlike the title split, this replacement is case-sensitive, so "<BR>" stays as text.
            val formatted = label.replace("<br>", "\n")
            binding.description.text = formatted
        }
    }

    fun setLandingInfo(info: TimeStoreAlarmInfo) {

        // This replaces the default positive handler from onCreate. plan_id falls back to "" when
        // moverBannerTarget is null.
        binding.btnPositive.setOnClickListener {
            val moverTarget = info.moverBannerTarget
            trackEvent("plan", "타임매장바로가기", mapOf("plan_id" to (moverTarget ?: "")))

            MoverUtil.moveByBanner(context, info)
            dismiss()
        }
    }

    /**
     * CompoundButton also fires this on programmatic changes, so a later setSoundEnabled call with
     * a different value tracks an event and calls the listener.
     */
    fun setOnAlarmSoundEnabledListener(listener: (Boolean) -> Unit) = binding.soundEnabled.setOnCheckedChangeListener { _, enabled ->
        trackEvent("button", if (enabled) "타임알럿_소리켜기" else "타임알럿_소리끄기")

        // 설정 토글 ui 클릭 막기
        binding.textAlarmSetting.isEnabled = enabled
        listener.invoke(enabled)
    }

    fun setOnCloseClickedListener(listener: () -> Unit) {
        // This replaces the default close handler. The dialog is dismissed before the listener
        // runs.
        binding.btnNegative.setOnClickListener {
            trackEvent("button", "타임알럿닫기")
            dismiss()
            listener.invoke()
        }
    }

    // 오늘 하루 알림 보지 않기 클릭 리스너
    fun setOnDisableAllAlarmClickListener(listener: () -> Unit) {
        binding.disableAllAlarmForOneDay.setOnClickListener {
            trackEvent("button", "타임알럿_오늘하루보지않기")
            // Both events are sent, so this click also counts as a close.
            trackEvent("button", "타임알럿닫기")
            dismiss()
            listener.invoke()
        }
    }

    fun setSoundEnabled(enabled: Boolean) {
        binding.soundEnabled.isChecked = enabled
        // 초기 설정 토글 ui 클릭 막기
        binding.textAlarmSetting.isEnabled = enabled
    }

    fun applyOption(block: TimeStoreAlarmDialog.() -> Unit) = this.apply {
        optionBlock = block
    }

    override fun onBackPressed() {
        // onCreate always sets a close handler, so back normally performs the close click,
        // including its tracking and any listener added later.
        if (binding.btnNegative.hasOnClickListeners()) {
            binding.btnNegative.performClick()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogTimeStoreAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnNegative.setOnClickListener {
            trackEvent("button", "타임알럿닫기")
            dismiss()
        }

        binding.btnPositive.setOnClickListener {
            dismiss()
        }

        // This runs last so the block sees an inflated binding and can override the default
        // handlers.
        optionBlock?.invoke(this@TimeStoreAlarmDialog)
    }

    /** 타임알럿 클릭 트래킹 */
    fun trackEvent(eventType: String, area: String?, appendEventDimensions: Map<String, String> = mapOf()) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType(eventType)
                .addEventDimensions(appendEventDimensions)
                .setArea(area)
        )
    }
}
