/*
 * Supplies ViewPager2 pages for a channel screen, one fragment per entry in tabInfo, so the order
 * of that list is the page order.
 */
package com.veltevik.channel.adapter

import android.content.res.Resources
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.veltevik.channel.data.ChannelTabMenu
import com.veltevik.channel.fragment.ChannelCouponFragment
import com.veltevik.channel.fragment.ChannelDealFragment
import com.veltevik.channel.fragment.ChannelHomeFragment
import com.veltevik.channel.fragment.ChannelInfoFragment
import com.veltevik.channel.fragment.ChannelReviewFragment

class ChannelTabAdapter(
    val resources: Resources,
    val tabInfo: List<ChannelTabMenu>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // The when has no else branch, so it must cover every ChannelTabMenu value. A new menu
        // value needs a fragment here before this compiles.
        val fragment: Fragment = when (tabInfo[position]) {
            ChannelTabMenu.HOME -> ChannelHomeFragment()
            ChannelTabMenu.DEALS -> ChannelDealFragment()
            ChannelTabMenu.REVIEW -> ChannelReviewFragment()
            ChannelTabMenu.COUPON -> ChannelCouponFragment()
            ChannelTabMenu.INFO -> ChannelInfoFragment()
        }
        // Each new fragment receives its tab's title, resolved through resources, and its page
        // index. For example, the third entry gets index 2 along with that entry's title.
        fragment.arguments = Bundle().apply {
            putString("com.veltevik.EXTRA_CHANNEL_TAB_TITLE", tabInfo[position].getTitle(resources))
            putInt("com.veltevik.EXTRA_CHANNEL_TAB_INDEX", position)
        }
        return fragment
    }

    override fun getItemCount() = tabInfo.size
}
