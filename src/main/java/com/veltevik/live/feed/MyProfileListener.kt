package com.veltevik.live.feed

import com.android.volley.VolleyError
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.data.model.api.TvonFeedMyProfile
import com.veltevik.live.data.model.api.TvonFeedMyProfileResponse

import io.reactivex.SingleEmitter

class MyProfileListener(
    private val emitter: SingleEmitter<TvonFeedMyProfile>,
) : OnResponseListener<TvonFeedMyProfileResponse> {
    override fun onErrorResponse(error: VolleyError?) {
        if (error != null) {
            emitter.tryOnError(error)
        } else {
            // Either branch ends the Single, so a Volley failure always gets an answer.
            emitter.tryOnError(VolleyError("VolleyError is Null"))
        }
    }

    override fun onResponse(result: TvonFeedMyProfileResponse?) {
        // Only a null response fails here; the data field is emitted as received.
        if (result != null) {
            emitter.onSuccess(result.data)
        } else {
            emitter.tryOnError(IllegalStateException("Cause: Empty TvonFeedMyProfileResponse"))
        }
    }

}
