/*
 * Drives a paged curation list: initializePage loads the first page through InitCurationPage,
 * loadMoreContent fetches each following page of 10 through LoadNextCuration, and updateAfterLogin
 * refetches every page loaded so far in a single request. Results, errors and like outcomes reach
 * the UI only through read-only LiveData properties, each backed by a private MutableLiveData.
 * currentIndex and hasNextPage are shared paging state: loadMoreContent asks for page currentIndex
 * + 1, and updateAfterLogin sizes its request from currentIndex. Every Rx subscription is
 * registered with addDisposable.
 */
package com.veltevik.live.curation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.live.entities.LikeState
import com.veltevik.live.usecases.curation.InitCurationPage
import com.veltevik.live.usecases.curation.LoadNextCuration
import com.veltevik.live.usecases.replay.DeleteLikeState
import com.veltevik.live.usecases.replay.RequestLikeState
import io.reactivex.android.schedulers.AndroidSchedulers

class CurationViewModel(
    private val initPage: InitCurationPage,
    private val loadNext: LoadNextCuration,
    private val requestLikeState: RequestLikeState,
    private val deleteLikeState: DeleteLikeState
): DisposableViewModel() {

    class ViewModelFactory(
        private val initPageUseCase: InitCurationPage,
        private val loadNextUseCase: LoadNextCuration,
        private val requestLikeStateUseCase: RequestLikeState,
        private val deleteLikeStateUseCase: DeleteLikeState
    ): ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds the ViewModel by reflection, so modelClass must have a public constructor
            // taking exactly these four use cases in this order, or getConstructor throws
            // NoSuchMethodException.
            return modelClass.getConstructor(InitCurationPage::class.java, LoadNextCuration::class.java, RequestLikeState::class.java, DeleteLikeState::class.java)
                .newInstance(initPageUseCase, loadNextUseCase, requestLikeStateUseCase, deleteLikeStateUseCase)
        }

    }

    private val _naviImgVisibility = MutableLiveData<Boolean>()
    val naviImgVisibility: LiveData<Boolean> get() = _naviImgVisibility
    /**
     * True only while a loadMoreContent request is in flight; doFinally resets it after success or
     * error.
     */
    var isLoading = false
    /**
     * Stays false until a page arrives, then follows the size of the most recent page.
     */
    var hasNextPage = false
    private val _naviImgUrl = MutableLiveData<String>()
    val naviImgUrl: LiveData<String> get() = _naviImgUrl
    private val _init = MutableLiveData<List<CurationItem>>()
    val init: LiveData<List<CurationItem>> get() = _init
    private val _loadMore = MutableLiveData<List<CurationItem.Content>>()
    val loadMore: LiveData<List<CurationItem.Content>> get() = _loadMore
    private val _afterLogin = MutableLiveData<List<CurationItem.Content>>()
    val afterLogin: LiveData<List<CurationItem.Content>> get() = _afterLogin
    private val _likeSuccess = MutableLiveData<Pair<CurationItem.Content, LikeState>>()
    val likeSuccess: LiveData<Pair<CurationItem.Content, LikeState>> get() = _likeSuccess
    private val _likeFailed = MutableLiveData<Triple<LikeState, Int, Int>>()
    val likeFailed: LiveData<Triple<LikeState, Int, Int>> get() = _likeFailed
    private val _error = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> get() = _error
    /**
     * Index of the last page loaded, starting at 1.
     */
    var currentIndex = 1

    // 처음 큐레이션 리스트를 불러오기 위한 api 요청
    fun initializePage(vodCollectionNo: Int, pageIndex: Int = 1, listSize: Int = 10) {
        // Set before the request runs, so it already holds pageIndex even if the request fails.
        currentIndex = pageIndex
        addDisposable(
            initPage.execute(InitCurationPage.Params(vodCollectionNo, pageIndex, listSize))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A page of at least 10 content items means another may follow; a shorter page
                    // marks the end.
                    hasNextPage = it.count { item -> item is CurationItem.Content } >= 10
                    (it.find { it is CurationItem.Info } as? CurationItem.Info)?.let {
                        // Posts null when the info item has no resourceInfo.
                        _naviImgUrl.postValue(it.resourceInfo?.fileUrl)
                    }
                    _init.postValue(it)
                }, {
                    _error.postValue(it)
                    it.printStackTrace()
                })
        )
    }

    // 큐레이션 리스트 load more
    fun loadMoreContent(vodCollectionNo: Int) {
        isLoading = true
        addDisposable(
            loadNext.execute(LoadNextCuration.Params(vodCollectionNo, currentIndex + 1, 10))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { isLoading = false }
                .subscribe({
                    // Unlike the first page, every returned item counts here: 10 items gives true,
                    // 7 gives false.
                    hasNextPage = it.size >= 10
                    _loadMore.postValue(it)
                    // Advanced only on success, so a failed load-more asks for the same page again
                    // next time.
                    currentIndex++
                }, {
                    _error.postValue(it)
                    it.printStackTrace()
                })
        )

    }

    override fun onCleared() {
        // Resets the paging fields before the base class clears its state.
        hasNextPage = true
        currentIndex = 1
        super.onCleared()
    }

    fun updateAfterLogin(vodCollectionNo: Int, vodNo: Int?) {
        // Asks for page 1 with a size of currentIndex * 10, so after three pages it requests 30
        // items and covers everything shown. Errors here are only printed and never posted to
        // error.
        addDisposable(
            initPage.execute(InitCurationPage.Params(vodCollectionNo, 1, currentIndex * 10))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    var list: List<CurationItem.Content> = it.filterIsInstance<CurationItem.Content>()
                    if (vodNo != null) {
                        // Mutates the first matching item in place, so the posted list already
                        // shows the like for that vodNo.
                        list.find { it.vodNo == vodNo }?.likeState = LikeState.LIKE
                    }
                    _afterLogin.postValue(list)
                }, {
                    it.printStackTrace()
                })
        )
    }

    /**
     * likeState is the state being requested: LIKE calls requestLikeState and UNLIKE calls
     * deleteLikeState, while any other value does nothing. On failure, likeFailed carries the
     * value LikeState.otherState gives for that state, along with both positions, so the UI can
     * reset that row. When content is null, vodNo is passed as null and a success posts nothing.
     */
    fun updateLikeState(likeState: LikeState, content: CurationItem.Content?, groupPosition: Int, childPosition: Int) {
        when (likeState) {
            LikeState.LIKE -> {
                addDisposable(
                    requestLikeState.execute(content?.vodNo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            content?.let { _likeSuccess.postValue(Pair(it, likeState)) }
                        }, {
                            _likeFailed.postValue(Triple(LikeState.otherState(likeState), groupPosition, childPosition))
                            it.printStackTrace()
                        })
                )
            }

            LikeState.UNLIKE -> {
                addDisposable(
                    deleteLikeState.execute(content?.vodNo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            content?.let { _likeSuccess.postValue(Pair(it, likeState)) }
                        }, {
                            _likeFailed.postValue(Triple(LikeState.otherState(likeState), groupPosition, childPosition))
                            it.printStackTrace()
                        })
                )
            }

            else -> {}
        }
    }

    fun postNaviImgVisibility(isVisible: Boolean) {
        // postValue lets callers on any thread set the flag, and the observers receive it on the
        // main thread.
        _naviImgVisibility.postValue(isVisible)
    }
}
