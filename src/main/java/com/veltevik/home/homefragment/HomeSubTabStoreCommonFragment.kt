package com.veltevik.home.homefragment

import com.veltevik.plan.holder.TodayPlanItgSeparatorFoldableHolder
import com.veltevik.view.recyclerview.StickyHeaderAdapter
import com.veltevik.view.recyclerview.StickyHeaderDecoration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.ICategoryFilterScroll
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.common.IOnClickCategoryItem
import com.veltevik.adapter.common.holderset.CategoryFilterHolder
import com.veltevik.category.tpin.data.SortType
import com.veltevik.category.tpin.data.model.SortOrderParam
import com.veltevik.common.interfaces.IBackgroundDimmed
import com.veltevik.common.interfaces.ICategoryFilterable
import com.veltevik.common.type.ListViewTypeState
import com.veltevik.home.automatedstore.data.AtStoreData
import com.veltevik.home.best.data.model.BestCategory
import com.veltevik.home.homefragment.data.AreaData
import com.veltevik.home.homefragment.viewmodel.CommonStoreViewModel
import com.veltevik.home.specialprice.fragment.HomeSubTabSpecialPriceFragment
import com.veltevik.mytmon.data.Resource
import com.veltevik.tmoncommon.util.DIPManager
import kotlin.math.max

/**
 * Base of the store pages (automated store, coupon best, free delivery, special price). A page
 * sends its first request in requestApi; its category answer goes to onCategoryResponse, which
 * adds the category filter and asks requestSecondApis for the deals of the chosen category. The
 * page's onChanged routes each answer of mViewModel and calls populateListView with the model;
 * onLoadingItemsHook builds banner, categories, sort bar and deals from it.
 */
abstract class HomeSubTabStoreCommonFragment : HomeSubTabCommonFragment<AtStoreData>(), Observer<Resource<*>> {

    lateinit var mViewModel: CommonStoreViewModel

    var mCategoryFilterParams = CategoryFilterHolder.Parameter()

    /**
     * The store of an automated store page, read from the tab or the shortcut.
     */
    var storeId: String? = null

    /**
     * The plan whose deals a special price page lists, and the link type of its filter.
     */
    var planId: String? = null
    var currentLinkType: String? = null

    var sortOrder: SortType = SortType.SORT_POPULAR
    var sortOrderParam: SortOrderParam? = null

    var mBestCategory: BestCategory? = null
    var mLatestCategoryNo: Long = 0

    /** The name of the category chosen last in the filter; deal clicks of a special store send it. */
    var mLatestCateFullName: String? = null

    /** The filter belongs to a special store (a plan's page), whose deal clicks name the plan. */
    var isSpecialCategory = false
    var mLandingCategoryNo: Long = -1
    var mFocusDealNo: Long = 0

    /**
     * A deal page request is in flight; onNext sends no other until the answer clears it.
     */
    var isRequest = false
    var mNeedRefresh = false
    var mDestroyedView = false

    private var areaData: AreaData? = null
    val areaItem: AreaData?
        get() = areaData

    fun setAreaItem(areaData: AreaData) {
        this.areaData = areaData
    }

    /** The height of the folded separator bar; a separator scrolled to sits just below it. */
    val separatorFolderHeight: Int by lazy { resources.getDimensionPixelSize(R.dimen.plan_itg_separator_folder_height) }

    /** Dims the list behind an opened separator or category panel. */
    fun setDimEnabled(isShow: Boolean) {
        view?.findViewById<View>(R.id.dim)?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    abstract fun setTAAreaItem()

    abstract fun sendTAPageTracking(catSrl: Long?)

    val mScrollListener = object : ICategoryFilterScroll {
        private var gridHeight: Int = 0
        private var stickyHeight: Int = 0

        override fun setScrollPosition(gridHeight: Int, stickyHeight: Int) {
            this.gridHeight = gridHeight
            this.stickyHeight = stickyHeight
        }

        override fun scrollByFocusDeal(focusDealNo: Long, focusDealPosition: Int) {
            recyclerView?.apply {
                postDelayed({
                    stopScroll()
                    (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        focusDealPosition, DIPManager.dp2px(TmonApp.getApp(), 81F)
                    )
                }, 100)
            }
        }

        override fun scrollByStickyOffset() {
            recyclerView?.apply {
                postDelayed({
                    stopScroll()
                    (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        mViewModel.dataSet.findCategoryPosition(),
                        -max(gridHeight - stickyHeight, 1)
                    )
                }, 50)
            }
        }

        override fun updateStickyHeight(stickyHeight: Int) {
            this.stickyHeight = stickyHeight
        }
    }

    private val dimmedListener = object : IBackgroundDimmed {
        override fun setBackgroundDimmed(isExpanded: Boolean) {
            recyclerView?.stopScroll()
        }
    }

    private val categoryItemClickListener = object : IOnClickCategoryItem<ICategoryFilterable> {
        override fun onClickCategoryItem(category: ICategoryFilterable?, fromSticky: Boolean) {
            val categoryNo = (category as? BestCategory)?.no ?: return
            mCategoryFilterParams.currentCategory = category
            mLatestCateFullName = category?.name
            mNeedRefresh = true
            mViewModel.dataSet.pageIndex = 0
            requestSecondApis(categoryNo)
        }

        override fun onClick2DepthCategoryItem(resultHolderItem: ICategoryFilterable?) {
            onClickCategoryItem(resultHolderItem, false)
        }
    }

    /** Puts the category filter of the loaded categories into the list, with this page's listeners. */
    fun initCategoryFilter(isSpecialStore: Boolean) {
        isSpecialCategory = isSpecialStore
        mViewModel.dataSet.addCategoryList(
            mBestCategory?.subCategories, categoryItemClickListener, dimmedListener, mScrollListener, isSpecialStore, areaItem
        )
    }

    /** Makes the row at position a sticky header of its own (the separator row). */
    fun addIsolatedStickyPosition(position: Int) {
        (recyclerView?.adapter as? StickyHeaderAdapter<*>)?.addIsolatedStickyHeaderPosition(position)
    }

    /** Folds or unfolds the separator bar that is stuck at the top of the list. */
    fun setStickySeparatorExpanded(isExpand: Boolean) {
        val list = recyclerView ?: return
        for (i in 0 until list.itemDecorationCount) {
            val header = (list.getItemDecorationAt(i) as? StickyHeaderDecoration)?.currentStickyHeader
            (header as? TodayPlanItgSeparatorFoldableHolder)?.setExpanded(isExpand)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = recyclerView?.adapter?.getItemViewType(position)
                    return if (viewType == SubItemKinds.ID.BRANDNEW_DEAL_2COL_ITEM.code) 1 else 2
                }
            }
        }
        mViewModel.observeLiveData(viewLifecycleOwner, this)
        setTAAreaItem()
    }

    override fun onDestroyView() {
        mViewModel.removeLiveDataObserver(viewLifecycleOwner)
        mDestroyedView = true
        super.onDestroyView()
    }

    /**
     * Keeps the categories and asks for the deals of the landing category, or of the first one.
     */
    fun onCategoryResponse(category: BestCategory?) {
        mBestCategory = category
        val categoryNo = when {
            mLandingCategoryNo > 0 -> mLandingCategoryNo
            else -> category?.subCategories?.firstOrNull()?.no ?: 0L
        }
        requestSecondApis(categoryNo)
    }

    /**
     * Shows loading and remembers the category; each page sends its own deal request after this
     * (the special price page's is sent here).
     */
    open fun requestSecondApis(catNo: Long) {
        mLatestCategoryNo = catNo
        loadingView?.show()
        sendTAPageTracking(catNo)
        // A special price page's filter entries are plans or stores: their deals come by id and link type.
        if (this is HomeSubTabSpecialPriceFragment) {
            mBestCategory?.subCategories?.firstOrNull { it.no == catNo }?.let {
                planId = it.id
                currentLinkType = it.linkType
                mViewModel.requestSpecialDealApi(0, sortOrder, planId.orEmpty(), currentLinkType)
            }
        }
    }

    /**
     * Sort bar of the deal list: the sort types of the data set, the current order and the list
     * view type (a store's list type, which its deal rows take).
     */
    open fun initSortView() {
        val param = sortOrderParam ?: mViewModel.dataSet.sortOrderParam
        param.mSortList = mViewModel.dataSet.getSortTypeList()
        param.mOrder = sortOrder
        mViewModel.dataModel.storeInfo?.let { param.mListViewType = ListViewTypeState.changeStringToDealListViewType(it.listType) }
        sortOrderParam = param
    }

    /**
     * A non-empty message picks the error view of that kind over the one of the throwable.
     */
    fun onErrorResponse(error: Throwable? = null, message: String? = null) {
        if (isFinished()) return
        isRequest = false
        networkState.set(false)
        loadingView?.close()
        mViewModel.dataSet.clear()
        updateViewForDataChanges()
        if (message.isNullOrEmpty()) {
            showErrorView(error)
        } else {
            showErrorView(message)
        }
    }

    override fun onLoadingItemsHook(listSourceData: AtStoreData?) {
        val data = listSourceData ?: return
        val dataSet = mViewModel.dataSet
        dataSet.clear()
        data.blackBannerData?.let { dataSet.addCommonBannerItem(it, true, areaItem?.area) }
        mBestCategory?.subCategories?.takeIf { it.isNotEmpty() }?.let {
            dataSet.addCategoryList(it, categoryItemClickListener, dimmedListener, mScrollListener,
                this is HomeSubTabSpecialPriceFragment, areaItem)
        }
        initSortView()
        dataSet.addSortItem(sortOrderParam)
        if (data.dealList.isNullOrEmpty()) {
            dataSet.isNoDealList = true
            dataSet.addNoDataError()
        } else {
            dataSet.isNoDealList = false
            dataSet.addDeals(data.dealList)
        }
        if (mNeedRefresh) {
            mCategoryFilterParams.needRefresh = true
            mNeedRefresh = false
        }
        if (mDestroyedView) {
            mCategoryFilterParams.destroyView = true
            mDestroyedView = false
        }
        if (mFocusDealNo > 0) {
            setFocusDealLanding()
        }
        dataSet.addDummyItem(R.color.ux_std_bg_lightgray_02, resources.getDimensionPixelSize(R.dimen.tabbar_height))
    }

    /**
     * Scrolls once to the deal given by the landing; a deal missing from the list is not looked
     * up again.
     */
    fun setFocusDealLanding() {
        if (mFocusDealNo < 1) return
        val dealNo = mFocusDealNo
        mFocusDealNo = 0
        val position = mViewModel.dataSet.findPositionOfFocusDeal(dealNo)
        if (position < 0) return
        mScrollListener.scrollByFocusDeal(dealNo, position)
    }

    override fun getLayoutId(): Int = R.layout.home_store_common_fragment

    override fun hasNextPage(): Boolean = mViewModel.dataSet.hasNextPage

    override fun getDealArea(): String? = "${areaItem?.area}_딜"

    override fun getDealPan(): String? = "deallist"

    override fun sendPageTracking() {
        sendTAPageTracking(mLatestCategoryNo)
    }
}
