/*
 * Shows a keyword search inside one promotion as a two-column grid. The search bar, the info line
 * and the result deals live in the view model's data set, and each page arrives through the view
 * model's LiveData. search resets the page and clears everything under the search info before it
 * requests. onChanged appends each loaded page and shows the no-result view while no deals are
 * listed, and onNext asks for the next page only while no request is running. The data set
 * outlives the view, so onCreateView adds the bar and runs the first search only when they are not
 * already there.
 */
package com.veltevik.plan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.veltevik.R
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.databinding.IntegratedPlanSearchFragmentBinding
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.plan.data.PlanItgDeal
import com.veltevik.plan.viewmodel.IntegratedPlanSearchViewModel
import com.veltevik.view.recyclerview.OnNextPageCallListener
import com.veltevik.view.recyclerview.OnNextPageTriggerListener

/**
 * Search inside one promotion: a search bar over the promotion's deals that match the keyword,
 * a page at a time. An empty keyword asks for one; no match shows the empty result notice.
 */
class IntegratedPlanSearchFragment : TmonFragment(), Observer<Resource<*>>, OnNextPageCallListener {

    private lateinit var viewModel: IntegratedPlanSearchViewModel
    private var binding: IntegratedPlanSearchFragmentBinding? = null
    private var adapter: HeteroItemListAdapter? = null
    private var planId = ""
    private var listViewType: String? = null
    private var searchKeyword = ""
    /**
     * True from request until onChanged handles a non-loading result; onNext reads it so scrolling
     * cannot start a second load at the same time.
     */
    private var requesting = false

    companion object {
        private const val EXTRA_PLANNING_ID = "com.veltevik.EXTRA_PLANNING_ID"
        private const val EXTRA_TITLE = "com.veltevik.TITLE"
        private const val EXTRA_LIST_VIEW_TYPE = "com.veltevik.EXTRA_LIST_VIEW_TYPE"
        private const val EXTRA_KEYWORD = "com.veltevik.EXTRA_PLAN_ITG_SEARCH_KEYWORD"
        private const val EXTRA_HOME_TAB_INDEX = "com.veltevik.EXTRA_HOME_TAB_INDEX"

        @JvmStatic
        fun newInstance(planId: String, title: String?, listViewType: String, searchKeyword: String, homeTabIndex: Int): IntegratedPlanSearchFragment {
            return IntegratedPlanSearchFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_PLANNING_ID, planId)
                    putString(EXTRA_TITLE, title)
                    putString(EXTRA_LIST_VIEW_TYPE, listViewType)
                    putString(EXTRA_KEYWORD, searchKeyword)
                    putInt(EXTRA_HOME_TAB_INDEX, homeTabIndex)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the data set survives view recreation for as long as the
        // fragment lives.
        viewModel = ViewModelProvider(this).get(IntegratedPlanSearchViewModel::class.java)
        arguments?.let {
            // A missing argument leaves the empty default for the plan id and the keyword.
            planId = it.getString(EXTRA_PLANNING_ID) ?: ""
            listViewType = it.getString(EXTRA_LIST_VIEW_TYPE)
            searchKeyword = it.getString(EXTRA_KEYWORD) ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = IntegratedPlanSearchFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        val dataSet = viewModel.dataSet
        val adapter = HeteroItemListAdapter(dataSet).also { this.adapter = it }
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Two-column deals share a row; every other row spans both columns.
                override fun getSpanSize(position: Int): Int =
                    if (dataSet[position]?.kind == SubItemKinds.ID.PLAN_DEAL_ITEM_2COLUMN) 1 else 2
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(OnNextPageTriggerListener(this))

        // Only the first view creation adds the bar and the info line; later ones find them
        // already in the data set.
        if (dataSet.findSearchBarPosition() == -1) {
            // The bar's search button and the keyboard's search key both end up here with the
            // trimmed text.
            dataSet.addSearchBar(searchKeyword, true, null, null) { keyword -> search(keyword) }
            dataSet.addSearchInfoIfNotExist()
        }
        viewModel.integratedPlanLiveData.observe(viewLifecycleOwner, this)
        // Runs the initial search only when a keyword was passed and no deals are loaded yet, so a
        // recreated view keeps its results instead of loading them again.
        if (searchKeyword.isNotEmpty() && dataSet.getDealItemsCount() == 0) {
            search(searchKeyword)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later callbacks reach the view through binding?. and do nothing once it is gone.
        binding = null
    }

    /** Searches the promotion for keyword from the first page; an empty keyword asks for one. */
    fun search(keyword: String) {
        // Blank includes whitespace only, such as "  "; the alert shows only while the fragment
        // has a context.
        if (keyword.isBlank()) {
            context?.let {
                AlertDialog.Builder(it).setMessage(R.string.empty_search_field).setPositiveButton(R.string.button_confirm, null).show()
            }
            return
        }
        searchKeyword = keyword
        // The page goes back to the first before the old results are cleared and the adapter is
        // refreshed, so the request that follows starts a fresh list.
        viewModel.resetPage()
        viewModel.dataSet.clearUnderSearchInfo()
        adapter?.notifyDataSetChanged()
        request()
    }

    private fun request() {
        requesting = true
        binding?.emptyLoading?.show()
        viewModel.loadPlanDealList(planId, searchKeyword)
    }

    override fun onChanged(resource: Resource<*>?) {
        val data = resource?.data
        // Loading states, and successes that carry other data, are ignored and keep the spinner
        // running. Every other status, including failures, falls through to stop the spinner and
        // refresh the empty view.
        if (resource?.status == Status.LOADING || (resource?.status == Status.SUCCESS && data !is PlanItgDeal)) {
            return
        }
        requesting = false
        binding?.emptyLoading?.close()
        val dataSet = viewModel.dataSet
        if (resource?.status == Status.SUCCESS && data is PlanItgDeal) {
            viewModel.calculateMaxPage(data)
            // The footer is removed before the new page is appended.
            dataSet.removeFooter()
            dataSet.addDealItems(dataSet.makeDealItems(data.items, listViewType, false))
        }
        // Example: a first page with no matches leaves the deal count at 0, so the no-result view
        // shows; once any deal is listed it is hidden.
        binding?.emptySearchResult?.root?.visibility = if (dataSet.getDealItemsCount() == 0) View.VISIBLE else View.GONE
        adapter?.notifyDataSetChanged()
    }

    override fun hasNextPage(): Boolean = viewModel.hasNextPage()

    override fun resetListPage() = viewModel.resetPage()

    override fun onNext() {
        // increasePage runs last, only when no request is running and a next page exists; if it
        // returns false, no request is made.
        if (!requesting && viewModel.hasNextPage() && viewModel.increasePage()) {
            request()
        }
    }

    /**
     * A fixed label naming this list's deal area.
     */
    override fun getDealArea(): String = "기획전검색결과"
}
