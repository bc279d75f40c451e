/*
 * onCreate reads the extras into the shared ChannelViewModel and the keyword, then wires the
 * search bar, the list and the pager, and asks for page 1. loadPage notes the page in flight and
 * sets loading. The LiveData observer onDeals clears loading and commits the page only on success.
 * Page 1 clears the list and rebuilds its header, whose sort choice reloads from page 1, and later
 * pages are appended. Reaching the bottom asks for the next page while hasNextPage is true and no
 * request is pending.
 */
package com.veltevik.channel.activity

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.channel.data.ChannelDealData
import com.veltevik.channel.data.mapper.ChannelDealMapper
import com.veltevik.channel.holder.deal.ChannelDealListHolder
import com.veltevik.channel.viewmodel.ChannelDealViewModel
import com.veltevik.channel.viewmodel.ChannelViewModel
import com.veltevik.databinding.ChannelDealSearchActivityBinding
import com.veltevik.databinding.FragmentChannelDealSearchBinding
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status

/**
 * A channel's deals that match a keyword (extras DEAL_EN_NAME, DEAL_TITLE, DEAL_KEYWORD), in the
 * chosen order, a page at a time; a new keyword searches again.
 */
class ChannelDealSearchActivity : ChannelCommonActivity() {
    private val activityViewModel: ChannelViewModel by viewModels()
    private val viewModel: ChannelDealViewModel by viewModels()
    private lateinit var content: FragmentChannelDealSearchBinding
    private val mapper = ChannelDealMapper()
    private var keyword = ""
    /**
     * pageNum is the last page shown; requestedPage is the one in flight. If page 3 fails while
     * page 2 is shown, pageNum stays 2, so the next bottom scroll asks for page 3 again.
     */
    private var pageNum = 1
    private var requestedPage = 1
    /**
     * Stays false until a page arrives, so no paging starts before the first result.
     */
    private var hasNextPage = false
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        val binding = ChannelDealSearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(true)
        // Missing extras become empty strings.
        activityViewModel.channelEnName = intent.getStringExtra("DEAL_EN_NAME").orEmpty()
        activityViewModel.channelHomeTitle = intent.getStringExtra("DEAL_TITLE").orEmpty()
        keyword = intent.getStringExtra("DEAL_KEYWORD").orEmpty()

        content = FragmentChannelDealSearchBinding.inflate(layoutInflater, binding.mainContent, true)
        content.setActivityViewModel(activityViewModel)
        val search = content.layoutSearch
        search.channelDealSearchInput.setText(keyword)
        search.backButton.setOnClickListener { finish() }
        search.channelDealSearchDo.setOnClickListener { searchAgain(search.channelDealSearchInput.text.toString()) }
        search.channelDealSearchCancel.setOnClickListener { search.channelDealSearchInput.setText("") }
        // Returning false leaves the action unconsumed, so its default handling still runs after
        // the search.
        search.channelDealSearchInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) searchAgain(view.text.toString())
            false
        }

        content.recyclerView.layoutManager = LinearLayoutManager(this)
        content.recyclerView.adapter = HeteroItemListAdapter(viewModel.dataSet)
        content.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false only at the bottom. The loading flag stops
                // repeat scroll events from sending the same request twice.
                if (!recyclerView.canScrollVertically(1) && hasNextPage && !loading) loadPage(pageNum + 1)
            }
        })
        content.moveTopBtn.setOnClickListener { content.recyclerView.scrollToPosition(0) }
        // Pull-to-refresh starts again from page 1 with the current keyword and sort.
        content.swipeRefresh.setOnRefreshListener { loadPage(1) }
        viewModel.channelDealLiveData.observe(this) { onDeals(it) }
        loadPage(1)
    }

    private fun searchAgain(newKeyword: String) {
        // A blank entry is ignored and the old results stay.
        if (newKeyword.isBlank()) return
        keyword = newKeyword
        loadPage(1)
    }

    private fun loadPage(page: Int) {
        loading = true
        requestedPage = page
        // The sort held in dataSet goes with every request, so later pages keep the order of page
        // 1.
        viewModel.getChannelSearchDealList(activityViewModel.channelEnName, page, viewModel.dataSet.currentType, keyword)
    }

    private fun onDeals(res: Resource<*>) {
        // Loading and the refresh spinner are cleared even when the request failed.
        loading = false
        content.swipeRefresh.isRefreshing = false
        val data = (res.data as? ChannelDealData)?.data
        // A failed or empty answer leaves the list, pageNum and hasNextPage unchanged.
        if (res.status != Status.SUCCESS || data == null) return
        pageNum = requestedPage
        // A missing flag counts as no further page.
        hasNextPage = data.hasNextPage == true
        val channelEn = activityViewModel.channelEnName
        val title = activityViewModel.channelHomeTitle
        // Only the first page clears the list and rebuilds the header. The header's sort choice is
        // stored in dataSet and reloads from page 1.
        if (pageNum == 1) {
            viewModel.dataSet.clear()
            viewModel.dataSet.setDealTitle(true, channelEn, title, data.totalCount ?: 0, viewModel.dataSet.currentType) { sort ->
                viewModel.dataSet.currentType = sort
                loadPage(1)
            }
        }
        viewModel.dataSet.setDealData(true, pageNum == 1, channelEn, title, mapper.map(data),
            ChannelDealListHolder.createOnDealSelected(this))
        content.recyclerView.adapter?.notifyDataSetChanged()
        // The move-to-top button is shown only while the list has items.
        content.moveTopBtn.visibility = if (viewModel.dataSet.size() > 0) View.VISIBLE else View.GONE
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
