/*
 * Binds a section header with a title, an optional icon loaded from a URL and an optional "more"
 * button. setData casts the item's data to Parameters and shows the button only when a banner is
 * present. A click on that button reads the banner from the item again and opens it through
 * MoverUtil.moveByBanner, and any exception from the move is only printed. The button label falls
 * back to a string resource when the banner has no description.
 */
package com.veltevik.tour.data.holderset

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.movement.MoverUtil
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.tour.type.TourHomeBanner
import com.veltevik.view.AsyncImageView

class TourHomeTourPriceDealHeaderHolder private constructor(itemView: View) : ItemViewHolder(itemView) {

    private val headerLayout: RelativeLayout = itemView.findViewById(R.id.layout_header)
    private val titleView: TextView = itemView.findViewById(R.id.theme_banner_title)
    private val iconView: AsyncImageView = itemView.findViewById(R.id.theme_banner_icon)
    private val moreButton: View = itemView.findViewById(R.id.btn_more)
    private val moreTextView: TextView = itemView.findViewById(R.id.textview_more)

    override fun setData(item: Item<*>) {
        val params = item.data as Parameters

        if (TabletUtils.isTablet(itemView.context)) {
            headerLayout.layoutParams
        }
        headerLayout.visibility = View.VISIBLE

        // Both branches overwrite the text, so a recycled header never keeps an earlier title.
        if (!TextUtils.isEmpty(params.mTitle)) titleView.text = params.mTitle else titleView.text = ""

        // Without an icon URL the icon is set to GONE rather than left showing an older image.
        if (!TextUtils.isEmpty(params.mIconUrl)) {
            iconView.visibility = View.VISIBLE
            iconView.setUrl(params.mIconUrl)
        } else {
            iconView.visibility = View.GONE
        }

        val moreBanner: TourHomeBanner? = params.mMore
        // Visibility is set in both branches, so a recycled header shows the button only when this
        // item has a banner.
        if (moreBanner != null) {
            if (!TextUtils.isEmpty(moreBanner.desc)) {
                moreTextView.text = moreBanner.desc
            } else {
                moreTextView.setText(R.string.tour_home_show_all)
            }
            moreButton.visibility = View.VISIBLE
            moreButton.setOnClickListener { view: View ->
                handleMoreClick(item, this, view)
            }
        } else {
            moreButton.visibility = View.GONE
        }

    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val itemView = inflater.inflate(LAYOUT_ID, parent, false)
            return TourHomeTourPriceDealHeaderHolder(itemView)
        }

        companion object {
            const val LAYOUT_ID = R.layout.tour_home_tour_price_deal_header_layout
        }
    }

    /**
     * A null mMore hides the more button.
     */
    class Parameters(var mTitle: String, var mIconUrl: String, var mMore: TourHomeBanner?)

    companion object {
        private fun handleMoreClick(item: Item<*>, holder: TourHomeTourPriceDealHeaderHolder, view: View) {
            val params = item.data as Parameters
            // Returns without doing anything when the item carries no banner; any other outcome
            // goes through moveByBanner, and its exceptions are printed and swallowed.
            val moreBanner: TourHomeBanner = params.mMore ?: return
            try {
                MoverUtil.moveByBanner(holder.itemView.context, moreBanner)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
