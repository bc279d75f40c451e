/*
 * Bridges one request's callbacks to a Single of FollowAndNormalChannel: an error fails it, and a
 * response emits its data object once that object is known to exist.
 */
package com.veltevik.live.feed

import com.android.volley.VolleyError
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.data.model.api.FollowAndNormalChannel
import com.veltevik.live.data.model.api.FollowAndNormalChannelResponse

import io.reactivex.SingleEmitter

class FollowAndNormalChannelsListener(
    private val emitter: SingleEmitter<FollowAndNormalChannel>,
) : OnResponseListener<FollowAndNormalChannelResponse> {
    /**
     * A null error becomes a placeholder VolleyError, so every error path still ends the Single.
     */
    override fun onErrorResponse(error: VolleyError?) {
        if (error != null) {
            emitter.tryOnError(error)
        } else {
            emitter.tryOnError(VolleyError("VolleyError is Null"))
        }
    }

    override fun onResponse(result: FollowAndNormalChannelResponse?) {
        // For example, a response whose data is null ends in IllegalStateException rather than a
        // null emission.
        if (result == null || result.data == null) {
            emitter.tryOnError(IllegalStateException("Cause: Empty FollowAndNormalChannelResponse"))
        } else {
            emitter.onSuccess(result.data)
        }
    }

}
