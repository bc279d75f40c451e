/*
 * Shows a grid of brand-new deals under a two-level category filter. requestApi asks the view
 * model for the category tree, and onChanged routes each resource by its message tag. "FIRST"
 * results build the tree in onCategoryLoaded and start the deal calls, while "SECOND" results
 * append deals and, once every SECOND call has finished, hand viewModel.dataModel to
 * populateListView. onLoadingItemsHook then rebuilds the category rows and deals in the shared
 * viewModel.dataSet. Category clicks and onNext reissue deal calls, and the flags refreshRequested
 * and loadingMore control when the list is rebuilt and whether another page may be requested.
 */
package com.veltevik.outlet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.android.material.appbar.AppBarLayout
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.ICategoryFilterScroll
import com.veltevik.adapter.common.IOnClickCategoryItem
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.common.holderset.CategoryFilterHolder
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.common.behavior.FixLazyIdleScrollingBehavior
import com.veltevik.common.data.HttpRespDTO
import com.veltevik.common.interfaces.IBackgroundDimmed
import com.veltevik.common.interfaces.ICategoryFilterable
import com.veltevik.home.TodayHomeListFragment
import com.veltevik.home.brandnew.activity.BrandNewHomeActivity
import com.veltevik.home.brandnew.data.BrandNewData
import com.veltevik.home.brandnew.data.model.BrandNewCategory
import com.veltevik.home.brandnew.data.model.BrandNewDealList
import com.veltevik.home.brandnew.view.BrandNewSpacesItemDecoration
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.main.MainActivity
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.outlet.aac.viewmodel.OutletBrandNewViewModel
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.type.TabInfo
import com.veltevik.view.recyclerview.ListItemFocusDecoration
import com.veltevik.view.recyclerview.OnNextPageTriggerListener
import com.veltevik.view.recyclerview.StickyHeaderAdapter
import com.veltevik.view.recyclerview.StickyHeaderDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Implements Observer so it can register itself on the view model's live data in onViewCreated;
 * every emitted Resource reaches onChanged.
 */
class OutletBrandNewFragment : HomeSubTabCommonFragment<BrandNewData?>(), Observer<Resource<*>?> {
    /**
     * Set by refresh and requestSecondApis. onChanged only repopulates the list while it is true,
     * addCategoryItems recounts the padding while it is true, and onLoadingItemsHook turns it into
     * categoryFilterParams.needRefresh before clearing it.
     */
    private var refreshRequested = false
    private var destroyViewRequested = false
    /**
     * Blocks onNext from sending a second page request. It is cleared on a deal response, on a
     * deal-list error, or when the list is rebuilt.
     */
    private var loadingMore = false
    private lateinit var viewModel: OutletBrandNewViewModel

    /**
     * Belongs to viewModel.dataSet and is assigned in onCreate, so nothing may read it before
     * onCreate runs.
     */
    private lateinit var categoryFilterParams: CategoryFilterHolder.Parameter

    /**
     * Holds the category tree from the FIRST response after buildCategoryTree has reshaped it. It
     * is nulled in onDestroyView after a network failure.
     */
    private var rootCategory: BrandNewCategory? = null
    private var currentCategory: BrandNewCategory? = null
    private var current2DepthCategory: BrandNewCategory? = null
    /**
     * Category whose pages onNext loads. It is 0 after refresh and is updated by both click
     * handlers.
     */
    private var categoryNo: Long? = 0L
    private var categoryName: String? = null

    /**
     * Gives 4 columns on tablets and 2 on phones; the span lookup sizes every row against this
     * value.
     */
    private val spanCount = if (TabletUtils.isTablet(TmonApp.getApp())) 4 else 2

    /**
     * Adapter position that ListItemFocusDecoration highlights. The value -1 matches no row until
     * scrollToFocusPosition sets it.
     */
    private var focusPosition = -1

    /**
     * The value -1 means the category padding has not been computed yet.
     */
    private var dummyItemCount = -1

    private val scrollListener = ScrollListener(this)

    /**
     * Receives taps from the category filter rows and turns each tap into a new deal request.
     */
    private val categoryClickListener = object : IOnClickCategoryItem<ICategoryFilterable> {
        override fun onClickCategoryItem(categoryItem: ICategoryFilterable?, isStickyView: Boolean) {
            if (rootCategory != null && categoryItem is BrandNewCategory) {
                // Maps the tapped item to its node in rootCategory. When no node matches, the tap
                // is ignored.
                val topCategory = rootCategory?.findSubCategory(categoryItem.no, false)
                if (topCategory != null) {
                    categoryFilterParams.currentCategory = topCategory
                    currentCategory = topCategory

                    // This runs before the first child is checked below. A top category tapped for
                    // the first time with no checked child therefore requests its own number
                    // rather than its first child's.
                    requestSecondApis(topCategory.checkedCategory?.no ?: topCategory.no)

                    if (!ListUtils.isEmpty(topCategory.subCategories)) {
                        if (topCategory.checkedCategory == null) {
                            // Check first item if not set yet.
                            topCategory.subCategories?.filterIsInstance<BrandNewCategory>()?.get(0)?.checked = true
                        }

                        categoryFilterParams.current2DepthCategory = topCategory.checkedCategory
                        current2DepthCategory = topCategory.checkedCategory
                    }

                    // Notify category tab.
                    if (categoryFilterParams.categoryList?.first() == topCategory) {
                        // The category row is redrawn explicitly only when the first top category
                        // is the one chosen.
                        val categoryItemPos = viewModel.dataSet.getPositionByType(SubItemKinds.ID.CATEGORY_ITEM)
                        recyclerView?.adapter?.notifyItemChanged(categoryItemPos)
                    }

                    categoryName = topCategory.name
                    categoryNo = topCategory.no
                }
            }
        }

        override fun onClick2DepthCategoryItem(categoryItem: ICategoryFilterable?) {
            if (rootCategory != null && categoryItem is BrandNewCategory) {
                val depth2Category = categoryItem
                categoryFilterParams.current2DepthCategory = depth2Category
                currentCategory = depth2Category
                requestSecondApis(depth2Category.no)
                // Joins the parent and child names with an underscore, e.g. parent "Shoes" and
                // child "Sneakers" give "Shoes_Sneakers". If no parent is found, the template
                // writes "null" in front.
                categoryName = "${rootCategory?.getParentCategory(depth2Category.no)?.name}_${depth2Category.name}"
                categoryNo = depth2Category.no
            }
        }
    }

    /**
     * When the filter expands, it stops any fling and hides the top button; when it collapses, the
     * button is shown again.
     */
    private val dimmedListener = object : IBackgroundDimmed {
        override fun setBackgroundDimmed(isExpanded: Boolean) {
            recyclerView?.stopScroll()
            setTopButtonVisibility(isExpanded)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the fragment, so dataSet and its filter parameters outlive
        // view recreation. Both are aliased here for the base class and the listeners.
        viewModel = ViewModelProvider(this).get(OutletBrandNewViewModel::class.java)
        dataSet = viewModel.dataSet
        categoryFilterParams = viewModel.dataSet.mCategoryFilterParams
    }

    override fun getLayoutId(): Int {
        return R.layout.home_brandnew_fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        initRecyclerView()
        // Picks the app bar by host: appbar_layout in MainActivity, header otherwise. Its behavior
        // is replaced only when it sits in a CoordinatorLayout.
        val appBarLayout = if (activity is MainActivity) activity?.findViewById<AppBarLayout>(R.id.appbar_layout) else activity?.findViewById<AppBarLayout>(R.id.header)
        if (appBarLayout?.layoutParams is CoordinatorLayout.LayoutParams) {
            val lp = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            lp.behavior = FixLazyIdleScrollingBehavior()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // When the category call has finished but the deal calls have not got past REQUESTING, the
        // shared data set is cleared so a recreated view does not start from a partial list.
        if (viewModel.repository.isRoundTripCompleted(ReactiveApi.SendType.FIRST)) {
            if (viewModel.repository.isUntil(ReactiveApi.SendType.SECOND, ReactiveApi.Sequence.REQUESTING)) {
                viewModel.dataSet.clear()
            }
        }

        // Pending calls are cancelled and the observer is removed because their results would
        // target a destroyed view.
        viewModel.repository.cancelAllApi()
        viewModel.removeLiveDataObserver(this)
        // After a failed load, the selection and tree are dropped so the next load rebuilds them
        // from a fresh category response.
        if (!networkState.get()) {
            rootCategory = null
            currentCategory = null
            current2DepthCategory = null
        }
    }

    override fun onMoveTopButtonClicked() {
        recyclerView?.stopScroll()
        recyclerView?.scrollToTop()
        // Jumping to the top also collapses the sticky filter.
        categoryFilterParams.stickyViewExpanded = false
    }

    /**
     * Triggered when scrolling down to the end of deal list.
     */
    override fun onNext() {
        // Does nothing when the data set reports no deals, when a page is already loading, or when
        // categoryNo is null.
        if (!viewModel.dataSet.isNoDealList && !loadingMore) {
            categoryNo?.let {
                loadingMore = true
                viewModel.loadMoreNormalDealList(it, viewModel.dataSet)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the top button while the fragment is paused.
        setTopButtonVisibility(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter created by the base onCreateView must implement StickyHeaderAdapter for the
        // sticky category header to work. Observation is tied to viewLifecycleOwner so it ends
        // with the view.
        val adapter = recyclerView?.adapter as StickyHeaderAdapter<RecyclerView.ViewHolder>
        val headerDecoration = StickyHeaderDecoration(adapter, StickyHeaderDecoration.HeaderVisiblePolicy.HeaderHeight)
        recyclerView?.addItemDecoration(headerDecoration)
        viewModel.observeLiveData(viewLifecycleOwner, this)
    }


    /**
     * Cancels calls, resets the selection and categoryNo to 0, and clears paging before the base
     * refresh starts over from requestApi.
     */
    override fun refresh() {
        viewModel.repository.cancelAllApi()
        refreshRequested = true
        currentCategory = null
        current2DepthCategory = null
        categoryNo = 0
        categoryName = null
        viewModel.dataSet.pagingDataClear(false)
        super.refresh()
    }

    /**
     * Shows the loader, resets the data model and clears paging, so the pageIndex sent is the
     * reset first page. Setting refreshRequested lets the completed round trip repopulate the
     * list.
     */
    fun requestSecondApis(catNo: Long) {
        loadingView?.show()
        refreshRequested = true
        viewModel.dataModel.init()
        viewModel.dataSet.pagingDataClear(false)
        viewModel.sendSecondApis(catNo, viewModel.dataSet.pageIndex)
    }

    override fun requestApi() {
        // Only the category tree is requested here; the deal calls follow from onCategoryLoaded.
        viewModel.sendBrandNewCategoryApi()
    }

    override fun hasNextPage(): Boolean {
        return viewModel.dataSet.hasNextPage
    }

    override fun getCurrentPage(): Int {
        return viewModel.dataSet.pageIndex
    }

    override fun isSubscribingUserCertificateEvent(): Boolean {
        return true
    }

    override fun getRefKey(): String {
        return "tmon_home"
    }

    override fun getDealPan(): String {
        return "deallist"
    }

    override fun getDealArea(): String {
        return "open"
    }

    /**
     * Runs from onCreateView after the base view exists, so recyclerView is already available.
     */
    fun initRecyclerView() {
        recyclerView?.addOnScrollListener(OnNextPageTriggerListener(this))
        if (TabletUtils.isTablet(mActivity)) {
            recyclerView?.addItemDecoration(BrandNewSpacesItemDecoration(
                resources.getDimensionPixelSize(R.dimen.mart_item_deco_left_right_spacing),
                resources.getDimensionPixelSize(R.dimen.mart_item_deco_top_spacing),
                resources.getDimensionPixelSize(R.dimen.mart_item_deco_left_right_spacing),
                resources.getDimensionPixelSize(R.dimen.mart_item_deco_bottom_spacing))
            )
        }

        val layoutManager = GridLayoutManager(context, spanCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Deal items take one column, giving 2 per row on phones and 4 on tablets. Brand-new
            // items take spanCount/1 = 2 (full width) on phones and 4/2 = 2 (half width) on
            // tablets. Every other type spans the full row.
            override fun getSpanSize(position: Int): Int {
                var span = 1
                val adapter = recyclerView?.adapter
                when (adapter?.getItemViewType(position)) {
                    SubItemKinds.ID.OUTLET_DEAL_LIST_ITEM.code -> {
                        span = 1
                    }
                    SubItemKinds.ID.BRANDNEW_BRANDNEW_ITEM.code -> {
                        if (TabletUtils.isTablet(context)) span = 2
                        span = spanCount / span
                    }
                    SubItemKinds.ID.CATEGORY_ITEM.code,
                    SubItemKinds.ID.DUMMY_COLOR_ITEM.code,
                    SubItemKinds.ID.HOME_BEST_NOTICE_FOOTER.code,
                    SubItemKinds.ID.BRANDNEW_2DEPTH_CATEGORY_TAB_LAYOUT.code -> {
                        span = spanCount
                    }
                    else -> {
                        span = spanCount
                    }
                }
                return span
            }
        }
        recyclerView?.apply {
            clipToPadding = false
            this.layoutManager = layoutManager
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

            // Only the row at focusPosition is decorated.
            val filter = object : ListItemFocusDecoration.ItemFilter {
                override fun filter(position: Int, viewType: Int, data: Any?): Boolean {
                    return focusPosition == position
                }
            }
            addItemDecoration(ListItemFocusDecoration(mActivity, filter))
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        }
    }

    /**
     * Shows or hides the top button on TodayHomeListFragment in MainActivity or the button on BrandNewHomeActivity.
     */
    fun setTopButtonVisibility(isExpanded: Boolean) {
        // In MainActivity the top button is touched only when this fragment is the current sub tab
        // of TodayHomeListFragment. Passing true hides the button and false shows it.
        if (activity is MainActivity && (parentFragment as? TodayHomeListFragment)?.getCurrentFragment() is OutletBrandNewFragment) {
            (activity as? MainActivity)?.currentFragment.let {
                (it as? TodayHomeListFragment)?.topButtonBehavior?.setTopBtnVisibility(if (isExpanded) View.GONE else View.VISIBLE)
            }
        } else if (activity is BrandNewHomeActivity) {
            (activity as? BrandNewHomeActivity)?.moveTopButton?.visibility = if (isExpanded) View.GONE else View.VISIBLE
        }
    }

    /**
     * Ignores results after the fragment has finished, null resources, and LOADING states. Of the
     * message tags, only "FIRST" and "SECOND" are handled.
     */
    override fun onChanged(resource: Resource<*>?) {
        if (isFinished()) {
            return
        }
        if (resource == null || resource.status == Status.LOADING) {
            return
        }

        when (resource.message) {
            "FIRST" -> {
                if (resource.status == Status.SUCCESS) {
                    (resource.data as? BrandNewCategory).let {
                        onCategoryLoaded(it)
                    }
                } else if (resource.status == Status.ERROR) {
                    onErrorResponse(error = resource.data as? Throwable)
                }
            }
            "SECOND" -> {
                resource.data?.let {
                    if (it is HttpRespDTO) {
                        if (resource.status == Status.SUCCESS && it.isResponseOk) {
                            onDealListResponse(it)
                        } else if (resource.status == Status.ERROR || !it.isResponseOk) {
                            // Only a failed deal-list call aborts everything. Failures of other
                            // SECOND types fall through to the round-trip check below.
                            if (resource.type == BrandNewDealList::class) {
                                viewModel.repository.cancelAllApi()
                                onErrorResponse(type = "network")
                                loadingMore = false
                                return
                            }
                        }
                        loadingMore = false
                    }
                }

                // Checked after each SECOND result. When all SECOND calls have finished, the error
                // view is shown if every call failed; otherwise the loader closes and, if a
                // refresh was requested, the list is repopulated.
                if (viewModel.repository.isRoundTripCompleted(ReactiveApi.SendType.SECOND)) {
                    if (viewModel.repository.isResponseAllError(ReactiveApi.SendType.SECOND)) {
                        onErrorResponse(error = resource.data as? Throwable)
                    } else {
                        networkState.set(true)
                        loadingView?.close()
                        if (refreshRequested) {
                            populateListView(viewModel.dataModel, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the network as failed, which onDestroyView uses to drop the category tree. It empties
     * the list and shows the error view, preferring the type string when one is given.
     */
    fun onErrorResponse(error: Throwable? = null, type: String? = null) {
        if (isFinished()) {
            return
        }
        networkState.set(false)
        loadingView?.close()
        viewModel.dataSet.clear()
        updateViewForDataChanges()
        if (type.isNullOrEmpty()) showErrorView(error) else showErrorView(type)
    }

    /**
     * Rebuilds the list from scratch only when the category tree has children. The category rows
     * come first and the deals follow.
     */
    override fun onLoadingItemsHook(data: BrandNewData?) {
        if (!ListUtils.isEmpty(rootCategory?.subCategories)) {
            data?.let {
                viewModel.dataSet.clear()
                addCategoryItems()
                if (it.hasDealList()) {
                    viewModel.dataSet.addDeals(it.dealList!!, true)
                }
                if (refreshRequested) {
                    categoryFilterParams.needRefresh = true
                    refreshRequested = false
                }
                if (destroyViewRequested) {
                    categoryFilterParams.destroyView = true
                    destroyViewRequested = false
                }
                updateViewForDataChanges()
                loadingMore = false
            }
        }
    }

    private fun addCategoryItems() {
        if (isFinished() || rootCategory == null) {
            return
        }

        viewModel.dataSet.addDummyItem(R.color.ux_std_bg_lightgray_02, resources.getDimensionPixelSize(R.dimen.best_dummy_item_height))
        viewModel.dataSet.addDummyItem(R.color.ux_std_line_gray_01, resources.getDimensionPixelSize(R.dimen.best_split_item_height))

        // Pads the category grid to full rows; for example, 12 children give 12 % 5 = 2, so 3
        // blank entries make 15. With 10 children the count is 5, outside 1 until 5, so nothing is
        // added. The padding goes into the tree itself, so a later recount on the padded list adds
        // none.
        if (refreshRequested || dummyItemCount == -1) {
            // Pad the category grid to full rows of five.
            dummyItemCount = 5 - rootCategory?.subCategories?.size!! % 5
            if (dummyItemCount in 1 until 5) {
                repeat(dummyItemCount) {
                    rootCategory?.subCategories?.add(BrandNewCategory())
                }
            }
        }

        // Keeps only BrandNewCategory entries, including the blank padding ones.
        val categories = rootCategory?.subCategories?.filterIsInstance<BrandNewCategory>()
        viewModel.dataSet.addCategoryList(categories, categoryClickListener, dimmedListener, scrollListener)

        viewModel.dataSet.addSeparatorItem(R.color.ux_std_tmon_sub_gray_02, if (TabletUtils.isTablet(context)) 1F else 0.5F)
        viewModel.dataSet.addDummyItem(R.color.ux_std_bg_lightgray_02, getResources().getDimensionPixelSize(R.dimen.best_dummy_item_height))

        updateViewForDataChanges()
    }

    /**
     * An empty category list is reported as an error. Otherwise the tree is built first, deals for
     * the root number are requested, and the first sub-category is checked and selected.
     */
    private fun onCategoryLoaded(data: BrandNewCategory?) {
        if (ListUtils.isEmpty(data?.categories)) {
            onErrorResponse(error = VolleyError("Data response is empty"))
            return
        }
        this.rootCategory = data
        networkState.set(true)
        buildCategoryTree(rootCategory!!)
        rootCategory?.let { requestSecondApis(it.no) } ?: return
        currentCategory = rootCategory?.subCategories?.filterIsInstance<BrandNewCategory>()?.get(0)
        currentCategory?.checked = true
        categoryFilterParams.currentCategory = currentCategory
    }

    /**
     * An empty first page shows the no-data row. An empty later page adds a 90F separator and
     * stops paging. A non-empty first page removes any no-data row before its deals are appended.
     */
    private fun onDealListResponse(body: HttpRespDTO) {
        if (body is BrandNewDealList) {
            viewModel.dataModel.dealList = body.data
            if (!viewModel.dataModel.hasDealList() || viewModel.dataModel.dealList?.size == 0) {
                if (viewModel.dataSet.pageIndex == 1) {
                    viewModel.dataSet.addNoDataError()
                } else {
                    viewModel.dataSet.addSeparatorItem(R.color.ux_std_bg_lightgray_02, 90F)
                    viewModel.dataSet.hasNextPage = false
                }
            } else {
                viewModel.dataModel.dealList?.let {
                    if (it.size != 0 && viewModel.dataSet.pageIndex == 1) {
                        viewModel.dataSet.removeNoDataError()
                    }
                    viewModel.dataSet.addDeals(it, true)
                }
            }
            // Redraws the whole list, because rows may have been both removed and added.
            recyclerView?.adapter?.notifyDataSetChanged()
            dismissLoadingView()
            loadingMore = false
        }
    }

    /**
     * Reshapes the tree in place. A single child with the parent's name is removed, leaving the
     * parent flat. Otherwise a checked copy of the parent is put first, unless the first child's
     * number is 0, and each child gets depth 1, its index and a checked copy of itself at the head
     * of its own children.
     */
    private fun buildCategoryTree(category: BrandNewCategory) {
        if (ListUtils.isEmpty(category.categories)) return
        val categories = category.categories ?: return

        if (categories.size == 1 && category.name == categories[0].name) {
            category.categories?.clear()
            return
        }

        if (categories[0].no != 0L) {
            // Insert the category itself as the first item.
            categories.add(0, BrandNewCategory().apply {
                no = category.no
                name = category.name
                this.depth = 0
                imageUrls = category.imageUrls
                checked = true
            })
        }

        // The loop also visits the copy inserted above, so that copy is set to depth 1 and indexed
        // like any other child.
        for ((index, child) in categories.withIndex()) {
            child.depth = 1
            // Insert the child itself as the first item of its sub-categories.
            val currentChild = BrandNewCategory().apply {
                no = child.no
                name = child.name
                this.depth = 1
                imageUrls = child.imageUrls
                checked = true
            }
            child.categories?.add(0, currentChild)
            child.index = index
            // Grandchildren, including each prepended self-copy, get depth 2 and their position
            // within the child's list.
            for ((index2, grandChild) in (child.categories ?: emptyList()).withIndex()) {
                grandChild.depth = 2
                grandChild.index = index2
            }
            child.initSubCategories()
        }

        category.initSubCategories()
    }

    /**
     * Scrolls so the deal sits 81dp below the top, then records its position for the focus
     * decoration. It relies on the GridLayoutManager set in initRecyclerView.
     */
    private fun scrollToFocusPosition(focusDealPosition: Int) {
        recyclerView?.stopScroll()
        (recyclerView?.layoutManager as GridLayoutManager).scrollToPositionWithOffset(focusDealPosition, DIPManager.dp2px(TmonApp.getApp(), 81f))
        focusPosition = focusDealPosition
    }

    /**
     * Receives scroll requests from the category filter and stores the grid and sticky heights it
     * reports.
     */
    private class ScrollListener(private val fragment: OutletBrandNewFragment) : ICategoryFilterScroll {
        private var gridHeight = 0
        private var stickyHeight = 0

        override fun setScrollPosition(gridHeight: Int, stickyHeight: Int) {
            this.gridHeight = gridHeight
            this.stickyHeight = stickyHeight
        }

        override fun scrollByFocusDeal(focusDealNo: Long, focusDealPosition: Int) {
            // The 100 ms delay lets the list lay out before the jump.
            fragment.recyclerView?.postDelayed({ fragment.scrollToFocusPosition(focusDealPosition) }, 100)
        }

        override fun scrollByStickyOffset() {
            // After 50 ms the category row is scrolled up by gridHeight - stickyHeight, so that
            // only the sticky part stays visible; for example, 600 and 120 give an offset of -480.
            // When the sticky height reaches or exceeds the grid height, the offset is -1.
            CoroutineScope(Dispatchers.Main).launch {
                delay(50)
                fragment.recyclerView?.stopScroll()
                (fragment.recyclerView?.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(fragment.viewModel.dataSet.getPositionByType(SubItemKinds.ID.CATEGORY_ITEM), -max(gridHeight - stickyHeight, 1))
            }
        }

        override fun updateStickyHeight(newHeight: Int) {
            stickyHeight = newHeight
        }
    }

    /**
     * newInstance passes the tab info and index as arguments. The shortcut variant uses an empty
     * TabInfo at index 0.
     */
    companion object {
        @JvmStatic
        fun newInstance(tabInfo: TabInfo, idx: Int): HomeSubTabCommonFragment<*> {
            return OutletBrandNewFragment().apply {
                setArguments(tabInfo, idx)
            }
        }

        @JvmStatic
        fun newInstanceForShortCut(): HomeSubTabCommonFragment<*> {
            return newInstance(TabInfo(), 0)
        }
    }
}
