/*
 * Drives LiveSubscribeDialogManager's sequence and turns its confirmation into an alarm request.
 * Login results return through onActivityResult into loginResultSubject, which the manager reads.
 * Each exit of requestAlarm goes through finishWith, which posts the bus event before finishing.
 */
package com.veltevik.live.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.veltevik.R
import com.veltevik.api.media.PostLiveAlarmApi
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.response.ResponseEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.data.model.api.LiveScheduleAlarm
import io.reactivex.subjects.PublishSubject

/**
 * Sets or clears the alarm of a scheduled live for a web page (param: the schedule number): asks
 * for the login first when logged out, then tells the page through a LIVE_SCHEDULE_SUBSCRIBE event
 * (success, isOn) and closes.
 */
class LiveScheduleSubscribeActivity : AppCompatActivity() {

    /**
     * onActivityResult pushes each login result here; a PublishSubject delivers only results that
     * arrive after subscription.
     */
    private val loginResultSubject = PublishSubject.create<Boolean>()
    private val dialogManager = LiveSubscribeDialogManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val param = intent.getStringExtra(EXTRA_PARAM)
        val isOn = intent.getBooleanExtra(EXTRA_IS_ON, false)

        dialogManager.generateSequence(this, loginResultSubject.hide(), null, null, isOn,
            getString(R.string.live_alarm_recommend_after_login))
        // Set before requestSubscribe, so a result given at once still reaches a listener.
        dialogManager.resultListener = LiveSubscribeDialogManager.ResultListener { confirmed ->
            if (confirmed) requestAlarm(param, isOn) else finishWith(false, isOn)
        }
        dialogManager.requestSubscribe()
    }

    private fun requestAlarm(param: String?, isOn: Boolean) {
        // The param must be a whole number after trimming: " 42 " gives 42, while "4a" or null
        // ends in failure without any request.
        val liveSeqNo = param?.trim()?.toIntOrNull() ?: return finishWith(false, isOn)
        // isOn true sends Y to set the alarm; false sends N to clear it.
        PostLiveAlarmApi(liveSeqNo, if (isOn) "Y" else "N")
            .setOnResponseListener(object : OnResponseListener<LiveScheduleAlarm> {
                override fun onResponse(response: LiveScheduleAlarm?) {
                    // A null response counts as a failure.
                    finishWith(response != null, isOn)
                }

                override fun onErrorResponse(error: VolleyError?) {
                    finishWith(false, isOn)
                }
            }).send()
    }

    private fun finishWith(success: Boolean, isOn: Boolean) {
        // The event carries the requested isOn even on failure, so the page knows which action
        // failed.
        BusEventProvider.getInstance().post(ResponseEvent(ResponseEventCode.LIVE_SCHEDULE_SUBSCRIBE.code, success, isOn))
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the login request feeds the subject; other results are ignored.
        if (requestCode == LiveSubscribeDialogManager.REQUEST_CODE_LOGIN) {
            loginResultSubject.onNext(resultCode == Activity.RESULT_OK)
        }
    }

    companion object {
        private const val EXTRA_PARAM = "extra_param"
        private const val EXTRA_IS_ON = "extra_is_on"

        @JvmStatic
        fun start(context: Context, param: String?, isOn: Boolean) {
            val intent = Intent(context, LiveScheduleSubscribeActivity::class.java)
                .putExtra(EXTRA_PARAM, param)
                .putExtra(EXTRA_IS_ON, isOn)
            // Starting an activity from a non-Activity context needs NEW_TASK, or startActivity
            // throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
