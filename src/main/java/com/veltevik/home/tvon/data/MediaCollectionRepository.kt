/*
 * Turns the callback-based collection API into an RxJava Single. Each subscription sets the
 * request, attaches a listener and then sends, so one page request maps to one success or one
 * error.
 */
package com.veltevik.home.tvon.data

import com.android.volley.VolleyError
import com.veltevik.api.media.GetMediaCollectionApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.home.tvon.data.model.MediaCollection
import io.reactivex.Single

/** A TV-on collection's medias, page by page, through the one API it is given. */
class MediaCollectionRepository(private val api: GetMediaCollectionApi) {

    fun getMediaCollection(playlistNo: Int, mediaNo: Int?, pageIndex: Int, listSize: Int): Single<List<MediaCollection>> =
        Single.create { emitter ->
            api.setRequest(playlistNo, mediaNo, pageIndex, listSize)
            api.setOnResponseListener(object : OnResponseListener<GetMediaCollectionApi.MediaCollectionResponse> {
                override fun onErrorResponse(error: VolleyError?) {
                    // tryOnError keeps a late error after disposal from reaching the global RxJava
                    // error handler, and a null error still fails the Single.
                    emitter.tryOnError(error ?: VolleyError("VolleyError is Null"))
                }

                override fun onResponse(response: GetMediaCollectionApi.MediaCollectionResponse?) {
                    // A null response or null data becomes an empty list, so the subscriber sees
                    // success, not an error.
                    emitter.onSuccess(response?.data.orEmpty())
                }
            })
            // Sent only after the listener is attached, so no answer can arrive unheard.
            api.send()
        }
}
