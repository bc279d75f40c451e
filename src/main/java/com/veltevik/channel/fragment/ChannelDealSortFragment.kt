/*
 * Lists every DealSort in a bottom sheet, with the current one read from the arguments. A tap
 * hands the choice to the constructor's callback, then closes the sheet.
 */
package com.veltevik.channel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veltevik.channel.adapter.ChannelDealSortAdapter
import com.veltevik.channel.util.DealSort
import com.veltevik.databinding.FragmentChannelDealSortBinding

/**
 * The channel deal list's sort sheet: every order, the current one (argument
 * com.veltevik.EXTRA_CHANNEL_DEAL_SORT) marked; a choice goes to onSortSelected and closes the sheet.
 */
class ChannelDealSortFragment(private val onSortSelected: (DealSort) -> Unit = {}) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentChannelDealSortBinding.inflate(inflater, container, false)
        // A missing or non-DealSort argument falls back to POPULAR.
        val current = arguments?.getSerializable(EXTRA_CHANNEL_DEAL_SORT) as? DealSort ?: DealSort.POPULAR
        binding.channelProductDealSortList.layoutManager = LinearLayoutManager(requireContext())
        // The rows come in DealSort's declaration order.
        binding.channelProductDealSortList.adapter = ChannelDealSortAdapter(DealSort.values().toList(), current) { sort ->
            onSortSelected(sort)
            // The callback runs before the sheet closes.
            dismiss()
        }
        return binding.root
    }

    // The argument key under which callers pass the current order.
    companion object {
        const val EXTRA_CHANNEL_DEAL_SORT = "com.veltevik.EXTRA_CHANNEL_DEAL_SORT"
    }
}
