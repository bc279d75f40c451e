/*
 * Brand channel's info tab. onViewCreated wires the list and observes the store info; onRefresh
 * then requests the info by the channel's English name. Each successful reply replaces the whole
 * list with one store-info section. An error shows the base class's error view. The swipe
 * indicator stops on every reply.
 */
package com.veltevik.channel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.channel.data.ChannelInfoData
import com.veltevik.channel.viewmodel.ChannelInfoViewModel
import com.veltevik.databinding.ChannelInfoFragmentBinding
import com.veltevik.mytmon.data.Status

/** The brand channel's info tab: its introduction, scores and seller details. */
class ChannelInfoFragment : ChannelCommonFragment() {
    private val viewModel: ChannelInfoViewModel by viewModels()
    private lateinit var binding: ChannelInfoFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChannelInfoFragmentBinding.inflate(inflater, container, false)
        binding.setActivityViewModel(activityViewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = HeteroItemListAdapter(viewModel.dataSet)
        // Hands the swipe layout to ChannelCommonFragment, which owns the refresh gesture and
        // calls onRefresh.
        refreshLayout = binding.swipeRefresh
        viewModel.storeInfoLiveData.observe(viewLifecycleOwner) { res ->
            binding.swipeRefresh.isRefreshing = false
            // A payload of any other type counts as missing, so a success with no ChannelInfoData
            // changes nothing.
            val info = res.data as? ChannelInfoData
            if (res.status == Status.SUCCESS && info != null) {
                // Cleared before adding, so a refresh replaces the list instead of stacking a
                // second copy.
                viewModel.dataSet.clear()
                viewModel.dataSet.addStoreInfo(info)
                binding.recyclerView.adapter?.notifyDataSetChanged()
            } else if (res.status == Status.ERROR) {
                errorView.visibility = View.VISIBLE
            }
        }
        onRefresh()
    }

    override fun onRefresh() {
        viewModel.getStoreInfoData(activityViewModel.channelEnName)
    }
}
