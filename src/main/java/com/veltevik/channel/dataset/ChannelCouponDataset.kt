/*
 * Keeps the rows of a coupon section: a title row, then either coupon rows or a single empty-state
 * row. setCouponTitle resets the section to just the title and must run first, since setCouponData
 * places rows relative to the title's position. A refresh replaces the coupon rows, a non-refresh
 * call appends after the last coupon row, and deleteCoupon drops one row by index.
 */
package com.veltevik.channel.dataset

import androidx.collection.ArraySet
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.channel.data.ChannelCouponData
import com.veltevik.channel.data.ChannelCouponDownloadData
import com.veltevik.channel.holder.coupon.ChannelCouponListHolder

class ChannelCouponDataset: SubItemDataSetImpl() {
    fun setCouponData(
        clear: Boolean,
        channelKeyColor: String,
        couponList: List<ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem>,
        onCouponPopupSelected: ((ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem) -> Unit)?,
        onCouponDownload: (callback: (ChannelCouponDownloadData) -> Unit, item: ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem, position: Int) -> Unit
    ) {
        // All three positions are read before any removal, so the title position stays correct
        // only while the coupon rows lie after the title.
        val titlePosition = getPositionByType(SubItemKinds.ID.CHANNEL_COUPON_TITLE)
        val fromIndex = indexOf(SubItemKinds.ID.CHANNEL_COUPON_LIST)
        val toIndex = lastIndexOf(SubItemKinds.ID.CHANNEL_COUPON_LIST)
        if (clear) {
            // 만약에 부분리스트가 있다면 refresh 해준다.
            if (fromIndex != -1 && toIndex != -1) {
                removeRange(fromIndex, toIndex + 1)
            }
            removeItems(SubItemKinds.ID.CHANNEL_NO_COUPON_LIST.code)
        }

        // The empty-state row is added only on a refresh; an empty later page leaves the list
        // unchanged.
        if (couponList.isEmpty()) {
            if (clear) {
                mItems.add(titlePosition + 1, SubItem(SubItemKinds.ID.CHANNEL_NO_COUPON_LIST))
            }
        } else {
            // Example: title at 0, coupons at 1 to 3, no clear and two new coupons: position
            // starts at 4 and they land at 4 and 5.
            var position = if (clear || toIndex == -1) {
                titlePosition  + 1
            } else {
                // Appending continues right after the last coupon row; with none yet, after the title.
                toIndex + 1
            }

            // Each coupon gets its own row with a fresh empty selection set, so no selection state
            // is shared between rows.
            couponList.forEach { item ->
                mItems.add(
                    position++,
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
    }

    /**
     * Clears every row first, so old coupons or an empty-state row are dropped and the title ends
     * up at index 0.
     */
    fun setCouponTitle() {
        if (mItems.size > 0) {
            removeRange(0, mItems.size)
        }

        mItems.add(SubItem(SubItemKinds.ID.CHANNEL_COUPON_TITLE, null))
    }

    /**
     * A position of -1 is ignored; otherwise only the range from position to position + 1, one
     * row, is removed.
     */
    fun deleteCoupon(position: Int) {
        if (position != -1) {
            removeRange(position, position + 1)
        }
    }
}
