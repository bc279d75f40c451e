/*
 * Turns callback-based network requests for the replay VOD list, the banner and like/unlike into
 * RxJava Singles that subscribe on the io scheduler. Each public method creates a Single whose
 * subscribe block calls a companion helper. The helper builds an API object, attaches a listener
 * that completes the emitter, and sends the request. A list response goes through mapVodContents,
 * which builds an optional header, a block of leading VODs with deals, then the remaining
 * contents. A null response or a null error reaches the subscriber as a VolleyError.
 */
package com.veltevik.live.replay.repository

import com.android.volley.VolleyError
import com.veltevik.api.media.DeleteLikeApi
import com.veltevik.api.media.GetReplayVodListApi
import com.veltevik.api.media.PostLikeApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.home.homefragment.api.GetBannerApi
import com.veltevik.home.homefragment.data.CommonStoreBannerData
import com.veltevik.live.data.model.api.LikeResponse
import com.veltevik.live.data.model.api.ReplayVodListData
import com.veltevik.live.replay.data.ReplayItem
import com.veltevik.live.replay.data.ReplayVodContent
import com.veltevik.live.replay.data.VodDealContent
import com.veltevik.live.replay.data.mapper.VodContentMapper
import com.veltevik.live.replay.data.mapper.VodInfoMapper
import com.veltevik.preferences.UserPreference
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers

class ReplayRepositoryImpl : ReplayRepository {
    /**
     * Requests run only when the Single is subscribed, and each subscription sends a new request;
     * pageIndex 1 is treated as the first page, which adds the header item.
     */
    override fun getVodContents(pageIndex: Int, listSize: Int): Single<List<ReplayItem>> {
        return Single.create<List<ReplayItem>> { emitter ->
            sendVodListRequest(pageIndex, listSize, this, emitter)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Example: with 8 VODs where index 3 is the first without deals, the deal block holds 0..2 and
     * the content list holds 3..7, renumbered 0..4. If that index is 0 or above 5, there is no
     * deal block and all VODs are content. If every VOD has deals, all of them go into the deal
     * block.
     */
    fun mapVodContents(
        vodListData: ReplayVodListData,
        isInit: Boolean,
    ): List<ReplayItem> {
        // Read once here, so every item mapped in this call sees the same login state.
        var isLogined = UserPreference.isLogined()

        val vodList = vodListData.content
        var vodContentList: List<ReplayVodContent>? = null
        val vodDealContent =
            if (!vodList.isNullOrEmpty()) {
                // index of the first VOD that has neither deals nor recommended deals
                val dealIdx =
                    vodList.indexOfFirst {
                        it.dealList.isNullOrEmpty() && it.recommendDealList.isNullOrEmpty()
                    }

                val dealItemList =
                    when {
                        // A deal block is only formed when 1 to DEAL_MAX_INDEX leading VODs have
                        // deals; a longer run of deal VODs is treated as plain content.
                        dealIdx in (1..DEAL_MAX_INDEX) -> vodList.subList(0, dealIdx)
                        // -1 means every VOD has deals, so the whole list becomes the deal block.
                        dealIdx < 0 && vodList.isNotEmpty() -> vodList
                        else -> null
                    }

                val dealList =
                    dealItemList?.mapIndexed { idx, content ->
                        VodContentMapper().map(content, isLogined, idx)
                    }

                // When every VOD has deals, vodContentList stays null, so no item receives
                // setLastItem.
                if (dealIdx >= 0) {
                    // The content list starts right after the deal block (at 0 when there is none),
                    // and mapIndexed numbers it again from 0, so its indexes are separate from the
                    // deal block's.
                    vodContentList =
                        vodList.subList(dealItemList?.size ?: 0, vodList.size).mapIndexed { idx, content ->
                            VodContentMapper().map(content, isLogined, idx)
                        }
                    // Only the final content item carries the server's isLastItem flag.
                    vodContentList.lastOrNull()?.setLastItem(vodListData.isLastItem)
                }

                // Null when there is no deal block; when dealItemList exists it is never empty,
                // because it has either 1..5 items or the whole non-empty list.
                dealList?.let {
                    VodDealContent(list = dealList)
                }
            } else {
                null
            }

        val resultList = mutableListOf<ReplayItem>()

        if (!vodList.isNullOrEmpty()) {
            if (isInit) {
                // The second argument is true when no deal block was built.
                VodInfoMapper().map(vodListData, vodDealContent == null || vodDealContent.list.isNullOrEmpty()).let {
                    resultList.add(it)
                }
            }
        }
        // The order is header, then deals, then contents; the deal block's title is hidden here on
        // every page.
        vodDealContent?.let {
            it.setTitleVisible(false)
            resultList.add(it)
        }
        vodContentList?.let { resultList.addAll(it) }
        return resultList
    }

    companion object {
        /**
         * Largest first-no-deal index that still yields a deal block, which caps the block at five
         * VODs.
         */
        private const val DEAL_MAX_INDEX = 5

        private fun sendVodListRequest(
            pageIndex: Int,
            listSize: Int,
            repository: ReplayRepositoryImpl,
            emitter: SingleEmitter<List<ReplayItem>>,
        ) {
            val api = GetReplayVodListApi(pageIndex, listSize)
            api.onResponseListener =
                object : OnResponseListener<ReplayVodListData> {
                    override fun onResponse(response: ReplayVodListData?) {
                        response?.let {
                            // pageIndex == 1 marks the initial load for mapping.
                            val list = repository.mapVodContents(it, pageIndex == 1)
                            // tryOnError is used for failures so that an error arriving after
                            // disposal is dropped instead of going to the global RxJava error
                            // handler.
                            emitter.onSuccess(list)
                        } ?: emitter.tryOnError(VolleyError("ReplayVodListData is null"))
                    }

                    override fun onErrorResponse(error: VolleyError?) {
                        // A null error is replaced, so the subscriber always receives a Throwable.
                        error?.let { emitter.tryOnError(it) } ?: emitter.tryOnError(
                            VolleyError("VolleyError is null"),
                        )
                    }
                }
            // The string passed to send names the request.
            api.send("GetReplayVodListApi")
        }


        /**
         * Same listener shape as the list request, but the response is passed through without
         * mapping.
         */
        private fun sendPostLikeRequest(
            vodNo: Long,
            emitter: SingleEmitter<LikeResponse>,
        ) {
            val api = PostLikeApi(vodNo)
            api.onResponseListener =
                object : OnResponseListener<LikeResponse> {
                    override fun onResponse(response: LikeResponse?) {
                        response?.let {
                            emitter.onSuccess(it)
                        } ?: emitter.tryOnError(VolleyError("LikeResponse is null"))
                    }

                    override fun onErrorResponse(error: VolleyError?) {
                        error?.let { emitter.tryOnError(it) } ?: emitter.tryOnError(
                            VolleyError("VolleyError is null"),
                        )
                    }
                }
            api.send("PostLikeApi")
        }

        /**
         * Mirrors sendPostLikeRequest but uses DeleteLikeApi; both emit a LikeResponse.
         */
        private fun sendDeleteLikeRequest(
            vodNo: Long,
            emitter: SingleEmitter<LikeResponse>,
        ) {
            val api = DeleteLikeApi(vodNo)
            api.onResponseListener =
                object : OnResponseListener<LikeResponse> {
                    override fun onResponse(response: LikeResponse?) {
                        response?.let {
                            emitter.onSuccess(it)
                        } ?: emitter.tryOnError(VolleyError("LikeResponse is null"))
                    }

                    override fun onErrorResponse(error: VolleyError?) {
                        error?.let { emitter.tryOnError(it) } ?: emitter.tryOnError(
                            VolleyError("VolleyError is null"),
                        )
                    }
                }
            api.send("DeleteLikeApi")
        }

        private fun sendBannerRequest(emitter: SingleEmitter<CommonStoreBannerData>) {
            // The banner request always uses this fixed argument, and getBanner takes no
            // parameters.
            val api = GetBannerApi("TVON")
            api.onResponseListener =
                object : OnResponseListener<CommonStoreBannerData> {
                    override fun onResponse(response: CommonStoreBannerData?) {
                        response?.let {
                            emitter.onSuccess(it)
                        } ?: emitter.tryOnError(VolleyError("CommonStoreBannerData is null"))
                    }

                    override fun onErrorResponse(error: VolleyError?) {
                        error?.let { emitter.tryOnError(it) } ?: emitter.tryOnError(
                            VolleyError("VolleyError is null"),
                        )
                    }
                }
            api.send("GetBannerApi")
        }
    }

    override fun getBanner(): Single<CommonStoreBannerData> {
        return Single.create<CommonStoreBannerData> { emitter ->
            sendBannerRequest(emitter)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Sends the POST like request for vodNo; repeated subscriptions send it again.
     */
    override fun requestLikeState(vodNo: Long): Single<LikeResponse> {
        return Single.create<LikeResponse> { emitter ->
            sendPostLikeRequest(vodNo, emitter)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Sends the delete-like request for vodNo, on the io scheduler like the other methods.
     */
    override fun deleteLikeState(vodNo: Long): Single<LikeResponse> {
        return Single.create<LikeResponse> { emitter ->
            sendDeleteLikeRequest(vodNo, emitter)
        }.subscribeOn(Schedulers.io())
    }
}
