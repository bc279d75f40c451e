/*
 * Shows the subscription screen, with a HOME and a MY menu, in one heterogeneous RecyclerView
 * whose entities are appended through SubscriptionAdapter as view model LiveData arrives. A banner
 * result adds the banner and menu rows and selects HOME. Each menu selection goes through
 * loadMenuContent, which resets the paging state and clears the content. HOME then chains group
 * list, label and paged subscription list, and MY chains count, label and my service list. The
 * fields currentGroupNo, groupSelected and userNo, together with viewModel.currentPage and
 * nextPage, are shared between click handlers, the scroll listener and the observers. Results from
 * the login and detail screens either switch to MY or reload the current menu.
 */
package com.veltevik.subscription.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.login.activity.LoginActivity
import com.veltevik.movement.MoverUtil
import com.veltevik.preferences.UserPreference
import com.veltevik.subscription.activity.SubscriptionDetailActivity
import com.veltevik.subscription.adapter.SubscriptionAdapter
import com.veltevik.subscription.holder.SubscriptionService
import com.veltevik.subscription.item.ViewTypeItem
import com.veltevik.subscription.mapper.BannerMapper
import com.veltevik.subscription.view.SubscriptionMenuView
import com.veltevik.subscription.viewmodel.SubscriptionMainViewModel
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.MoveTopButton
import com.veltevik.view.loading.TmonLoadingProgress
import com.veltevik.view.recyclerview.HeteroRecyclerView
import com.veltevik.view.recyclerview.StickyHeaderAdapter
import com.veltevik.view.recyclerview.StickyHeaderDecoration
import com.veltevik.view.refresh.TmonRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Implements Refreshable so the host can call refresh, and MoveTopButtonHandler so a move-top
 * button can scroll the list to the top.
 */
class SubscriptionMainFragment : TmonFragment(), Refreshable, MoveTopButton.MoveTopButtonHandler {

    // ViewModel
    private val viewModel: SubscriptionMainViewModel by viewModels()
    /**
     * Holds the menu selection subscription from observeMenuSelection and is cleared in
     * onDestroyView.
     */
    private val disposables = CompositeDisposable()

    // UI 컴포넌트
    val recyclerView: HeteroRecyclerView
        get() = requireView().findViewById(R.id.recycler_view)
    /**
     * Like recyclerView and loadingProgress, this looks the view up on every access through
     * requireView, so it only works while the fragment has a view.
     */
    private val refreshLayout: TmonRefreshLayout
        get() = requireView().findViewById(R.id.swipe_refresh_widget)
    private val loadingProgress: TmonLoadingProgress
        get() = requireView().findViewById(R.id.loading_progress)

    // 데이터 및 상태
    private val menu = SubscriptionMenuView.SelectMenu()
    /**
     * Assigned in initRecyclerView, which must run before onDestroyView reads it to clear the
     * header cache.
     */
    private lateinit var stickyHeaderDecoration: StickyHeaderDecoration
    private lateinit var marginDecoration: RecyclerView.ItemDecoration
    private lateinit var scrollListener: RecyclerView.OnScrollListener

    // Layout Manager
    private val layoutManager: LinearLayoutManager
        get() = LinearLayoutManager(context)

    // Activity Result Launcher
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleLoginResult(result)
    }

    /**
     * Reset to 0 by loadMenuContent and set by onGroupSelected, and sent as the group parameter on
     * every page request, including next-page loads from the scroll listener.
     */
    private var currentGroupNo: Long = 0L
    /**
     * Set by onGroupSelected so the next subscribeListType result replaces the old list once
     * instead of being appended to it, then reset by that observer.
     */
    private var groupSelected: Boolean = false
    /**
     * Stays 0 when the user is not logged in, and also when UserPreference returns invalidUserNo.
     */
    private var userNo :Int = 0

    // Adapter
    private val adapter = SubscriptionAdapter(
        selectMenu = menu,
        bannerClickListener = { banner, i -> onBannerClicked(banner, i) },
        groupClickListener = { group -> onGroupSelected(group) },
        loginClickListener = { launchLogin() },
        listItemClickListener = { subscriptionInfo -> openSubscriptionDetail(subscriptionInfo) }
    )

    // Constants
    private val pageSize = "40"
    /**
     * Returned by UserPreference.getUserNo as a sentinel, and mapped to 0 wherever userNo is read.
     */
    private val invalidUserNo = -1

    /**
     * tabTitle and tabOrder are updated on each menu selection and reported by sendPageTracking.
     */
    var tabTitle: String = SubscriptionMenuView.Menu.HOME.title
    var tabOrder: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_subscription_main, container, false)
    }

    /**
     * Clearing disposables ends the menu subscription, so a recreated view subscribes again in
     * observeMenuSelection.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stickyHeaderDecoration.clearHeaderCache()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Page tracking is sent on every resume with the tab that was last selected.
        sendPageTracking()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 초기화 작업
        initRefresh()
        // The adapter and decorations are attached before the observers are registered, so
        // entities delivered at once land in a set-up list.
        initRecyclerView()
        // The menu stream is subscribed before the LiveData observers because the banner observer
        // selects HOME, and that selection must reach the handler that loads content.
        observeMenuSelection()
        observeViewModel()

        // Get user number
        if (UserPreference.isLogined()) {
            // getUserNo is read only when logged in, and -1 becomes 0.
            userNo = UserPreference.getUserNo().takeIf { it != invalidUserNo } ?: 0
        }
    }

    /**
     * 초기화
     */

    private fun initRefresh() {
        // A pull gesture goes to refresh, which stops the spinner and reloads the current menu.
        refreshLayout.setOnRefreshListener {
            refresh()
        }
    }

    fun initRecyclerView() {
        // Decoration
        @Suppress("UNCHECKED_CAST")
        stickyHeaderDecoration = StickyHeaderDecoration(
            adapter as StickyHeaderAdapter<RecyclerView.ViewHolder>, StickyHeaderDecoration.HeaderVisiblePolicy.ViewTop
        ).apply {
            // Tells the adapter whether its header is currently pinned by the decoration.
            setOnStickyAttachListener(object : StickyHeaderDecoration.OnStickyAttachedListener {
                override fun onAttached(header: View, attached: Boolean) {
                    if (attached) {
                        adapter.attachStickyHeader()
                    } else {
                        adapter.detachStickyHeader()
                    }
                }
            })
        }

        marginDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // Only the item at adapter position 1 gets a top offset of -25dp, converted by
                // DIPManager.dp2px, which pulls it up to overlap the item above it.
                if (position == 1) {
                    outRect.top= DIPManager.dp2px(requireContext(), -25f)
                }
            }
        }

        // Scroll Listener
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast relies on the LinearLayoutManager set in initRecyclerView.
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val lastCompletelyVisibleItemPosition =
                    lm.findLastCompletelyVisibleItemPosition()
                // Index of the last item: with 41 items this is 40.
                val itemTotalCount = recyclerView.adapter!!.itemCount - 1
                // A next page is requested only when the list cannot scroll further down, the last
                // item is fully visible, the view model reports nextPage and HOME is selected. It
                // asks for currentPage + 1 for the same group.
                if (!recyclerView.canScrollVertically(1) &&
                    lastCompletelyVisibleItemPosition == itemTotalCount &&
                    viewModel.nextPage && menu.currentType == SubscriptionMenuView.Menu.HOME
                ) {
                    viewModel.getSubscriptionListInfo(
                        userNo.toString(),
                        currentGroupNo.toString(),
                        (viewModel.currentPage + 1).toString(),
                        pageSize
                    )
                }
            }
        }

        // Apply to RecyclerView
        recyclerView.apply {
            // The layoutManager getter builds a new LinearLayoutManager on each access, so it is
            // read here only once.
            setLayoutManager(this@SubscriptionMainFragment.layoutManager)
            setAdapter(this@SubscriptionMainFragment.adapter)
            addItemDecoration(stickyHeaderDecoration)
            addItemDecoration(marginDecoration)
            addOnScrollListener(scrollListener)
        }
    }

    private fun observeMenuSelection() {
        // Results are delivered on the main thread because the handler touches views and the
        // adapter.
        disposables.add(menu.onTypeSelected.observeOn(AndroidSchedulers.mainThread())
            .subscribe { selectedType ->
                scrollListToTop()
                // Loads the content after the scroll to top. The title and order are then stored
                // for page tracking and logged as a tab click.
                loadMenuContent(selectedType)
                tabTitle = selectedType.title
                tabOrder = selectedType.order
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("button")
                        .addEventDimension("tab_name", selectedType.title)
                        .setArea("구독홈_탭")
                        .setOrd(selectedType.order)
                )
            })
    }

    private fun observeViewModel() {
        // The banner row is added only for a non-null result with a non-empty list, and the ratio
        // falls back to 0.64 when bigImageRatio is null.
        viewModel.bannerList.observe(viewLifecycleOwner) { data ->
            if (data != null && data.data.bannerList.isNotEmpty()) {
                val bannerList = BannerMapper().map(data.data)
                adapter.addEntity(
                    ViewTypeItem.BannerList(
                        list = bannerList,
                        ratio = data.data.bigImageRatio ?: 0.64
                    )
                )
            }

            // The menu row is added and HOME is selected even without banners, so the HOME content
            // load starts from here.
            adapter.addEntity(ViewTypeItem.SubscriptionMenu)
            menu.selectType(SubscriptionMenuView.Menu.HOME)
        }


        // After the label and groups are added, the first list page is requested with
        // currentGroupNo and currentPage, which loadMenuContent has just reset to 0.
        viewModel.subscribeGroupList.observe(viewLifecycleOwner) { groupList ->
            val label = getString(R.string.subscription_home_label)
            adapter.addEntity(ViewTypeItem.Label(label))
            adapter.addEntity(ViewTypeItem.GroupList(groupList))

            viewModel.getSubscriptionListInfo(
                userNo.toString(),
                currentGroupNo.toString(),
                viewModel.currentPage.toString(),
                pageSize
            )
        }

        // The same observer handles a group change, a first page and later pages.
        viewModel.subscribeListType.observe(viewLifecycleOwner) { subscriptionList ->
            // 그룹을 선택한 경우와 다음 페이지 로드인 경우를 구분

            if (groupSelected) {
                // 그룹을 변경했을 때 기존 목록 제거
                adapter.removeListContent()
                groupSelected = false
            }

            // 첫 페이지인데 구독 데이터가 없는 경우
            if (viewModel.currentPage == 0 && subscriptionList.isEmpty()) {
                adapter.removeListContent()
                adapter.addEntity(ViewTypeItem.NoSubscription(SubscriptionService.NO_SERVICE))
            } else {
                adapter.addEntities(subscriptionList)
            }
        }

        // In the MY chain, the count row is added under its label before the service list is
        // requested for the same userNo.
        viewModel.mySubscriptionCount.observe(viewLifecycleOwner) { count ->

            val label = getString(R.string.subscription_my_service_label_1)
            adapter.addEntities(
                listOf(
                    ViewTypeItem.Label(label),
                    ViewTypeItem.MySubscriptionCount(count)
                )
            )

            viewModel.getMyServiceListInfo(userNo.toString())
        }

        viewModel.myServiceListType.observe(viewLifecycleOwner) { subscriptionList ->

            val label = getString(R.string.subscription_my_service_label_3)
            // The label is always added first, and for an empty list the NOT_SUBSCRIBE row follows
            // it.
            adapter.addEntities(listOf(ViewTypeItem.Label(label)) + subscriptionList)
            // 빈 리스트일 경우 미구독 안내 추가
            if (subscriptionList.isEmpty()) {
                adapter.addEntity(ViewTypeItem.NoSubscription(SubscriptionService.NOT_SUBSCRIBE))
            }
        }


        viewModel.showLoadingView.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) loadingProgress.show() else loadingProgress.close()
        }

        // 에러 처리
        viewModel.error.observe(viewLifecycleOwner) {
            // Every error emission shows the same "server" error view, whatever the payload.
            showErrorView("server")
        }
    }


    /**
     * 클릭 이벤트 처리
     */

    private fun onBannerClicked(banner: ViewTypeItem.Banner, order: Int) {
        // The adapter index is reported as order + 1, so index 0 is logged as 1.
        MoverUtil.moveByBanner(requireContext(), banner, null)
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("promotion")
                .addEventDimension("url", banner.targetUrl)
                .setArea("구독상단배너")
                .setOrd(order + 1)
        )
    }

    private fun onGroupSelected(group: ViewTypeItem.Group) {
        // The group number is kept so that later next-page loads stay within this group, and the
        // page is reset so the request starts from page 0.
        groupSelected = true
        currentGroupNo= group.no
        viewModel.currentPage = 0

        viewModel.getSubscriptionListInfo(
            userNo.toString(),
            group.no.toString(),
            viewModel.currentPage.toString(),
            pageSize
        )

        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("category")
                .addEventDimension("cat_srl", group.no.toString())
                .addEventDimension("categoryName", group.groupName)
                .setArea("구독홈_카테고리")
                .setOrd(group.order)
        )
    }

    private fun openSubscriptionDetail(subscriptionInfo : ViewTypeItem.SubscriptionInfo) {
        val intent = Intent(context, SubscriptionDetailActivity::class.java).apply {
            // The detail screen receives the subscription number and title as extras under these
            // keys.
            putExtra("com.veltevik.EXTRA_SUBSCRIPTION_NUMBER", subscriptionInfo.no)
            putExtra("com.veltevik.EXTRA_SUBSCRIPTION_NAME", subscriptionInfo.title)
        }
        // Launched through activityLauncher, so its result goes to handleLoginResult like the
        // login result does.
        activityLauncher.launch(intent)

        // The tracking area depends on which menu the item was opened from.
        val area = if(menu.currentType == SubscriptionMenuView.Menu.HOME) "구독홈_구독" else "마이구독_구독"

        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("subscribe")
                .addEventDimension("subs_no", subscriptionInfo.no.toString())
                .addEventDimension("title", subscriptionInfo.title)
                .setArea(area)
                .setOrd(subscriptionInfo.order)
        )
    }

    private fun launchLogin() {
        val intent = Intent(context, LoginActivity::class.java)
        // A successful login returns RESULT_OK, and handleLoginResult then switches to the MY
        // menu.
        activityLauncher.launch(intent)

        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .setArea("마이구독_로그인")
        )
    }

    /**
     * 현재 메뉴 콘텐츠와 배너 새로고침
     */
    override fun refresh() {
        // The pull spinner is stopped at once, and progress is shown instead through
        // showLoadingView.
        refreshLayout.setRefreshing(false)
        loadMenuContent(menu.currentType)
        // Banners are refreshed in the adapter after the menu content is cleared and reloaded.
        adapter.bannerRefresh()
    }

    private fun scrollListToTop() {
        recyclerView.scrollToTop()
    }

    override fun sendPageTracking() {
        super.sendPageTracking()
        TmonAnalystHelper.tracking(
            TmonAnalystPageObject("구독메인")
                .addDimension("tab_name", tabTitle)
                .addDimension("tab_ord", tabOrder.toString())
        )
    }

    /**
     * 메뉴별 콘텐츠 로드
     */
    private fun loadMenuContent(type: SubscriptionMenuView.Menu) {
        // Resets the paging and group state and clears the adapter content before either menu
        // starts its chain of requests.
        currentGroupNo = 0

        viewModel.nextPage = false
        viewModel.currentPage = 0
        adapter.removeContentAll()
        adapter.setSelectCurrentMenu()

        when (type) {
            SubscriptionMenuView.Menu.HOME -> viewModel.getSubscriptionGrouping()
            SubscriptionMenuView.Menu.MY -> {
                // userNo is read again here because the user may have logged in after
                // onViewCreated.
                if (UserPreference.isLogined()) {
                    userNo = UserPreference.getUserNo().takeIf { it != invalidUserNo } ?: 0
                    viewModel.getMySubscriptionCount(userNo.toString())
                } else {
                    // When logged out, MY shows only the NOT_LOGIN row and makes no request.
                    adapter.addEntity(ViewTypeItem.NoSubscription(SubscriptionService.NOT_LOGIN))
                }
            }

            else -> {}
        }
    }


    override fun onMoveTopButtonClicked() {
        scrollListToTop()
    }

    /**
     * 화면 이동 결과 처리
     */
    private fun handleLoginResult(result: ActivityResult) {
        // RESULT_OK selects MY through the menu stream, so observeMenuSelection reloads it.
        // Tmon.RESULT_NEED_REFRESH reloads the current menu, and any other code is ignored.
        when (result.resultCode) {
            Activity.RESULT_OK -> menu.selectType(SubscriptionMenuView.Menu.MY)
            Tmon.RESULT_NEED_REFRESH -> refresh()
        }
    }
}
