/*
 * Holds a flat list of coupon rows with no title or empty-state row. setCouponData appends each
 * page after the last coupon row, and deleteCoupon removes one row by index.
 */
package com.veltevik.channel.dataset

import androidx.collection.ArraySet
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.channel.data.ChannelCouponData
import com.veltevik.channel.data.ChannelCouponDownloadData
import com.veltevik.channel.holder.coupon.ChannelCouponListHolder

class ChannelHomeCouponDataSet: SubItemDataSetImpl() {
    fun setCouponData(
        channelKeyColor: String,
        couponList: List<ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem>,
        onCouponPopupSelected: ((ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem) -> Unit)?,
        onCouponDownload: (callback: (ChannelCouponDownloadData) -> Unit, item: ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem, position: Int) -> Unit
    ) {
        // Insertion starts just past the last coupon row, or at 0 when there is none. For example,
        // with coupons at 0 to 2, two new ones land at 3 and 4.
        var startPosition = lastIndexOf(SubItemKinds.ID.CHANNEL_COUPON_LIST).let {
            if (it < 0) {
                0
            } else {
                it + 1
            }
        }

        // An empty list adds nothing, and each row gets its own fresh selection set.
        couponList.forEach { item ->
            mItems.add(
                startPosition++,
                SubItem(
                    SubItemKinds.ID.CHANNEL_COUPON_LIST,
                    ChannelCouponListHolder.ChannelCouponListParam(
                        item = item,
                        keyColor = channelKeyColor,
                        selectedPosition = ArraySet(),
                        onCouponDetailSelected = onCouponPopupSelected,
                        onCouponDownload = onCouponDownload
                    )
                )
            )
        }
    }

    /**
     * Ignores -1; otherwise removes only the single row at that index.
     */
    fun deleteCoupon(position: Int) {
        if (position != -1) {
            removeRange(position, position + 1)
        }
    }
}
