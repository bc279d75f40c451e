/*
 * Holds the state of the shorts player screen: the loaded video list, the current video and UI
 * signals. List pages and single-video results from the shared repository arrive merged in
 * vodContents. Selecting a position pushes that list item to vodContent subscribers.
 */
package com.veltevik.live.shorts.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.veltevik.live.baseplayer.BasePlayerViewModel
import com.veltevik.live.data.model.PlayerControlEvent
import com.veltevik.live.data.model.api.VodContent
import com.veltevik.live.shorts.repository.ShortsPlayerRepository
import com.veltevik.live.utils.OneOffEvent
import com.veltevik.mytmon.data.Resource

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ShortsPlayerViewModel : BasePlayerViewModel() {
    val repository = ShortsPlayerRepository
    /**
     * Both repository streams feed this one LiveData, so observers get page results and
     * single-video results in the order they arrive.
     */
    val vodContents = MediatorLiveData<Resource<*>>()

    /**
     * BehaviorSubject replays the latest video to each new subscriber, and hide stops callers from
     * pushing values.
     */
    private val vodContentSubject = BehaviorSubject.create<VodContent>()
    val vodContent: Observable<VodContent> = vodContentSubject.hide()

    private val networkErrorData = MutableLiveData<Exception>()
    val networkError: LiveData<Exception> = networkErrorData

    private val playerControlEventData = MutableLiveData<PlayerControlEvent>()
    val playerControlEvent: LiveData<PlayerControlEvent> = playerControlEventData

    private val vodAutoStartData = MutableLiveData<OneOffEvent<Boolean>>()
    val vodAutoStart: LiveData<OneOffEvent<Boolean>> = vodAutoStartData

    /**
     * PublishSubject only reaches current subscribers, so a click sent before subscription is
     * lost.
     */
    private val playerClickPublisher = PublishSubject.create<Any>()
    val playerClickSubject: Observable<Any> = playerClickPublisher

    private val loadingProgressData = MutableLiveData<Boolean>()
    val showLoadingProgress: LiveData<Boolean> = loadingProgressData

    /**
     * Starts at -1 so the first request asks for page 0, but nothing here advances it or sets
     * hasMore, and while hasMore is false requestVodContents sends nothing.
     */
    var pageIndex = -1
    var shortsVodList = mutableListOf<VodContent>()
    var hasMore = false

    init {
        vodContents.addSource(repository.vodContentListLiveData) {
            vodContents.value = it
        }

        vodContents.addSource(repository.vodContentLiveData) {
            vodContents.value = it
        }
    }

    fun addVodContents(vodList: List<VodContent>) {
        shortsVodList.addAll(vodList)
    }

    fun getVodContentList(): List<VodContent> {
        return shortsVodList
    }

    fun requestVodContent(syncVodContent: VodContent) {
        repository.requestVodContent(syncVodContent)
    }

    fun requestVodContents() {
        if (!hasMore)
            return
        repository.requestVodContents(pageIndex + 1)
    }

    /**
     * Setting value directly requires the main thread, as do the other update methods here.
     */
    fun updatePlayerControlEvent(playerControlEvent: PlayerControlEvent) {
        playerControlEventData.value = playerControlEvent
    }

    fun updateVodContentForPosition(position: Int) {
        // Positions at or past the end of the list are ignored.
        if (position < shortsVodList.size) {
            vodContentSubject.onNext(shortsVodList[position])
        }
    }

    fun hideLoadingProgress() {
        loadingProgressData.value = false
    }

    fun playerClickNotify() {
        playerClickPublisher.onNext(Any())
    }

    fun showLoadingProgress() {
        loadingProgressData.value = true
    }

    fun updateAutoStartFlag(autoStart: Boolean) {
        vodAutoStartData.value = OneOffEvent(autoStart)
    }
}
