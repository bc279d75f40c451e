/*
 * Shows one category's deals in a two-column grid fed by TpinCategoryListViewModel, which holds
 * the data set, page number, sort order and paging flag. onCreate finds the category and prepares
 * the sort row's parameter. onCreateView wires the grid and asks for the first page only when the
 * data set is empty. Each resource the view model posts reaches onChanged, which adds rows to the
 * shared data set and redraws. Scrolling calls onNext for later pages, while a new sort order or
 * filter goes back to page 0, clears the deals and resends only the deal request.
 */
package com.veltevik.category.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.veltevik.R
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.category.base.viewmodel.TpinCategoryListViewModel
import com.veltevik.category.categorylist.data.BannerTourList
import com.veltevik.category.tpin.data.SortType
import com.veltevik.category.tpin.data.holderset.StrategyFiltersContainerHolder
import com.veltevik.category.tpin.data.model.SortOrderParam
import com.veltevik.category.tpin.data.model.data.StrategyFilter
import com.veltevik.category.tpin.data.model.data.StrategyFilterList
import com.veltevik.category.tpin.data.model.data.TpinDealList
import com.veltevik.category.tpin.interfaces.TpinRefreshable
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.common.type.ListViewTypeState
import com.veltevik.datacenter.DataCenter
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.type.CategorySet
import com.veltevik.view.loading.TmonLoadingProgress
import com.veltevik.view.recyclerview.HeteroItemTouchListener
import com.veltevik.view.recyclerview.HeteroRecyclerView
import com.veltevik.view.recyclerview.OnNextPageCallListener
import com.veltevik.view.recyclerview.OnNextPageTriggerListener

/**
 * A category's deal list: its strategy filters, tour banners, sort row and deals, a page at a
 * time. The category comes from the "serial" argument and the loaded category set.
 */
class TpinCategoryListFragment : TmonFragment(), Observer<Resource<*>>, OnNextPageCallListener,
    TpinRefreshable, StrategyFiltersContainerHolder.OnStrategyFilterClickListener {

    /**
     * Created per fragment through ViewModelProvider, so its data set and page state are kept when
     * the view is recreated.
     */
    private lateinit var viewModel: TpinCategoryListViewModel
    private var adapter: HeteroItemListAdapter? = null
    private var loadingProgress: TmonLoadingProgress? = null
    /**
     * Parameter of the sort menu row: the sort types, the current order, the total deal count and
     * this fragment as its target.
     */
    private val sortOrderParam = SortOrderParam()

    /**
     * True from a deal request until its answer or an error arrives; hasNextPage reports false
     * meanwhile, so scrolling can't send a second page request.
     */
    private var loading = false

    override val isLoading: Boolean
        get() = loading

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(TpinCategoryListViewModel::class.java)
        // A missing argument reads as serial 0; if the category set isn't loaded, the cast gives
        // null and the category stays null.
        val serial = arguments?.getLong("serial", 0) ?: 0
        val categorySet = DataCenter.get<Any>(DataCenter.REQUISITE_DATA.CATEGORY) as? CategorySet
        viewModel.category = categorySet?.getCategoryBySerial(serial)
        sortOrderParam.mSortList = viewModel.getSortTypeList()
        sortOrderParam.mOrder = viewModel.currentOrder
        sortOrderParam.mTargetFragment = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.common_recyclerview_without_movetop_fragment, container, false)
        val dataSet = viewModel.dataSet
        val adapter = HeteroItemListAdapter(dataSet).also { this.adapter = it }
        view.findViewById<HeteroRecyclerView>(R.id.recycler_view).apply {
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Two-column deals and categories share a row; other rows span both columns.
                    override fun getSpanSize(position: Int): Int = when (dataSet[position]?.kind) {
                        SubItemKinds.ID.DEAL_LIST_2COL_ITEM, SubItemKinds.ID.CATEGORY_LIST_2COL_ITEM -> 1
                        else -> 2
                    }
                }
            }
            setAdapter(adapter)
            addOnScrollListener(OnNextPageTriggerListener(this@TpinCategoryListFragment))
            addOnItemTouchListener(HeteroItemTouchListener(activity, this@TpinCategoryListFragment))
        }
        loadingProgress = view.findViewById(R.id.empty_loading)
        viewModel.observeLiveData(viewLifecycleOwner, this)
        // The data set lives in the view model, so a recreated view that still has rows sends
        // nothing; only an empty set starts the first page.
        if (dataSet.size() == 0) {
            requestFirstPage()
        }
        return view
    }

    /**
     * Resets paging to page 0 and drops piled and shown deals; unlike refreshDeals, it sends all
     * of the view model's requests, not only the deal one.
     */
    private fun requestFirstPage() {
        loading = true
        loadingProgress?.show()
        viewModel.dealListPage = 0
        viewModel.clearPiledDealList()
        viewModel.dataSet.removeDeals(false)
        viewModel.sendAllApis()
    }

    /**
     * HALF gives two-column rows, which the span lookup pairs; WIDE gives wide rows; anything
     * else, a null category included, gives the general row.
     */
    private fun dealKind(): SubItemKinds.ID {
        val category = viewModel.category
        return when (ListViewTypeState.DealListViewType.create(category?.dealListType, category?.listViewType)) {
            ListViewTypeState.DealListViewType.HALF -> SubItemKinds.ID.DEAL_LIST_2COL_ITEM
            ListViewTypeState.DealListViewType.WIDE -> SubItemKinds.ID.CAT_DEAL_LIST_WIDE_ITEM
            else -> SubItemKinds.ID.TPIN_DEAL_ITEM_GENERAL
        }
    }

    override fun onChanged(resource: Resource<*>?) {
        // Null and LOADING resources change nothing and cause no redraw.
        if (resource == null || resource.status == Status.LOADING) return
        val dataSet = viewModel.dataSet
        when (val data = resource.data) {
            is TpinDealList -> {
                loading = false
                loadingProgress?.close()
                viewModel.transformRankedDealList(data)
                viewModel.pileUpDealList(data)
                // A null hasNextPage counts as no next page, and a null total counts as 0.
                viewModel.hasNextPage = data.hasNextPage == true
                sortOrderParam.mTotalCount = (data.totalCount ?: 0).toLong()
                // The sort menu row is added only with page 0, so later pages don't repeat it.
                if (viewModel.dealListPage == 0) {
                    dataSet.addSortMenuItem(sortOrderParam)
                }
                dataSet.addDeals(dealKind(), data.deals.orEmpty())
                if (viewModel.hasNextPage) dataSet.addLoadingItem()
            }
            is StrategyFilterList -> dataSet.addStrategyFilterList(data.filterList, this)
            is BannerTourList -> dataSet.addTourBanners(data)
            else -> if (resource.status == Status.ERROR) {
                // onNext raised the page before sending, so a failed later page is rolled back: a
                // failed page 2 leaves page 1, and the next scroll asks for page 2 again.
                if (loading && viewModel.dealListPage > 0) viewModel.dealListPage--
                loading = false
                loadingProgress?.close()
            }
        }
        // Redraws after every resource that isn't loading, including an error that added no rows.
        adapter?.notifyDataSetChanged()
    }

    override fun hasNextPage(): Boolean = viewModel.hasNextPage && !isLoading

    override fun onNext() {
        if (!hasNextPage()) return
        loading = true
        viewModel.dealListPage++
        viewModel.sendDealApi(viewModel.dealListPage)
    }

    /**
     * Resets only the counter; rows and piled deals stay.
     */
    override fun resetListPage() {
        viewModel.dealListPage = 0
    }

    override fun refreshSortOrder(type: SortType) {
        // Choosing the order already in use reloads nothing.
        if (viewModel.currentOrder == type) return
        viewModel.currentOrder = type
        sortOrderParam.mOrder = type
        loading = true
        loadingProgress?.show()
        viewModel.dealListPage = 0
        viewModel.clearPiledDealList()
        viewModel.dataSet.removeDeals(false)
        // Only the deal request is resent; its page 0 answer adds the sort row again with the new
        // order.
        viewModel.sendDealApi(0)
        adapter?.notifyDataSetChanged()
    }

    override fun onStrategyFilterClick(strategyFilter: StrategyFilter) {
        // The view model handles the click before refreshDeals reloads page 0.
        viewModel.onStrategyFilterClick(strategyFilter)
        refreshDeals()
    }

    private fun refreshDeals() {
        loading = true
        loadingProgress?.show()
        viewModel.dealListPage = 0
        viewModel.clearPiledDealList()
        viewModel.dataSet.removeDeals(false)
        viewModel.sendDealApi(0)
        adapter?.notifyDataSetChanged()
    }

    override fun getDealPan(): String? = viewModel.getDealPan()
}
