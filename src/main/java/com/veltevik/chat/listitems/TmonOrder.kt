package com.veltevik.chat.listitems

import java.util.Date

/** 구매 내역의 주문 하나와 그 딜들. */
class TmonOrder {
    var deals: List<Deal>? = null

    class Deal {
        var title: String? = null
        var dealNo: Long? = null
        var imageUrl: String? = null
        var orderId: Long? = null
        var orderDate: Date? = null
        var options: Array<String>? = null
        var dealType: String? = null
        var claimStatus: String? = null
        var claimType: String? = null
        var statusType: String? = null
        var deliveryState: String? = null
        var avStatus: Int = 0

        val optionsString: String
            get() = options?.joinToString(" | ").orEmpty()

        /** 주문의 지금 상태: 클레임이 있으면 클레임(종류_상태), 없으면 배송 상태, 그 다음 구매 상태. */
        val orderState: String?
            get() = when {
                !claimType.isNullOrEmpty() -> claimType + "_" + claimStatus.orEmpty()
                !deliveryState.isNullOrEmpty() -> deliveryState
                else -> statusType
            }
    }
}
