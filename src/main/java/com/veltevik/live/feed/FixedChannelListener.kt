/*
 * Completes a Single with the list of fixed channels from one request, and fails it when the
 * request errors or the response has no data list.
 */
package com.veltevik.live.feed

import com.android.volley.VolleyError
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.data.model.api.TvonFeedChannelResponse
import com.veltevik.live.data.model.api.TvonFeedFixedChannel

import io.reactivex.SingleEmitter

class FixedChannelListener(private val emitter: SingleEmitter<List<TvonFeedFixedChannel>>) :
    OnResponseListener<TvonFeedChannelResponse> {
    /**
     * A missing VolleyError still fails the Single through a placeholder error, so subscribers are
     * never left hanging.
     */
    override fun onErrorResponse(error: VolleyError?) {
        if (error != null) {
            emitter.tryOnError(error)
        } else {
            emitter.tryOnError(VolleyError("VolleyError is Null"))
        }
    }

    override fun onResponse(result: TvonFeedChannelResponse?) {
        // Both a null response and a null data field fail here, because a Single cannot emit null.
        if (result == null || result.data == null) {
            emitter.tryOnError(IllegalStateException("Cause: Empty TvonFeedChannelResponse"))
        } else {
            emitter.onSuccess(result.data)
        }
    }

}
