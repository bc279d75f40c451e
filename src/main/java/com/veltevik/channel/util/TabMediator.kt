/*
 * Links a RecyclerView tab strip to a ViewPager2: construction installs the tab adapter and a page
 * callback, after which page changes move the highlight and notify the listener. The dark-mode
 * flag reaches the adapter only through notifyViewModeChanged.
 */
package com.veltevik.channel.util

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.veltevik.channel.activity.ChannelActivity
import com.veltevik.channel.adapter.ChannelTabLayoutAdapter

/**
 * 채널 최상단 탭메뉴 및 Viewpager 조정
 */
class TabMediator(
    val tabLayout :RecyclerView ,
    viewPager :ViewPager2 ,
    var isDarkMode :Boolean ,
    param: (TextView, Int) -> Unit
) {
    init {
        tabLayout.adapter = ChannelTabLayoutAdapter(viewPager, isDarkMode, param)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position :Int, positionOffset :Float, positionOffsetPixels :Int) {
                // Any page movement clears the activity's click flag, and does nothing if the
                // context isn't a ChannelActivity.
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                (viewPager.context as? ChannelActivity)?.isSelectByClick = false
            }

            override fun onPageSelected(position :Int) {
                super.onPageSelected(position)

                (tabLayout.adapter as? ChannelTabLayoutAdapter)?.also { tabAdapter ->
                    // 아이템 선택처리
                    tabAdapter.notifyItemChanged(tabAdapter.currentTab)
                    // The old index is notified before currentTab overwrites it.
                    tabAdapter.currentTab = position
                    tabAdapter.notifyItemChanged(position)
                }
                // Runs after the highlight update; null skips it.
                onTabSelectedListener?.invoke(position)
            }
        })
    }

    var onTabSelectedListener :((Int) -> Unit)? = null


    fun notifyViewModeChanged() {
        ( tabLayout.adapter as? ChannelTabLayoutAdapter )?.run {
            // The qualified this is needed because, inside run, isDarkMode means the adapter's own
            // property.
            isDarkMode = this@TabMediator.isDarkMode
            notifyDataSetChanged()
        }
    }

}
