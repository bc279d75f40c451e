/*
 * Shows a channel's first page of coupons in a bottom sheet and issues a coupon when its button is
 * tapped. onViewCreated installs one observer on the view model's coupon LiveData and then asks
 * for page 1. The observer tells a coupon list from a download result by the payload's type. A
 * row's download tap goes through downloadCoupon, which keeps that row's callback in
 * pendingDownload until a reply arrives. Errors go to the activity-scoped ChannelViewModel, which
 * the sheet shares with its host activity.
 */
package com.veltevik.channel.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.channel.data.ChannelCouponData
import com.veltevik.channel.data.ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem
import com.veltevik.channel.data.ChannelCouponDownloadData
import com.veltevik.channel.viewmodel.ChannelHomeCouponViewModel
import com.veltevik.channel.viewmodel.ChannelViewModel
import com.veltevik.databinding.ChannelHomeCouponFragmentBinding
import com.veltevik.login.activity.LoginActivity
import com.veltevik.mytmon.data.Status
import com.veltevik.preferences.UserPreference

/** The channel home's coupon sheet: the channel's coupons with their download buttons. */
class ChannelHomeCouponFragment : BottomSheetDialogFragment() {
    private val viewModel: ChannelHomeCouponViewModel by viewModels()
    private val activityViewModel: ChannelViewModel by activityViewModels()
    private lateinit var binding: ChannelHomeCouponFragmentBinding
    /**
     * Callback of the row whose download is in flight. A newer tap replaces it, so only the latest
     * row is updated; it is cleared once a reply or an error arrives.
     */
    private var pendingDownload: ((ChannelCouponDownloadData) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChannelHomeCouponFragmentBinding.inflate(inflater, container, false)
        binding.close.setOnClickListener { dismiss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = HeteroItemListAdapter(viewModel.dataSet)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.channelCouponLiveData.observe(viewLifecycleOwner) { res ->
            when (val data = res.data) {
                is ChannelCouponDownloadData -> {
                    // Runs the waiting row's callback once and then clears it, so a later payload
                    // can't reach the same row a second time.
                    pendingDownload?.invoke(data)
                    pendingDownload = null
                    data.resultMsg?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
                }
                is ChannelCouponData -> {
                    // A null list counts as empty, so the count shows 0 and the no-coupon view
                    // becomes visible.
                    val coupons = data.data.chnlCouponItems.orEmpty()
                    binding.setItemCount(coupons.size)
                    binding.noCoupon.visibility = if (coupons.isEmpty()) View.VISIBLE else View.GONE
                    // Cleared before refilling, so a repeated delivery replaces the rows instead
                    // of appending to them.
                    viewModel.dataSet.clear()
                    viewModel.dataSet.setCouponData(activityViewModel.channelKeyColor, coupons, null, ::downloadCoupon)
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }
                else -> if (res.status == Status.ERROR) {
                    // An error ends the pending download, so that row's callback never runs.
                    pendingDownload = null
                    activityViewModel.onCouponError?.invoke(res.message.orEmpty())
                }
            }
        }
        // Only page 1 is ever requested here; the sheet doesn't page further.
        viewModel.getChannelCouponList(activityViewModel.channelEnName, 1)
    }

    private fun downloadCoupon(callback: (ChannelCouponDownloadData) -> Unit, coupon: ChannelCouponItem, position: Int) {
        // When the user is not logged in, opens the login screen and returns without sending a
        // request or keeping the callback, so the tapped row stays as it was.
        if (!UserPreference.isLogined()) {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            return
        }
        pendingDownload = callback
        viewModel.downloadCoupon(coupon.couponSrl.toString(), UserPreference.getUserNo())
    }
}
