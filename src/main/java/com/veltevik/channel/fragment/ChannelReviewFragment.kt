/*
 * Channel review tab with endless scrolling. loadPage records which page was asked for and sets
 * loading, then requests that page. onReviews clears loading, then appends the page to the list,
 * or replaces the list when it is page 1. Reaching the bottom while hasNextPage is set and nothing
 * is loading asks for the next page. A refresh starts again from page 1.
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
import com.veltevik.channel.data.ChannelReviewData
import com.veltevik.channel.viewmodel.ChannelReviewViewModel
import com.veltevik.databinding.ChannelDealFragmentBinding
import com.veltevik.movement.Mover
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.view.MoveTopButton

/** The brand channel's review tab: the reviews of its deals, a page at a time; a tap opens the deal. */
class ChannelReviewFragment : ChannelCommonFragment() {
    private val viewModel: ChannelReviewViewModel by viewModels()
    private lateinit var binding: ChannelDealFragmentBinding
    /**
     * The page last requested, not the last one received; onReviews rolls it back when a later
     * page fails.
     */
    private var pageNum = 1
    private var hasNextPage = false
    /**
     * Guards against duplicate requests, since onScrolled fires many times while the list sits at
     * the bottom.
     */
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
                // canScrollVertically(1) is false once the list can't move further down, that is,
                // at its bottom.
                if (!recyclerView.canScrollVertically(1) && hasNextPage && !loading) loadPage(pageNum + 1)
            }
        })
        refreshLayout = binding.swipeRefresh
        viewModel.channelReviewLiveData.observe(viewLifecycleOwner) { onReviews(it) }
        loadPage(1)
    }

    private fun loadPage(page: Int) {
        loading = true
        // Set before the request so onReviews can tell which page its reply belongs to.
        pageNum = page
        viewModel.getChannelReviewList(activityViewModel.channelEnName, page)
    }

    private fun onReviews(res: Resource<*>) {
        loading = false
        binding.swipeRefresh.isRefreshing = false
        val data = (res.data as? ChannelReviewData)?.data
        if (res.status == Status.SUCCESS && data != null) {
            // A null nextPage counts as no further page.
            hasNextPage = data.nextPage == true
            // Page 1 starts over: the old rows are cleared and the channel title is requested
            // again.
            if (pageNum == 1) {
                viewModel.dataSet.clear()
                viewModel.getChannelTitle()
            }
            // The first argument is true only for page 1, which tells setReviewData that this is a
            // fresh list.
            viewModel.dataSet.setReviewData(pageNum == 1, activityViewModel.channelKeyColor,
                activityViewModel.channelHomeTitle, data.chnlReviewItems.orEmpty()) { review ->
                review.launchInfo?.url?.let { url ->
                    Mover.Builder(requireContext()).setWebDealDetail(url, "", "", "").build().move()
                }
            }
            binding.recyclerView.adapter?.notifyDataSetChanged()
        } else if (res.status == Status.ERROR && pageNum == 1) {
            // A failed first page shows the error view. A failed later page shows nothing.
            errorView.visibility = View.VISIBLE
        } else if (res.status == Status.ERROR) {
            // Steps back to the last page received. For example, after page 3 a scroll asks for
            // page 4; if page 4 fails, pageNum returns to 3, and the next scroll asks for page 4
            // again.
            pageNum--
        }
    }

    override fun onMoveTopButtonClicked() {
        binding.recyclerView.scrollToPosition(0)
    }

    override fun onRefresh() {
        loadPage(1)
    }
}
