/*
 * Shows a home sub-tab that lists plan carousels, grouped under sub-tabs with paging. The
 * repository's results arrive as Resource values on a LiveData that onChanged observes. When tab
 * data arrives it is stored in PlanListDataSet, the sub-tabs are bound, and the first page for the
 * selected tab is requested. When list data arrives, applyListResult rebuilds the displayed items.
 * Scrolling near the end calls onNext for the next page, and a tab click restarts at page 1.
 * Failures go to handleLoadError, which clears the list and sub-tabs and then either shows an
 * error view or retries.
 */
package com.veltevik.plan.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.user.UserEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.common.api.base.ApiManager
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.homefragment.data.AreaData
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.plan.data.PlanCarouselListData
import com.veltevik.plan.data.PlanTabData
import com.veltevik.plan.dataset.PlanListDataSet
import com.veltevik.plan.repository.PlanListRepository
import com.veltevik.plan.view.PlanListSubTabView
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.type.TabInfo
import com.veltevik.util.TmonViewUtils
import com.veltevik.view.recyclerview.OnNextPageTriggerListener

/**
 * 플래닝Home 플래닝 전시/플래닝 전문관 리스트 프래그먼트 클래스
 */
class HomeSubTabPlanListFragment : HomeSubTabCommonFragment<PlanCarouselListData>(), Observer<Resource<*>>,
    BusEventListener<BusEvent> {
    /**
     * Created only when a context is available, then inserted at index 0 of root_layout above the
     * refresh layout.
     */
    var subTabView: PlanListSubTabView? = null
    var taAreaData: AreaData? = null
    var shouldReloadTabs = false
    private val planListRepository = PlanListRepository()
    /**
     * Counts automatic retries for unrecognised error types; a successful list response and
     * onErrorHook reset it to 0.
     */
    private var retryCount = 0

    /**
     * Only the tab list is requested here; the first page is requested from onChanged once the
     * tabs are known.
     */
    override fun requestApi() {
        planListRepository.loadPlanTabList()
    }

    override fun hasNextPage(): Boolean {
        // Without a PlanListDataSet, paging reports no next page.
        return (dataSet as? PlanListDataSet)?.hasNext ?: false
    }

    override fun onNext() {
        (dataSet as? PlanListDataSet)?.let { dataSet ->
            dataSet.hasNext = false
            // Incremented before the request, so after page 1 the call asks for page 2.
            dataSet.pageIndex++
            planListRepository.loadPlanList(dataSet.getSelectedTabCode(), dataSet.pageIndex)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created in onAttach so it already exists when onCreateView's bindSubTabs reads it.
        dataSet = PlanListDataSet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )

        BusEventProvider.getInstance().subscribe(this)

        //planListRepository 멤버 변수 생성
        planListRepository.planListLiveData = MutableLiveData()
        // A new LiveData is made for each view, and it is observed with the view lifecycle so
        // results stop arriving once the view is gone.
        planListRepository.planListLiveData?.observe(viewLifecycleOwner, this)

        setupSubTabView(root)

        //아래 스크롤 감지  리스너 추가
        recyclerView?.addOnScrollListener(OnNextPageTriggerListener(this))

        return root
    }

    private fun setupSubTabView(root: View?) {
        subTabView = context?.let {
            PlanListSubTabView(it)
        }

        subTabView?.apply {
            // A generated id is needed because the refresh layout is placed below this view
            // through a RelativeLayout.BELOW rule.
            id = TmonViewUtils.generateViewId()

            // 10dp padding on every side; the view is added with a fixed height of 50dp.
            val padding = DIPManager.dp2px(context, 10f)
            setPadding(padding, padding, padding, padding)
            setBackgroundResource(R.color.my_tmon_bg_default)

            //refresh layout의 RelativeLayout parameter 재정의
            root?.findViewById<ViewGroup>(R.id.root_layout)?.let { rootLayout ->
                rootLayout.addView(
                    this,
                    0,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DIPManager.dp2px(context, 50f)
                    )
                )
            }

            val refreshLayoutLp = refreshLayout?.layoutParams as RelativeLayout.LayoutParams
            refreshLayoutLp.addRule(RelativeLayout.BELOW, this.id)
        }

        bindSubTabs()
    }

    private fun bindSubTabs() {
        // Returns without binding anything when the data set is not a PlanListDataSet.
        val dataSet = (dataSet as? PlanListDataSet) ?: return

        // With no tab info yet, no tabs and no click listener are set.
        dataSet.tabInfoList?.let { tabInfo ->

            subTabView?.setPlanTabInfoList(tabInfo.data, dataSet.selectedTabIndex)
            subTabView?.setOnTabItemClickListener(object : PlanListSubTabView.OnTabItemSelectListener {
                override fun onTabSelected(selectedTabIndex: Int) {
                    hideErrorView()
                    showLoadingView()

                    // Resetting to page 1 makes applyListResult clear the old list and scroll to
                    // the top.
                    dataSet.selectedTabIndex = selectedTabIndex
                    dataSet.pageIndex = 1
                    planListRepository.loadPlanList(dataSet.getSelectedTabCode(), dataSet.pageIndex)
                }
            })
        }
    }

    override fun sendPageTracking() {
        val taPageObject = TmonAnalystPageObject()
        TmonAnalystHelper.tracking(
            taPageObject
                .setPage(String.format("home/%s탭", tabTitle))
                .addDimension("tab_ord", (listIndex + 1).toString())
                .addDimension("title", tabTitle)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let { context ->
            listViewBackgroundColor = ContextCompat.getColor(context, R.color.ux_std_bg_lightgray_02)
        }
        setTAAreaItem()
    }

    override fun refresh() {
        super.refresh()

        // After the base refresh, the tab index, page and tab info are reset so the reload starts
        // from the first tab.
        resetDataSetState()
    }

    private fun handleLoadError(errorType: String?) {
        // Every error path first empties the list, stops the refresh spinner and resets paging and
        // sub-tabs.
        listSourceData = null

        refreshLayout?.setRefreshing(false)
        dataSet?.clear()
        resetListPage()
        resetSubTab()
        when (errorType) {
            "data" -> {
                //기획전 없을 경우
                showErrorView(errorType, getString(R.string.plan_list_empty_main_desc),
                    getString(R.string.common_error_sub_desc))
                errorView.setCustomErrorImg(R.drawable.event_empty_ic_v46)
            }

            "network" -> showErrorView(errorType)
            "server" -> showErrorView(errorType)
            else -> if (retryCount >= 3) {
                // A null type shown after the retries falls back to "server".
                showErrorView(errorType ?: "server")
            } else {
                // With retryCount at 0, 1 or 2 the load is retried; at 3 the error view is shown.
                updateListData()
                retryCount++
            }
        }
    }

    private fun resetSubTab() {
        subTabView?.resetSubTabview()
        // Clears the same state that refresh clears, so a later load starts again from tab 0, page
        // 1.
        resetDataSetState()
    }

    private fun resetDataSetState() {
        (dataSet as? PlanListDataSet)?.apply {
            selectedTabIndex = 0
            pageIndex = 1
            tabInfoList = null
        }
    }


    override fun onLoadingItemsHook(data: PlanCarouselListData?) {
        (dataSet as? PlanListDataSet)?.apply {
            // Items get 0-based positions in list order and are added under the selected tab's
            // name.
            planningList.forEachIndexed { index, item ->
                item.position = index
                addItem(item, getSelectedTabName())
            }
            // A trailing spacer with bottom padding is added after the last item.
            addDummyItem(R.color.ux_std_bg_lightgray_02, resources.getDimensionPixelSize(R.dimen.bottom_padding))
        }
    }


    override fun onHandleEvent(event: BusEvent) {
        if (event is UserEvent) {
            // Only a change in adult certification redraws the list.
            if (UserEventCode.ADULT_CERTIFICATE_CHANGED.code == event.code) {
                recyclerView?.updateForDataChanges()
            }
        }
    }

    override fun onSubscribeCode(): IntArray {
        return intArrayOf(UserEventCode.ADULT_CERTIFICATE_CHANGED.code)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The observer is removed and the LiveData dropped; onCreateView makes a new one for the
        // next view.
        planListRepository.planListLiveData?.removeObserver(this)
        planListRepository.planListLiveData = null

        BusEventProvider.getInstance().unSubscribe(this)
    }

    override fun onDestroy() {
        // Pending requests tagged with this fragment are cancelled before the base teardown.
        ApiManager.getInstance().cancelPendingRequests(this)
        super.onDestroy()
    }

    override fun onErrorHook() {
        super.onErrorHook()
        retryCount = 0
    }

    fun setTAAreaItem() {
        taAreaData = AreaData("기획전탭")
    }

    private fun applyListResult(result: PlanCarouselListData?) {
        // Results that arrive without a view or list are ignored.
        if (view == null || recyclerView == null) {
            return
        }

        (dataSet as? PlanListDataSet).let { dataSet ->
            if ((dataSet?.pageIndex ?: 1) == 1) {
                recyclerView?.stopScroll()
                recyclerView?.scrollToPosition(0)
                dataSet?.planningList?.clear()
            }
            refreshLayout?.setRefreshing(false)
            // The displayed items are cleared, and onLoadingItemsHook then rebuilds them from the
            // whole planningList. After page 2 of 10 items, for example, all 20 are re-added.
            dataSet?.clear()

            result?.planningList?.let { planningList ->
                dataSet?.planningList?.addAll(planningList)
            }

            onLoadingItemsHook(result)
            showEmptyPageIfDataEmpty()
            updateViewForDataChanges()
        }
    }

    override fun onChanged(value: Resource<*>?) {
        // Null values, loading states and results that arrive after the fragment is finished are
        // ignored.
        if (value == null || isFinished() || value.status == Status.LOADING) {
            //NOTE: Loading중에는 별다른 처리 없이 RETURN 한다.
            return
        }

        //NOTE: 여기서 ERROR를 처리한다.
        if (value.status == Status.ERROR) {
            //NOTE: 에러 처리가 필요한 데이터 타입을 한정함.
            value.type?.let {
                // Only errors for tab or list data are handled, and the Resource message is used
                // as the error type; other types are dropped.
                when (value.type) {
                    PlanTabData::class, PlanCarouselListData::class -> {
                        handleLoadError(value.message)
                    }
                }
            }
            return
        }
        //NOTE: 여기서 SUCCESS를 처리한다.
        val type = value.data ?: return

        when (type) {
            is PlanTabData -> {
                (dataSet as? PlanListDataSet).let { dataSet ->
                    dataSet?.tabInfoList = type
                    // An empty tab list is shown as the "data" empty state; otherwise the tabs are
                    // bound and the selected tab's current page is requested.
                    if (ListUtils.isEmpty(type.data)) {
                        handleLoadError("data")
                    } else {
                        bindSubTabs()
                        planListRepository.loadPlanList(
                            dataSet?.getSelectedTabCode(),
                            dataSet?.pageIndex ?: 1
                        )
                    }
                }
            }

            is PlanCarouselListData -> {
                // A list response counts as success, so retries reset and the network state is
                // marked available.
                retryCount = 0
                networkState.set(true)

                (dataSet as? PlanListDataSet)?.hasNext = type.hasNext
                // An empty result is treated as empty only on the first page. An empty page 2
                // still goes through applyListResult and keeps the existing items.
                if (ListUtils.isEmpty(type.planningList) && ((dataSet as? PlanListDataSet)?.pageIndex ?: 1) <= 1) {
                    handleLoadError("data")
                } else {
                    applyListResult(type)
                }
            }
        }
    }

    override fun updateListData() {
        if (isRefresh) {
            // A pull-to-refresh clears the flag before the base class reloads.
            shouldReloadTabs = false
        }

        super.updateListData()
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeSubTabCommonFragment<PlanCarouselListData> {
            return HomeSubTabPlanListFragment().apply {
                // The default instance uses an empty TabInfo at index 0.
                setArguments(TabInfo(), 0)
            }
        }

        @JvmStatic
        fun newInstance(tabInfo: TabInfo, idx: Int): HomeSubTabCommonFragment<PlanCarouselListData> {
            return HomeSubTabPlanListFragment().apply {
                setArguments(tabInfo, idx)
            }
        }
    }
}
