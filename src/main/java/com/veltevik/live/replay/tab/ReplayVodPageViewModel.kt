/*
 * Loads paged replay VOD lists through GetVodContents and publishes each outcome on its own
 * LiveData for the screen to observe: the first page, appended pages, a refreshed list after
 * login, like results and errors. Paging state lives in the public fields currentIndex,
 * hasNextPage and isLoading, which the caller reads to decide when to request more. initializePage
 * sets the starting page, and loadMoreContent moves past it only after a successful response.
 * updateAfterLogin refetches every page loaded so far in one request. Like and unlike go through
 * separate use cases, and a failure echoes the caller's position values back.
 */
package com.veltevik.live.replay.tab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.live.entities.LikeState
import com.veltevik.live.usecases.replay.DeleteLikeState
import com.veltevik.live.usecases.replay.GetVodContents
import com.veltevik.live.usecases.replay.RequestLikeState
import io.reactivex.android.schedulers.AndroidSchedulers

class ReplayVodPageViewModel(
    private val getContents: GetVodContents,
    private val requestLikeState: RequestLikeState,
    private val deleteLikeState: DeleteLikeState,
): DisposableViewModel() {

    private val _naviImgVisibility = MutableLiveData<Boolean>()
    val naviImgVisibility: LiveData<Boolean> get() = _naviImgVisibility
    private val _init = MutableLiveData<List<ReplayItem>>()
    val init: LiveData<List<ReplayItem>> get() = _init
    private val _loadMore = MutableLiveData<List<ReplayItem>>()
    val loadMore: LiveData<List<ReplayItem>> get() = _loadMore
    /**
     * The deal block and the standalone VOD items are posted apart, so the screen can rebuild both
     * sections after login.
     */
    private val _afterLogin = MutableLiveData<Pair<ReplayItem.VodDealContent?, List<ReplayItem.VodContent>>>()
    val afterLogin: LiveData<Pair<ReplayItem.VodDealContent?, List<ReplayItem.VodContent>>> get() = _afterLogin
    private val _likeSuccess = MutableLiveData<Pair<ReplayItem.VodContent, LikeState>>()
    val likeSuccess: LiveData<Pair<ReplayItem.VodContent, LikeState>> get() = _likeSuccess
    /**
     * Holds the state from LikeState.otherState for the requested state, plus the dataIndex and
     * currentSize passed to updateLikeState, unchanged.
     */
    private val _likeFailed = MutableLiveData<Triple<LikeState, Int, Int>>()
    val likeFailed: LiveData<Triple<LikeState, Int, Int>> get() = _likeFailed
    private val _error = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> get() = _error

    /**
     * Set by loadMoreContent and cleared in its doFinally; nothing here refuses a second call
     * while it is true, so callers check it first.
     */
    var isLoading: Boolean = false
    var hasNextPage: Boolean = false
    var currentIndex = 1

    fun initializePage(pageIndex: Int = 1, listSize: Int = 10) {
        currentIndex = pageIndex
        addDisposable(
            getContents.execute(GetVodContents.Params(pageIndex, listSize))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    hasNextPage = list.contentSize() >= 10
                    // hasNextPage is judged against a fixed 10 counted items, whatever listSize
                    // was, e.g. a deal block of 4 plus 6 VOD items gives 10, so another page is
                    // expected, while 9 ends paging.
                    _init.postValue(list)
                }, {
                    _error.postValue(it)
                    it.printStackTrace()
                })
        )
    }

    fun loadMoreContent() {
        isLoading = true
        addDisposable(
            getContents.execute(GetVodContents.Params(currentIndex + 1, 10))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs after success, error or disposal, so the flag never stays
                    // stuck on.
                    isLoading = false
                }
                .subscribe({ list ->
                    hasNextPage = list.contentSize() >= 10
                    _loadMore.postValue(list)
                    // The page index advances only after a successful load, so a failed request
                    // asks for the same next page again.
                    currentIndex++
                }, {
                    _error.postValue(it)
                    it.printStackTrace()
                })
        )
    }

    // Size of the first deal block plus the number of standalone VOD items
    fun List<ReplayItem>.contentSize(): Int {
        // Only the first deal block counts, by its size, and other item kinds add nothing, e.g.
        // [deal of size 3, vod, vod] gives 5.
        val dealCount = filterIsInstance<ReplayItem.VodDealContent>().firstOrNull()?.size
            ?: 0
        val vodCount = count { item -> item is ReplayItem.VodContent}
        return dealCount + vodCount
    }

    override fun onCleared() {
        hasNextPage = false
        // Paging returns to its starting values when the ViewModel is cleared.
        currentIndex = 1
        super.onCleared()
    }

    fun updateAfterLogin(vodNo: Int?) {
        // One request from page 1 sized currentIndex * 10 covers everything shown so far, e.g.
        // after three pages it asks for 30 items.
        addDisposable(
            getContents.execute(GetVodContents.Params(1, currentIndex * 10))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    val dealContent = list.filterIsInstance<ReplayItem.VodDealContent>().firstOrNull()
                    val vodList = list.filterIsInstance<ReplayItem.VodContent>()
                    if (vodNo != null) {
                        // The matching item is set to LIKE in both the deal list and the
                        // standalone list before posting; a null vodNo leaves every item as
                        // fetched.
                        dealContent?.list?.firstOrNull { it.vodNo == vodNo }?.apply {
                            likeState = LikeState.LIKE
                        }
                        vodList.firstOrNull { it.vodNo == vodNo }?.apply {
                            likeState = LikeState.LIKE
                        }
                    }
                    _afterLogin.postValue(Pair(dealContent, vodList))
                }, Throwable::printStackTrace)
        )
    }

    /**
     * dataIndex and currentSize take no part in the request and are only returned on failure; with
     * a null item the request still runs with a null vodNo, but success posts nothing.
     */
    fun updateLikeState(likeState: LikeState, item: ReplayItem.VodContent?, dataIndex: Int, currentSize: Int) {
        // Only LIKE and UNLIKE start a request; any other LikeState value does nothing.
        when (likeState) {
            LikeState.LIKE -> {
                addDisposable(
                    requestLikeState.execute(item?.vodNo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            item?.run { _likeSuccess.postValue(Pair(this, likeState)) }
                        }, {
                            _likeFailed.postValue(Triple(LikeState.otherState(likeState), dataIndex, currentSize))
                            it.printStackTrace()
                        })
                )
            }
            LikeState.UNLIKE -> {
                addDisposable(
                    deleteLikeState.execute(item?.vodNo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            item?.run { _likeSuccess.postValue(Pair(this, likeState)) }
                        }, {
                            _likeFailed.postValue(Triple(LikeState.otherState(likeState), dataIndex, currentSize))
                            it.printStackTrace()
                        })
                )
            }
            else -> {}
        }
    }

    fun postNaviImgVisibility(visible: Boolean) {
        _naviImgVisibility.postValue(visible)
    }

    class ViewModelFactory(private val getContents: GetVodContents, private val requestLikeState: RequestLikeState, private val deleteLikeState: DeleteLikeState) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The constructor taking the three use cases is found by reflection, so a modelClass
            // without one makes this call throw.
            return modelClass.getConstructor(GetVodContents::class.java, RequestLikeState::class.java, DeleteLikeState::class.java).newInstance(getContents, requestLikeState, deleteLikeState)
        }
    }

}
