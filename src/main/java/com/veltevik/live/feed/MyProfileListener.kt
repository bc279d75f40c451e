/*
 * Completes a Single with the caller's feed profile taken from one response, or fails it when the
 * request errors or the response has no data.
 */
package com.veltevik.live.feed

import com.android.volley.VolleyError
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.data.model.api.TvonFeedMyProfile
import com.veltevik.live.data.model.api.TvonFeedMyProfileResponse

import io.reactivex.SingleEmitter

class MyProfileListener(
    private val emitter: SingleEmitter<TvonFeedMyProfile>,
) : OnResponseListener<TvonFeedMyProfileResponse> {
    /**
     * A null error still fails the Single, through a placeholder VolleyError, instead of leaving
     * it pending.
     */
    override fun onErrorResponse(error: VolleyError?) {
        if (error != null) {
            emitter.tryOnError(error)
        } else {
            emitter.tryOnError(VolleyError("VolleyError is Null"))
        }
    }

    /**
     * Reading data once into a local lets the null check and the emission use the same value.
     */
    override fun onResponse(result: TvonFeedMyProfileResponse?) {
        // A null response or a null data field fails: a Single cannot emit null.
        val data = result?.data
        if (data != null) {
            emitter.onSuccess(data)
        } else {
            emitter.tryOnError(IllegalStateException("Cause: Empty TvonFeedMyProfileResponse"))
        }
    }

}
