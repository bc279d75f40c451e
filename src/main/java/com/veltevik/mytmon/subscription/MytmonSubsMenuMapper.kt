/*
 * Builds the subscription filter menu item; the incoming subscription list is not read, so every
 * call returns the same six labels in this fixed order.
 */
package com.veltevik.mytmon.subscription

import com.veltevik.live.utils.Mapper
import com.veltevik.mytmon.subscription.MyViewTypeItem.MySubscriptionMenu

class MytmonSubsMenuMapper : Mapper<List<MytmonSubscriptionListData.SubscriptionInfo>, MySubscriptionMenu> {

    override fun map(from: List<MytmonSubscriptionListData.SubscriptionInfo>): MySubscriptionMenu {

        var list = arrayListOf<String>()

        list.add("전체")
        list.add("구독중")
        list.add("정기결제실패")
        list.add("구독해지예정")
        list.add("구독해지")
        list.add("구독만료")

        return MyViewTypeItem.MySubscriptionMenu(list)
    }
}
