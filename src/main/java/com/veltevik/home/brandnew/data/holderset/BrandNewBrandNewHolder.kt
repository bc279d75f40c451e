/*
 * Binds one brand-new banner into a card with an image, a title and subtitle, and a coloured
 * overlay chosen by the banner's position. The constructor sizes the card and its overlay area
 * from the screen width. setData stores the banner and index and fills the views. On a tap,
 * onItemClick opens the banner's destination with referrer data built from the containing
 * fragment, then sends click tracking with a one-based position.
 */
package com.veltevik.home.brandnew.data.holderset

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.common.type.BannerAnalyticsHelper
import com.veltevik.movement.MoverUtil
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.type.CommonBanner
import com.veltevik.type.ReferrerInfo
import com.veltevik.util.AspectRatioTool
import com.veltevik.util.tracking.SalesLog
import com.veltevik.view.AsyncImageView
import com.veltevik.view.recyclerview.HeteroItemTouchListener

class BrandNewBrandNewHolder : ItemViewHolder, HeteroItemTouchListener.OnItemTapListener {
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val layoutResId = R.layout.brandnew_deal_item_brandnew
            val itemView = inflater.inflate(layoutResId, parent, false)
            return BrandNewBrandNewHolder(itemView)
        }
    }

    /**
     * Shortens to exactly maxStringCount characters, with the last one an ellipsis. For example,
     * 30 characters with a limit of 25 become the first 24 plus "…". Strings at or under the limit
     * are returned unchanged.
     */
    private fun truncate(stringToFormat: String, maxStringCount: Int): String {
        if (stringToFormat.length > maxStringCount) {
            return stringToFormat.substring(0, maxStringCount - 1) + "\u2026"
        } else {
            return stringToFormat
        }
    }

    val image: AsyncImageView = itemView.findViewById(R.id.brandnew_img)
    val description: TextView = itemView.findViewById(R.id.deal_description)
    val title: TextView = itemView.findViewById(R.id.deal_title)
    /**
     * Only indices 0 to 2 set a colour in setData.
     */
    val alphaView = itemView.findViewById<View>(R.id.alpha)  //color overlay, set by banner index
    val container = itemView.findViewById<View>(R.id.container)
    val alphaAreaContainer = itemView.findViewById<View>(R.id.alpha_area_container)
    var banner: CommonBanner? = null
    var index = 0

    /**
     * Reads a string from the application's resources rather than from the view's context.
     */
    fun getAccessibilityDesc(id: Int): String {
        return TmonApp.getApp().resources.getString(id)
    }

    constructor(itemView: View) : super(itemView) {
        (container.layoutParams).height = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.context, 720.0f, 365.0f)
        if (TabletUtils.isTablet(itemView.context)) (alphaAreaContainer.layoutParams).height = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.context, 720.0f, 119.0f) / 2
        else (alphaAreaContainer.layoutParams).height = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.context, 720.0f, 119.0f)
    }

    /**
     * Returns false when no banner is bound or the tap has no activity or fragment. A navigation
     * exception is only printed, so tracking is still sent and true is returned.
     */
    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        val activity = touchContext.containingActivity
        val fragment = touchContext.containingFragment
        val banner = this@BrandNewBrandNewHolder.banner ?: return false
        if (activity != null && fragment != null) {
            try {
                // Link order and tracking position are one-based, so index 0 is reported as 1.
                val info = ReferrerInfo.Builder().setDealArea(SalesLog.getDealArea(fragment, null)).setRefMessage(SalesLog.getRefMessage(fragment)).setDealPan("brandNew").setLinkOrder(index + 1).build()
                MoverUtil.moveByBanner(activity, banner, info)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            BannerAnalyticsHelper.sendBannerTracking(banner, "click", "BRAND NEW", (index + 1))
            return true
        }
        return false
    }

    override fun setData(item: Item<*>) {
        val data = item.data
        // Items carrying any other data type are ignored, and the previous binding stays.
        if (data !is BrandNewBrandNewHolder.Params) return
        banner = data.banner
        index = data.index
        banner?.let { banner ->
            alphaView.visibility = View.VISIBLE
            when (index) {
                0 -> alphaView.setBackgroundColor(Color.parseColor("#cc16181a"))
                1 -> alphaView.setBackgroundColor(Color.parseColor("#cc374b63"))
                2 -> alphaView.setBackgroundColor(Color.parseColor("#cc2b2443"))
            }
            image.setUrl(banner.imageUrl)
            // The subtitle is cut to 31 characters and the title to 25, both counting the
            // ellipsis.
            description.text = truncate(banner.subTitle, 31)
            title.text = truncate(banner.title, 25)
            // The spoken description uses the shortened texts, followed by the hint string.
            var des = title.text.toString() + " " + description.text
            container.contentDescription = des + " " + getAccessibilityDesc(R.string.acces_brandnew_banner_desc_hint)
        }
    }

    /**
     * Data for setData: the banner to show and its position, which picks the overlay colour and
     * the reported link order.
     */
    class Params(var banner: CommonBanner, var index: Int)
}
