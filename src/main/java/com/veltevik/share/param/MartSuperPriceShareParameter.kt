/*
 * Shares a super-price mart banner. Its DealItem is built once with a fixed title, and the base
 * link for martSuperprice returns a URL format with no deal id, so dealId is 0.
 */
package com.veltevik.share.param

import com.veltevik.common.data.DealItem
import com.veltevik.share.ShareType
import com.veltevik.type.ReferrerInfo

class MartSuperPriceShareParameter(type: ShareType, imageUrl: String) : ShareParameter(type, "martSuperprice") {
    override val dealItem: DealItem?

    init {
        // Must come before buildDealItem, which copies this value into the item.
        this.imageUrl = imageUrl
        dealItem = buildDealItem()
    }

    private fun buildDealItem(): DealItem? {
        return DealItem().apply {
            dealType = "martSuperprice"
            imageUrl = this@MartSuperPriceShareParameter.imageUrl
            shareDesc = ""
            dealTitle = DEAL_TITLE
            is_banner = true
        }
    }

    override val dealId: Long
        get() = 0L

    override val referrerInfo: ReferrerInfo?
        get() = null

    companion object {
        const val DEAL_TITLE = "슈퍼마트 행사상품"
    }
}
