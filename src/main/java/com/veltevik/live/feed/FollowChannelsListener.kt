/*
 * Turns one request's callbacks into the result of a Single of FollowChannel: any error fails it,
 * and a non-null response emits its data field.
 */
package com.veltevik.live.feed

import com.android.volley.VolleyError
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.data.model.api.FollowChannel
import com.veltevik.live.data.model.api.FollowChannelResponse

import io.reactivex.SingleEmitter

class FollowChannelsListener(private val emitter: SingleEmitter<FollowChannel>) :
    OnResponseListener<FollowChannelResponse> {
    /**
     * A null error is replaced by a placeholder VolleyError so that the Single is still
     * terminated.
     */
    override fun onErrorResponse(error: VolleyError?) {
        if (error != null) {
            emitter.tryOnError(error)
        } else {
            emitter.tryOnError(VolleyError("VolleyError is Null"))
        }
    }

    /**
     * Only the response itself is checked for null, not its data field.
     */
    override fun onResponse(result: FollowChannelResponse?) {
        if (result != null) {
            emitter.onSuccess(result.data)
        } else {
            emitter.tryOnError(IllegalStateException("Cause: Empty FollowChannelResponse"))
        }
    }

}
