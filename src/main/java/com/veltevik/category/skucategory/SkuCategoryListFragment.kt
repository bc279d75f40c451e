/*
 * Drives a SKU category deal list through a view model that owns the data set, the page counter
 * and the piled deals. The fragment observes the view model's LiveData as one Resource observer.
 * onChanged tells results apart by payload type: a Category is stored, a filter list adds filter
 * rows, and a deal page adds the sort row (only on page 0), the deals and a trailing loading row.
 * Sort changes and filter taps both go through reloadDeals, which goes back to page 0 before
 * requesting again. Scrolling calls onNext for later pages.
 */
package com.veltevik.category.skucategory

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
import com.veltevik.category.skucategory.viewmodel.SkuCategoryListViewModel
import com.veltevik.category.tpin.data.SortType
import com.veltevik.category.tpin.data.holderset.StrategyFiltersContainerHolder
import com.veltevik.category.tpin.data.model.SortOrderParam
import com.veltevik.category.tpin.data.model.data.StrategyFilter
import com.veltevik.category.tpin.data.model.data.StrategyFilterList
import com.veltevik.category.tpin.data.model.data.TpinDealList
import com.veltevik.category.tpin.interfaces.TpinRefreshable
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.common.type.ListViewTypeState
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.type.Category
import com.veltevik.view.loading.TmonLoadingProgress
import com.veltevik.view.recyclerview.HeteroItemTouchListener
import com.veltevik.view.recyclerview.HeteroRecyclerView
import com.veltevik.view.recyclerview.OnNextPageCallListener
import com.veltevik.view.recyclerview.OnNextPageTriggerListener

/**
 * A SKU category's deal list: its strategy filters, sort row and deals, a page at a time. The
 * category serial comes from the "serial" argument; the category itself is requested with the
 * filters.
 */
class SkuCategoryListFragment : TmonFragment(), Observer<Resource<*>>, OnNextPageCallListener,
    TpinRefreshable, StrategyFiltersContainerHolder.OnStrategyFilterClickListener {

    companion object {
        @JvmStatic
        fun newInstance(categorySrl: Long): SkuCategoryListFragment = SkuCategoryListFragment().apply {
            arguments = Bundle().apply { putLong("serial", categorySrl) }
        }
    }

    private lateinit var viewModel: SkuCategoryListViewModel
    private var adapter: HeteroItemListAdapter? = null
    private var loadingProgress: TmonLoadingProgress? = null
    private val sortOrderParam = SortOrderParam()
    private var loading = false

    override val isLoading: Boolean
        get() = loading

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SkuCategoryListViewModel::class.java)
        // A fragment created without the serial argument uses 0.
        viewModel.categorySrl = arguments?.getLong("serial", 0) ?: 0
        // Set up once per fragment. The count and filter fields are filled in later, in onChanged,
        // before the sort row is added.
        sortOrderParam.mSortList = viewModel.getSortTypeList()
        sortOrderParam.mOrder = viewModel.currentOrder
        sortOrderParam.mTargetFragment = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.common_recyclerview_without_movetop_fragment, container, false)
        // The data set lives in the view model, so its rows outlast view recreation. Only the
        // adapter is rebuilt over it.
        val dataSet = viewModel.dataSet
        val adapter = HeteroItemListAdapter(dataSet).also { this.adapter = it }
        view.findViewById<HeteroRecyclerView>(R.id.recycler_view).apply {
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Two-column deals share a row; other rows span both columns.
                    override fun getSpanSize(position: Int): Int =
                        if (dataSet[position]?.kind == SubItemKinds.ID.DEAL_LIST_2COL_ITEM) 1 else 2
                }
            }
            setAdapter(adapter)
            addOnScrollListener(OnNextPageTriggerListener(this@SkuCategoryListFragment))
            addOnItemTouchListener(HeteroItemTouchListener(activity, this@SkuCategoryListFragment))
        }
        loadingProgress = view.findViewById(R.id.empty_loading)
        viewModel.observeLiveData(viewLifecycleOwner, this)
        // Requests go out only when the data set is empty. A recreated view over rows that were
        // kept therefore does not load again.
        if (dataSet.size() == 0) {
            loading = true
            loadingProgress?.show()
            viewModel.sendAllApis()
            viewModel.sendDealApi(0)
        }
        return view
    }

    private fun dealKind(): SubItemKinds.ID {
        val category = viewModel.category
        // HALF gives two-column rows, WIDE gives wide rows, and anything else gives general TPIN
        // rows. Until a Category result arrives, both inputs are null.
        return when (ListViewTypeState.DealListViewType.create(category?.dealListType, category?.listViewType)) {
            ListViewTypeState.DealListViewType.HALF -> SubItemKinds.ID.DEAL_LIST_2COL_ITEM
            ListViewTypeState.DealListViewType.WIDE -> SubItemKinds.ID.CAT_DEAL_LIST_WIDE_ITEM
            else -> SubItemKinds.ID.TPIN_DEAL_ITEM_GENERAL
        }
    }

    override fun onChanged(resource: Resource<*>?) {
        // Loading emissions are skipped. The spinner and the loading flag change only on a deal
        // page or an error.
        if (resource == null || resource.status == Status.LOADING) return
        val dataSet = viewModel.dataSet
        when (val data = resource.data) {
            is Category -> viewModel.category = data
            is StrategyFilterList -> dataSet.addStrategyFilterList(data.filterList, this)
            is TpinDealList -> {
                loading = false
                loadingProgress?.close()
                // The old trailing loading row is removed before the new deals go in. A new one is
                // added after them only if another page follows, so it stays the last row.
                dataSet.removeLoadingItem()
                viewModel.pileUpDealList(data)
                // A null hasNextPage counts as no more pages.
                viewModel.hasNextPage = data.hasNextPage == true
                // A null total count is shown as 0.
                sortOrderParam.mTotalCount = (data.totalCount ?: 0).toLong()
                sortOrderParam.mSelectedFilter = viewModel.isStrategyFilterSelected()
                // The sort row is added only with the first page. reloadDeals removes it along
                // with the deals, so it comes back exactly once per reload.
                if (viewModel.dealListPage == 0) {
                    dataSet.addSortMenuItem(sortOrderParam)
                }
                dataSet.addDeals(dealKind(), data.deals.orEmpty())
                if (viewModel.hasNextPage) dataSet.addLoadingItem()
            }
            else -> if (resource.status == Status.ERROR) {
                // Rolls back a page counter that onNext already advanced, so the failed page is
                // asked for again next time. For example, a failed page 3 sets the counter back to
                // 2. Page 0 is never decremented.
                if (loading && viewModel.dealListPage > 0) viewModel.dealListPage--
                loading = false
                loadingProgress?.close()
                dataSet.removeLoadingItem()
            }
        }
        // Every resource that gets this far refreshes the whole list, even a Category result that
        // adds no rows.
        adapter?.notifyDataSetChanged()
    }

    override fun hasNextPage(): Boolean = viewModel.hasNextPage && !isLoading

    override fun onNext() {
        if (!hasNextPage()) return
        loading = true
        // The counter moves before the request, which lets onChanged tell the first page (0) from
        // later ones.
        viewModel.dealListPage++
        viewModel.sendDealApi(viewModel.dealListPage)
    }

    /**
     * Only the counter is reset; the rows stay.
     */
    override fun resetListPage() {
        viewModel.dealListPage = 0
    }

    override fun refreshSortOrder(type: SortType) {
        // Picking the order already in use does nothing, so no reload happens.
        if (viewModel.currentOrder == type) return
        viewModel.currentOrder = type
        sortOrderParam.mOrder = type
        reloadDeals()
    }

    override fun onStrategyFilterClick(strategyFilter: StrategyFilter) {
        // The view model updates its filter state before reloadDeals sends page 0.
        viewModel.onStrategyFilterClick(strategyFilter)
        reloadDeals()
    }

    /** Drops the deals and the sort row (the filters stay) and requests the first page again. */
    private fun reloadDeals() {
        loading = true
        loadingProgress?.show()
        viewModel.dealListPage = 0
        // Clears the piled deals too, so the first page after a reload starts a fresh pile.
        viewModel.clearPiledDealList()
        viewModel.dataSet.removeDealsWithSortItem()
        viewModel.sendDealApi(0)
        adapter?.notifyDataSetChanged()
    }

    override fun getDealPan(): String? = viewModel.getDealPan()
}
