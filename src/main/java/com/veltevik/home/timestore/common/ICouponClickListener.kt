package com.veltevik.home.timestore.common

import com.veltevik.home.timestore.data.TimeStoreViewInfoItem

/**
 * Told when a logged-in user taps a coupon of the coupon row at adapterPosition.
 */
interface ICouponClickListener {
    fun couponClicked(item: TimeStoreViewInfoItem?, adapterPosition: Int)
}
