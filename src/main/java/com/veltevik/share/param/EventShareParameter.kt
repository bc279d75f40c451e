/*
 * Wraps another ShareParameter and forwards link, dealId, dealItem and referrerInfo to it on every
 * read, so they follow the inner object. shareType and dealType are copied once at construction
 * into this object's own fields, and changing them here does not touch the inner parameter.
 */
package com.veltevik.share.param

import com.veltevik.common.data.DealItem
import com.veltevik.share.ShareType
import com.veltevik.type.ReferrerInfo

class EventShareParameter(private val innerParameter: ShareParameter) : ShareParameter(innerParameter.shareType, innerParameter.dealType) {
    override val link: String?
        get() {
            return if (shareType == ShareType.KAKAOTALK) {
                innerParameter.link
            } else {
                innerLink
            }
        }

    private val innerLink: String?
        get() = innerParameter.link

    override val dealId: Long
        get() = innerParameter.dealId

    override val dealItem: DealItem?
        get() = innerParameter.dealItem

    override val referrerInfo: ReferrerInfo?
        get() = innerParameter.referrerInfo
}
