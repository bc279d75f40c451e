/*
 * Binds a BannerList item into a rolling banner row. It sets the row height from the screen width
 * and the item's ratio, fills the looping pager with an adapter built from the banner list and the
 * click callback, and links the tab indicator to the pager. The tab layout and the page-change
 * listener are created once per holder and reused on every bind. setViewPagerView assigns the
 * pager that onBind reads as viewPager, and onBind skips the adapter step while it is null.
 */
package com.veltevik.subscription.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.veltevik.R
import com.veltevik.live.utils.unsafeLazy
import com.veltevik.live.viewholders.RollingBannerViewHolder
import com.veltevik.subscription.adapter.SubscriptionBannerPagerAdapter
import com.veltevik.subscription.fragment.SubscriptionMainFragment
import com.veltevik.subscription.item.ViewTypeItem
import com.veltevik.util.AspectRatioTool
import com.veltevik.util.UIUtils
import com.veltevik.view.LoopViewPager

class SubscriptionBannerViewHolder(
    parent: ViewGroup,
    private val bannerClickListener: (banner: ViewTypeItem.Banner, position: Int) -> Unit,
) : RollingBannerViewHolder<ViewTypeItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_subscription_banner, parent, false),
) {
    private val tabLayout by unsafeLazy { itemView.findViewById(R.id.tab_layout) as TabLayout }

    private val pageChangeListener by unsafeLazy { TabLayout.TabLayoutOnPageChangeListener(tabLayout) }

    /**
     * Banner width is the screen width times the item's ratio. For example, a 1080 px screen with
     * ratio 0.5 gives 540, and the height tool turns both widths into a row height written
     * straight into the item view's layout params.
     */
    private fun updateBannerHeight(bannerItem: ViewTypeItem.BannerList) {
        val act: Activity = this.context as Activity
        val screenWidth = UIUtils.getScreenWidth(act).toFloat()
        val bannerWidth = screenWidth * bannerItem.ratio.toFloat()
        val h = (AspectRatioTool.getCalculatedHeightAgainstScreenWidth(
            context,
            screenWidth,
            bannerWidth
        ))

        h.also { itemView.layoutParams.height = it }
    }

    override fun getFragmentName(): String {
        return SubscriptionMainFragment::class.java.simpleName
    }

    override fun onBind(item: ViewTypeItem) {
        // Items that are not a BannerList are ignored, so the views keep whatever the previous
        // bind left.
        val bannerItem = (item as? ViewTypeItem.BannerList) ?: return

        updateBannerHeight(bannerItem)

        viewPager?.let {
            val adapter = SubscriptionBannerPagerAdapter(bannerItem.list, bannerClickListener)
            // A single banner hides the indicator, and two or more pages show it.
            tabLayout.visibility =
                if (adapter.getCount() >= 2) View.VISIBLE else View.GONE // 2개 이상일 때만 나오게
            it.adapter = adapter
        }

        // Removing before adding keeps exactly one registration of the shared listener when the
        // same holder is bound again.
        viewPager?.removeOnPageChangeListener(pageChangeListener)
        viewPager?.addOnPageChangeListener(pageChangeListener)
        // This runs after the adapter is assigned, so the tabs are built from the new pages.
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun setViewPagerView() {
        viewPager = itemView.findViewById<LoopViewPager>(R.id.banner_pager)
    }


}
