/*
 * Asks ReplayRepository for one page of replay VODs by page index and list size, and returns its
 * Single unchanged. A null Params fails at once.
 */
package com.veltevik.live.usecases.replay

import com.veltevik.live.replay.tab.ReplayItem
import com.veltevik.live.replay.tab.ReplayRepository
import com.veltevik.live.replay.tab.ReplayRepositoryImpl
import com.veltevik.live.usecases.UseCase
import io.reactivex.Single

/**
 * 리플레이 VOD 목록 한 페이지 (the first page with its header).
 */
class GetVodContents : UseCase<GetVodContents.Params, Single<List<ReplayItem>>> {

	/**
	 * Both values are passed on as given, with no range check here.
	 */
	class Params(val pageIndex: Int, val listSize: Int)

	private val replayRepository: ReplayRepository = ReplayRepositoryImpl()

	override fun execute(params: Params?): Single<List<ReplayItem>> {
		if (params == null) return Single.error(Throwable("GetVodContents: parameter must not be null"))
		return replayRepository.getVodContents(params.pageIndex, params.listSize)
	}
}
