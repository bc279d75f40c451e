/*
 * Completes a Single with the replay start-up data from one response, and fails it on a request
 * error or when the response or its data is null.
 */
package com.veltevik.live.feed

import com.android.volley.VolleyError
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.data.model.api.TvonFeedReplayInit
import com.veltevik.live.data.model.api.TvonFeedReplayInitResponse

import io.reactivex.SingleEmitter

class ReplayInitListener(
    private val emitter: SingleEmitter<TvonFeedReplayInit>,
) : OnResponseListener<TvonFeedReplayInitResponse> {
    /**
     * A null error still fails the Single, by way of a placeholder VolleyError.
     */
    override fun onErrorResponse(error: VolleyError?) {
        if (error != null) {
            emitter.tryOnError(error)
        } else {
            emitter.tryOnError(VolleyError("VolleyError is Null"))
        }
    }

    /**
     * A null response and a null data field both fail, since the Single cannot emit null.
     */
    override fun onResponse(result: TvonFeedReplayInitResponse?) {
        if (result == null || result.data == null) {
            emitter.tryOnError(IllegalStateException("Cause: Empty TvonFeedReplayInitResponse"))
        } else {
            emitter.onSuccess(result.data)
        }
    }

}
