/*
 * Shows a looping banner carousel inside a list row, sized from the screen width and a per-banner
 * ratio, with a "current / total" indicator. Each bind takes the banner list and ratio from a
 * MediaBanner item, creates the pager adapter on the first bind, and on later binds gives the same
 * adapter the new list. A page listener set in init keeps the current-number label in step while
 * the user swipes. Tapping the indicator opens BannerListActivity with the bound banners converted
 * to BannerData.
 */
package com.veltevik.live.viewholders

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.veltevik.R
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.home.bannerlist.BannerListActivity
import com.veltevik.home.recommend.HomeLandingUtil
import com.veltevik.home.recommend.LandingType
import com.veltevik.home.recommend.adapter.RecommendBannerPagerAdapter
import com.veltevik.live.LiveScheduleFragment
import com.veltevik.live.MediaBanner
import com.veltevik.live.MediaCommonItem
import com.veltevik.type.todaypicks.BannerData
import com.veltevik.util.AspectRatioTool
import com.veltevik.util.UIUtils
import com.veltevik.view.LoopViewPager
import com.veltevik.view.bindView

class TvonBannerViewHolder(parent: ViewGroup): RollingBannerViewHolder<MediaCommonItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.rt_bigbanner_holder,parent,false)) {

    private val layout by bindView<View>(R.id.container_go_banner_detail)
    private val currentIndex by bindView<TextView>(R.id.txt_current_index)
    private val maxIndex by bindView<TextView>(R.id.txt_max_index)
    /**
     * Set only on the first bind that finds the pager without an adapter; later binds reach the
     * adapter through the pager's wrapperAdapter.
     */
    private var bannerAdapter: RecommendBannerPagerAdapter<RecommendTabBaseData>? = null

    /**
     * Kept between binds so that an item with a null list shows the previous list again.
     */
    private var items: List<RecommendTabBaseData> = listOf()

    init {
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Pager positions start at 0, so position 2 shows "3".
                currentIndex.text = (position+1).toString()
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    /**
     * The cast requires the holder's context to be an Activity. With a 1080 px screen and ratio
     * 0.5, the tool is given 1080 and 540.
     */
    private fun setLayoutSize(rootView: View, ratio: Float) {
        val context = context
        // 스크린 너비를 기준으로 높이를 구함.
        val screenWidth = UIUtils.getScreenWidth(context as Activity).toFloat()
        val changeHeight =AspectRatioTool.getCalculatedHeightAgainstScreenWidth(context, screenWidth,  ratio * screenWidth)
        rootView.layoutParams.height = changeHeight
    }

    override fun getFragmentName(): String {
        return LiveScheduleFragment::class.java.simpleName
    }

    /**
     * Assigns the pager field that init and onBind read.
     */
    override fun setViewPagerView() {
        viewPager = itemView.findViewById<LoopViewPager>(R.id.banner_pager)
    }

    override fun onBind(item: MediaCommonItem) {
        // Items that are not MediaBanner leave the row as it was last bound.
        val mediaBanner = (item as? MediaBanner) ?: return
        val bannerInfoPair = mediaBanner.bannerInfoPair
        items = bannerInfoPair.first ?: items

        setLayoutSize(itemView, bannerInfoPair.second)

        val bannerDataList = mutableListOf<BannerData>()
        // MEDIA_COMMERCE entries go through HomeLandingUtil, and any null result is dropped, so
        // this list can be shorter than items. Every other entry is wrapped directly.
        for (recommendTabdata in items) {
            if(LandingType.MEDIA_COMMERCE.type.equals(recommendTabdata.landingType, ignoreCase = true)) {
                HomeLandingUtil.convertToMediaData(context, recommendTabdata)?.let {
                    bannerDataList.add(it)
                }
            } else {
                bannerDataList.add(BannerData(recommendTabdata))
            }
        }

        // A failure while setting up the pager is only printed, so the indicator block below still
        // runs.
        try {
            viewPager?.let {
                if (it.adapter == null) {
                    bannerAdapter = RecommendBannerPagerAdapter(items, "").apply {
                        setTaArea(
                            if(mediaBanner.bannerType == MediaBanner.BannerType.LIVE_SCHEDULE) "tvon_배너" else  "vod_배너")
                    }
                    it.adapter = bannerAdapter!!
                    it.setBoundaryCaching(false)
                } else {
                    (it.wrapperAdapter.realAdapter as RecommendBannerPagerAdapter<RecommendTabBaseData>).setItems(items)
                    it.wrapperAdapter.notifyDataSetChanged()
                }

                // Sliding starts only while the owning fragment reports itself visible.
                if(getVisibilityOfCurrentFragment()) it.startSlide()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // With one banner or none, the indicator and its click target are hidden.
        if (items.size > 1) {
            // Without a pager the label starts at 1. With currentItem 2 it shows 3.
            val index = viewPager?.currentItem?.let { it + 1 } ?: run { 1 }
            currentIndex.text = index.toString()
            maxIndex.text = items.size.toString()
            layout.visibility = View.VISIBLE

            // Each bind replaces the listener, so it captures this bind's converted list.
            layout.setOnClickListener {
                if(itemView.context !is Activity) return@setOnClickListener
                BannerListActivity.startActivity(itemView.context as Activity, ArrayList(bannerDataList), "")
            }
        } else {
            layout.visibility = View.GONE
        }
    }
}
