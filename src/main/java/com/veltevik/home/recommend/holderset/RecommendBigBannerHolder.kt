/*
 * Binds a group of banners to a ViewPager2 through RecommendBigBannerAdapter, starting at the
 * adapter's start position. It keeps the adapter's realCount to turn pager positions into a
 * one-based index. Tapping the count area opens BannerListActivity with every child converted to
 * BannerData and the group's alias.
 */
package com.veltevik.home.recommend.holderset

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.databinding.RtBigbannerHolderBinding
import com.veltevik.home.bannerlist.BannerListActivity
import com.veltevik.home.recommend.adapter.RecommendBigBannerAdapter
import com.veltevik.type.todaypicks.BannerData

/**
 * The today feed's big banners: an endless pager with the current and total count; the count opens
 * the list of all the banners.
 */
class RecommendBigBannerHolder(private val binding: RtBigbannerHolderBinding) : ItemViewHolder(binding) {
    /**
     * Shared with the page callback registered in init. It is 0 until setData runs, and it can be
     * 0 after a bind as well.
     */
    private var realCount = 0

    init {
        binding.bannerPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions wrap modulo realCount: with 3 banners, position 7 shows 7 % 3 + 1 = 2.
                // The guard skips the division when realCount is 0.
                if (realCount > 0) binding.txtCurrentIndex.text = (position % realCount + 1).toString()
            }
        })
    }

    override fun setData(item: Item<*>) {
        val banners = item.data as? RecommendTabBaseData ?: return
        val children: List<RecommendTabBaseData> = banners.children ?: return
        val adapter = RecommendBigBannerAdapter(children)
        realCount = adapter.realCount
        binding.bannerPager.adapter = adapter
        // Passing false for smoothScroll jumps straight to the start position without animating
        // through the pages in between.
        binding.bannerPager.setCurrentItem(adapter.getStartPosition(), false)
        binding.txtCurrentIndex.text = if (realCount > 0) "1" else "0"
        binding.txtMaxIndex.text = realCount.toString()
        binding.containerGoBannerDetail.setOnClickListener {
            val activity = itemView.context as? Activity ?: return@setOnClickListener
            BannerListActivity.startActivity(activity, ArrayList(children.map { BannerData(it) }), banners.alias)
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            RecommendBigBannerHolder(RtBigbannerHolderBinding.inflate(inflater, parent, false))
    }
}
