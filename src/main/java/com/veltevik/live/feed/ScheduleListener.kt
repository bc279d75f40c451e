/*
 * Completes a Single with the live schedule list from one response, or fails it when the request
 * errors or the list is absent.
 */
package com.veltevik.live.feed

import com.android.volley.VolleyError
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.data.model.api.TvonFeedSchedule
import com.veltevik.live.data.model.api.TvonFeedScheduleResponse

import io.reactivex.SingleEmitter

class ScheduleListener(
    private val emitter: SingleEmitter<List<TvonFeedSchedule>>,
) : OnResponseListener<TvonFeedScheduleResponse> {
    /**
     * A missing VolleyError is replaced by a placeholder, so that the Single is still terminated.
     */
    override fun onErrorResponse(error: VolleyError?) {
        if (error != null) {
            emitter.tryOnError(error)
        } else {
            emitter.tryOnError(VolleyError("VolleyError is Null"))
        }
    }

    /**
     * Unlike most listeners here, the list is read straight off the response as
     * tvonFeedLiveScheduleList, not from a data field.
     */
    override fun onResponse(result: TvonFeedScheduleResponse?) {
        if (result == null || result.tvonFeedLiveScheduleList == null) {
            emitter.tryOnError(IllegalStateException("Cause: Empty TvonFeedScheduleResponse"))
        } else {
            emitter.onSuccess(result.tvonFeedLiveScheduleList)
        }
    }

}
