/*
 * Use case that returns the replay tab's contents as a Single list of ReplayItem, delegating
 * directly to a repository instance it creates itself.
 */
package com.veltevik.live.usecases.replay

import com.veltevik.live.replay.tab.ReplayItem
import com.veltevik.live.replay.tab.ReplayRepository
import com.veltevik.live.replay.tab.ReplayRepositoryImpl
import com.veltevik.live.usecases.UseCase
import io.reactivex.Single

class InitTabPage : UseCase<Void, Single<List<ReplayItem>>> {

	@JvmField
	val replayRepository: ReplayRepository = ReplayRepositoryImpl()

	/**
	 * The params argument is ignored, and the call returns the repository's Single unchanged.
	 */
	override fun execute(params: Void?): Single<List<ReplayItem>> {
		return replayRepository.getReplayTabContents()
	}
}
