/*
 * onViewCreated wires the list, the paging scroll, move-to-top and pull-to-refresh, then asks for
 * page 1. One LiveData carries both list pages and download answers, and onResult sorts them by
 * payload type. pendingDownload holds a row's callback from downloadCoupon until its answer or
 * error arrives. When logged out, a download tap only opens the login screen; the coupon is not
 * downloaded until tapped again.
 */
package com.veltevik.channel.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.channel.data.ChannelCouponData
import com.veltevik.channel.data.ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem
import com.veltevik.channel.data.ChannelCouponDownloadData
import com.veltevik.channel.viewmodel.ChannelCouponViewModel
import com.veltevik.databinding.ChannelDealFragmentBinding
import com.veltevik.login.activity.LoginActivity
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.preferences.UserPreference
import com.veltevik.view.MoveTopButton

/**
 * The brand channel's coupon tab: its coupons, a page at a time; a coupon's details on a tap, and
 * its download (after the login, when logged out).
 */
class ChannelCouponFragment : ChannelCommonFragment() {
    private val viewModel: ChannelCouponViewModel by viewModels()
    private lateinit var binding: ChannelDealFragmentBinding
    /**
     * Set when a request is sent, so a failed later page has to step it back in onResult.
     */
    private var pageNum = 1
    private var hasNextPage = false
    private var loading = false
    /**
     * Holds at most one callback. A second download before the first answer replaces it.
     */
    private var pendingDownload: ((ChannelCouponDownloadData) -> Unit)? = null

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
        viewModel.channelCouponLiveData.observe(viewLifecycleOwner) { onResult(it) }
        loadPage(1)
    }

    private fun loadPage(page: Int) {
        loading = true
        pageNum = page
        viewModel.getChannelCouponList(activityViewModel.channelEnName, page)
    }

    /** The list and the download answer share one stream; the payload tells them apart. */
    private fun onResult(res: Resource<*>) {
        // A download answer does not touch loading or the list.
        when (val data = res.data) {
            is ChannelCouponDownloadData -> {
                // The callback is cleared after use so a later answer cannot reach the same row.
                pendingDownload?.invoke(data)
                pendingDownload = null
                data.resultMsg?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
            }
            is ChannelCouponData -> onCoupons(data.data)
            else -> if (res.status == Status.ERROR) {
                loading = false
                binding.swipeRefresh.isRefreshing = false
                // While a download is pending, an error is treated as the download's and not the
                // page's.
                if (pendingDownload != null) {
                    pendingDownload = null
                    activityViewModel.onCouponError?.invoke(res.message.orEmpty())
                } else if (pageNum == 1) {
                    // A failed first page shows the error view. For a later page, if page 3 fails,
                    // pageNum goes back to 2 and the next bottom scroll asks for 3 again.
                    errorView.visibility = View.VISIBLE
                } else {
                    pageNum--
                }
            }
        }
    }

    private fun onCoupons(data: ChannelCouponData.ChannelCouponDataItem) {
        loading = false
        binding.swipeRefresh.isRefreshing = false
        // A missing flag counts as no further page.
        hasNextPage = data.nextPage == true
        if (pageNum == 1) {
            viewModel.dataSet.clear()
            // The first page also asks again for the coupon tab's title.
            viewModel.getChannelCouponTitle()
        }
        // The first flag tells setCouponData whether to start over or append. The two functions
        // become each row's tap and download actions.
        viewModel.dataSet.setCouponData(pageNum == 1, activityViewModel.channelKeyColor, data.chnlCouponItems.orEmpty(),
            ::showCouponDetail, ::downloadCoupon)
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun showCouponDetail(coupon: ChannelCouponItem) {
        AlertDialog.Builder(requireContext())
            .setTitle(coupon.title)
            .setMessage(coupon.description)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun downloadCoupon(callback: (ChannelCouponDownloadData) -> Unit, coupon: ChannelCouponItem, position: Int) {
        // A logged-out user is sent to the login screen through the base fragment's launcher, and
        // no download is requested.
        if (!UserPreference.isLogined()) {
            getActivityResultLauncher.launch(Intent(requireContext(), LoginActivity::class.java))
            return
        }
        pendingDownload = callback
        // The coupon number is sent as a string, together with the logged-in user's number.
        viewModel.downloadCoupon(coupon.couponSrl.toString(), UserPreference.getUserNo())
    }

    override fun onMoveTopButtonClicked() {
        binding.recyclerView.scrollToPosition(0)
    }

    override fun onRefresh() {
        loadPage(1)
    }
}
