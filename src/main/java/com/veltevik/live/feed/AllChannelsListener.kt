/*
 * Turns the two callbacks of one request into the outcome of a Single of AllChannel: an error
 * fails it, and a response emits its data field.
 */
package com.veltevik.live.feed

import com.android.volley.VolleyError
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.data.model.api.AllChannel
import com.veltevik.live.data.model.api.AllChannelResponse

import io.reactivex.SingleEmitter

class AllChannelsListener(private val emitter: SingleEmitter<AllChannel>) :
    OnResponseListener<AllChannelResponse> {
    /**
     * A null error is swapped for a placeholder VolleyError, so the Single still ends instead of
     * leaving its subscriber waiting.
     */
    override fun onErrorResponse(error: VolleyError?) {
        if (error != null) {
            emitter.tryOnError(error)
        } else {
            emitter.tryOnError(VolleyError("VolleyError is Null"))
        }
    }

    /**
     * Only a null result fails here, and the data field is passed on without its own check.
     */
    override fun onResponse(result: AllChannelResponse?) {
        if (result != null) {
            emitter.onSuccess(result.data)
        } else {
            emitter.tryOnError(IllegalStateException("Cause: Empty AllChannelResponse"))
        }
    }

}
