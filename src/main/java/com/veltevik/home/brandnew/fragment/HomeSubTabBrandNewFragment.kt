/*
 * Shows a home sub-tab that lists brand-new deals under a category filter, on a grid of 2 spans on
 * phones and 4 on tablets. Loading runs in two stages through BrandNewViewModel: requestApi
 * fetches the category tree, onChanged passes the "MAIN" result to onMainCategoryLoaded, which
 * reshapes the tree and calls requestSecondApis, and each "SECOND" result is merged into the view
 * model's dataModel until that round trip completes and the list is populated. onLoadingItemsHook
 * rebuilds the shared dataSet from the model, and category clicks restart the second stage for the
 * chosen category. Landing category and focus deal numbers come from the activity intent or
 * refreshMoveToHomeTab and are consumed once, when the list is built.
 */
package com.veltevik.home.brandnew.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.ICategoryFilterScroll
import com.veltevik.adapter.common.IOnClickCategoryItem
import com.veltevik.adapter.common.dataset.SubItemKinds.ID
import com.veltevik.adapter.common.holderset.CategoryFilterHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.common.behavior.FixLazyIdleScrollingBehavior
import com.veltevik.common.data.HttpRespDTO
import com.veltevik.common.interfaces.IBackgroundDimmed
import com.veltevik.common.interfaces.ICategoryFilterable
import com.veltevik.home.TodayHomeListFragment
import com.veltevik.home.brandnew.activity.BrandNewHomeActivity
import com.veltevik.home.brandnew.data.BrandNewData
import com.veltevik.home.brandnew.data.model.BrandNewBrandNew
import com.veltevik.home.brandnew.data.model.BrandNewCategory
import com.veltevik.home.brandnew.data.model.BrandNewDealList
import com.veltevik.home.brandnew.data.model.BrandNewPopular
import com.veltevik.home.brandnew.view.BrandNewSpacesItemDecoration
import com.veltevik.home.brandnew.viewmodel.BrandNewViewModel
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.homefragment.data.AreaData
import com.veltevik.live.utils.zeroIfNull
import com.veltevik.main.MainActivity
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.type.HomeTabMoveInfo
import com.veltevik.type.TabInfo
import com.veltevik.view.recyclerview.ListItemFocusDecoration
import com.veltevik.view.recyclerview.StickyHeaderAdapter
import com.veltevik.view.recyclerview.StickyHeaderDecoration
import kotlin.math.max

class HomeSubTabBrandNewFragment : HomeSubTabCommonFragment<BrandNewData>(), Observer<Resource<*>> {

    /**
     * Deal number to scroll to and highlight after the list is built; values below 1 mean no focus
     * deal, and setFocusDealLanding resets it to 0 once used.
     */
    private var focusDealNo: Long = 0

    private lateinit var viewModel: BrandNewViewModel

    /**
     * Evaluated once, when the fragment is constructed, from the application context; both the
     * grid and getSpanSize divide this count.
     */
    private val spanCount = if (TabletUtils.isTablet(TmonApp.getApp())) {
        4
    } else {
        2
    }

    /**
     * Both flags are copied into categoryFilterParams on the next onLoadingItemsHook and then
     * cleared, so the category holder sees each request once.
     */
    private var destroyViewRequested = false
    private var needRefresh = false
    private var categoryName: String? = null
    /**
     * Reported as "cat_srl" by sendPageTracking; refresh sets it to null, which is reported as
     * "0".
     */
    private var categoryNo: Long? = 0
    /**
     * Category tree from the MAIN API after prepareCategoryTree; it stays null when that API
     * returns no categories, and every category handler and addCategoryItems return early in that
     * case.
     */
    private var rootCategory: BrandNewCategory? = null
    private var currentCategory: BrandNewCategory? = null
    private var current2DepthCategory: BrandNewCategory? = null
    /**
     * Category to land on once the tree arrives; -1 means none, and onLoadingItemsHook resets it
     * to -1 after using it.
     */
    private var landingCategoryNo: Long = -1
    private lateinit var categoryFilterParams: CategoryFilterHolder.Parameter

    /**
     * Adapter position highlighted by ListItemFocusDecoration; it is set by scrollByFocusDeal, and
     * -1 matches no position.
     */
    private var focusPosition: Int = -1
    private var areaData: AreaData? = null

    /**
     * Must run after the base onCreateView has created recyclerView, since every step here acts on
     * it through a null-safe call.
     */
    fun initRecyclerView() {
        if (TabletUtils.isTablet(mActivity)) {
            recyclerView?.apply {
                val leftRightSpacing =
                    resources.getDimensionPixelSize(R.dimen.mart_item_deco_left_right_spacing)
                val topSpacing =
                    resources.getDimensionPixelSize(R.dimen.mart_item_deco_top_spacing)
                val rightLeftSpacing =
                    resources.getDimensionPixelSize(R.dimen.mart_item_deco_left_right_spacing)
                val bottomSpacing =
                    resources.getDimensionPixelSize(R.dimen.mart_item_deco_bottom_spacing)

                addItemDecoration(
                    BrandNewSpacesItemDecoration(
                        leftRightSpacing,
                        topSpacing,
                        rightLeftSpacing,
                        bottomSpacing
                    )
                )
            }
        }

        // Spans per item: with spanCount 2 on a phone, a 2-col deal takes 1 span (two per row) and
        // a brand-new item takes 2/1 = 2 (one per row); on a tablet with 4 spans, deals take 1
        // (four per row) and brand-new items take 4/2 = 2 (two per row). All other view types fill
        // the whole row.
        val gridLayoutManager = GridLayoutManager(context, spanCount)

        gridLayoutManager.setSpanSizeLookup(object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                var retVal = 1
                val viewType = recyclerView?.adapter?.getItemViewType(position)
                when (viewType) {
                    ID.BRANDNEW_DEAL_2COL_ITEM.code -> {
                        retVal = 1
                    }
                    ID.BRANDNEW_BRANDNEW_ITEM.code -> {
                        val div = if (TabletUtils.isTablet(context)) {
                            2
                        } else {
                            1
                        }
                        retVal = spanCount / div
                    }
                    ID.CATEGORY_ITEM.code,
                    ID.HOME_BEST_NOTICE_FOOTER.code,
                    ID.BRANDNEW_2DEPTH_CATEGORY_TAB_LAYOUT.code,
                    ID.DUMMY_COLOR_ITEM.code -> {
                        retVal = spanCount
                    }
                    else -> {
                        retVal = spanCount
                    }
                }
                return retVal
            }
        })

        recyclerView?.apply {
            clipToPadding = false
            layoutManager = gridLayoutManager
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            // Draws the focus decoration only on the item at focusPosition, so at most one deal is
            // highlighted at a time.
            addItemDecoration(
                ListItemFocusDecoration(mActivity, object :
                    ListItemFocusDecoration.ItemFilter {
                    override fun filter(position: Int, viewType: Int, data: Any?): Boolean {
                        return focusPosition == position
                    }
                })
            )
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        }
    }

    /**
     * Points categoryFilterParams and this fragment at the landing category. A depth-1 category
     * becomes current and falls through to select its 2-depth child; a depth-2 category makes its
     * parent current and itself the 2-depth selection. Null or any other depth leaves only
     * isLanding set.
     */
    fun applyLandingCategory(category: BrandNewCategory?) {
        categoryFilterParams.isLanding = true
        if (category != null && category.depth == 1) {
            categoryFilterParams.currentCategory = category
            currentCategory = category
        } else if (category != null && category.depth == 2) {
            var parentCategory = rootCategory?.getParentCategory(category.no)
            categoryFilterParams.currentCategory = parentCategory
            currentCategory = parentCategory

            categoryFilterParams.current2DepthCategory = category
            current2DepthCategory = category
            // A depth-2 category is already the 2-depth selection, so the child-checking step
            // below is skipped.
            return
        } else {
            return
        }
        // 2depth categories
        if (!category.subCategories.isNullOrEmpty()) {
            // check at first item
            if (category.checkedCategory == null) {
                // With nothing checked yet, the first child is marked checked so a 2-depth
                // selection always exists; after prepareCategoryTree that first child is the copy
                // of the parent itself.
                category.subCategories?.filterIsInstance<BrandNewCategory>()?.get(0)?.checked = true
            }
            categoryFilterParams.current2DepthCategory = category.checkedCategory
            current2DepthCategory = category.checkedCategory
        }
    }

    /**
     * Appends the category filter section: a grey spacer, a thin line, the category list built
     * from the root's subcategories with this fragment's listeners, a separator (1.0 on tablets,
     * 0.5 on phones) and another spacer. It does nothing until rootCategory is loaded.
     */
    fun addCategoryItems() {
        if (isFinished() || rootCategory == null) return

        with(viewModel.dataSet) {
            // 배경 더미 추가
            addDummyItem(
                R.color.ux_std_bg_lightgray_02,
                resources.getDimensionPixelSize(R.dimen.best_dummy_item_height)
            )
            addDummyItem(
                R.color.ux_std_line_gray_01,
                resources.getDimensionPixelSize(R.dimen.best_split_item_height)
            )

            // 카테고리 아이템 추가 준비
            val categories =
                rootCategory?.subCategories?.filterIsInstance<BrandNewCategory>() as? ArrayList<BrandNewCategory>

            addCategoryList(
                categories,
                categoryItemClickListener,
                dimmedListener,
                scrollListener,
                areaData
            )

            addSeparatorItem(
                R.color.ux_std_tmon_sub_gray_02,
                if (TabletUtils.isTablet(context)) 1.0F else 0.5F
            )

            addDummyItem(
                R.color.ux_std_bg_lightgray_02,
                resources.getDimensionPixelSize(R.dimen.best_dummy_item_height)
            )

            updateViewForDataChanges()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment; dataSet and categoryFilterParams are taken
        // from it, so the base class, the category holder and this fragment all work on the same
        // objects.
        viewModel = ViewModelProvider(this).get(BrandNewViewModel::class.java)
        dataSet = viewModel.dataSet
        categoryFilterParams = viewModel.dataSet.mCategoryFilterParams
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = super.onCreateView(inflater, container, savedInstanceState)
        val activity = activity

        // Reads the home-tab move extra with the typed getSerializableExtra on API 33 and later
        // and the deprecated untyped call below that.
        activity?.intent?.let { intent ->
            val data: HomeTabMoveInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("com.veltevik.EXTRA_HOME_TAB_MOVE_INFO", HomeTabMoveInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("com.veltevik.EXTRA_HOME_TAB_MOVE_INFO") as? HomeTabMoveInfo
            }
            // Only a move aimed at this tab's alias is applied, and a focus deal number that is
            // not positive leaves focusDealNo unchanged.
            if (data != null && data.alias == alias) {
                data.focusDealNo.takeIf { it > 0 }?.let {
                    focusDealNo = it
                }
                landingCategoryNo = data.landingCategoryNo
            }
        }

        // setup recycler view variables
        initRecyclerView()

        // Inside MainActivity the app bar is looked up as appbar_layout, in any other activity as
        // header; the behavior is replaced only when that view's params are CoordinatorLayout
        // params.
        val appLayout = if (activity is MainActivity) {
            activity?.findViewById<AppBarLayout?>(R.id.appbar_layout)
        } else {
            activity?.findViewById<AppBarLayout?>(R.id.header)
        }
        (appLayout?.layoutParams as? LayoutParams)?.behavior = FixLazyIdleScrollingBehavior()

        return view
    }

    /**
     * Cancels pending API calls and stops observing the view model once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.apply {
            // The data set is cleared only when the first round trip is complete and the
            // repository reports the second one as still at REQUESTING, so a partly loaded list is
            // not kept.
            if (repository.isRoundTripCompleted(ReactiveApi.SendType.FIRST)) {
                if (repository.isUntil(ReactiveApi.SendType.SECOND, ReactiveApi.Sequence.REQUESTING)) {
                    dataSet.clear()
                }
            }
            repository.cancelAllApi()
            removeLiveDataObserver(this@HomeSubTabBrandNewFragment)
        }
        // Without a successful load the category selection is dropped; after a successful load it
        // is kept across view recreation.
        if (!networkState.get()) {
            rootCategory = null
            currentCategory = null
            current2DepthCategory = null
        }
    }

    /**
     * Marks the network state as failed, clears the list and shows the error view, using the error
     * code when one is given and the throwable otherwise.
     */
    fun onErrorResponse(t: Throwable? = null, errorCode: String? = null) {
        if (isFinished()) return

        networkState.set(false)
        loadingView?.close()
        viewModel.dataSet.clear()
        updateViewForDataChanges()

        if (errorCode.isNullOrEmpty()) {
            showErrorView(t)
        } else {
            showErrorView(errorCode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter set up by the base class is also the sticky header source, and the
        // decoration draws the category header pinned while the list scrolls.
        val stickyHeaderAdapter = recyclerView?.adapter as StickyHeaderAdapter<RecyclerView.ViewHolder>
        recyclerView?.apply {
            addItemDecoration(
                StickyHeaderDecoration(
                    stickyHeaderAdapter,
                    StickyHeaderDecoration.HeaderVisiblePolicy.HeaderHeight
                )
            )
        }
        // Observing with viewLifecycleOwner ends delivery when the view is destroyed, which
        // onDestroyView also ensures by removing the observer.
        viewModel.observeLiveData(viewLifecycleOwner, this)

        // areaData must be set before click tracking and getDealArea build their area names from
        // it.
        setTAAreaItem()
    }

    /**
     * Rebuilds the whole list from data: category section, then a no-data item or the banner,
     * deal, popular and spacer items, then tab-bar padding.
     */
    override fun onLoadingItemsHook(data: BrandNewData?) {
        if (data == null) return

        val dataSet = viewModel.dataSet

        dataSet.clear()

        // 브랜드뉴 카테고리 아이템 추가
        addCategoryItems()

        // When everything is empty the category section is still kept above the no-data item, so
        // the user can switch to another category.
        if (data.isAllEmptyData()) {
            dataSet.addNoDataError()
        } else {
            // brand new items
            if (data.hasBrandNewBannerList()) {
                dataSet.addBrandNewBanners(
                    data.brandNewDealList!!,
                    getString(R.string.brand_new_title),
                    TabletUtils.isTablet(context)
                )
            } else if (rootCategory == null) {
                // only cat0
                dataSet.apply {
                    addDummyItem(
                        R.color.ux_std_bg_lightgray_02,
                        resources.getDimensionPixelSize(R.dimen.best_dummy_item_height)
                    )
                    addDummyItem(
                        R.color.ux_std_line_gray_01,
                        resources.getDimensionPixelSize(R.dimen.best_split_item_height)
                    )
                }
            }

            // cat1 items
            if (data.hasDealList()) {
                dataSet.addDeals(data.dealList!!, false)
            }

            // today's popular deals
            if (data.hasPopularDealList()) {
                dataSet.addTodayPopularDeals(
                    data.popularDealList!!,
                    getString(R.string.today_popular_deals_title)
                )
            }

            dataSet.addSeparatorItem(R.color.ux_std_bg_lightgray_02, 50F)

            // extra padding when there are only a few deals
            if ((data.dealList?.size ?: 0) < 3) {
                dataSet.addSeparatorItem(R.color.ux_std_bg_lightgray_02, 200F)
            }
        }


        // padding for the tab bar
        dataSet.addDummyItem(
            R.color.ux_std_bg_lightgray_02,
            resources.getDimensionPixelSize(R.dimen.tabbar_height)
        )

        // notify changes to CategoryFilterHolder
        if (needRefresh) {
            categoryFilterParams.needRefresh = true
            needRefresh = false
        }

        if (destroyViewRequested) {
            categoryFilterParams.destroyView = true
            destroyViewRequested = false
        }

        // Landing with no focus deal scrolls so the category filter sits at its sticky offset;
        // with a focus deal the list scrolls to that deal instead. Both scrolls are posted with a
        // delay, so they run after updateViewForDataChanges below.
        if (landingCategoryNo > -1L) {
            if (focusDealNo < 1) {
                scrollListener.scrollByStickyOffset()
            } else {
                setFocusDealLanding()
            }
        }

        updateViewForDataChanges()

        if (landingCategoryNo > -1L) {
            // landing category가 설정되어 있다면, 1회 선언에 대한 초기화를 한다.
            landingCategoryNo = -1
        }
    }

    /**
     * Page name is "home/<tab title>탭"; tab_ord is the 1-based tab position, e.g. listIndex 2 is
     * sent as "3".
     */
    override fun sendPageTracking() {
        TmonAnalystHelper.tracking(
            TmonAnalystPageObject().setPage(String.format("home/%s탭", tabTitle))
                .addDimension("cat_srl", categoryNo?.toString() ?: "0")
                .addDimension("tab_ord", (listIndex + 1).toString())
                .addDimension("title", tabTitle)
        )
    }

    /**
     * Handles results from the view model; LOADING states and updates after the fragment has
     * finished are ignored. resource.message tells which stage the result belongs to.
     */
    override fun onChanged(resource: Resource<*>?) {
        if (isFinished() || resource == null || resource.status == Status.LOADING) return

        // main api load
        if (resource.message == "MAIN") {
            val status = resource.status
            if (status == Status.SUCCESS) {
                onMainCategoryLoaded(resource.data as? BrandNewCategory)
            } else if (status == Status.ERROR) {
                // On a MAIN error the throwable is expected in resource.data; any other payload
                // leads to onErrorResponse with a null throwable.
                onErrorResponse(resource.data as? Throwable)
            }
            return
        }

        // second api load
        if (resource.message == "SECOND") {
            if (resource.data is HttpRespDTO) {
                val data = resource.data
                // A successful, OK response is merged into the data model. A failure of the deal
                // list request cancels the other requests and shows the network error at once; a
                // failure of another request type is tolerated here.
                if (resource.status == Status.SUCCESS && data.isResponseOk) {
                    updateDataModel(data)
                } else if (resource.status == Status.ERROR || !data.isResponseOk) {
                    if (resource.type == BrandNewDealList::class) {
                        viewModel.repository.cancelAllApi()
                        onErrorResponse(errorCode = "network")
                        return
                    }
                }
            }

            // Checked after every SECOND result, so the list is built only once all second-stage
            // responses are back; if every one of them failed, the error view is shown instead.
            if (viewModel.repository.isRoundTripCompleted(ReactiveApi.SendType.SECOND)) {
                if (viewModel.repository.isResponseAllError(ReactiveApi.SendType.SECOND)) {
                    onErrorResponse(resource.data as? Throwable)
                } else {
                    // populate dead included list(cat0, cat1)
                    networkState.set(true)
                    loadingView?.close()
                    populateListView(viewModel.dataModel, false)
                }
            }
        }
    }

    /**
     * A null result, or one whose categories are null or empty, loads deals for category 0 and
     * leaves rootCategory unchanged, so no filter is shown.
     */
    fun onMainCategoryLoaded(data: BrandNewCategory?) {
        if (data?.categories?.isEmpty() != false) {
            requestSecondApis(0)
            return
        }

        rootCategory = data
        networkState.set(true)
        rootCategory?.let { rootCategory ->
            prepareCategoryTree(rootCategory)

            // For a landing number findCategory's result drives both the request and the
            // selection; if no category matches, deals for 0 are requested and
            // applyLandingCategory only sets isLanding.
            if (landingCategoryNo >= 0) {
                rootCategory.findCategory(landingCategoryNo, false).let {
                    requestSecondApis(it?.no.zeroIfNull())
                    applyLandingCategory(it)
                }
            } else {
                requestSecondApis(rootCategory.no)
                // Without a landing target the first subcategory is selected, which after
                // prepareCategoryTree is the copy of the root that requestSecondApis uses above.
                currentCategory = rootCategory.subCategories?.filterIsInstance<BrandNewCategory>()?.get(0)
                categoryFilterParams.currentCategory = currentCategory
            }
        }
    }

    /**
     * Reshapes the raw tree in place for the filter UI. A single child with the root's name is
     * removed, leaving no tabs. Otherwise a copy of the root is put first, unless the first
     * child's no is 0, and every child with its own children gets a copy of itself at the front.
     * E.g. root 10 with [A 11, B 12 with [x, y]] becomes [10-copy, A, B] with indexes 0, 1, 2, and
     * B's children become [12-copy, x, y] at depth 2 with indexes 0, 1, 2.
     */
    fun prepareCategoryTree(data: BrandNewCategory) {
        if (data.categories.isNullOrEmpty()) return

        data.categories?.let { list ->
            // 단일 자식 아이템
            if (list.size == 1 && data.name == list[0].name) {
                list.clear()
            } else {
                // 0뎁스 자식에 0뎁스 추가
                // 별도의 커스텀 전시되는 아이템
                if (list[0].no != 0L) {
                    val cat0 = BrandNewCategory().apply {
                        no = data.no
                        name = data.name
                        depth = 0
                        imageUrls = data.imageUrls
                        checked = true
                    }

                    // The loop below sets depth 1 on every item in the list, including this
                    // inserted copy, so its depth 0 is overwritten.
                    list.add(0, cat0)
                }

                list.forEachIndexed { index, category ->
                    category.apply {
                        depth = 1

                        // 탭에 추가 사항
                        if (categories != null && categories!!.size > 0) {
                            val cat1 = BrandNewCategory().apply {
                                no = category.no
                                name = category.name
                                depth = 1
                                imageUrls = category.imageUrls
                                checked = true
                            }
                            categories?.add(0, cat1)
                        }

                        this.index = index


                        categories?.forEachIndexed { index, item ->
                            item.apply {
                                this.depth = 2
                                this.index = index
                            }
                        }

                        // Called after depths, indexes and the inserted copy are in place, for
                        // each child and last for the root.
                        initSubCategories()
                    }
                }
                data.initSubCategories()
            }
        }
    }

    /**
     * Resets the data model before sending, so results for the previously selected category cannot
     * mix with the new ones.
     */
    fun requestSecondApis(catNo: Long) {
        loadingView?.show()
        viewModel.dataModel.init()
        viewModel.sendSecondApis(catNo)
    }

    /**
     * Routes each second-stage response into its own field by response type; any other type is
     * ignored.
     */
    fun updateDataModel(data: HttpRespDTO) {
        viewModel.dataModel.apply {
            when (data) {
                is BrandNewBrandNew -> {
                    brandNewDealList = data.data
                }
                is BrandNewDealList -> {
                    dealList = data.data
                }
                is BrandNewPopular -> {
                    popularDealList = data.data
                }
            }
        }
    }

    /**
     * Cancels running calls, clears the category selection and sets needRefresh, which the next
     * onLoadingItemsHook forwards to the category holder.
     */
    override fun refresh() {
        viewModel.repository.cancelAllApi()
        needRefresh = true
        currentCategory = null
        current2DepthCategory = null
        categoryNo = null
        categoryName = null
        super.refresh()
    }

    /**
     * Missing values become -1, i.e. no landing category and no focus deal. Without a category
     * tree only the focus deal is looked up in the current list; otherwise the base class handles
     * the move.
     */
    override fun refreshMoveToHomeTab(data: HomeTabMoveInfo?) {
        landingCategoryNo = data?.landingCategoryNo ?: -1
        focusDealNo = data?.focusDealNo ?: -1

        if (rootCategory == null) {
            if (focusDealNo > 0) {
                setFocusDealLanding()
            }
        } else {
            super.refreshMoveToHomeTab(data)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.home_brandnew_fragment
    }

    override fun getRefKey(): String {
        return "tmon_home"
    }

    override fun requestApi() {
        viewModel.sendBrandNewCategoryApi()
    }

    override fun getDealArea(): String {
        // Area name used for deal tracking, built from the tab title stored by setTAAreaItem.
        return "${areaData?.area}_딜"
    }

    override fun getDealPan(): String {
        return "deallist"
    }

    fun setTAAreaItem() {
        areaData = AreaData(tabTitle)
    }

    private val categoryItemClickListener = object : IOnClickCategoryItem<ICategoryFilterable> {
        // Handles a category tap from the filter or its sticky copy: selects the matching
        // subcategory of the root, requests deals for its checked 2-depth child or itself, and
        // tracks the click with a 1-based order.
        override fun onClickCategoryItem(category: ICategoryFilterable?, fromSticky: Boolean) {
            if (rootCategory == null || category !is BrandNewCategory) return

            // 0 depth category
            rootCategory?.findSubCategory(category.no, false)?.apply {
                // notify changes to CategoryFilterHolder
                categoryFilterParams.currentCategory = this
                currentCategory = this
                // Requesting the checked child keeps the 2-depth choice made earlier inside this
                // category when the user comes back to it.
                val targetNo = checkedCategory?.no ?: no
                requestSecondApis(targetNo)

                if (!subCategories.isNullOrEmpty()) {
                    // check at first item
                    if (checkedCategory == null) {
                        subCategories?.filterIsInstance<BrandNewCategory>()?.get(0)?.checked = true
                    }
                    categoryFilterParams.current2DepthCategory = checkedCategory
                    current2DepthCategory = checkedCategory
                }

                // When the tapped category is first in the list, the category item row is redrawn.
                categoryFilterParams.categoryList?.let { list ->
                    if (list.first() == this) {
                        recyclerView?.adapter?.notifyItemChanged(
                            viewModel.dataSet.getPositionByType(ID.CATEGORY_ITEM)
                        )
                    }
                }

                categoryName = this.name
                categoryNo = this.no

                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject().setEvent("click").setEventType("category")
                        .addEventDimension("cat_srl", no.toString())
                        .addEventDimension("categoryName", name)
                        .setArea(areaData?.area + "_${if (fromSticky) "스티키카테고리" else "카테고리필터_1"}")
                        .setOrd(index + 1)
                )
            }
        }

        // Handles a 2-depth tap: the tapped item becomes both the 2-depth and the current
        // category, and the tracked name is "<parent name>_<name>".
        override fun onClick2DepthCategoryItem(resultHolderItem: ICategoryFilterable?) {
            if (rootCategory == null || resultHolderItem !is BrandNewCategory) return

            // 1 depth category
            resultHolderItem.apply {
                categoryFilterParams.current2DepthCategory = this

                currentCategory = this
                requestSecondApis(no)
                val rootCategoryName: String = rootCategory?.getParentCategory(no)?.name + "_" + name
                categoryNo = no
                categoryName = rootCategoryName

                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject().setEvent("click").setEventType("category")
                        .addEventDimension("cat_srl", no.toString())
                        .addEventDimension("categoryName", name)
                        .setArea(areaData?.area + "_카테고리필터_2")
                        .setOrd(index + 1)
                )
            }
        }
    }

    /**
     * Scroll helper shared with the category holder, which reports the filter's grid height and
     * sticky height through these setters.
     */
    private val scrollListener = object : ICategoryFilterScroll {
        private var gridHeight: Int = 0
        private var stickyHeight: Int = 0
        override fun setScrollPosition(gridHeight: Int, stickyHeight: Int) {
            this.gridHeight = gridHeight
            this.stickyHeight = stickyHeight
        }

        // After 100 ms the deal at focusDealPosition is placed 81 dp below the top of the list and
        // focusPosition is set, so the focus decoration highlights that deal.
        override fun scrollByFocusDeal(focusDealNo: Long, focusDealPosition: Int) {
            recyclerView?.apply {
                postDelayed({
                    stopScroll()
                    (layoutManager as GridLayoutManager).scrollToPositionWithOffset(
                        focusDealPosition, DIPManager.dp2px(TmonApp.getApp(), 81F)
                    )

                    focusPosition = focusDealPosition
                }, 100)
            }
        }

        // After 50 ms the category item is scrolled up by gridHeight minus stickyHeight, at least
        // 1 px: with 600 and 120 it sits 480 px above the top, so only its 120 px sticky part
        // stays visible.
        override fun scrollByStickyOffset() {
            recyclerView?.apply {
                postDelayed({
                    stopScroll()
                    (layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(
                        viewModel.dataSet.getPositionByType(ID.CATEGORY_ITEM),
                        -max(gridHeight - stickyHeight, 1)
                    )
                }, 50)
            }
        }

        override fun updateStickyHeight(stickyHeight: Int) {
            this.stickyHeight = stickyHeight
        }
    }

    /**
     * When the category filter expands, scrolling stops and the top button is hidden; collapsing
     * shows it again.
     */
    private val dimmedListener = object : IBackgroundDimmed {
        override fun setBackgroundDimmed(isExpanded: Boolean) {
            recyclerView?.stopScroll()
            // top button
            setTopButtonVisibility(isExpanded)
        }
    }

    override fun onMoveTopButtonClicked() {
        recyclerView?.apply {
            stopScroll()
            scrollToTop()
        }
        // Collapses the expanded sticky category view along with the scroll to the top.
        categoryFilterParams.stickyViewExpanded = false
    }

    /**
     * A true argument hides the top button and false shows it. Inside MainActivity this applies
     * only while this tab type is the current sub-fragment of the parent TodayHomeListFragment;
     * inside BrandNewHomeActivity the activity's button is changed directly.
     */
    fun setTopButtonVisibility(isShow: Boolean) {
        if (activity is MainActivity) {
            (parentFragment as? TodayHomeListFragment)?.currentFragment?.let { subFragment ->
                if (subFragment !is HomeSubTabBrandNewFragment) return
                ((activity as? MainActivity)?.currentFragment as? TodayHomeListFragment)?.apply {
                    (topButtonBehavior)?.setTopBtnVisibility(if (isShow) View.GONE else View.VISIBLE)
                }
            }
        } else if (activity is BrandNewHomeActivity) {
            (activity as? BrandNewHomeActivity)?.moveTopButton?.visibility =
                if (isShow) View.GONE else View.VISIBLE
        }
    }

    override fun isSubscribingUserCertificateEvent(): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
        // Shows the top button again, in case an expanded filter hid it.
        setTopButtonVisibility(false)
    }

    /**
     * One-shot landing on the focus deal: the number is cleared before the lookup, so a deal not
     * found in the list is not looked up again. A layout manager other than GridLayoutManager
     * clears the highlight instead of scrolling.
     */
    fun setFocusDealLanding() {
        if (focusDealNo < 1) return

        val dealNo = focusDealNo
        val position = viewModel.dataSet.findPositionOfFocusDeal(dealNo)
        focusDealNo = 0
        if (position < 0) return

        if (recyclerView?.layoutManager !is GridLayoutManager) {
            focusPosition = -1
            return
        }

        scrollListener.scrollByFocusDeal(dealNo, position)
    }

    companion object {
        @JvmStatic
        fun newInstance(tabInfo: TabInfo, idx: Int): HomeSubTabCommonFragment<*> {
            return HomeSubTabBrandNewFragment().apply {
                setArguments(tabInfo, idx)
            }
        }

        @JvmStatic
        fun newInstanceForShortCut(): HomeSubTabCommonFragment<*> {
            // Shortcut entry uses a default TabInfo at index 0.
            return newInstance(TabInfo(), 0)
        }
    }
}
