/*
 * Fetches the live broadcast schedule through Volley callback APIs and turns it into RxJava
 * Singles, then flattens the per-date response into one list of schedule entries plus per-date
 * section data for display. The schedule Single moves to the computation scheduler before
 * buildScheduleDataSet runs in getLiveSchedule's map. The alarm call posts a flag and emits the
 * flag the server returns. Across calls the only state is the focus sequence number given at
 * construction.
 */
package com.veltevik.live.data

import com.android.volley.VolleyError
import com.veltevik.api.media.GetLiveScheduleApi
import com.veltevik.api.media.PostLiveAlarmApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.data.model.LiveDate
import com.veltevik.live.data.model.LiveScheduleDataSet
import com.veltevik.live.data.model.api.LiveSchedule
import com.veltevik.live.data.model.api.LiveScheduleAlarm
import com.veltevik.live.data.model.api.LiveScheduleInfo
import com.veltevik.live.data.model.api.LiveScheduleResponse
import com.veltevik.live.utils.DateUtil
import com.veltevik.tmoncommon.util.ListUtils
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * focusShceduleSeqNo is matched against each entry's livePlanSeqno to set initialPosition; with
 * the default -1, initialPosition stays -1 unless an entry has that number.
 */
class LiveScheduleRepository(val focusShceduleSeqNo: Int = -1) {

    /**
     * Every callback path ends the emitter: a null VolleyError becomes a new VolleyError, so
     * subscribers always receive a throwable, and a null response or list becomes an
     * IllegalStateException.
     */
    private fun requestLiveSchedule(emitter: SingleEmitter<List<LiveSchedule>>) {
        val api = GetLiveScheduleApi()
        api.setOnResponseListener(object : OnResponseListener<LiveScheduleResponse> {
            override fun onErrorResponse(error: VolleyError?) {
                // tryOnError does nothing if the subscriber has already disposed, instead of
                // passing the error to RxJava's global handler.
                if (error != null) emitter.tryOnError(error) else emitter.tryOnError(VolleyError("VolleyError is Null"))
            }

            override fun onResponse(response: LiveScheduleResponse?) {
                response?.scheduleList?.let { emitter.onSuccess(it) } ?: emitter.tryOnError(IllegalStateException("Cause: LiveScheduleResponse::scheduleList"))
            }
        })
        api.send(this)
    }

    private fun requestAlarmUpdate(liveSeqNo: Int, alarmYn: String, emitter: SingleEmitter<String>) {
        PostLiveAlarmApi(liveSeqNo, alarmYn)
            .setOnResponseListener(object : OnResponseListener<LiveScheduleAlarm> {
                override fun onErrorResponse(error: VolleyError?) {
                    if (error != null) emitter.tryOnError(error) else emitter.tryOnError(VolleyError("VolleyError is Null"))
                }

                override fun onResponse(response: LiveScheduleAlarm?) {
                    // Emits the server's alarmYn rather than the requested value, so callers see
                    // the state the server actually stored.
                    response?.alarmYn?.let { emitter.onSuccess(it) } ?: emitter.tryOnError(IllegalStateException("Cause: LiveScheduleAlarm::alarmYn"))
                }
            }).send()
    }

    /**
     * Dates with an empty scheduleInfoList are skipped entirely, so sectionIndex and dateList
     * count only dates that have entries. Each date's scrollPosition is the flat index of its
     * first entry, shifted for today past ended entries.
     */
    private fun buildScheduleDataSet(scheduleList: List<LiveSchedule>): LiveScheduleDataSet {
        var defaultFocusDate = LiveDate()
        val liveDateList: MutableList<LiveDate> = mutableListOf()
        val scheduleInfoList: MutableList<LiveScheduleInfo> = mutableListOf()

        val today = Calendar.getInstance()
        var foundFocusDay = false
        var foundInitialPosition = -1
        // section index counts only dates that have schedules
        var sectionIndex = 0

        scheduleList.forEach { item ->
            if (!ListUtils.isEmpty(item.scheduleInfoList)) {
                var passedSchedule = 0
                val liveDate = LiveDate()
                liveDate.date = item.date
                liveDate.sectionPosition = sectionIndex
                liveDate.scrollPosition = scheduleInfoList.size
                // The focus date is the first date equal to today; failing that, the first date
                // later than now. If none qualifies, focusDate stays a blank LiveDate.
                if (!foundFocusDay) {
                    val calendar = Calendar.getInstance().apply { timeInMillis = item.date }
                    if (DateUtil.isSameDate(today, calendar)) {
                        liveDate.isFocusDay = true
                        liveDate.isToday = true
                        defaultFocusDate = liveDate
                        foundFocusDay = true
                    }
                    // Calendar comparison is by time in milliseconds, so a date earlier than now
                    // never becomes the focus here.
                    if (!foundFocusDay && today < calendar) {
                        liveDate.isFocusDay = true
                        defaultFocusDate = liveDate
                        foundFocusDay = true
                    }
                }

                item.scheduleInfoList?.forEachIndexed { childIndex, child ->
                    child.sectionPosition = sectionIndex
                    if (childIndex == 0) {
                        child.isSectionHeader = true
                    }
                    // Counts today's entries that have already ended, but resets the count to 0
                    // when the last entry has ended. Example: four entries starting at flat index
                    // 10, with the first two ended, gives 10 + 2 = 12. If all four have ended, the
                    // count reaches 3 and then resets, giving 10.
                    if (liveDate.isToday && (child.endMillis < today.timeInMillis)) {
                        if (childIndex == item.scheduleInfoList!!.size - 1) {
                            passedSchedule = 0
                        } else {
                            passedSchedule++
                        }
                    }
                    scheduleInfoList.add(child)
                    // If several entries share the sequence number, the last one sets the index.
                    if (child.livePlanSeqno == focusShceduleSeqNo) {
                        foundInitialPosition = scheduleInfoList.size - 1
                    }
                }
                liveDate.scrollPosition += passedSchedule
                liveDateList.add(liveDate)
                sectionIndex++
            }
        }
        return LiveScheduleDataSet().apply {
            this.dateList = liveDateList
            this.scheduleInfoList = scheduleInfoList
            this.focusDate = defaultFocusDate
            this.initialPosition = foundInitialPosition
        }
    }

    private fun createLiveScheduleSingle(): Single<List<LiveSchedule>> {
        // The request starts on the subscribing thread; only the downstream steps, such as the
        // dataset build, move to the computation scheduler.
        return Single.create<List<LiveSchedule>> { emitter -> requestLiveSchedule(emitter) }.observeOn(Schedulers.computation())
    }

    fun getLiveSchedule(): Single<LiveScheduleDataSet> = createLiveScheduleSingle().map { buildScheduleDataSet(it) }

    /**
     * No scheduler is applied here, so emissions arrive on whatever thread the Volley callback
     * uses.
     */
    fun updateAlarmState(liveSeqNo: Int, alarmYn: String) = Single.create<String> { emitter -> requestAlarmUpdate(liveSeqNo, alarmYn, emitter) }

    /**
     * Returns the raw per-date list without section or focus processing.
     */
    fun getLiveScheduleForAlarmUpdate(): Single<List<LiveSchedule>> = createLiveScheduleSingle()
}
