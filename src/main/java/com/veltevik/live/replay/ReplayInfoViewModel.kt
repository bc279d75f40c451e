/*
 * Sends a like or unlike request for a replay video and reports the outcome through LiveData.
 * updateLikeState picks the repository call from the requested state and moves the result to the
 * main thread. It then posts a pair of the state now in effect and whether the request succeeded.
 * A failure posts the opposite state with false, so observers can roll back.
 */
package com.veltevik.live.replay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltevik.live.data.model.api.ReplayVodContent
import com.veltevik.live.entities.LikeState
import com.veltevik.live.replay.tab.ReplayRepositoryImpl
import io.reactivex.android.schedulers.AndroidSchedulers

internal class ReplayInfoViewModel : ViewModel() {
    private val repository = ReplayRepositoryImpl()
    private val mutableLikeResult = MutableLiveData<Pair<LikeState, Boolean>>()

    val likeResult: LiveData<Pair<LikeState, Boolean>>
        get() = mutableLikeResult

    /**
     * Any state other than LIKE is sent as a delete request.
     */
    fun updateLikeState(likeState: LikeState, vodContent: ReplayVodContent) = when (likeState) {
        LikeState.LIKE -> repository.requestLikeState(vodContent.vodNo)
        else -> repository.deleteLikeState(vodContent.vodNo)
    }.observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
                if (likeState == LikeState.LIKE) {
                    mutableLikeResult.value = LikeState.LIKE to true
                } else {
                    mutableLikeResult.value = LikeState.UNLIKE to true
                }
            },
            {
                if (likeState == LikeState.LIKE) {
                    // For example, a failed LIKE request posts UNLIKE to false.
                    mutableLikeResult.value = LikeState.UNLIKE to false
                } else {
                    mutableLikeResult.value = LikeState.LIKE to false
                }
                it.printStackTrace()
            }
        )
}
