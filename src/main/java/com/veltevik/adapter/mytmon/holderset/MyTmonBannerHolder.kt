/*
 * Shows a pager of banner images built from the children of a banner payload in a Resource.
 * setData maps each child to BannerData and replaces the adapter's list. It shows the previous and
 * next buttons only for two or more banners. The inner PagerAdapter makes one image view per page
 * and opens the banner through MoverUtil when it is tapped.
 */
package com.veltevik.adapter.mytmon.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.MytmonBannerBinding
import com.veltevik.movement.MoverUtil
import com.veltevik.mytmon.data.MyTmonBannerData
import com.veltevik.mytmon.data.Resource
import com.veltevik.type.todaypicks.BannerData
import com.veltevik.view.AsyncImageView

/**
 * MyTmon's rolling banners: the banner item's children, one page each, with previous and next
 * buttons; a banner opens where it leads.
 */
class MyTmonBannerHolder(val binding: MytmonBannerBinding) : MyTmonViewHolder(binding) {

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            MyTmonBannerHolder(MytmonBannerBinding.inflate(inflater, parent, false))
    }

    private val adapter = BannerAdapter()

    init {
        binding.bannerPager.adapter = adapter
        binding.btnPrev.setOnClickListener { binding.bannerPager.currentItem = binding.bannerPager.currentItem - 1 }
        binding.btnNext.setOnClickListener { binding.bannerPager.currentItem = binding.bannerPager.currentItem + 1 }
    }

    override fun setData(item: Item<out Any>) {
        // Here the item data is the Resource itself, not a Params wrapper; any other data leaves
        // the row unchanged.
        val res = item.data as? Resource<*> ?: return
        // Status is not checked: any Resource whose data is MyTmonBannerData is shown, and
        // anything else gives no pages.
        val banners = (res.data as? MyTmonBannerData)?.children.orEmpty().map { BannerData(it) }
        adapter.banners = banners
        adapter.notifyDataSetChanged()
        val arrows = if (banners.size > 1) View.VISIBLE else View.GONE
        binding.btnPrev.visibility = arrows
        binding.btnNext.visibility = arrows
    }

    inner class BannerAdapter : PagerAdapter() {
        var banners: List<BannerData> = emptyList()

        override fun getCount(): Int = banners.size

        /**
         * instantiateItem returns the page view itself as its key, so an identity check is enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val banner = banners[position]
            val view = AsyncImageView(container.context)
            view.setUrl(banner.image)
            view.contentDescription = banner.imageAlt
            view.setOnClickListener {
                MoverUtil.moveByBanner(it.context, banner)
                taEventTracking("mytmon", "마이티몬_배너", position + 1, null)
            }
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
         * new list is not shown in old views.
         */
        override fun getItemPosition(obj: Any): Int = POSITION_NONE
    }
}
