package com.veltevik.share.param

import com.veltevik.common.data.DealItem
import com.veltevik.share.ShareType
import com.veltevik.type.ReferrerInfo

/**
 * The deal type is derived from the share type. dealId is the item's mainDealNo.
 */
class DealShareParameter(
    shareType: ShareType,
    override val dealItem: DealItem,
    override val referrerInfo: ReferrerInfo?
) : ShareParameter(shareType, ShareType.createDealType(shareType)) {

    override val dealId: Long
        get() = dealItem.mainDealNo

}
