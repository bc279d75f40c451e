/*
 * Shows one creator's live profile as a single RecyclerView list. The list holds a profile header,
 * an open/ended filter, content rows and a paging row, all fed by LiveProfileViewModel observers
 * that are bound in onViewCreated. Taps on subscribe or alarm go through
 * LiveSubscribeDialogManager, which may ask for login first. Only a true result makes the view
 * model act and plays the button animation at once; a later failure event plays the opposite
 * state. Successful changes are broadcast through SJManager with the host activity's hashCode as
 * key, and the same streams are observed here so that matching adapter items are patched.
 */
package com.veltevik.live

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.home.tvon.util.TvonLandingUtil
import com.veltevik.live.adapter.LiveProfileAdapter
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.dialog.AskAlarmDialogDelegate
import com.veltevik.live.dialog.DialogActionListener
import com.veltevik.live.dialog.GaLivePopupType
import com.veltevik.live.dialog.LiveSubscribeDialogManager
import com.veltevik.live.dialog.UnSubscribeDialogDelegate
import com.veltevik.live.entities.FollowState
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.entities.ProfileTabType
import com.veltevik.live.entities.SocialMedia
import com.veltevik.live.notification.SJManager
import com.veltevik.live.profile.AdapterItem
import com.veltevik.live.utils.unsafeLazy
import com.veltevik.live.viewholders.ProfileContentViewHolder
import com.veltevik.live.viewholders.ProfileInfoViewHolder
import com.veltevik.live.widget.ProfileFilterView
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.MoveTopButton
import com.veltevik.view.loading.TmonLoadingProgress
import com.veltevik.view.recyclerview.StickyHeaderAdapter
import com.veltevik.view.recyclerview.StickyHeaderDecoration
import com.veltevik.view.refresh.TmonRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Refreshable is met by refresh, which reloads the current tab, and MoveTopButtonHandler by a
 * delayed smooth scroll to position 0.
 */
class LiveProfileFragment : TmonFragment(), Refreshable, MoveTopButton.MoveTopButtonHandler {

    /**
     * Each of these view delegates calls requireView, which throws while the fragment has no view,
     * so they are only usable from onViewCreated until the view is destroyed.
     */
    val recyclerView: RecyclerView by unsafeLazy { requireView().findViewById(R.id.recycler_view) }
    private val topShadowView: View by unsafeLazy { requireView().findViewById(R.id.top_shadow_view) }
    private val refreshLayout: TmonRefreshLayout by unsafeLazy { requireView().findViewById(R.id.swipe_refresh_widget) }
    private val loadingProgress: TmonLoadingProgress by unsafeLazy { requireView().findViewById(R.id.loading_progress) }

    /**
     * Scoped to the host activity through activityViewModels, so the activity and this fragment
     * share one state, and recreate reuses the same instance.
     */
    private val viewModel: LiveProfileViewModel by activityViewModels()
    /**
     * Carries the open/ended filter selection; the adapter gets it for its filter row, and
     * bindEventObservers listens to its selections.
     */
    private val filterEventRelay = ProfileFilterView.EventRelay()
    private val adapter = LiveProfileAdapter(filterEventRelay).apply {
        // When the adapter binds its last item it asks for the next page; profileId is read when
        // the lambda runs, so it follows a later recreate.
        lastBindCallback = { viewModel.loadMoreContent(profileId) }
    }
    /**
     * Built on first use with the fragment's context; markFirstExposures asks this instance for
     * visible positions, so it must stay the list's layout manager.
     */
    private val layoutManager by lazy { LinearLayoutManager(context) }
    /**
     * Assigned in initRecyclerView; onDestroyView reads it, and a lateinit read before assignment
     * throws.
     */
    private lateinit var stickyHeaderDecoration: StickyHeaderDecoration

    /**
     * One manager serves both the follow and alarm flows; each request calls generateSequence and
     * setResultListener on it before requestSubscribe.
     */
    private val subscribeDialogManager = LiveSubscribeDialogManager()

    /**
     * Holds the content passed to the most recent requestContentAlarm call.
     */
    var lastAlarmContent: AdapterItem.Content? = null

    /**
     * Empty until loadProfileIdFromArguments or recreate assigns it; every view model call here
     * passes it.
     */
    var profileId: String = ""
    private val disposables = CompositeDisposable()
    /**
     * True while the first exposure pass after a load is still owed; it is cleared by the first
     * onScrolled call with dy 0, the kind RecyclerView makes after a layout pass.
     */
    private var pendingScrollCheck = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Read here so profileId is set before onViewCreated passes it to initializePage.
        loadProfileIdFromArguments()
        return inflater.inflate(R.layout.fragment_live_profile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the decoration's cached header views and disposes the relay and SJManager
        // subscriptions together with the view.
        stickyHeaderDecoration.clearHeaderCache()
        disposables.dispose()
    }

    override fun onMoveTopButtonClicked() {
        // Any running fling is stopped first; the smooth scroll starts 300 ms later, and nothing
        // happens if the list has no layout manager.
        recyclerView.stopScroll()
        recyclerView.layoutManager?.run {
            recyclerView.postDelayed({ smoothScrollToTop(this) }, 300L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and observers are bound before initializePage, so events triggered by the
        // first load already have a receiver.
        setupRefreshListener()
        initRecyclerView()
        bindViewModelObservers()
        bindEventObservers()
        viewModel.initializePage(profileId)
    }

    /**
     * Switches this fragment to another profile in place: the filter goes back to OPEN, the
     * adapter is emptied and redrawn empty, then the page loads for the new id.
     */
    fun recreate(profileId: String) {
        this.profileId = profileId
        filterEventRelay.selectType(ProfileFilterView.Filter.OPEN)
        adapter.removeAll()
        adapter.notifyDataSetChanged()
        viewModel.initializePage(profileId)
    }

    /**
     * 스케쥴 알림신청
     */
    fun requestContentAlarm(
        content: AdapterItem.Content,
        state: LiveAlarmState,
        position: Int,
        askLoginDialogMsg: String? = null,
        popupType: GaLivePopupType? = null
    ) {
        // The host is cast to LiveProfileActivity, so a call from any other host, or while
        // detached, throws.
        val activity = activity as LiveProfileActivity
        val actionListener = object : DialogActionListener {
            override fun beforeShow() {
            }

            override fun onCancel() {

            }

            // When the login step is confirmed, the view model reloads the current tab without the
            // profile and passes this content's mediaNo.
            override fun onConfirm() {
                viewModel.updateAfterLogin(
                    profileId = profileId,
                    type = TabTypeMapper.map(filterEventRelay.currentType),
                    needsProfile = false,
                    mediaNo = content.mediaNo
                )
            }

        }
        subscribeDialogManager.generateSequence(
            activity,
            activity.getLoginResultObservable(),
            actionListener,
            null,
            false,
            askLoginDialogMsg
        )
        subscribeDialogManager.setResultListener(object : LiveSubscribeDialogManager.ResultListener {
            override fun onResult(result: Boolean) {
                if (result) {
                    // A true result sends the alarm change to the view model and animates the
                    // visible row right away; if the row is off screen,
                    // findViewHolderForAdapterPosition gives null and only the data changes.
                    viewModel.contentAlarm(content, state, position)
                    val holder = recyclerView.findViewHolderForAdapterPosition(position)
                    if (holder is ProfileContentViewHolder) holder.alarmView.playAnimation(state)
                }
            }
        })
        subscribeDialogManager.requestSubscribe()
        // Assigned after requestSubscribe, so it is set whether or not a result ever arrives.
        lastAlarmContent = content
    }

    /**
     * 구독신청
     */
    fun requestSubscribe(state: FollowState, position: Int, askLoginDialogMsg: String? = null) {
        // Same flow as requestContentAlarm but for following the profile: confirming login reloads
        // with needsProfile = true, and a true result calls creatorSubscribe.
        val activity = activity as LiveProfileActivity
        val actionListener = object : DialogActionListener {
            override fun beforeShow() {}

            override fun onCancel() {}

            override fun onConfirm() {
                viewModel.updateAfterLogin(
                    profileId = profileId,
                    type = TabTypeMapper.map(filterEventRelay.currentType),
                    needsProfile = true
                )
            }
        }
        subscribeDialogManager.generateSequence(
            activity,
            activity.getLoginResultObservable(),
            actionListener,
            null,
            false,
            askLoginDialogMsg
        )
        subscribeDialogManager.setResultListener(object : LiveSubscribeDialogManager.ResultListener {
            override fun onResult(result: Boolean) {
                if (result) {
                    viewModel.creatorSubscribe(profileId, state, position)
                    // Only a ProfileInfoViewHolder at that position animates; a missing or
                    // different holder is skipped.
                    recyclerView.findViewHolderForAdapterPosition(position)?.run {
                        if (this is ProfileInfoViewHolder) {
                            subscribeView.animateSubScribeBtn(state)
                        }
                    }
                }
            }

        })
        subscribeDialogManager.requestSubscribe()
    }

    private fun setupRefreshListener() {
        // A pull to refresh goes through refresh, which reloads the tab currently chosen in the
        // relay.
        refreshLayout.setOnRefreshListener { onRefreshSwipe() }
    }

    fun initRecyclerView() {
        adapter.profileCallback = object : ProfileInfoViewHolder.Callback {
            override fun socialMedia(media: SocialMedia) {
                val url = if (media.url.startsWith("http://", true) || media.url.startsWith("https://", true)) {
                    media.url
                } else "http://" + media.url
                try {
                    // A MoverException is only printed, so a link that cannot be opened shows
                    // nothing to the user.
                    Mover.Builder(context).setLaunchType(LaunchType.URL_NAVI).setLaunchId(url).build().move()
                } catch (e: Mover.MoverException) {
                    e.printStackTrace()
                }
            }

            override fun subscribe(state: FollowState, position: Int) {
                // For FollowState.N, an UnSubscribeDialogDelegate is added to the manager before
                // the request starts.
                if (state == FollowState.N) {
                    val activity = activity as LiveProfileActivity
                    subscribeDialogManager.addDelegate(UnSubscribeDialogDelegate(activity))
                }
                // The login prompt text comes from the activity; it is null when the fragment is
                // detached.
                requestSubscribe(state, position, activity?.getString(R.string.live_subscribe_required_login))
            }
        }

        adapter.contentCallback = object : ProfileContentViewHolder.Callback {
            override fun alarm(content: AdapterItem.Content, position: Int) {
                // Logged-out users always request ON; logged-in users request otherState of the
                // content's current alarm state.
                val state = if (!UserPreference.isLogined()) LiveAlarmState.ON else LiveAlarmState.otherState(content.alarmState)
                requestContentAlarm(content, state, position, null, GaLivePopupType.SCHEDULE_ALARM_LOGIN)
            }

            override fun clickContent(content: AdapterItem.Content, position: Int) {
                // Content with landingInfo navigates and returns at once, skipping the finished,
                // on-air and alarm checks below.
                content.landingInfo?.run {
                    TvonLandingUtil.move(context, this)
                    return
                }

                // Finished or currently on-air content ignores the tap.
                val isClickable = !content.isFinished && !content.isOnAirLive
                if (!isClickable) {
                    return
                }

                if (UserPreference.isLogined()) {
                    // If the content's alarm state already counts as allowed, only a toast is
                    // shown; otherwise the ask-alarm delegate is added first and an ON request
                    // follows.
                    if (LiveAlarmState.isAllow(content.alarmState)) {
                        Toast.makeText(context,  R.string.live_schedule_preparing, Toast.LENGTH_SHORT).show()
                    } else {
                        showAskAlarmDialog()
                        requestContentAlarm(content, LiveAlarmState.ON, position)
                    }

                } else {
                    // Logged-out users get an ON request whose login prompt carries this
                    // recommendation message.
                    val message = activity?.getString(R.string.live_alarm_recommend_after_login)
                    requestContentAlarm(content, LiveAlarmState.ON, position, message, GaLivePopupType.READY_LOGIN)
                }
            }

            override fun clickDeal(deal: DealSummary) {
                Mover.Builder(context)
                    .setDailyDeal(deal)
                    .build().run {
                        // FLAG_ACTIVITY_CLEAR_TOP is added to what build returns before moving to
                        // the deal.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        move()
                    }
            }

            override fun dealPageSelected(deal: DealSummary) {
                // The portrait first-exposure flag is cleared the first time the deal's page is
                // selected.
                if (deal.isFirstExposureOnPortrait) {
                    deal.isFirstExposureOnPortrait = false
                }
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Thresholds are dp converted to px: the profile flag turns true from 92 dp of scroll
            // and the subscribe flag from 158 dp, while the shadow shows only strictly between 5
            // and 232 dp. At 100 dp, for example, the profile flag is true, the subscribe flag is
            // false and the shadow is visible.
            val showProfileThreshold = DIPManager.dp2px(92f)
            val showSubscribeThreshold = DIPManager.dp2px(158f)
            val topShadowMinOffset = DIPManager.dp2px(5f)
            val topShadowMaxOffset = DIPManager.dp2px(232f)

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Exposures are marked each time scrolling comes to rest.
                    markFirstExposures()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // computeVerticalScrollOffset gives the offset of the whole list from its top, not
                // this callback's dy.
                val scrolledDistance = recyclerView.computeVerticalScrollOffset().toFloat()
                val pfState = scrolledDistance >= showProfileThreshold
                val subscribeState = scrolledDistance >= showSubscribeThreshold

                topShadowView.visibility = if (scrolledDistance > topShadowMinOffset && scrolledDistance < topShadowMaxOffset) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // Both flags are posted on every scroll callback, even when their value has not
                // changed.
                viewModel.postProfileVisible(pfState)
                viewModel.postSubscribeBtnVisible(subscribeState)

                // 1) 리스트가 이미 정지 상태이고(dy == 0), 2) 첫 스크롤 체크가 필요한 경우에만 탈출
                if (pendingScrollCheck && dy == 0) {
                    // Cleared before marking, so this path runs once per load until onInitLoaded
                    // or onFilterLoaded sets the flag again.
                    pendingScrollCheck = false
                    markFirstExposures()
                }
            }
        })

        // The cast is unchecked, so the adapter has to implement StickyHeaderAdapter or this line
        // throws at runtime.
        @Suppress("UNCHECKED_CAST")
        stickyHeaderDecoration = StickyHeaderDecoration(
            adapter as StickyHeaderAdapter<RecyclerView.ViewHolder>,
            StickyHeaderDecoration.HeaderVisiblePolicy.ViewTop
        )
        // The decoration reports when the sticky header attaches or detaches, and the adapter is
        // told to match.
        stickyHeaderDecoration.setOnStickyAttachListener(object : StickyHeaderDecoration.OnStickyAttachedListener {
            override fun onAttached(view: View, isAttached: Boolean) {
                if (isAttached) {
                    adapter.attachStickyHeader()
                } else {
                    adapter.detachStickyHeader()
                }
            }
        })
        recyclerView.addItemDecoration(stickyHeaderDecoration)
    }

    /**
     * Walks the visible index range and, for each Content still flagged isFirstExposure, clears
     * that flag and the portrait flag of its first deal. With items 2..5 visible and only item 3 a
     * fresh Content, for example, only item 3 and its first deal change.
     */
    private fun markFirstExposures() {
        val firstIndex = layoutManager.findFirstVisibleItemPosition()
        val lastIndex = layoutManager.findLastVisibleItemPosition()

        // Both ends are NO_POSITION when the layout manager has nothing laid out, for example on
        // an empty list.
        if (firstIndex == RecyclerView.NO_POSITION && lastIndex == RecyclerView.NO_POSITION) return

        for (previewIndex in firstIndex..lastIndex) {
            // Indexes from the layout manager are used directly as indexes into adapter.items.
            val previewView = adapter.items[previewIndex]
            if (previewView !is AdapterItem.Content) continue
            if (previewView.isFirstExposure) {
                previewView.isFirstExposure = false

                // dailydeal exposure check
                previewView.deals?.run {
                    if (this.isNotEmpty()) {
                        val deal = first()
                        if (deal.isFirstExposureOnPortrait) {
                            deal.isFirstExposureOnPortrait = false
                        }
                    }
                }
            }
        }
    }

    private fun loadProfileIdFromArguments() {
        // The run block returns Unit, so the elvis branch runs only when the argument is absent;
        // then an error toast shows, the activity finishes and profileId stays empty.
        arguments?.getString(EXTRA_PROFILE_ID)?.run {
            profileId = this
        } ?: run {
            Toast.makeText(context, R.string.error_profile_id_empty, Toast.LENGTH_LONG).show()
            activity?.finish()
        }
    }

    /**
     * Every LiveData is observed with viewLifecycleOwner, so observers are dropped with the view
     * and bound again on the next onViewCreated.
     */
    private fun bindViewModelObservers() = with(viewModel) {
        // InitLoading
        init.observe(viewLifecycleOwner, ::onInitLoaded)
        filter.observe(viewLifecycleOwner, ::onFilterLoaded)
        showFilterLoadingView.observe(viewLifecycleOwner, ::onFilterLoadingChanged)

        // PagingLoading
        contentNextPage.observe(viewLifecycleOwner, ::onContentNextPage)
        pagingLoading.observe(viewLifecycleOwner, ::onPagingLoading)

        // Error
        loadContentsFailed.observe(viewLifecycleOwner, ::showSubscribeError)
        loadNextPageFailed.observe(viewLifecycleOwner, ::showNextPageError)
        showLoadingView.observe(viewLifecycleOwner, ::onLoadingChanged)
        showErrorView.observe(viewLifecycleOwner, ::onErrorViewChanged)

        subscribeSuccess.observe(viewLifecycleOwner, ::onSubscribeSuccess)
        subscribeFailed.observe(viewLifecycleOwner, ::onSubscribeFailed)
        subscribeNotify.observe(viewLifecycleOwner, ::onSubscribeNotify)
        contentAlarmSuccess.observe(viewLifecycleOwner, ::onContentAlarmSuccess)
        contentAlarmFailed.observe(viewLifecycleOwner, ::onContentAlarmFailed)

        afterLogin.observe(viewLifecycleOwner, ::onAfterLogin)
    }

    private fun bindEventObservers() {
        // Choosing the tab already shown scrolls to the top instead of reloading; any other tab
        // jumps to position 0 and loads that tab's content.
        addDisposable(filterEventRelay.onTypeSelected
            .map(TabTypeMapper::map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ type ->
                if (viewModel.currentType == type) {
                    onMoveTopButtonClicked()
                    return@subscribe
                }

                recyclerView.scrollToPosition(0)
                viewModel.loadContentFromFilter(profileId, type)
            }, Throwable::printStackTrace))

        // Broadcasts are applied only when isValidKey returns false for this activity's hashCode;
        // the keys come from onSubscribeNotify and onContentAlarmSuccess.
        disposables.addAll(
            SJManager.alarmObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ content ->
                    if (!content.isValidKey((activity as LiveProfileActivity).hashCode())) {
                        // notify
                        val list: List<AdapterItem> = adapter.items
                        // Only the first Content with a matching mediaNo is updated, but the whole
                        // list is redrawn even when nothing matches.
                        list.firstOrNull { it is AdapterItem.Content && it.mediaNo == content.mediaNo }
                            ?.let { (it as AdapterItem.Content).alarmState = content.alarmState }
                        adapter.notifyDataSetChanged()
                    }
                }, {
                    it.printStackTrace()
                }),

            SJManager.followObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ content ->
                    if (!content.isValidKey((activity as LiveProfileActivity).hashCode())) {
                        // notify
                        val list: List<AdapterItem> = adapter.items
                        // The first Profile item takes the broadcast follow state.
                        list.firstOrNull { it is AdapterItem.Profile }
                            ?.let { (it as AdapterItem.Profile).followYn = content.followState }
                        adapter.notifyDataSetChanged()
                    }
                }, {
                    it.printStackTrace()
                })
        )
    }

    private fun onRefreshSwipe() {
        refresh()
    }

    private fun onFilterLoaded(data: Pair<List<AdapterItem>, Boolean?>) {
        // reset scroll exposure
        pendingScrollCheck = true
        // removeContentAll returns the first removed index and the count, and the removal is
        // notified only for an index of 0 or more. For example, (4, 10) notifies the removal of
        // rows 4 to 13.
        val (firstIndex, removedCount) = adapter.removeContentAll()
        if (firstIndex >= 0) {
            adapter.notifyItemRangeRemoved(firstIndex, removedCount)
        }

        adapter.addEntities(data.first)

        // A non-null Boolean becomes isOnAir of the first Profile item; a null one leaves it
        // unchanged.
        data.second?.run {
            val profile = adapter.items.firstOrNull { it is AdapterItem.Profile } as AdapterItem.Profile?
            profile?.isOnAir = this
        }

        // A full redraw follows the ranged removal so that the appended rows and the isOnAir
        // change show.
        adapter.notifyDataSetChanged()
    }

    private fun onFilterLoadingChanged(showLoading: Boolean) {
        if (showLoading) {
            // When loading starts, the old content rows are removed and notified before the filter
            // row is told about the loading state.
            val (firstIndex, removedCount) = adapter.removeContentAll()
            if (firstIndex >= 0) {
                adapter.notifyItemRangeRemoved(firstIndex, removedCount)
            }
        }
        filterEventRelay.setLoading(showLoading)
    }

    /**
     * Full reload: every Profile item takes the view model's current live state, the adapter is
     * emptied and refilled, and the refresh spinner stops.
     */
    private fun onInitLoaded(data: List<AdapterItem>) {
        // reset scroll exposure
        pendingScrollCheck = true

        data.filterIsInstance<AdapterItem.Profile>()
            .forEach { item ->
                item.isOnAir = viewModel.currentLiveState
            }
        adapter.removeAll()
        adapter.addEntities(data)
        adapter.notifyDataSetChanged()
        refreshLayout.setRefreshing(false)
    }

    private fun onLoadingChanged(show: Boolean) {
        if (show) loadingProgress.show() else loadingProgress.close()
    }

    private fun onErrorViewChanged(show: Boolean) {
        // The LiveData carries only a Boolean, so a new empty Throwable is passed to
        // showErrorView.
        if (show) showErrorView(Throwable()) else hideErrorView()
    }

    private fun onContentNextPage(data: List<AdapterItem>) {
        // New rows start at the old item count; with 20 items and 10 new ones, for example,
        // positions 20 to 29 are notified as inserted.
        val startIndex = adapter.getItemCount()
        val contentCount = data.size

        adapter.addEntities(data)
        adapter.notifyItemRangeInserted(startIndex, contentCount)
    }

    private fun onPagingLoading(show: Boolean) {
        if (show) {
            // addEntity returns the index where the paging row went, and that index is used for
            // the insert notification.
            val index = adapter.addEntity(AdapterItem.PagingContent)
            adapter.notifyItemInserted(index)
        } else {
            val removedIndex = adapter.removeEntity(AdapterItem.PagingContent)
            // A negative index means no paging row was present, so nothing is notified.
            if (removedIndex >= 0) {
                adapter.notifyItemRemoved(removedIndex)
            }
        }
    }

    private fun showNextPageError(throwable: Unit) {
        // The event carries no data; the only reaction is removing the paging row if it is
        // present.
        val removeIndex = adapter.removeEntity(AdapterItem.PagingContent)
        if (removeIndex >= 0) {
            adapter.notifyItemRemoved(removeIndex)
        }
    }

    private fun showSubscribeError(throwable: Unit) {
        Toast.makeText(context, R.string.error_subscribe_result, Toast.LENGTH_LONG).show()
    }

    private fun onSubscribeSuccess(followYn: FollowState) {
        TvonFeedFragment.setRefresh(true)
        // The new follow state is stored on the first Profile item, but the list is redrawn only
        // when the activity reports that its navibar subscribe button is shown.
        val item: AdapterItem.Profile? = adapter.items
            .firstOrNull { it is AdapterItem.Profile } as AdapterItem.Profile?
        item?.followYn = followYn
        val activity = activity as LiveProfileActivity
        if (activity.isShowNavibarSubscribe()) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The pair is (adapter position, requested state); the visible info holder animates back to
     * otherState of the request.
     */
    private fun onSubscribeFailed(it: Pair<Int, FollowState>) {
        if (it.first == RecyclerView.NO_POSITION) return
        val holder = recyclerView.findViewHolderForAdapterPosition(it.first)
        if (holder is ProfileInfoViewHolder) {
            val rollbackState = FollowState.otherState(it.second)
            holder.subscribeView.animateSubScribeBtn(rollbackState)
        }
    }

    private fun onSubscribeNotify(it: Pair<Int, FollowState>) {
        val item: AdapterItem.Profile? = adapter.items.firstOrNull { it is AdapterItem.Profile } as AdapterItem.Profile?
        if (item != null) {
            // The follower count moves by one toward the new state, so 120 becomes 121 on follow
            // and 119 otherwise.
            if (FollowState.isFollow(it.second)) item.followerCount += 1 else item.followerCount -= 1

            // update
            val activity = activity as LiveProfileActivity
            // The visible holder's count is updated directly only when the navibar subscribe
            // button is not shown.
            if (!activity.isShowNavibarSubscribe()) {
                val holder = recyclerView.findViewHolderForAdapterPosition(it.first)
                if (holder is ProfileInfoViewHolder) {
                    holder.appendFollowerCount(item.followerCount)
                }
            }

            val content = SJManager.FollowContent().apply {
                profileId = item.profileId
                followState = it.second
                followKey = activity.hashCode()
            }
            // The change is broadcast with this activity's hashCode as key, so other screens can
            // apply it.
            SJManager.notifyFollowState(content)
        }
    }

    private fun onContentAlarmSuccess(it: Pair<AdapterItem.Content, LiveAlarmState>) {
        // The alarm state is broadcast with the activity hashCode as key before it is written to
        // the content item; no redraw is requested here.
        val content = SJManager.AlarmContent().apply {
            mediaNo = it.first.mediaNo
            alarmState = it.second
            alarmKey = (activity as LiveProfileActivity).hashCode()
        }
        SJManager.notifyAlarmState(content)

        it.first.alarmState = it.second
    }

    private fun onContentAlarmFailed(it: Pair<Int, LiveAlarmState>) {
        (recyclerView.findViewHolderForAdapterPosition(it.first) as? ProfileContentViewHolder)
            ?.alarmView
            ?.playAnimation(LiveAlarmState.otherState(it.second))
        Toast.makeText(context, R.string.error_subscribe_result, Toast.LENGTH_LONG).show()
    }

    /**
     * Refreshed profile and content items are merged into the adapter, and the list is redrawn 200
     * ms later only if isFragmentAvailable allows it.
     */
    private fun onAfterLogin(data: Pair<AdapterItem.Profile?, List<AdapterItem.Content>>) {
        data.first?.run {
            adapter.updateEntity(this)
        }

        data.second.forEach {
            adapter.updateEntity(it)
        }

        recyclerView.postDelayed({
            notifyIfAvailable()
        }, 200)
    }

    private fun notifyIfAvailable() {
        if (isFragmentAvailable()) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun smoothScrollToTop(layoutManager: RecyclerView.LayoutManager) {
        // Scrolls smoothly to position 0 using whichever layout manager is passed in, with no
        // state object.
        layoutManager.smoothScrollToPosition(recyclerView, null, 0)
    }

    /**
     * Adds an AskAlarmDialogDelegate to the shared manager, and clickContent calls this before
     * requestContentAlarm; it does nothing while detached.
     */
    private fun showAskAlarmDialog(){
        activity?.let {
            AskAlarmDialogDelegate(it).apply {
                subscribeDialogManager.addDelegate(this)
            }
        }

    }

    override fun refresh() {
        // Reloads the current profile with the tab mapped from the relay's current filter.
        viewModel.refresh(profileId, TabTypeMapper.map(filterEventRelay.currentType))
    }

    object TabTypeMapper {
        /**
         * The when covers every enum value with no else branch, so adding a Filter value stops
         * this from compiling until it is mapped.
         */
        fun map(filter: ProfileFilterView.Filter): ProfileTabType {
            return when(filter) {
                ProfileFilterView.Filter.OPEN -> ProfileTabType.OPEN
                ProfileFilterView.Filter.END -> ProfileTabType.END
            }
        }
    }

    object FilterTypeMapper {
        /**
         * Inverse of TabTypeMapper, and also exhaustive without an else branch.
         */
        fun map(tabType: ProfileTabType): ProfileFilterView.Filter {
            return when(tabType) {
                ProfileTabType.OPEN -> ProfileFilterView.Filter.OPEN
                ProfileTabType.END -> ProfileFilterView.Filter.END
            }
        }
    }

    companion object {
        /**
         * Argument key that loadProfileIdFromArguments reads.
         */
        const val EXTRA_PROFILE_ID = "PROFILE_ID"
    }
}
