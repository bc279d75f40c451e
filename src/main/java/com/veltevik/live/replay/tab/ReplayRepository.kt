/*
 * Declares the replay tab's data operations as RxJava Singles: the tab contents, a banner, paged
 * VOD rows, and adding or removing a like by VOD number.
 */
package com.veltevik.live.replay.tab

import com.veltevik.home.homefragment.data.CommonStoreBannerData
import com.veltevik.live.data.model.api.LikeResponse
import io.reactivex.Single

interface ReplayRepository{
    fun getReplayTabContents(): Single<List<ReplayItem>>
    fun getBanner(): Single<CommonStoreBannerData>
    fun getVodContents(pageIndex: Int, listSize: Int): Single<List<ReplayItem>>
    fun requestLikeState(vodNo: Int): Single<LikeResponse>
    fun deleteLikeState(vodNo: Int): Single<LikeResponse>
}
