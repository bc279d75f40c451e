/*
 * Completes a Single with the list of new channels, which is unwrapped from the data object of one
 * response, or fails it when that data is missing or the request errors.
 */
package com.veltevik.live.feed

import com.android.volley.VolleyError
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.data.model.api.ChannelInfoList
import com.veltevik.live.data.model.api.TvonFeedChannelInfo
import com.veltevik.live.data.model.api.TvonFeedNewChannelResponse

import io.reactivex.SingleEmitter

class NewChannelsListener(
    private val emitter: SingleEmitter<List<TvonFeedChannelInfo>>,
) : OnResponseListener<TvonFeedNewChannelResponse> {
    /**
     * A null error is swapped for a placeholder VolleyError, so the Single ends on every error
     * path.
     */
    override fun onErrorResponse(error: VolleyError?) {
        if (error != null) {
            emitter.tryOnError(error)
        } else {
            emitter.tryOnError(VolleyError("VolleyError is Null"))
        }
    }

    /**
     * Two levels are unwrapped here: the data object must exist, while the channelInfoList inside
     * it is emitted without its own null check.
     */
    override fun onResponse(result: TvonFeedNewChannelResponse?) {
        val data: ChannelInfoList? = result?.data
        if (data == null) {
            emitter.tryOnError(IllegalStateException("Cause: Empty TvonFeedNewChannelResponse"))
        } else {
            emitter.onSuccess(data.channelInfoList)
        }
    }

}
