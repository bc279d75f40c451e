/*
 * Completes a Single with the notice list, which sits two levels deep in one response, or fails it
 * when any level is missing or the request errors.
 */
package com.veltevik.live.feed

import com.android.volley.VolleyError
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.data.model.api.BoardNoticeList
import com.veltevik.live.data.model.api.TvonFeedNotice
import com.veltevik.live.data.model.api.TvonFeedNoticeResponse

import io.reactivex.SingleEmitter

class NoticeListener(
    private val emitter: SingleEmitter<List<TvonFeedNotice>>,
) : OnResponseListener<TvonFeedNoticeResponse> {
    /**
     * A null error is turned into a placeholder VolleyError, so the Single never waits forever.
     */
    override fun onErrorResponse(error: VolleyError?) {
        if (error != null) {
            emitter.tryOnError(error)
        } else {
            emitter.tryOnError(VolleyError("VolleyError is Null"))
        }
    }

    /**
     * Safe calls collapse three checks into one: if the response, its data or its boardNoticeList
     * is null, the result is null. For example, data present but boardNoticeList null gives an
     * IllegalStateException.
     */
    override fun onResponse(result: TvonFeedNoticeResponse?) {
        val data: BoardNoticeList? = result?.data
        val boardNoticeList = data?.boardNoticeList
        if (boardNoticeList == null) {
            emitter.tryOnError(IllegalStateException("Cause: Empty TvonFeedNoticeResponse"))
        } else {
            emitter.onSuccess(boardNoticeList)
        }
    }

}
