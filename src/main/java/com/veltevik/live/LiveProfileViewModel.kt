/*
 * Holds the creator profile screen's state as LiveData fed by five use cases, each result observed
 * on the main thread. initializePage loads the profile with the first page of a tab, and
 * loadContentFromFilter reloads only the tab's contents. loadMoreContent appends pages, with
 * currentPage, hasNextPage and isPageLoading keeping paging in order. Follow and alarm requests
 * report success or failure along with the list position, and updateAfterLogin reloads every
 * loaded page in one request.
 */
package com.veltevik.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.live.entities.FollowState
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.entities.ProfileTabType
import com.veltevik.live.profile.AdapterItem
import com.veltevik.live.usecases.ContentAlarm
import com.veltevik.live.usecases.CreatorSubscribe
import com.veltevik.live.usecases.FilterPage
import com.veltevik.live.usecases.InitializePage
import com.veltevik.live.usecases.LoadNextPage
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The profile screen's state, shared by LiveProfileActivity (navigation bar) and
 * LiveProfileFragment (list): the profile, the contents of the chosen tab page by page, follow and
 * alarm requests.
 */
class LiveProfileViewModel(
    private val initializePage: InitializePage,
    private val filterPage: FilterPage,
    private val loadNextPage: LoadNextPage,
    private val creatorSubscribe: CreatorSubscribe,
    private val contentAlarm: ContentAlarm
) : DisposableViewModel() {

    /**
     * Builds the view model by reflection. It looks up a public constructor taking exactly these
     * five use case types and passes the held instances; a modelClass without such a constructor
     * makes getConstructor throw NoSuchMethodException.
     */
    class ViewModelFactory(
        private val initializePage: InitializePage,
        private val filterPage: FilterPage,
        private val loadNextPage: LoadNextPage,
        private val creatorSubscribe: CreatorSubscribe,
        private val contentAlarm: ContentAlarm
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return modelClass.getConstructor(InitializePage::class.java, FilterPage::class.java, LoadNextPage::class.java, CreatorSubscribe::class.java, ContentAlarm::class.java)
                .newInstance(initializePage, filterPage, loadNextPage, creatorSubscribe, contentAlarm)
        }
    }

    // Navigation bar
    private val _profileVisibility = MutableLiveData<Boolean>()
    /**
     * Each public LiveData here exposes the private mutable one above it read-only, so only this
     * class sets values.
     */
    val profileVisibility: LiveData<Boolean> get() = _profileVisibility
    private val _subscribeBtnVisibility = MutableLiveData<Boolean>()
    val subscribeBtnVisibility: LiveData<Boolean> get() = _subscribeBtnVisibility
    private val _profileImgUrl = MutableLiveData<String>()
    val profileImgUrl: LiveData<String> get() = _profileImgUrl
    private val _isOnAir = MutableLiveData<Boolean>()
    val isOnAir: LiveData<Boolean> get() = _isOnAir

    // List
    private val _init = MutableLiveData<List<AdapterItem>>()
    val init: LiveData<List<AdapterItem>> get() = _init
    /** The chosen tab's rows, and the on-air state when the OPEN tab tells it (else null). */
    private val _filter = MutableLiveData<Pair<List<AdapterItem>, Boolean?>>()
    val filter: LiveData<Pair<List<AdapterItem>, Boolean?>> get() = _filter
    private val _showFilterLoadingView = MutableLiveData<Boolean>()
    val showFilterLoadingView: LiveData<Boolean> get() = _showFilterLoadingView
    private val _contentNextPage = MutableLiveData<List<AdapterItem>>()
    val contentNextPage: LiveData<List<AdapterItem>> get() = _contentNextPage
    private val _pagingLoading = MutableLiveData<Boolean>()
    val pagingLoading: LiveData<Boolean> get() = _pagingLoading
    private val _loadContentsFailed = MutableLiveData<Unit>()
    val loadContentsFailed: LiveData<Unit> get() = _loadContentsFailed
    private val _loadNextPageFailed = MutableLiveData<Unit>()
    val loadNextPageFailed: LiveData<Unit> get() = _loadNextPageFailed
    private val _showLoadingView = MutableLiveData<Boolean>()
    val showLoadingView: LiveData<Boolean> get() = _showLoadingView
    private val _showErrorView = MutableLiveData<Boolean>()
    val showErrorView: LiveData<Boolean> get() = _showErrorView

    // Follow and alarm
    private val _subscribeSuccess = MutableLiveData<FollowState>()
    val subscribeSuccess: LiveData<FollowState> get() = _subscribeSuccess
    /** The list position (or -1) and the state that was asked for. */
    private val _subscribeFailed = MutableLiveData<Pair<Int, FollowState>>()
    val subscribeFailed: LiveData<Pair<Int, FollowState>> get() = _subscribeFailed
    /** The list position (or -1) and the state that the server answered. */
    private val _subscribeNotify = MutableLiveData<Pair<Int, FollowState>>()
    val subscribeNotify: LiveData<Pair<Int, FollowState>> get() = _subscribeNotify
    private val _contentAlarmSuccess = MutableLiveData<Pair<AdapterItem.Content, LiveAlarmState>>()
    val contentAlarmSuccess: LiveData<Pair<AdapterItem.Content, LiveAlarmState>> get() = _contentAlarmSuccess
    private val _contentAlarmFailed = MutableLiveData<Pair<Int, LiveAlarmState>>()
    val contentAlarmFailed: LiveData<Pair<Int, LiveAlarmState>> get() = _contentAlarmFailed
    /** The reloaded profile (when asked for) and the reloaded contents after a login. */
    private val _afterLogin = MutableLiveData<Pair<AdapterItem.Profile?, List<AdapterItem.Content>>>()
    val afterLogin: LiveData<Pair<AdapterItem.Profile?, List<AdapterItem.Content>>> get() = _afterLogin

    var currentType: ProfileTabType = ProfileTabType.OPEN
        private set
    /** Whether the creator is live now, as the OPEN tab's contents last told. */
    var currentLiveState: Boolean = false
        private set
    /**
     * currentPage is the last page shown for currentType, starting at 1. hasNextPage guesses that
     * more pages exist when the last page was full. isPageLoading blocks overlapping next-page
     * requests.
     */
    private var currentPage = 1
    private var hasNextPage = false
    private var isPageLoading = false

    fun initializePage(profileId: String, type: ProfileTabType = ProfileTabType.OPEN) {
        currentType = type
        currentPage = 1
        // Unlike a tab switch, the first load uses the full-screen loading view and the
        // full-screen error view.
        _showLoadingView.value = true
        addDisposable(
            initializePage.execute(InitializePage.Params(profileId, type, 1, PAGE_SIZE))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { _showLoadingView.value = false }
                .subscribe({ list ->
                    val contents = list.filterIsInstance<AdapterItem.Content>()
                    // Only content rows count toward a full page. With PAGE_SIZE 10, ten contents
                    // set hasNextPage and nine clear it, whatever profile rows come along.
                    hasNextPage = contents.size >= PAGE_SIZE
                    // The on-air flag is recomputed only from the OPEN tab; on other tabs
                    // currentLiveState and isOnAir keep their last value.
                    if (type == ProfileTabType.OPEN) {
                        currentLiveState = contents.any { it.isOnAirLive }
                        _isOnAir.value = currentLiveState
                    }
                    list.filterIsInstance<AdapterItem.Profile>().firstOrNull()?.let {
                        _profileImgUrl.value = it.profileImageUrl
                    }
                    _showErrorView.value = false
                    _init.value = list
                }, {
                    it.printStackTrace()
                    _showErrorView.value = true
                })
        )
    }

    /**
     * Same as initializePage, so a refresh goes back to page 1 and the full-screen loading view.
     */
    fun refresh(profileId: String, type: ProfileTabType) {
        initializePage(profileId, type)
    }

    fun loadContentFromFilter(profileId: String, type: ProfileTabType) {
        currentType = type
        currentPage = 1
        // Switching tabs resets paging to page 1 before the answer comes, so a next-page answer
        // for the old tab is dropped by the type check in loadMoreContent.
        _showFilterLoadingView.value = true
        addDisposable(
            filterPage.execute(FilterPage.Params(profileId, type, 1, PAGE_SIZE))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { _showFilterLoadingView.value = false }
                .subscribe({ list ->
                    val contents = list.filterIsInstance<AdapterItem.Content>()
                    hasNextPage = contents.size >= PAGE_SIZE
                    // Stays null for tabs other than OPEN, which tells the observer that the
                    // on-air state was not reported.
                    var onAir: Boolean? = null
                    if (type == ProfileTabType.OPEN) {
                        currentLiveState = contents.any { it.isOnAirLive }
                        _isOnAir.value = currentLiveState
                        onAir = currentLiveState
                    }
                    _filter.value = Pair(list, onAir)
                }, {
                    it.printStackTrace()
                    // A failed tab load signals loadContentsFailed and leaves the shown list as it
                    // was, though currentType and currentPage already point at the new tab.
                    _loadContentsFailed.value = Unit
                })
        )
    }

    /** The next page of the current tab; nothing while a page loads or after the last one. */
    fun loadMoreContent(profileId: String) {
        if (isPageLoading || !hasNextPage) return
        isPageLoading = true
        _pagingLoading.value = true
        // The tab is captured now, because currentType may change before the answer arrives.
        val type = currentType
        addDisposable(
            loadNextPage.execute(LoadNextPage.Params(profileId, currentType, currentPage + 1, PAGE_SIZE))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { isPageLoading = false }
                .subscribe({ list ->
                    _pagingLoading.value = false
                    // An answer for a tab the user has since left is discarded, and its page count
                    // is not advanced.
                    if (type != currentType) return@subscribe
                    // LoadNextPage yields only content rows, so the whole list size decides. For
                    // example, from currentPage 2 the request asks for page 3, and ten rows keep
                    // hasNextPage true and make currentPage 3.
                    hasNextPage = list.size >= PAGE_SIZE
                    currentPage++
                    _contentNextPage.value = list
                }, {
                    it.printStackTrace()
                    _pagingLoading.value = false
                    _loadNextPageFailed.value = Unit
                })
        )
    }

    /**
     * Reloads what was shown before the login (every loaded page of the tab, and the profile when
     * needsProfile), so that follow and alarm states are the user's. The content of mediaNo, which
     * the user asked an alarm for, counts as ON.
     */
    fun updateAfterLogin(profileId: String, type: ProfileTabType, needsProfile: Boolean, mediaNo: Long? = null) {
        // One page-1 request sized currentPage * PAGE_SIZE covers everything already shown; after
        // three pages it asks for 30 rows. Paging state is left unchanged.
        val request = if (needsProfile) {
            // With needsProfile the result is split into its first profile row (or null) and its
            // content rows.
            initializePage.execute(InitializePage.Params(profileId, type, 1, currentPage * PAGE_SIZE))
                .map { list -> Pair(list.filterIsInstance<AdapterItem.Profile>().firstOrNull(), list.filterIsInstance<AdapterItem.Content>()) }
        } else {
            loadNextPage.execute(LoadNextPage.Params(profileId, type, 1, currentPage * PAGE_SIZE))
                .map { Pair<AdapterItem.Profile?, List<AdapterItem.Content>>(null, it) }
        }
        addDisposable(
            request.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pair ->
                    if (mediaNo != null) {
                        // Only the first content with that media number is forced ON, whatever the
                        // server answered for it.
                        pair.second.find { it.mediaNo == mediaNo }?.alarmState = LiveAlarmState.ON
                    }
                    _afterLogin.value = pair
                }, {
                    it.printStackTrace()
                    // A failure reuses the tab-load failure signal.
                    _loadContentsFailed.value = Unit
                })
        )
    }

    fun creatorSubscribe(profileId: String, state: FollowState, position: Int) {
        addDisposable(
            creatorSubscribe.execute(CreatorSubscribe.Params(profileId, state))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success emits the server's state twice: on its own on subscribeSuccess, and
                    // paired with the caller's position on subscribeNotify.
                    _subscribeSuccess.value = it
                    _subscribeNotify.value = Pair(position, it)
                }, {
                    it.printStackTrace()
                    // The failure carries the requested state, not the previous one.
                    _subscribeFailed.value = Pair(position, state)
                })
        )
    }

    fun contentAlarm(content: AdapterItem.Content, state: LiveAlarmState, position: Int) {
        addDisposable(
            contentAlarm.execute(ContentAlarm.Params(content.mediaNo, state))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success is keyed by the content object itself, not by position, together
                    // with the state the server returned.
                    _contentAlarmSuccess.value = Pair(content, it)
                }, {
                    it.printStackTrace()
                    // Failure, unlike success, is keyed by the position and the requested state.
                    _contentAlarmFailed.value = Pair(position, state)
                })
        )
    }

    fun postProfileVisible(visible: Boolean) {
        // postValue may be called off the main thread. The value reaches observers later on the
        // main thread, and of several posts made before then only the last is delivered.
        _profileVisibility.postValue(visible)
    }

    fun postSubscribeBtnVisible(visible: Boolean) {
        _subscribeBtnVisibility.postValue(visible)
    }

    companion object {
        /**
         * Size of every page request and the threshold for hasNextPage.
         */
        const val PAGE_SIZE = 10
    }
}
