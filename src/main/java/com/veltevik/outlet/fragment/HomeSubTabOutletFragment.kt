/*
 * Runs the home's outlet tab through an OutletViewModel. The tab first sends the MAIN requests,
 * which return the banner and the categories. onChanged stores each MAIN reply on the view model's
 * dataModel, and only when the round trip is complete does it build the list and start the deal
 * request for the first category. Deal pages come back as THIRD replies and are added to the view
 * model's dataSet. onNext asks for further pages, guarded by loadingMore.
 */
package com.veltevik.outlet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.veltevik.adapter.common.ICategoryFilterScroll
import com.veltevik.adapter.common.IOnClickCategoryItem
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.common.interfaces.IBackgroundDimmed
import com.veltevik.common.interfaces.ICategoryFilterable
import com.veltevik.home.best.data.model.BestCategory
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.homefragment.data.CommonStoreBannerData
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.outlet.aac.viewmodel.OutletViewModel
import com.veltevik.outlet.adapter.OutletSearchKeywordObserver
import com.veltevik.outlet.data.OutletData
import com.veltevik.outlet.data.OutletDealInfoData
import com.veltevik.outlet.listener.IRequestNewOutletApiListener
import com.veltevik.type.TabInfo
import com.veltevik.view.recyclerview.OnNextPageTriggerListener

/**
 * The home's outlet tab: the outlet banner, the outlet search bar, the category filter and the new deals of the chosen
 * category, a page at a time. Banner and categories come in one round trip; the deals follow for
 * the first category, and again whenever another is chosen.
 */
class HomeSubTabOutletFragment : HomeSubTabCommonFragment<OutletData?>(), Observer<Resource<*>?>, IRequestNewOutletApiListener {

    /**
     * Set in onCreate and read by every other member, so nothing here may run before onCreate.
     */
    private lateinit var viewModel: OutletViewModel
    /**
     * One instance is handed to each search bar row that onLoadingItemsHook adds, so rebuilding
     * the list keeps the same observable.
     */
    private val searchKeyword = OutletSearchKeywordObserver()
    /**
     * True from onNext's page request until a THIRD reply arrives. It stops scrolling from sending
     * a second page request while one is pending. request() does not set it.
     */
    private var loadingMore = false

    private val categoryClickListener = object : IOnClickCategoryItem<ICategoryFilterable> {
        override fun onClickCategoryItem(category: ICategoryFilterable?, isStickyView: Boolean) {
            // A category that is not a BestCategory is ignored and sends no request.
            val bestCategory = category as? BestCategory ?: return
            // Written to the same field that onChanged fills with the first category, before
            // request() runs.
            viewModel.dataSet.categoryNo = bestCategory.no
            request()
        }
    }

    private val dimmedListener = object : IBackgroundDimmed {
        override fun setBackgroundDimmed(isExpanded: Boolean) {
            recyclerView?.stopScroll()
        }
    }

    private val scrollListener = object : ICategoryFilterScroll {
        override fun setScrollPosition(gridHeight: Int, stickyHeight: Int) {}

        override fun scrollByFocusDeal(focusDealNo: Long, focusDealPosition: Int) {}

        override fun scrollByStickyOffset() {}
    }

    companion object {
        @JvmStatic
        fun newInstance(tabInfo: TabInfo, idx: Int): HomeSubTabCommonFragment<*> {
            // The arguments are set on the new fragment before it is returned.
            return HomeSubTabOutletFragment().apply {
                setArguments(tabInfo, idx)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the dataSet handed to the base class is the view model's own
        // instance and outlives a recreated view.
        viewModel = ViewModelProvider(this).get(OutletViewModel::class.java)
        dataSet = viewModel.dataSet
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        recyclerView?.apply {
            // In a two-column grid the span lookup decides the layout: a deal takes one cell and
            // every other row takes both.
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Outlet deals share a row; every other row spans both columns.
                    override fun getSpanSize(position: Int): Int =
                        if (adapter?.getItemViewType(position) == SubItemKinds.ID.OUTLET_DEAL_LIST_ITEM.code) 1 else 2
                }
            }
            // The fragment itself is passed, so scrolling near the end can reach onNext.
            addOnScrollListener(OnNextPageTriggerListener(this@HomeSubTabOutletFragment))
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so replies are delivered only while the view exists.
        viewModel.observeLiveData(viewLifecycleOwner, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending requests are cancelled and the observer is removed, so no reply reaches a
        // destroyed view.
        viewModel.repository.cancelAllApi()
        viewModel.removeLiveDataObserver(this)
    }

    /**
     * The loading view shown here is closed in onChanged once the MAIN round trip completes.
     */
    override fun requestApi() {
        loadingView?.show()
        viewModel.requestNewApi()
    }

    /** Asks for the chosen category's deals from the first page. */
    override fun request() {
        loadingView?.show()
        viewModel.requestNewDeal()
    }

    override fun onChanged(resource: Resource<*>?) {
        // Only finished replies go on: LOADING, null and replies after the fragment is finished
        // are dropped.
        if (isFinished() || resource == null || resource.status == Status.LOADING) {
            return
        }
        // The message carries the send type's name, which separates banner/category replies from
        // deal replies. Any other message is ignored.
        when (resource.message) {
            ReactiveApi.SendType.MAIN.name -> {
                // Each MAIN reply holds one of two types. Both are stored so that populateListView
                // sees banner and categories together.
                when (val data = resource.data) {
                    is CommonStoreBannerData -> viewModel.dataModel.outletMainBannerData = data
                    is BestCategory -> viewModel.dataModel.outletBestCategory = data
                }
                // Replies that arrive before the round trip is complete are only stored.
                if (viewModel.repository.isRoundTripCompleted(ReactiveApi.SendType.MAIN)) {
                    loadingView?.close()
                    if (viewModel.repository.isResponseAllError(ReactiveApi.SendType.MAIN)) {
                        // The error view appears only when every MAIN reply failed. One success is
                        // enough to build the list.
                        showErrorView("network")
                    } else {
                        populateListView(viewModel.dataModel, true)
                        // The first category's number is used, e.g. 12 for categories [12, 30]. It
                        // is 0 when the categories are missing or empty.
                        viewModel.dataSet.categoryNo = viewModel.dataModel.outletBestCategory?.categories?.firstOrNull()?.no ?: 0
                        request()
                    }
                }
            }
            ReactiveApi.SendType.THIRD.name -> {
                // Both first-page and next-page replies close the loading view and clear
                // loadingMore.
                loadingView?.close()
                loadingMore = false
                val data = resource.data as? OutletDealInfoData
                // A failed reply after earlier deals were added leaves the list unchanged. Only
                // when no deal was added yet is the no-deal row shown.
                if (resource.status == Status.SUCCESS && data?.data != null) {
                    viewModel.dataSet.addOutletStoreDealData(data, this, null, false)
                } else if (!viewModel.dataSet.isAddDeal) {
                    viewModel.dataSet.addNoDealListItem()
                }
                updateViewForDataChanges()
            }
        }
    }

    /** Banner first, then the outlet search bar and the category filter; the deals are added as they come. */
    override fun onLoadingItemsHook(listSourceData: OutletData?) {
        // A null source leaves the list untouched. Otherwise clearing first keeps a rebuild from
        // duplicating rows.
        val data = listSourceData ?: return
        viewModel.dataSet.clear()
        // The banner row is added only when present. The search bar and the category list are
        // always added.
        data.outletMainBannerData?.let { viewModel.dataSet.addCommonBannerItem(it, true, getDealArea(), "OUTLET") }
        viewModel.dataSet.addOutletSearchBarData(textWatcher = null, observable = searchKeyword)
        viewModel.dataSet.addCategoryList(data.outletBestCategory?.categories, categoryClickListener, dimmedListener, scrollListener)
    }

    override fun onNext() {
        // For example, with hasNextPage true and no request pending, the first call sends a
        // request and sets the flag. Calls made before the reply do nothing.
        if (!loadingMore && viewModel.dataSet.hasNextPage) {
            loadingMore = true
            viewModel.requestMoreNewDeal()
        }
    }

    override fun hasNextPage(): Boolean = viewModel.dataSet.hasNextPage

    override fun getCurrentPage(): Int = viewModel.dataSet.pageIndex

    override fun getRefKey(): String = "tmon_home"

    override fun getDealPan(): String = "deallist"

    override fun getDealArea(): String = "deallist"
}
