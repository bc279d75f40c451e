/*
 * Holds the replay tab's screen state: it loads a banner and the page items, merges both into the
 * init stream, reloads the page after login and sends like or unlike requests. Each request is an
 * Rx Single observed on the main thread, its result lands in a LiveData field, and its
 * subscription goes to addDisposable so clearValues can dispose it. Page-load errors go to error;
 * like failures carry the state to restore and the item's position.
 */
package com.veltevik.live.replay.tab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.live.entities.LikeState
import com.veltevik.live.usecases.GetTvonBanner
import com.veltevik.live.usecases.replay.DeleteLikeState
import com.veltevik.live.usecases.replay.InitTabPage
import com.veltevik.live.usecases.replay.RequestLikeState
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class ReplayTabViewModel(
        private val initPage : InitTabPage,
        private val bannerData : GetTvonBanner,
        private val requestLikeState: RequestLikeState,
        private val deleteLikeState : DeleteLikeState
        ) : DisposableViewModel() {

    /**
     * apiCount starts at INIT_API_COUNT and reaches API_ALL_CALLED, 0, once both initial calls
     * have reported, whether each succeeded or failed.
     */
    companion object {
        const val INIT_API_COUNT = 2
        const val API_ALL_CALLED = 0
    }

    val pageItemsLive = MutableLiveData<List<ReplayItem>?>()
    private val bannerLive = MutableLiveData<ReplayItem.Banner?>()
    /**
     * Takes whichever value arrived last from the banner or page source, so observers of init
     * receive either a ReplayItem.Banner or a List<ReplayItem> and must check the type.
     */
    private val initLive = MediatorLiveData<Any?>()
    private var afterLoginLive = MutableLiveData<Pair<ReplayItem.VodDealContent?, List<ReplayItem.VodContent>>?>()

    private var likeSuccessLive = MutableLiveData<Pair<ReplayItem.VodContent,LikeState>?>()
    /**
     * Holds the state to restore, then the group and item indexes given to updateLikeState.
     */
    private var likeFailedLive = MutableLiveData<Triple<LikeState, Int, Int>?>()

    private var errorLive = MutableLiveData<Throwable?>()

    val afterLogin : LiveData<Pair<ReplayItem.VodDealContent?, List<ReplayItem.VodContent>>?>  get() = afterLoginLive

    val error : LiveData<Throwable?> get() = errorLive

    val init : MediatorLiveData<Any?> get() = initLive

    val likeFailed : LiveData<Triple<LikeState, Int, Int>?> get() = likeFailedLive

    val likeSuccess : LiveData<Pair<ReplayItem.VodContent,LikeState>?> get() = likeSuccessLive

    // Counts down as each initial API call (banner, page) finishes
    var apiCount = INIT_API_COUNT

    /**
     * The mediator listens to its sources only while init has an active observer; until then
     * results wait in their own LiveData and the latest is forwarded once observation starts.
     */
    init {
        initLive.addSource(bannerLive) {
            handleTvonBanner(it)
        }
        initLive.addSource(pageItemsLive) {
            handleInitPage(it)
        }
    }

    /**
     * Nulling the page and banner sources also pushes null through the mediator when it is active;
     * initLive is set afterwards so it ends null either way, and pending subscriptions are
     * disposed last.
     */
    fun clearValues() {
        pageItemsLive.value = null
        bannerLive.value = null
        initLive.value = null
        likeSuccessLive.value = null
        likeFailedLive.value = null
        afterLoginLive.value = null
        errorLive.value = null
        clearDisposable()
    }

    /**
     * The banner and page requests run side by side. A page failure is posted to error, while a
     * banner failure is only printed.
     */
    fun initializePage() {
        loadTvonBanner()
        val d = initPage.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { items ->
                    apiCount--
                    pageItemsLive.value = items
                }, {
                    apiCount--
                    errorLive.postValue(it)
                    it.printStackTrace()
                })
        addDisposable(d)
    }

    private fun loadTvonBanner() {
        // The map step runs after observeOn, so the Banner is built on the main thread from the
        // big and small images and their ratios.
        val d = bannerData.execute(GetTvonBanner.Params.REPLAY)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    (it.run { ReplayItem.Banner(big,small,bigImageRatio,smallImageRatio)})
                }
                .subscribe( {
                    apiCount--
                    bannerLive.value = it
                }, {
                    apiCount--
                    it.printStackTrace()
                })
        addDisposable(d)
    }

    /**
     * Reloads the page without touching pageItemsLive or apiCount. With vodNo 7, the first item
     * with vodNo 7 in the deal list and the first among the VOD items are set to LIKE before
     * posting; a null vodNo leaves states as loaded.
     */
    fun updateAfterLogin(vodNo : Int?) {
        val d = initPage.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ items ->
                    val dealContent = items.find { it is ReplayItem.VodDealContent} as? ReplayItem.VodDealContent
                    val vodContents = items.filterIsInstance<ReplayItem.VodContent>()
                    vodNo?.let { vodNo ->
                        dealContent?.list?.find { it.vodNo == vodNo }?.apply { likeState = LikeState.LIKE }
                        vodContents.find { it.vodNo == vodNo }?.apply { likeState = LikeState.LIKE }
                    }
                    afterLoginLive.postValue(dealContent to vodContents)
                }, {
                    errorLive.postValue(it)
                    it.printStackTrace()
                })
        addDisposable(d)
    }

    /**
     * Any state other than LIKE or UNLIKE does nothing. A null content still sends a request with
     * a null vodNo but posts nothing on success. On failure the state from LikeState.otherState is
     * posted with the indexes.
     */
    fun updateLikeState(likeState: LikeState, content: ReplayItem.VodContent?, groupIndex: Int, itemIndex : Int) {
        when(likeState) {
            LikeState.LIKE -> {
                val d = requestLikeState.execute(content?.vodNo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe( { _ ->
                            content?.let {
                                likeSuccessLive.postValue(it to likeState)
                            }
                        }, {
                            likeFailedLive.postValue(Triple(LikeState.otherState(likeState), groupIndex, itemIndex))
                            it.printStackTrace()
                        })
                addDisposable(d)
            }

            LikeState.UNLIKE -> {
                val d = deleteLikeState.execute(content?.vodNo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe( { _ ->
                            content?.let {
                                likeSuccessLive.postValue(it to likeState)
                            }
                        }, {
                            likeFailedLive.postValue(Triple(LikeState.otherState(likeState), groupIndex, itemIndex))
                            it.printStackTrace()
                        })
                addDisposable(d)
            }
            else -> {}
        }
    }

    private fun handleInitPage(items : List<ReplayItem>?) {
        initLive.value = items
    }

    private fun handleTvonBanner(banner: ReplayItem.Banner?) {
        initLive.value = banner
    }

    class ViewModelFactory(
            private val initPage : InitTabPage,
            private val bannerData: GetTvonBanner,
            private val requestLikeState: RequestLikeState,
            private val deleteLikeState: DeleteLikeState
    ) : ViewModelProvider.Factory {

        /**
         * Calls the public constructor taking exactly these four use-case types; a class without
         * one makes getConstructor throw NoSuchMethodException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return modelClass.getConstructor(InitTabPage::class.java,
                    GetTvonBanner::class.java, RequestLikeState::class.java, DeleteLikeState::class.java).newInstance(
                    initPage,bannerData, requestLikeState, deleteLikeState
            )
        }
    }
}
