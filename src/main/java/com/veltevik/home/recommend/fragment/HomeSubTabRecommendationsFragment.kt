/*
 * Shows the home screen's recommendation sub-tab. It starts a staged request through
 * RecommendApiManager and fills the HomeSubItemDataSet as each TaskState arrives: outline first,
 * then the first visible items, then the TP area, then the brand-plan banner. It also drives the
 * TVoN video holder, playing it while this tab is selected and visible and releasing it on pause,
 * hide or tab change. When the user scrolls past the TVoN container, it shows the parent's live
 * alert once per load. The brand-plan icon and banner are activity views looked up lazily and
 * animated by a ZoomAnimationHelper, which onViewCreated creates before any banner click can use
 * it. Login and logout bus events trigger a full refresh.
 */
package com.veltevik.home.recommend.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.veltevik.R
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.home.today.dataset.HomeSubItemDataSet
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.api.recommend.RecommendApiManager
import com.veltevik.api.recommend.data.BrandPlanBanner
import com.veltevik.api.recommend.data.RecommendTabData
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.common.behavior.TmonTopButtonBehavior
import com.veltevik.home.TodayHomeListFragment
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.recommend.HomeLandingUtil
import com.veltevik.home.recommend.LandingType
import com.veltevik.home.recommend.holderset.RecommendTvonContainerHolder
import com.veltevik.home.recommend.util.ZoomAnimationHelper
import com.veltevik.live.floating.FloatingPlayerManager
import com.veltevik.live.notification.LiveAlertManager
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.type.TabInfo
import com.veltevik.util.impression.UserImpressionLogger
import com.veltevik.view.AsyncImageView
import com.veltevik.view.recyclerview.HeteroRecyclerView

/**
 * 홈탭 - 추천 서브 Fragment
 */
class HomeSubTabRecommendationsFragment : HomeSubTabCommonFragment<RecommendTabData?>(
), BusEventListener<BusEvent> {

    /**
     * Must run before any homeDataSet access, because that getter casts dataSet to
     * HomeSubItemDataSet and would throw for any other type.
     */
    init {
        dataSet = HomeSubItemDataSet()
    }

    /**
     * Stays null until setupZoomAnimation runs in onViewCreated, so every later use goes through a
     * null check or a safe call.
     */
    private var zoomHelper: ZoomAnimationHelper? = null
    /**
     * Latches to true the first time the scroll listener triggers the live alert, so the alert
     * fires at most once per load; requestApi resets it to false.
     */
    var isShowFloatingPlayerOnRecommendTab: Boolean = false

    val heteroRecyclerView: HeteroRecyclerView?
        get() = recyclerView

    /**
     * Yields a holder only when the data set contains a TVoN container and that row is currently
     * bound; findViewHolderForAdapterPosition gives null for rows not laid out, so a container
     * scrolled off screen also gives null.
     */
    val tvOnVideoHolder: RecommendTvonContainerHolder?
        get() {
            if (recyclerView == null) {
                return null
            }

            // getPositionByType answers NO_POSITION (-1) when no TVoN container item exists in the
            // list.
            val position: Int = homeDataSet.getPositionByType(SubItemKinds.ID.RECOMMEND_TVON_CONTAINER)
            if (position == RecyclerView.NO_POSITION) {
                return null
            }

            return if (recyclerView!!.findViewHolderForAdapterPosition(position)
                        is RecommendTvonContainerHolder
            ) recyclerView!!.findViewHolderForAdapterPosition(position) as RecommendTvonContainerHolder else null
        }

    /**
     * 스크롤로 tvon 컨테이너를 지나치면 라이브 알림을 노출한다.
     */
    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        }

        // Does nothing while the floating player is attached. Otherwise it checks whether the TVoN
        // container is now entirely above the first visible row.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!FloatingPlayerManager.getInstance(getContext()!!).isAttached) {
                // 1. 첫 번째로 보이는 포지션을 가져온다
                val layoutManager: RecyclerView.LayoutManager? = recyclerView.getLayoutManager()
                val linearLayoutManager: LinearLayoutManager? = layoutManager as? LinearLayoutManager
                // Null when the layout manager is not a LinearLayoutManager; otherwise it can be
                // NO_POSITION (-1) for an empty list, which the > 0 test below rejects along with
                // position 0.
                val firstVisibleItemPosition: Int? = linearLayoutManager?.findFirstVisibleItemPosition()
                // 2. TVoN이 해당 포지션 기준 위에 있을 시 플로팅 플레이어 보이게 조정
                if (firstVisibleItemPosition != null && firstVisibleItemPosition > 0
                    && !isShowFloatingPlayerOnRecommendTab
                    && hasTvonContainerBefore(firstVisibleItemPosition - 1)
                ) {
                    isShowFloatingPlayerOnRecommendTab = true
                    val fragment = getParentFragment()
                    if (fragment is TodayHomeListFragment) {
                        LiveAlertManager.getInstance().showIfNeed(
                            mActivity, getActivity(), getParentFragment() as? TodayHomeListFragment
                        )
                    }
                }
            }
        }
    }

    /**
     * Only when hosted in TodayHomeListFragment, the list stops clipping children so item views
     * may draw outside the list's own bounds.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (recyclerView != null && getParentFragment() is TodayHomeListFragment) {
            recyclerView!!.setClipChildren(false)
        }
    }

    /**
     * Subscribes to the bus for the codes from onSubscribeCode; onDetach unsubscribes. Failures in
     * either place are swallowed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            BusEventProvider.getInstance().subscribe(this)
            setVisibilityOfFragment(true)
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no item animator, the repeated updateForDataChanges calls during staged loading
        // update rows without change animations.
        recyclerView!!.setItemAnimator(null)
        if (recyclerView != null) {
            recyclerView!!.addOnScrollListener(scrollListener)
        }
        setListViewBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.ux_std_bg_lightgray_02
            )
        )
        // Needs the activity's brand_plan views and move_top_btn to be present; this is the first
        // point where the lazy lookups resolve.
        setupZoomAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the context held by the RecommendApiManager singleton once this fragment is
        // destroyed.
        RecommendApiManager.getInstance(getContext()).releaseContext()
    }

    override fun onDetach() {
        super.onDetach()

        try {
            BusEventProvider.getInstance().unSubscribe(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Runs only for the login and logout codes subscribed above. It always resets the list
     * background and then reloads the tab for either code.
     */
    override fun onHandleEvent(busEvent: BusEvent) {
        setListViewBackgroundColor(
            ContextCompat.getColor(
                requireActivity(), R.color.ux_std_bg_lightgray_02
            )
        )
        // 로그인 / 로그아웃 시 새로고침
        if (busEvent.code == UserEventCode.USER_LOGIN.code || busEvent.code == UserEventCode.USER_LOGOUT.code) {
            refresh()
        }
    }

    override fun onPause() {
        super.onPause()
        // Flushes pending impression logs before the page goes away, then stops the TVoN player.
        UserImpressionLogger.post().now()
        releaseTvonPlayer()
    }

    override fun onResume() {
        super.onResume()
        // Re-registers impression logging under the "homeToday" page, bound to this fragment's
        // list.
        UserImpressionLogger.log().pageChangedTo("homeToday")
            .withAutoDelegateBindView("homeToday", recyclerView)
            .now()
        // Video resumes only when the parent's current sub-fragment is this one, so a resume while
        // another tab is shown stays silent.
        if (isRecommendTabSelected()) {
            playTvonVideoIfVisible()
        }
    }

    override fun onSubscribeCode(): IntArray {
        return intArrayOf(
            UserEventCode.USER_LOGIN.code,
            UserEventCode.USER_LOGOUT.code
        )
    }

    override fun onVisibleChanged(isVisible: Boolean) {
        super.onVisibleChanged(isVisible)
        // The brand-plan icon and video are active only when the fragment is visible and is the
        // parent's selected tab; any other combination hides the banners and releases the player.
        if (isVisible && isRecommendTabSelected()) {
            showBrandPlanViews()
            playTvonVideoIfVisible()
        } else {
            hideBrandPlanViews()
            releaseTvonPlayer()
        }
    }

    /**
     * Besides the base refresh, it refreshes the parent's live alarm and hides every brand-plan
     * view. They reappear only through showBrandPlanViews after a later banner response.
     */
    override fun refresh() {
        super.refresh()
        // 부모 프래그먼트의 라이브 알람도 새로고침
        val fragment: Fragment? = getParentFragment()
        if (fragment is TodayHomeListFragment) {
            fragment.refreshLiveAlarm()
        }

        val brandPlanSmall: AsyncImageView = brandPlanSmallView
        brandPlanSmall.setVisibility(View.INVISIBLE)
        brandPlanContainer.setVisibility(View.INVISIBLE)
        closeButton.setVisibility(View.GONE)
    }

    /**
     * Clears the alert latch and scrolls to the top before starting the staged request; results
     * come back through mApiListener.onResponse.
     */
    override fun requestApi() {
        showLoadingProgress()
        isShowFloatingPlayerOnRecommendTab = false
        recyclerView!!.scrollToPosition(0)
        RecommendApiManager.getInstance(getContext()).initRequest(mApiListener)
    }

    override fun sendPageTracking() {
        TmonAnalystHelper.tracking(
            TmonAnalystPageObject()
                .setPage(String.format("home/%s탭", tabTitle))
                .addDimension("tab_ord", (listIndex + 1).toString())
                .addDimension("title", tabTitle)
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        val parentFragment = getParentFragment()
        if (parentFragment !is TodayHomeListFragment) {
            return
        }
    }

    override fun showFragment() {
        super.showFragment()
        playTvonVideoIfVisible()
    }

    override fun hideFragment() {
        super.hideFragment()
        releaseTvonPlayer()
    }

    /**
     * Null data leaves the set untouched. Otherwise the required items from the first sorted APIs
     * are installed under the "today_recommend" alias, followed by a page-loading placeholder that
     * handleTpAreaResponse later removes.
     */
    override fun onLoadingItemsHook(data: RecommendTabData?) {
        if (data == null) return

        homeDataSet.setRequiredDataSet(data.getFirstSortedApis(), alias)
        homeDataSet.addItem(SubItemKinds.ID.PAGE_LOADING_ITEM)
    }

    /**
     * 추천 API 응답 리스너
     */
    var mApiListener: RecommendApiManager.RecommendApiListener = object : RecommendApiManager.RecommendApiListener {
        override fun onError(error: VolleyError) {
            handleErrorResponse(error)
        }

        override fun onResponse(data: RecommendTabData?, state: RecommendApiManager.TaskState) {
            // Responses arriving after the fragment is removed are dropped, because the handlers
            // call requireContext, getResources and requireActivity.
            if (!isAdded) {
                return
            }
            // OUTLINE_DONE marks the network as available and clears the error view,
            // FIRST_VISIBLE_DONE fills the list, and the last two stages append the TP area and
            // the brand-plan banner; other states only fall through.
            when (state) {
                RecommendApiManager.TaskState.OUTLINE_DONE -> {
                    networkState.set(true)
                    hideErrorView()
                }

                RecommendApiManager.TaskState.FIRST_VISIBLE_DONE -> populateListView(data, true)
                RecommendApiManager.TaskState.TP_AREA_DONE -> handleTpAreaResponse(data)
                RecommendApiManager.TaskState.BRAND_BANNER_DONE -> handleBrandBannerResponse(data)
                else -> {}
            }
            // Runs after every accepted state, including unmatched ones, so the progress indicator
            // closes after the first response handled.
            dismissLoadingProgress()
        }
    }

    private val homeDataSet: HomeSubItemDataSet
        get() = dataSet as HomeSubItemDataSet

    /**
     * 섹션 구분자
     *
     * @return "today_recommend"
     */
    override var alias: String?
        get() = "today_recommend"
        set(value) {
            // The value is stored in the base class, but this property's getter always returns
            // "today_recommend", so an assigned value never comes back through it.
            super.alias = value
        }

    private fun isRecommendTabSelected(): Boolean {
        val parentFragment = getParentFragment()
        // Outside a TodayHomeListFragment the tab counts as not selected, so video and brand-plan
        // views never activate.
        if (parentFragment !is TodayHomeListFragment) {
            return false
        }

        return parentFragment.getCurrentFragment() is HomeSubTabRecommendationsFragment
    }

    private fun playTvonVideoIfVisible() {
        // Returns quietly when the container is absent or not currently bound, as when it has been
        // scrolled off screen.
        val tvonContainerHolder = tvOnVideoHolder ?: return

        if (recyclerView == null
            || tvonContainerHolder == null
            || tvonContainerHolder.itemView == null
        ) {
            return
        }

        tvonContainerHolder.playVideo()
    }

    private fun handleTpAreaResponse(data: RecommendTabData?) {
        // A late TP response clears any error view shown by an earlier failure.
        if (isErrorViewActive()) {
            hideErrorView()
        }

        // 페이지로딩 아이템 제거
        val position: Int = homeDataSet.getPositionByType(SubItemKinds.ID.PAGE_LOADING_ITEM)
        // A position above -1 means the placeholder from onLoadingItemsHook is still present; it
        // is removed and the list is updated before the TP items are added.
        if (position > -1) {
            homeDataSet.removeItem(position)
            recyclerView!!.updateForDataChanges()
        }

        // TP 영역
        homeDataSet.addRecommendTabTpItems(
            requireContext(), data?.getSortedTPList(),
            object : RecommendTvonContainerHolder.OnRequestAlarm {
                override fun onReceived() {
                    dismissLoadingView()
                }

                override fun onRequest() {
                    showLoadingView()
                }
            })

        // 약관 푸터
        homeDataSet.addTermsOfUseFooter(false)

        // 탭바 영역
        addBottomDummyItem(getResources().getDimension(R.dimen.tabbar_height).toInt())

        // A second update is needed because the TP items, the footer and the spacer were added
        // after the first update.
        recyclerView!!.updateForDataChanges()

        val todayHomeListFragment = if (getParentFragment() is TodayHomeListFragment)
            getParentFragment() as TodayHomeListFragment?
        else null
        if (todayHomeListFragment != null) {
            todayHomeListFragment.showTimeAlertAfterGiftArrival()
        }
    }

    /**
     * Does nothing without brand-plan data. Otherwise it stores the data on homeDataSet, where
     * showBrandPlanViews checks it, loads both image URLs and wires the click handlers.
     */
    private fun handleBrandBannerResponse(data: RecommendTabData?) {
        if (data != null) {
            val brandPlanData = data.getBrandPlanData()
            // 데이터가 내려오는 데 따라 영역 노출여부가 결정된다.
            if (brandPlanData != null) {
                homeDataSet.brandPlanData = brandPlanData

                val brandPlanSmallView = this.brandPlanSmallView
                if (brandPlanSmallView != null) {
                    val guideBanner = brandPlanData.getGuideBanner()
                    brandPlanSmallView.setUrl(guideBanner?.getImageUrl())
                }

                val brandPlanBigView = this.brandPlanBigView
                if (brandPlanBigView != null) {
                    val landingBanner = brandPlanData.getLandingBanner()
                    brandPlanBigView.setUrl(landingBanner?.getImageUrl())
                }
                // Tapping the small icon reveals the container, zooms the big banner out of the
                // icon and logs the icon click.
                brandPlanSmallView.setOnClickListener(View.OnClickListener {
                    brandPlanContainer.setVisibility(View.VISIBLE)
                    if (zoomHelper != null) {
                        zoomHelper!!.zoomImageFromThumb()
                    }
                    TmonAnalystHelper.tracking(
                        TmonAnalystEventObject()
                            .setEvent("click")
                            .setEventType("button")
                            .setArea("메인_브랜드기획전아이콘")
                    )
                })
                brandPlanBigView.setOnClickListener(View.OnClickListener {
                    // The banner only navigates when fully zoomed in, so taps during an animation
                    // or before any zoom are ignored.
                    if (zoomHelper?.currentState == ZoomAnimationHelper.State.ZOOMED_IN) {
                        val landingBanner = brandPlanData.getLandingBanner()
                        HomeLandingUtil.moveByLandingType(requireContext(), landingBanner)
                        zoomHelper?.zoomOut()
                        if (landingBanner != null) {
                            TmonAnalystHelper.tracking(createBannerTrackingEvent(landingBanner))
                        }
                    }
                })

                // If another tab is selected, the views stay hidden here; onVisibleChanged shows
                // them once this tab becomes visible and selected.
                if (isRecommendTabSelected()) {
                    showBrandPlanViews()
                }
            }
        }
    }

    private fun showBrandPlanViews() {
        // Without a context the lazy activity lookups would throw through requireActivity, so it
        // returns early.
        if (getContext() == null) {
            return
        }

        // The icon is shown only when both the guide and the landing banner exist; the container
        // stays invisible until the icon is tapped.
        if (homeDataSet.brandPlanData != null && homeDataSet.brandPlanData!!
                .getGuideBanner() != null && homeDataSet.brandPlanData!!.getLandingBanner() != null
        ) {
            brandPlanSmallView.setVisibility(View.VISIBLE)
            brandPlanContainer.setVisibility(View.INVISIBLE)
            closeButton.setVisibility(View.GONE)
        }
    }

    private fun hideBrandPlanViews() {
        if (getContext() == null) {
            return
        }
        brandPlanSmallView.setVisibility(View.INVISIBLE)
        brandPlanContainer.setVisibility(View.INVISIBLE)
    }

    /**
     * A URL_NAVI landing logs the target as "url"; any other landing type logs the same target as
     * "plan_id".
     */
    private fun createBannerTrackingEvent(landingBanner: BrandPlanBanner): TmonAnalystEventObject {
        val eventObject = TmonAnalystEventObject()
            .setEvent("click")
            .setEventType("plan")
            .addEventDimension("title", landingBanner.getImageAlt())
            .setArea("메인_브랜드기획전배너")
        if (LandingType.URL_NAVI.getType() == landingBanner.getLandingType()) {
            eventObject.addEventDimension("url", landingBanner.getTarget())
        } else {
            eventObject.addEventDimension("plan_id", landingBanner.getTarget())
        }

        return eventObject
    }

    /**
     * 탭을 벗어나거나 화면이 가려질 경우 플레이어를 해제함
     */
    private fun releaseTvonPlayer() {
        val tvonContainerHolder = tvOnVideoHolder ?: return
        tvonContainerHolder.releasePlayer()
    }

    /**
     * position 이하에 tvon 컨테이너가 있는지 확인
     */
    private fun hasTvonContainerBefore(position: Int): Boolean {
        // A negative position means no row lies before the first visible item, so the answer is
        // false without scanning.
        if (position < 0) {
            return false
        }
        // The scan is inclusive from index 0. Example: position 2 checks items 0, 1 and 2, and
        // stops at the first TVoN container found.
        for (i in 0..position) {
            val kind: SubItemKinds.ID? = dataSet?.get(i)?.kind
            if (kind != null && kind == SubItemKinds.ID.RECOMMEND_TVON_CONTAINER) {
                return true
            }
        }
        return false
    }

    /**
     * Bounds의 정보가 onLayout시 바뀔 수 있는 데 받았을 때는 이미 늦게 오기 때문에 리스너를 달아 조정
     */
    private fun resetThumbBoundOnLayout() {
        // Each call adds a one-shot listener that removes itself after the next layout of the
        // icon, so the zoom helper re-reads the thumb bounds after the new margin takes effect.
        brandPlanSmallView
            .addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    if (zoomHelper != null) {
                        zoomHelper!!.resetThumbBound()
                    }
                    brandPlanSmallView.removeOnLayoutChangeListener(this)
                }
            })
    }

    /**
     * The lookup searches the activity, not this fragment's view. It resolves on first access and
     * is then cached for the fragment's lifetime.
     */
    private val brandPlanSmallViewLazy =
        lazy {
            requireActivity().findViewById<AsyncImageView>(R.id.brand_plan_small)
        }

    private val brandPlanSmallView
        get() = brandPlanSmallViewLazy.value

    private val brandPlanContainerLazy =
        lazy {
            requireActivity().findViewById<ConstraintLayout>(R.id.brand_plan_container)
        }

    private val brandPlanContainer
        get() = brandPlanContainerLazy.value

    private val brandPlanBigViewLazy =
        lazy {
            requireActivity().findViewById<AsyncImageView>(R.id.brand_plan_big)
        }

    private val brandPlanBigView
        get() = brandPlanBigViewLazy.value

    private val closeButtonLazy =
        lazy {
            requireActivity().findViewById<ImageView>(R.id.close)
        }

    private val closeButton
        get() = closeButtonLazy.value

    /**
     * 브랜드 기획전 줌 애니메이션과 클릭 리스너를 설정한다.
     */
    private fun setupZoomAnimation() {
        // The helper takes the container, the icon and the big banner, in that order; the click
        // handlers set in handleBrandBannerResponse use it through zoomHelper.
        zoomHelper = ZoomAnimationHelper(
            brandPlanContainer, brandPlanSmallView, brandPlanBigView
        )

        // The close button appears only once the zoom-in animation has finished.
        zoomHelper?.onZoomIn = (object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                closeButton.setVisibility(View.VISIBLE)
            }
        })

        // Zooming out hides the close button at the start, and hides the container when the
        // animation ends or is cancelled.
        zoomHelper?.onZoomOut = (object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                closeButton.setVisibility(View.GONE)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                brandPlanContainer.setVisibility(View.INVISIBLE)
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                brandPlanContainer.setVisibility(View.INVISIBLE)
            }
        })

        // Both the close button and a tap on the container backdrop zoom the banner back into the
        // icon.
        closeButton.setOnClickListener(View.OnClickListener { zoomHelper?.zoomOut() })
        brandPlanContainer.setOnClickListener(View.OnClickListener { zoomHelper?.zoomOut() })

        // 탑 버튼 노출 여부에 따라 브랜드 기획전 아이콘 위치 조정
        val topBtn = requireActivity().findViewById<ImageButton>(R.id.move_top_btn)
        val params = topBtn.getLayoutParams()
        // The icon margin follows the top button only when that button uses TmonTopButtonBehavior
        // inside a CoordinatorLayout; otherwise it keeps its layout margin.
        if (params is CoordinatorLayout.LayoutParams) {
            val behavior: CoordinatorLayout.Behavior<*>? = params.getBehavior()

            if (behavior is TmonTopButtonBehavior) {
                behavior.setStateListener(object : TmonTopButtonBehavior.StateListener {
                    override fun onHide() {
                        val context: Context? = getContext()
                        if (context != null) {
                            (brandPlanSmallView.getLayoutParams() as CoordinatorLayout.LayoutParams).bottomMargin =
                                DIPManager.dp2px(context, 55f)
                            resetThumbBoundOnLayout()
                        }
                    }

                    override fun onShow() {
                        val context: Context? = getContext()
                        if (context != null) {
                            (brandPlanSmallView.getLayoutParams() as CoordinatorLayout.LayoutParams).bottomMargin =
                                topBtn.getMeasuredHeight() + DIPManager.dp2px(context, 75f)
                            resetThumbBoundOnLayout()
                        }
                    }
                })
            }
        }
    }

    companion object {
        /**
         * 카테고리 탭에 해당하는 fragment를 리턴한다.
         */
        fun newInstance(tabInfo: TabInfo?, idx: Int): HomeSubTabCommonFragment<*> {
            // The fragment is built empty, and setArguments from the base class receives the tab
            // info and index.
            val fragment: HomeSubTabCommonFragment<RecommendTabData?> = HomeSubTabRecommendationsFragment()
            fragment.setArguments(tabInfo, idx)
            return fragment
        }
    }
}
