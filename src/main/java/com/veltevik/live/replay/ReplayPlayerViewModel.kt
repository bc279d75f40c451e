/*
 * Connects the replay screen to ReplayPlayerRepository and publishes results as streams and
 * LiveData. getVodContent and updateVodContent both call loadVodContent, which sends a null result
 * or a failure to networkError. Successful content goes to one of two BehaviorSubjects chosen by
 * the updated flag, so observers can tell a first load from a refresh. The same flag is passed as
 * byLogin, so only a refresh merges the local like and playback state from the cached content.
 */
package com.veltevik.live.replay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.baseplayer.BasePlayerViewModel
import com.veltevik.live.data.model.PlayerControlEvent
import com.veltevik.live.data.model.api.ReplayVodContent
import com.veltevik.live.utils.OneOffEvent
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class ReplayPlayerViewModel : BasePlayerViewModel() {
    val repository = ReplayPlayerRepository

    /**
     * A BehaviorSubject gives its latest item to each new subscriber, and hide() exposes it as a
     * plain Observable so outside code cannot emit.
     */
    private val vodContentUpdatedSubject: BehaviorSubject<ReplayVodContent> = BehaviorSubject.create()
    val vodContentUpdated: Observable<ReplayVodContent> = vodContentUpdatedSubject.hide()

    private val vodContentSubject: BehaviorSubject<ReplayVodContent> = BehaviorSubject.create()
    val vodContent: Observable<ReplayVodContent> = vodContentSubject.hide()

    private val networkErrorData = MutableLiveData<Exception>()
    val networkError: LiveData<Exception> = networkErrorData

    private val playerControlEventData = MutableLiveData<PlayerControlEvent>()
    val playerControlEvent: LiveData<PlayerControlEvent> = playerControlEventData

    private val vodAutoStartData = MutableLiveData<OneOffEvent<Boolean>>()
    val vodAutoStart: LiveData<OneOffEvent<Boolean>> = vodAutoStartData

    /**
     * Uses LiveData setValue, so callers must be on the main thread.
     */
    fun updatePlayerControlEvent(playerControlEvent: PlayerControlEvent) {
        playerControlEventData.value = playerControlEvent
    }

    fun getVodContent(vodNo: Int) {
        loadVodContent(vodNo, false)
    }

    fun loadVodContent(vodNo: Int, updated: Boolean) {
        repository.getVodContent(vodNo, object : OnResponseListener<ReplayVodContent> {
            override fun onResponse(result: ReplayVodContent?) {
                if (result == null) {
                    networkErrorData.value = ReplayException(2)
                } else {
                    if (updated) {
                        vodContentUpdatedSubject.onNext(result)
                    } else {
                        vodContentSubject.onNext(result)
                    }
                }
            }

            override fun onErrorResponse(error: VolleyError?) {
                // A null error is replaced with the same ReplayException used for a null result,
                // so observers always receive a non-null exception.
                networkErrorData.value = error ?: ReplayException(2)
            }
        }, updated)
    }

    fun sendViewCount(vodNo: Int) {
        repository.putVodCount(vodNo)
    }

    fun updateAutoStartFlag(autoStart: Boolean) {
        vodAutoStartData.value = OneOffEvent(autoStart)
    }

    fun updateVodContent(vodNo: Int) {
        loadVodContent(vodNo, true)
    }

}
