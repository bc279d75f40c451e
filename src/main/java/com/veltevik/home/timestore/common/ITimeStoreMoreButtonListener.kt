package com.veltevik.home.timestore.common

import com.veltevik.home.timestore.data.TimeStoreViewInfo

/**
 * The "more" button of a deal group: checkExpand tells whether it expands in place (true),
 * lands on the full list (false) or does nothing (null).
 */
interface ITimeStoreMoreButtonListener {
    fun checkExpand(viewType: String?, adapterPosition: Int): Boolean?

    fun showMoreDealItem(viewType: String?, defaultViewCount: Int, adapterPosition: Int)

    fun landingMore(viewInfo: TimeStoreViewInfo?)
}
