/*
 * Shows a tappable image banner whose frame follows the width and height supplied with the data.
 * The root view must be an AspectRatioFrameLayout. setData applies the ratio, loads the image URL
 * and sets a click that hands viewInfo to TimeStoreLandingUtil. Items without viewInfo leave the
 * view unchanged.
 */
package com.veltevik.home.timestore.holder.contents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.home.timestore.data.TimeStoreItemData
import com.veltevik.home.timestore.util.TimeStoreLandingUtil
import com.veltevik.view.AspectRatioFrameLayout
import com.veltevik.view.AsyncImageView

class TimeStoreContentsBannerHolder(itemView: View): ItemViewHolder(itemView) {
    /**
     * This cast runs at construction, so inflating a layout with any other root type throws
     * immediately.
     */
    private val aspectLayout: AspectRatioFrameLayout = itemView as AspectRatioFrameLayout
    val mImage: AsyncImageView by lazy { itemView.findViewById(R.id.image) }
    private var itemData: TimeStoreItemData? = null

    class Creator: HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val view = inflater.inflate(R.layout.time_store_contents_banner_view, parent, false)
            return TimeStoreContentsBannerHolder(view)
        }
    }

    override fun setData(item: Item<*>) {
        (item.data as? TimeStoreItemData)?.let { data ->
            itemData = data
            data.viewInfo?.let { viewInfo ->
                aspectLayout.setAspectRatio(viewInfo.width.toFloat(), viewInfo.height.toFloat())
                mImage.setUrl(viewInfo.imageUrl)
                // Each bind replaces the listener, so a tap always lands with the viewInfo from
                // the latest binding.
                mImage.setOnClickListener {
                    TimeStoreLandingUtil.moveByLandingType(itemView.context, viewInfo)
                }
                itemView.contentDescription = "${data.title}버튼"
            }
        }
    }
}
