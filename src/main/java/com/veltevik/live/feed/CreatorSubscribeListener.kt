/*
 * Completes a Single with the response of one follow or unfollow request, or fails it when the
 * request reports an error or returns nothing.
 */
package com.veltevik.live.feed

import com.android.volley.VolleyError
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.data.model.api.TvonChannelFollowResponse

import io.reactivex.SingleEmitter

class CreatorSubscribeListener(
    private val emitter: SingleEmitter<TvonChannelFollowResponse>,
) : OnResponseListener<TvonChannelFollowResponse> {
    /**
     * tryOnError does nothing once the Single is disposed, so a late error does not reach RxJava's
     * global error handler.
     */
    override fun onErrorResponse(error: VolleyError?) {
        if (error != null) {
            emitter.tryOnError(error)
        } else {
            emitter.tryOnError(VolleyError("VolleyError is Null"))
        }
    }

    /**
     * This is the only listener here that emits the whole response rather than a field taken from
     * it.
     */
    override fun onResponse(result: TvonChannelFollowResponse?) {
        if (result != null) {
            emitter.onSuccess(result)
        } else {
            emitter.tryOnError(IllegalStateException("Cause: Empty FollowResponse"))
        }
    }

}
