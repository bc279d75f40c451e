/*
 * Calls ReplayRepository.deleteLikeState with the given number, passing 0 when it is null, and
 * returns that Single.
 */
package com.veltevik.live.usecases.replay

import com.veltevik.live.data.model.api.LikeResponse
import com.veltevik.live.replay.tab.ReplayRepository
import com.veltevik.live.replay.tab.ReplayRepositoryImpl
import com.veltevik.live.usecases.UseCase
import io.reactivex.Single

class DeleteLikeState : UseCase<Int, Single<LikeResponse>> {

	private val replayRepository: ReplayRepository = ReplayRepositoryImpl()

	override fun execute(params: Int?): Single<LikeResponse> {
		return replayRepository.deleteLikeState(params ?: 0)
	}
}
