/*
 * Converts group entries into group view items in input order, with 0 for a missing number and an
 * empty string for a missing name.
 */
package com.veltevik.subscription.mapper

import com.veltevik.live.utils.Mapper
import com.veltevik.subscription.data.SubscriptionGroupData
import com.veltevik.subscription.item.ViewTypeItem

class GroupMapper : Mapper<List<SubscriptionGroupData.SubscriptionGroupInfo>, List<ViewTypeItem.Group>> {
    override fun map(from: List<SubscriptionGroupData.SubscriptionGroupInfo>): List<ViewTypeItem.Group> {
        return from.map {
            // A group starts checked exactly when its vwOrder is 0, so if no entry has 0, none is
            // checked, and if several do, all of them are.
            ViewTypeItem.Group(
                no = it.catNo ?: 0L,
                order = it.vwOrder,
                groupName = it.catNm ?: "",
                isChecked = it.vwOrder == 0
            )
        }
    }
}
