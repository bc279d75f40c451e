/*
 * Sets up the title row for the best entry: it shows the thumbnail and divider, hides the big
 * title image and the time-state badge, and fills a fixed sticker and title. It does not override
 * attachTimer or detachTimer, which stay no-ops.
 */
package com.veltevik.home.timestore.view.titleview

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.veltevik.R
import com.veltevik.home.timestore.data.TimeStoreItemData

class BestTitleController(
        context: Context,
        rootView: ViewGroup,
        data: TimeStoreItemData
) : AbsTitleController(context, rootView, data) {

    override fun setViewVisibility() {
        mThumbnailContainer.visibility = View.VISIBLE
        mBigTitleImg.visibility = View.GONE
        mTimeStateContainer.visibility = View.GONE
        mLine.visibility = View.VISIBLE
    }

    override fun setViewData() {
        mThumbnail.setImageResource(R.drawable.sticker_best)
        mTitle.text = context.getString(R.string.time_store_best_contents_title)
    }
}
