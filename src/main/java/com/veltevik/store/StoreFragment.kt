/*
 * Builds the seller store page on a two-column grid fed by the view model's data set, then reacts
 * to each store answer: a loading view while pending, the updated list on success, and an error
 * view when the store info fails. onCreate must run before onCreateView, because the view model,
 * store id and sort order it sets are used by the view's observers and first load. Pull-to-refresh
 * and refresh() both reload everything, and each wish answer redraws only the store info row.
 */
package com.veltevik.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.databinding.FragmentStoreBinding
import com.veltevik.mytmon.data.Status
import com.veltevik.store.data.StoreInfoData

/**
 * The seller store page of StoreActivity: store info, recommended deals, filter and the paged
 * deal list of the store named by the intent's EXTRA_STORE_ID. Scrolling to the end loads the next
 * page.
 */
class StoreFragment : TmonFragment(), Refreshable {
    private lateinit var binding: FragmentStoreBinding
    private lateinit var viewModel: StoreViewModel
    private var adapter: HeteroItemListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(StoreViewModel::class.java)
        // Taken from the hosting activity's intent, so it stays null when there is no activity or
        // the extra is absent.
        viewModel.storeId = activity?.intent?.getStringExtra("com.veltevik.EXTRA_STORE_ID")
        viewModel.storeDataSet.initSortOrder(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStoreBinding.inflate(inflater, container, false)
        val dataSet = viewModel.storeDataSet
        val listAdapter = HeteroItemListAdapter(dataSet)
        adapter = listAdapter
        binding.recyclerView.adapter = listAdapter
        // The grid has two spans per row. The two 2-column deal kinds take one span each, so two
        // sit side by side, while every other view type takes both spans and fills the row.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (listAdapter.getItemViewType(position)) {
                        SubItemKinds.ID.STORE_DEAL_LIST_2COL_ITEM.code,
                        SubItemKinds.ID.STORE_RECOMMEND_DEAL_LIST_2COL_ITEM.code -> 1
                        else -> 2
                    }
                }
            }
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page loads only when the list moves down, can no longer scroll further
                // down, and the data set reports another page. The dy > 0 check keeps callbacks
                // without downward motion from loading.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && dataSet.hasNextPage) {
                    viewModel.loadMoreNormalDealList()
                }
            }
        })
        binding.refreshLayout.setOnRefreshListener { refresh() }

        // A null answer, or any status other than SUCCESS and ERROR, shows the loading view.
        viewModel.storeLiveData.observe(viewLifecycleOwner) { res ->
            when (res?.status) {
                Status.SUCCESS -> {
                    binding.loadingView.close()
                    binding.refreshLayout.setRefreshing(false)
                    dataSet.update(res)
                    if (res.type == StoreInfoData::class) {
                        (activity as? StoreActivity)?.setNaviBarTitle(dataSet.storeName)
                    }
                    listAdapter.notifyDataSetChanged()
                }
                Status.ERROR -> {
                    binding.loadingView.close()
                    binding.refreshLayout.setRefreshing(false)
                    // A failed call other than store info leaves the list as it is. Only a failed
                    // store info shows the error view, with the answer's message or "server".
                    if (res.type == StoreInfoData::class) {
                        showErrorView(res.message ?: "server")
                    }
                }
                else -> binding.loadingView.show()
            }
        }
        viewModel.wishRepository.wishInfoLiveData.observe(viewLifecycleOwner) {
            listAdapter.notifyItemChanged(dataSet.storeInfoHolderPosition)
        }
        viewModel.refreshAllData()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshWishInfo()
    }

    /**
     * Also the pull-to-refresh handler: it hides any error view first, so a retry after a failed
     * store info starts from the list.
     */
    override fun refresh() {
        hideErrorView()
        viewModel.refreshAllData()
    }
}
