/*
 * Searches a category by keyword and lists the matches. onCreateView builds a two-span grid and
 * calls startSearch, which opens two coroutines on the view lifecycle. The first watches the view
 * model's search state: it clears the loading flag and spinner, and it stops paging on any final
 * state other than SUCCESS. The second appends each emitted page to the fragment's own data set
 * and refreshes the adapter. Scrolling near the end calls onNext, which asks the view model for
 * the next page only while hasNext is set and no load is running.
 */
package com.veltevik.category.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.veltevik.R
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.view.loading.TmonLoadingProgress
import com.veltevik.view.recyclerview.HeteroItemTouchListener
import com.veltevik.view.recyclerview.HeteroRecyclerView
import com.veltevik.view.recyclerview.OnNextPageCallListener
import com.veltevik.view.recyclerview.OnNextPageTriggerListener
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * A category's deals that match a keyword ("keyword", "categoryId" and "listViewType"
 * arguments), a page at a time, as two-column, wide or list rows.
 */
@ExperimentalCoroutinesApi
class CategorySearchResultFragment : TmonFragment(), OnNextPageCallListener {

    private lateinit var viewModel: CategorySearchResultViewModel
    private val dataSet = SubItemDataSetImpl()
    private var adapter: HeteroItemListAdapter? = null
    private var loadingProgress: TmonLoadingProgress? = null
    private var listViewType: String? = null
    /**
     * Set from each result page's hasNextPage. Cleared by a final state other than SUCCESS, or by
     * resetListPage.
     */
    private var hasNext = false
    /**
     * True from a search or page request until the state flow reports a final state. While it is
     * set, paging is blocked.
     */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(CategorySearchResultViewModel::class.java)
        listViewType = arguments?.getString("listViewType")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.common_recyclerview_without_movetop_fragment, container, false)
        val adapter = HeteroItemListAdapter(dataSet).also { this.adapter = it }
        view.findViewById<HeteroRecyclerView>(R.id.recycler_view).apply {
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Two-column deals take one of the two spans, so two of them share a row.
                    // Every other row, and a null entry, takes both spans.
                    override fun getSpanSize(position: Int): Int =
                        if (dataSet[position]?.kind == SubItemKinds.ID.DEAL_LIST_2COL_ITEM) 1 else 2
                }
            }
            setAdapter(adapter)
            addOnScrollListener(OnNextPageTriggerListener(this@CategorySearchResultFragment))
            addOnItemTouchListener(HeteroItemTouchListener(activity, this@CategorySearchResultFragment))
        }
        loadingProgress = view.findViewById(R.id.empty_loading)
        startSearch()
        return view
    }

    /**
     * "W" gives wide rows, "N" gives general rows, and anything else, null included, gives
     * two-column rows. It is read for each result page, so every page of one search uses the same
     * kind.
     */
    private fun dealKind(): SubItemKinds.ID = when (listViewType) {
        "W" -> SubItemKinds.ID.CAT_DEAL_LIST_WIDE_ITEM
        "N" -> SubItemKinds.ID.DEAL_ITEM_GENERAL
        else -> SubItemKinds.ID.DEAL_LIST_2COL_ITEM
    }

    private fun startSearch() {
        // With no keyword argument, nothing is requested and the spinner is never shown.
        val keyword = arguments?.getString("keyword") ?: return
        // A missing categoryId falls back to 0.
        val categoryId = arguments?.getLong("categoryId", 0) ?: 0
        dataSet.clear()
        loading = true
        loadingProgress?.show()
        viewLifecycleOwner.lifecycleScope.launch {
            // LOADING sets the loading flag again and START changes nothing. Every other state
            // ends the load, and any of them except SUCCESS also stops paging.
            viewModel.searchStateFlow.collect { state ->
                when (state) {
                    CategorySearchResultViewModel.SearchState.LOADING -> loading = true
                    CategorySearchResultViewModel.SearchState.START -> Unit
                    else -> {
                        loading = false
                        loadingProgress?.close()
                        if (state != CategorySearchResultViewModel.SearchState.SUCCESS) hasNext = false
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // onNext collects nothing itself. Later pages therefore reach the list only as further
            // emissions of this flow, each appended after the rows already there.
            viewModel.search(categoryId, keyword).collect { result ->
                hasNext = result.hasNextPage
                val kind = dealKind()
                result.items.forEach { dataSet.addItem(kind, it) }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The paging trigger. It is true only when the last page said more follow and no request is
     * running.
     */
    override fun hasNextPage(): Boolean = hasNext && !loading

    override fun onNext() {
        if (!hasNextPage()) return
        // Set before the launch, so repeated scroll callbacks can't ask for the same page twice.
        // The state collector clears it.
        loading = true
        viewLifecycleOwner.lifecycleScope.launch { viewModel.nextPage() }
    }

    override fun resetListPage() {
        // Only stops further paging. The loaded rows and the view model stay as they are.
        hasNext = false
    }
}
