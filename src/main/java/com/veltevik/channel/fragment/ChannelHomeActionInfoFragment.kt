/*
 * A bottom sheet with two titled explanations of the channel profile's figures. All text comes
 * from fixed string resources, and the X dismisses the sheet.
 */
package com.veltevik.channel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veltevik.R
import com.veltevik.databinding.ChannelHomeActionInfoFragmentBinding

/** Explains the channel profile's activity figures (actions and contents); closes on its X. */
class ChannelHomeActionInfoFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ChannelHomeActionInfoFragmentBinding.inflate(inflater, container, false)
        // The texts are set in code from fixed resources; nothing is read from arguments.
        binding.actionTitle.setText(R.string.channel_action_info_action_title)
        binding.actionDesc.setText(R.string.channel_action_info_action_desc)
        binding.contentsTitle.setText(R.string.channel_action_info_contents_title)
        binding.contentsDesc.setText(R.string.channel_action_info_contents_desc)
        // Dismissing only closes the sheet; nothing is returned to the caller.
        binding.close.setOnClickListener { dismiss() }
        return binding.root
    }
}
