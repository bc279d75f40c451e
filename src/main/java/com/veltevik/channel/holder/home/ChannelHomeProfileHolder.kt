/*
 * Binds the channel home profile row. The holder hands the channel data, a follow-state LiveData
 * and a lifecycle owner to its data binding, and sets an action icon that opens a dialog fragment
 * and logs an analytics click. Creator builds the holder, and setData must run before the icon
 * reacts to clicks. The click goes through the companion function, which reads the title from the
 * Param captured at bind time.
 */
package com.veltevik.channel.holder.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.channel.data.ChannelFollow
import com.veltevik.channel.data.ChannelHomeData
import com.veltevik.channel.fragment.ChannelHomeActionInfoFragment
import com.veltevik.databinding.ChannelHomeProfileBinding

class ChannelHomeProfileHolder(val binding: ChannelHomeProfileBinding) : ItemViewHolder(binding.root) {

    /**
     * Bundles everything the binding needs for one row; followLiveData is watched by the binding
     * through lifecycleOwner rather than read once.
     */
    data class Param(val data: ChannelHomeData, val followLiveData: LiveData<ChannelFollow>, val lifecycleOwner: LifecycleOwner)

    companion object {
        fun onActionIconClicked(holder: ChannelHomeProfileHolder, param: Param, v: View) {
            val fragment = ChannelHomeActionInfoFragment()
            // Requires the item view's context to be a FragmentActivity, because the dialog is
            // shown through its supportFragmentManager.
            fragment.show((holder.itemView.context as FragmentActivity).supportFragmentManager, fragment.tag)
            // Logged after the dialog is shown; a null chnlTitle is passed through as the title
            // dimension.
            holder.trackTitleClick(param.data.chnlTitle)
        }
    }

    fun trackTitleClick(title: String?){
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .addEventDimension("title", title)
                .setArea("브랜드홈_홈_활동")
        )
    }

    class Creator : HolderCreator{    
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // attachToParent is false because the RecyclerView adds the item view itself.
            return ChannelHomeProfileHolder(ChannelHomeProfileBinding.inflate(inflater, parent, false))
        }
    }

    override fun setData(item: Item<*>) {
        // Data that is not a Param is ignored, so the binding keeps whatever values it held
        // before.
        val param = item.data as? Param ?: return

        binding.channelHomeData = param.data
        binding.followLiveData = param.followLiveData
        // Without a lifecycle owner the binding would not observe followLiveData, and follow
        // changes would not refresh the row.
        binding.lifecycleOwner = param.lifecycleOwner

        // Replaced on every bind so the listener uses this row's current Param.
        binding.actionIcon.setOnClickListener { v -> onActionIconClicked(this, param, v) }
    }
}
