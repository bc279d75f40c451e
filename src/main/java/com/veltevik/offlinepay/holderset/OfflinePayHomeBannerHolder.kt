/*
 * Shows a rolling image banner in the offline-pay home list, built on RollingBannerViewHolder's
 * pager. setViewPagerView supplies the pager view, and the init block attaches a page listener
 * that writes the current page number into a counter. setData loads the banners into the pager and
 * sets the total count. The first bind creates an OfflineBannerPagerAdapter, and later binds reuse
 * it through the pager's wrapper adapter, swap its items, notify the wrapper and restart sliding.
 * With more than one banner, a control opens a banner list screen.
 */
package com.veltevik.offlinepay.holderset

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.adapter.common.holderset.RollingBannerViewHolder
import com.veltevik.databinding.OfflinePayHomeBannerHolderBinding
import com.veltevik.home.bannerlist.BannerListActivity
import com.veltevik.offlinepay.adapter.OfflineBannerPagerAdapter
import com.veltevik.offlinepay.data.Banner
import com.veltevik.offlinepay.fragment.OfflinePayHomeFragment
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.type.todaypicks.BannerData

class OfflinePayHomeBannerHolder(val binding: OfflinePayHomeBannerHolderBinding) : RollingBannerViewHolder(binding.root) {

    init {
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // position starts at 0, so the first page shows as 1 next to the total in
                // txtMaxIndex.
                binding.txtCurrentIndex.text = (position + 1).toString()
            }
        })
    }

    override fun getFragmentName(): String {
        return OfflinePayHomeFragment::class.java.simpleName
    }

    override fun setData(item: Item<*>) {
        val param = (item.data as? OfflinePayHomeBannerParam) ?: return

        // toMutableList makes a new list, so the pager adapter does not hold the param's own list.
        val items  = param.data.toMutableList()

        items.let { banners ->
            if (banners.size > 1) {
                binding.containerGoBannerDetail.visibility = View.VISIBLE
                binding.containerGoBannerDetail.setOnClickListener({ view ->
                    val activity: Activity = itemView.context as Activity
                    // Only each banner's image URL is carried into BannerData.
                    val bannerData = banners.map {
                        BannerData().apply {
                            setImage(it.imageUrl)
                        }
                    }
                    val bannerList = ArrayList(bannerData)
                    BannerListActivity.startActivity(activity, bannerList, "")
                })
            } else {
                binding.containerGoBannerDetail.visibility = View.GONE
                binding.containerGoBannerDetail.setOnClickListener(null)
            }

        }

        // The row height is reset on every bind to 230 converted by DIPManager.dp2px.
        itemView.layoutParams.height = DIPManager.dp2px(itemView.context, 230f)

        if (viewPager != null) {
            // Only the first bind creates the adapter and turns off boundary caching.
            if (viewPager!!.adapter == null) {
                viewPager!!.adapter = OfflineBannerPagerAdapter(items)
                viewPager!!.setBoundaryCaching(false)
            } else {
                val pagerAdapterWrapper = viewPager!!.wrapperAdapter
                // The pager returns a wrapper, so the holder's adapter is reached through
                // realAdapter, and the wrapper is the one notified of the change.
                val bannerPagerAdapter = pagerAdapterWrapper?.realAdapter as OfflineBannerPagerAdapter
                bannerPagerAdapter.items = items
                pagerAdapterWrapper?.notifyDataSetChanged()
            }
            // Sliding restarts on every bind, whether the adapter is new or reused.
            viewPager!!.startSlide()
        }

        // With no banners, the total label keeps its previous text.
        if (items.isNotEmpty()) {
            binding.txtMaxIndex.text = items.size.toString()
        }
    }

    override fun setViewPagerView() {
        viewPager = itemView.findViewById(R.id.banner_pager)
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = OfflinePayHomeBannerHolderBinding.inflate(inflater, parent, false)
            return OfflinePayHomeBannerHolder(binding)
        }
    }

    data class OfflinePayHomeBannerParam(val data: List<Banner>)
}
