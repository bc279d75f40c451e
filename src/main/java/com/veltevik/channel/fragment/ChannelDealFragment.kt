/*
 * onViewCreated wires the list, the paging scroll, move-to-top and pull-to-refresh, then asks for
 * page 1. loadPage moves pageNum to the requested page, and the observer onDeals fills the list.
 * Page 1 clears the list and rebuilds its header, whose sort choice reloads from page 1, and later
 * pages are appended. Reaching the bottom asks for the next page while hasNextPage is true and no
 * request is pending.
 */
package com.veltevik.channel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.channel.data.ChannelDealData
import com.veltevik.channel.data.mapper.ChannelDealMapper
import com.veltevik.channel.holder.deal.ChannelDealListHolder
import com.veltevik.channel.viewmodel.ChannelDealViewModel
import com.veltevik.databinding.ChannelDealFragmentBinding
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.view.MoveTopButton

/** The brand channel's deal tab: its deals in the chosen order, a page at a time, with a search row. */
class ChannelDealFragment : ChannelCommonFragment() {
    private val viewModel: ChannelDealViewModel by viewModels()
    private lateinit var binding: ChannelDealFragmentBinding
    private val mapper = ChannelDealMapper()
    /**
     * Moved forward when a request is sent and stepped back when a later page fails.
     */
    private var pageNum = 1
    private var hasNextPage = false
    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChannelDealFragmentBinding.inflate(inflater, container, false)
        binding.setActivityViewModel(activityViewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = HeteroItemListAdapter(viewModel.dataSet)
        MoveTopButton(binding.moveTopBtn, this).installOnScrollListener(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1) && hasNextPage && !loading) loadPage(pageNum + 1)
            }
        })
        refreshLayout = binding.swipeRefresh
        viewModel.channelDealLiveData.observe(viewLifecycleOwner) { onDeals(it) }
        loadPage(1)
    }

    private fun loadPage(page: Int) {
        loading = true
        pageNum = page
        // The sort held in dataSet goes with every request, so later pages keep the current order.
        viewModel.getChannelDealList(activityViewModel.channelEnName, page, viewModel.dataSet.currentType)
    }

    private fun onDeals(res: Resource<*>) {
        // Loading and the refresh spinner are cleared whatever the outcome.
        loading = false
        binding.swipeRefresh.isRefreshing = false
        val data = (res.data as? ChannelDealData)?.data
        if (res.status == Status.SUCCESS && data != null) {
            // A missing flag counts as no further page.
            hasNextPage = data.hasNextPage == true
            val channelEn = activityViewModel.channelEnName
            val title = activityViewModel.channelHomeTitle
            if (pageNum == 1) {
                viewModel.dataSet.clear()
                // Only the first page clears the list and adds the header. The header's sort
                // choice is stored in dataSet and reloads from page 1.
                viewModel.dataSet.setDealTitle(false, channelEn, title, data.totalCount ?: 0, viewModel.dataSet.currentType) { sort ->
                    viewModel.dataSet.currentType = sort
                    loadPage(1)
                }
            }
            viewModel.dataSet.setDealData(false, pageNum == 1, channelEn, title, mapper.map(data),
                ChannelDealListHolder.createOnDealSelected(requireContext()))
            binding.recyclerView.adapter?.notifyDataSetChanged()
        } else if (res.status == Status.ERROR && pageNum == 1) {
            errorView.visibility = View.VISIBLE
        } else if (res.status == Status.ERROR) {
            // If page 3 fails, pageNum goes back to 2, so the next bottom scroll asks for page 3
            // again.
            pageNum--
        }
    }

    override fun onMoveTopButtonClicked() {
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Pull-to-refresh starts again from page 1 in the current order.
     */
    override fun onRefresh() {
        loadPage(1)
    }
}
