/*
 * Implements the replay tab's data access by wrapping callback-based Volley requests in RxJava
 * Singles. Each public getter creates a Single whose subscribe step runs on the IO scheduler,
 * builds a fresh request in a companion helper, attaches a listener and sends it. The listener
 * then completes the emitter with either a success or an error. Banner and like responses pass
 * through unchanged. Tab contents go through toReplayItems and a page of VOD rows goes through
 * toVodItems, which turn server lists into the ordered ReplayItem rows the screen shows.
 */
package com.veltevik.live.replay.tab

import com.android.volley.VolleyError
import com.veltevik.api.media.DeleteLikeApi
import com.veltevik.api.media.GetReplayContentApi
import com.veltevik.api.media.GetReplayVodListApi
import com.veltevik.api.media.PostLikeApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.home.homefragment.api.GetBannerApi
import com.veltevik.home.homefragment.data.CommonStoreBannerData
import com.veltevik.live.data.model.api.LikeResponse
import com.veltevik.live.data.model.api.ReplayContentData
import com.veltevik.live.data.model.api.ReplayVodContent
import com.veltevik.live.data.model.api.ReplayVodListData
import com.veltevik.live.replay.tab.mapper.CurationMapper
import com.veltevik.live.replay.tab.mapper.RecommendMapper
import com.veltevik.live.replay.tab.mapper.VodContentMapper
import com.veltevik.live.replay.tab.mapper.VodInfoMapper
import com.veltevik.preferences.UserPreference
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers

class ReplayRepositoryImpl : ReplayRepository {

    override fun getReplayTabContents(): Single<List<ReplayItem>> {
        // The Single is cold, so each subscription sends a new request. `this` is passed so the
        // companion helper can reach toReplayItems.
        return Single.create<List<ReplayItem>> { emitter ->
            emitReplayTabContents(this, emitter)
        }.subscribeOn(Schedulers.io())
    }

    override fun getBanner(): Single<CommonStoreBannerData> {
        return Single.create<CommonStoreBannerData> { emitter ->
            emitBanner(emitter)
        }.subscribeOn(Schedulers.io())
    }

    override fun requestLikeState(vodNo: Int): Single<LikeResponse> {
        return Single.create<LikeResponse> { emitter ->
            emitRequestLikeState(vodNo, emitter)
        }.subscribeOn(Schedulers.io())
    }

    override fun deleteLikeState(vodNo: Int): Single<LikeResponse> {
        return Single.create<LikeResponse> { emitter ->
            emitDeleteLikeState(vodNo, emitter)
        }.subscribeOn(Schedulers.io())
    }
    /**
     * pageIndex also decides whether the page gets a VodInfo header, because only page 1 asks for
     * one.
     */
    override fun getVodContents(pageIndex: Int, listSize: Int): Single<List<ReplayItem>> {
        return Single.create<List<ReplayItem>> { emitter ->
            emitVodContents(pageIndex, listSize, this, emitter)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Orders the tab as recommendation, curations, deal-block title and block, then plain VOD rows
     * and a load-more row.
     */
    fun toReplayItems(data: ReplayContentData): List<ReplayItem> {
        val replayList = data.vodList
        // With a null or empty vodList the result is empty, even when vodCollectionList carries a
        // recommendation or curations.
        if (replayList.isNullOrEmpty()) return emptyList()
        // Login state is read once and passed to every mapper, so all rows in one result agree.
        val isLogined = UserPreference.isLogined()
        val replayVodListData: ReplayItem.VodDealContent?
        val recommendItem: ReplayItem.Recommend?
        val curationList: MutableList<ReplayItem.Curation>?
        val curationContents = data.vodCollectionList

        // RECOMMENDATION
        recommendItem = if (curationContents.isNullOrEmpty()
        ) null
        else curationContents.firstOrNull { it.type == "RECOMMENDATION" }?.let {
            // Only the first RECOMMENDATION entry is used, and any later ones are dropped.
            RecommendMapper().map(it)
        }

        // CURATION
        curationList =
            if (curationContents.isNullOrEmpty()) null
            else curationContents.filter { it.type == "CURATION" }
                .map { CurationMapper().map(it, isLogined) }.toMutableList()

        // VOD_CONTENT
        val vodList: MutableList<ReplayItem.VodContent>?
        val lastIndex = replayList.indexOfFirst {
            // lastIndex is the first item with neither deals nor recommended deals, or -1 when
            // every item has some. It splits the list into a deal block and plain rows.
            it.dealList.isNullOrEmpty() && it.recommendDealList.isNullOrEmpty()
        }
        val contents = when {
            // A deal block is built only when 1 to 5 items with deals come first. If the first
            // item has no deals, or the first one without deals is past index 5, there is no block
            // and every item is shown as a plain row.
            lastIndex in 1..5 -> replayList.subList(0, lastIndex)
            // When every item has deals, the whole list becomes the block and no plain rows
            // follow.
            lastIndex < 0 && replayList.isNotEmpty() -> replayList
            else -> null
        }
        replayVodListData = contents?.mapIndexed { index, it ->
            VodContentMapper().map(it, isLogined, index)
        }?.let {
            ReplayItem.VodDealContent(it)
        }
        // Plain rows start at lastIndex when a block was cut, else at 0, and their index restarts
        // at 0. With 10 items, lastIndex 3 gives a block of 3 and 7 plain rows indexed 0 to 6.
        // lastIndex 0 or 7 gives no block and all 10 as plain rows.
        vodList =
            if (lastIndex < 0) null
            else replayList.subList(if (contents == null) 0 else lastIndex, replayList.size).mapIndexed { index, it ->
                VodContentMapper().map(it, isLogined, index)
            }.also {
                // Flags only the final plain row. toVodItems sets the same flag from the server
                // instead.
                it.lastOrNull()?.isLastItem = true
            }.toMutableList()

        // Response 데이터 가공
        return buildList {
            recommendItem?.let { add(it) }
            if (!curationList.isNullOrEmpty()) addAll(curationList)
            // add returns a Boolean, so this let never yields null and the run branch executes
            // only when there is no block.
            replayVodListData?.let {
                // The title gets whether the block's list is empty, while the branch without a
                // block passes true.
                add(ReplayItem.VodListTitle(replayVodListData?.list.isNullOrEmpty()))
                add(it)
            } ?: run {
                // 별도 딜 리스트 없이 vodList만 있는 경우
                if (!vodList.isNullOrEmpty()) {
                    add(ReplayItem.VodListTitle(true))
                }
            }
            vodList?.let {
                addAll(it)
                // Compares the raw server list size, not the row count, with 10. MoreVod is added
                // only when plain rows exist, so a list where every item has deals gets none.
                if (replayList.size == 10) {
                    add(ReplayItem.MoreVod)
                }
            }
        }
    }

    /**
     * Request helpers live here and take the repository explicitly, since the companion has no
     * instance of its own.
     */
    companion object {
        private fun emitReplayTabContents(
            repository: ReplayRepositoryImpl,
            emitter: SingleEmitter<List<ReplayItem>>,
        ) {
            // 1. 비디오 스트리밍 리스트 데이터
            val request = GetReplayContentApi()
            request.setOnResponseListener(object : OnResponseListener<ReplayContentData> {
                override fun onErrorResponse(error: VolleyError?) {
                    error?.let {
                        // tryOnError drops an error that arrives after the subscriber disposed
                        // instead of sending it to the RxJava global error handler. A null error
                        // is replaced by a VolleyError so the Single still ends.
                        emitter.tryOnError(error)
                    } ?: emitter.tryOnError(VolleyError("VolleyError is null"))
                }

                override fun onResponse(result: ReplayContentData?) {
                    result?.let {
                        // A null body becomes an error, so subscribers see either mapped items or
                        // a failure.
                        emitter.onSuccess(repository.toReplayItems(it))
                    } ?: emitter.tryOnError(VolleyError("ReplayContentData is null"))
                }
            })
            request.send("GetReplayContentApi")
        }

        private fun emitBanner(
            emitter: SingleEmitter<CommonStoreBannerData>,
        ) {
            // The banner request takes a fixed string argument, and its response is emitted
            // unchanged.
            val request = GetBannerApi("TVON")
            request.setOnResponseListener(object : OnResponseListener<CommonStoreBannerData> {
                override fun onErrorResponse(error: VolleyError?) {
                    error?.let {
                        emitter.tryOnError(error)
                    } ?: emitter.tryOnError(VolleyError("VolleyError is null"))
                }

                override fun onResponse(result: CommonStoreBannerData?) {
                    result?.let {
                        emitter.onSuccess(it)
                    } ?: emitter.tryOnError(VolleyError("CommonStoreBannerData is null"))
                }

            })
            request.send("GetBannerApi")
        }

        private fun emitRequestLikeState(vodNo: Int, emitter: SingleEmitter<LikeResponse>) {
            // PostLikeApi takes a Long, so vodNo is widened; the response is emitted unchanged.
            val request = PostLikeApi(vodNo.toLong())
            request.setOnResponseListener(object : OnResponseListener<LikeResponse> {
                override fun onErrorResponse(error: VolleyError?) {
                    error?.let {
                        emitter.tryOnError(error)
                    } ?: emitter.tryOnError(VolleyError("VolleyError is null"))
                }

                override fun onResponse(result: LikeResponse?) {
                    result?.let {
                        emitter.onSuccess(it)
                    } ?: emitter.tryOnError(VolleyError("LikeResponse is null"))
                }
            })
            request.send("PostLikeApi")
        }

        private fun emitDeleteLikeState(vodNo: Int, emitter: SingleEmitter<LikeResponse>) {
            // Same flow as emitRequestLikeState, but removes the like through DeleteLikeApi.
            val request = DeleteLikeApi(vodNo.toLong())
            request.setOnResponseListener(object : OnResponseListener<LikeResponse> {
                override fun onErrorResponse(error: VolleyError?) {
                    error?.let {
                        emitter.tryOnError(error)
                    } ?: emitter.tryOnError(VolleyError("VolleyError is null"))
                }

                override fun onResponse(result: LikeResponse?) {
                    result?.let {
                        emitter.onSuccess(it)
                    } ?: emitter.tryOnError(VolleyError("LikeResponse is null"))
                }
            })
            request.send("DeleteLikeApi")
        }

        private fun emitVodContents(
            pageIndex: Int,
            listSize: Int,
            repository: ReplayRepositoryImpl,
            emitter: SingleEmitter<List<ReplayItem>>,
        ) {
            val request = GetReplayVodListApi(pageIndex, listSize)
            request.setOnResponseListener(object : OnResponseListener<ReplayVodListData> {
                override fun onErrorResponse(error: VolleyError?) {
                    error?.let {
                        emitter.tryOnError(error)
                    } ?: emitter.tryOnError(VolleyError("VolleyError is null"))
                }

                override fun onResponse(result: ReplayVodListData?) {
                    result?.let {
                        // Only page 1 asks toVodItems for the VodInfo header, so later pages
                        // append rows alone.
                        emitter.onSuccess(repository.toVodItems(it, pageIndex == 1))
                    } ?: emitter.tryOnError(VolleyError("ReplayVodListData is null"))
                }
            })
            request.send("GetReplayVodListApi")
        }
    }

    /**
     * shouldShowVodInfo가 true이고 목록이 비어 있지 않을 때만 VodInfo를 추가함.
     */
    fun toVodItems(
        data: ReplayVodListData,
        shouldShowVodInfo: Boolean,
    ): List<ReplayItem> {
        // Builds one page of the paged VOD list: an optional VodInfo header, then the deal block
        // with its title hidden, then plain rows. When content is null or empty, the block and
        // plain rows stay null and the result is empty.
        val isLogined = UserPreference.isLogined()
        val firstIndex = data.firstIndex
        val replayVodListData: ReplayItem.VodDealContent?
        val vodList: MutableList<ReplayItem.VodContent>?
        val content = data.content
        if (content.isNullOrEmpty()) {
            replayVodListData = null
            vodList = null
        } else {
            // The block split matches toReplayItems: a leading run of 1 to 5 items with deals
            // becomes the block. A longer leading run stays in the plain rows.
            val lastIndex = content.indexOfFirst {
                it.dealList.isNullOrEmpty() && it.recommendDealList.isNullOrEmpty()
            }
            val contents = when {
                lastIndex in 1..5 -> content.subList(0, lastIndex)
                lastIndex < 0 && content.isNotEmpty() -> content
                else -> null
            }
            // Each server item is wrapped in ReplayVodContent so the same VodContentMapper used by
            // toReplayItems can map it.
            replayVodListData = contents?.mapIndexed { index, it -> VodContentMapper().map(ReplayVodContent(it), isLogined, index) }?.let {
                ReplayItem.VodDealContent(it)
            }
            vodList =
                if (lastIndex < 0) null
                else content.subList(if (contents == null) 0 else lastIndex, content.size).mapIndexed { index, it ->
                    VodContentMapper().map(ReplayVodContent(it), isLogined, index)
                }.also {
                    // Unlike toReplayItems, the last plain row takes data.isLastItem rather than
                    // true.
                    it.lastOrNull()?.isLastItem = data.isLastItem
                }.toMutableList()
        }

        // Response 데이터 가공
        return buildList {
            if (!content.isNullOrEmpty() && shouldShowVodInfo) {
                // VodInfoMapper is told whether the deal block is absent or has an empty list.
                add(VodInfoMapper().map(data, replayVodListData?.list.isNullOrEmpty()))
            }
            replayVodListData?.let {
                // The block's own title is turned off here, whereas toReplayItems shows a separate
                // VodListTitle row before it.
                it.titleVisible = false
                add(it)
            }
            vodList?.let {
                addAll(it)
            }
        }
    }
}
