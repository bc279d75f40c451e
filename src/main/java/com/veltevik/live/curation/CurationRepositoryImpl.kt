/*
 * Turns two callback-based network requests for a curation collection into RxJava Singles that
 * subscribe on the IO scheduler: one for a page of its contents and one for its info. Each public
 * method creates a Single and passes its emitter to a private companion helper. The helper builds
 * the request and registers a listener that maps a non-null response through a mapper into the
 * emitted value. A null error or a null response becomes a VolleyError, so the Single always ends
 * with a value or an error. Content items also receive the login state and their absolute position
 * in the whole collection.
 */
package com.veltevik.live.curation

import com.android.volley.VolleyError
import com.veltevik.api.media.GetCurationContentsApi
import com.veltevik.api.media.GetCurationInfoApi
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.curation.mapper.CurationContentMapper
import com.veltevik.live.curation.mapper.CurationInfoMapper
import com.veltevik.live.data.model.api.CurationContentPage
import com.veltevik.live.data.model.api.CurationInfoData
import com.veltevik.preferences.UserPreference
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers

class CurationRepositoryImpl : CurationRepository {

    override fun getContents(vodCollectionNo: Int, pageIndex: Int, listSize: Int): Single<List<CurationItem.Content>> {
        // The request is built and sent only when the Single is subscribed, and each subscription
        // sends a new request.
        return Single.create<List<CurationItem.Content>> { emitter ->
            fetchContents(
                vodCollectionNo = vodCollectionNo,
                pageIndex = pageIndex,
                listSize = listSize,
                emitter = emitter
            )
        }.subscribeOn(Schedulers.io())
    }

    override fun getInfo(vodCollectionNo: Int): Single<CurationItem.Info> {
        return Single.create<CurationItem.Info> { emitter ->
            fetchInfo(
                vodCollectionNo = vodCollectionNo,
                emitter = emitter
            )
        }.subscribeOn(Schedulers.io())
    }

    companion object {

        private fun fetchContents(
            vodCollectionNo: Int,
            pageIndex: Int,
            listSize: Int,
            emitter: SingleEmitter<List<CurationItem.Content>>
        ) {
            val api: Api<CurationContentPage> = GetCurationContentsApi(
                vodCollectionNo = vodCollectionNo,
                pageIndex = pageIndex,
                listSize = listSize
            )
            api.setOnResponseListener(object : OnResponseListener<CurationContentPage> {
                override fun onErrorResponse(error: VolleyError?) {
                    if (error != null) {
                        // tryOnError is used so that an error arriving after the subscriber has
                        // disposed is dropped instead of being sent to the global RxJava error
                        // handler.
                        emitter.tryOnError(error)
                    } else {
                        emitter.tryOnError(VolleyError("VolleyError is null"))
                    }
                }

                override fun onResponse(response: CurationContentPage?) {
                    if (response != null) {
                        val isLogin: Boolean = UserPreference.isLogined()
                        // Each item's absolute index is firstIndex plus its position in this page.
                        // For example, with firstIndex 20, the third item (index 2) gets 22. A
                        // null content list yields an empty list, not an error.
                        val data: List<CurationItem.Content> =
                            response.content?.mapIndexed { index, content ->
                                val params: Array<Any?> = arrayOf(
                                    isLogin,                        // boolean isLogin
                                    (response.firstIndex + index)   // int index (전체 index)
                                )
                                CurationContentMapper().map(content, params)
                            }.orEmpty()
                        // Only the page's last item carries the page's isLastItem flag. On an
                        // empty page, no item is flagged.
                        data.lastOrNull()?.isLastItem = response.isLastItem
                        emitter.onSuccess(data)
                    } else {
                        emitter.tryOnError(VolleyError("CurationContentPage is null"))
                    }
                }
            })
            // The listener is registered before send so that the response reaches this emitter.
            api.send("GetCurationContentsApi")
        }

        private fun fetchInfo(
            vodCollectionNo: Int,
            emitter: SingleEmitter<CurationItem.Info>
        ) {
            val api: Api<CurationInfoData> = GetCurationInfoApi(
                vodCollectionNo = vodCollectionNo
            )
            api.setOnResponseListener(object : OnResponseListener<CurationInfoData> {
                override fun onErrorResponse(error: VolleyError?) {
                    if (error != null) {
                        emitter.tryOnError(error)
                    } else {
                        emitter.tryOnError(VolleyError("VolleyError is null"))
                    }
                }

                override fun onResponse(response: CurationInfoData?) {
                    if (response != null) {
                        // Info mapping needs no login state or index, so only the response is
                        // passed.
                        val data: CurationItem.Info = CurationInfoMapper().map(response)
                        emitter.onSuccess(data)
                    } else {
                        emitter.tryOnError(VolleyError("CurationInfoData is null"))
                    }
                }
            })
            api.send("GetCurationInfoApi")
        }
    }
}
