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

    /** The older deal screen shares its Deal, named by Share.TYPE: the deal's number, title and mobile image. */
    constructor(type: com.veltevik.share.Share.TYPE, deal: com.veltevik.type.Deal, referrerInfo: ReferrerInfo?) : this(
        ShareType.create(type.name),
        DealItem().apply {
            mainDealNo = deal.id.toLong()
            dealTitle = deal.title
            imageUrl = deal.img_mobile
        },
        referrerInfo
    )

    override val dealId: Long
        get() = dealItem.mainDealNo

}
