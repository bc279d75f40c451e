/*
 * Shares a planning page. planningId is served as categorySerial, which the base link and
 * shareLinkUrl use when shareParamType is goIntegratedPlan or goStore. dealId is always 0.
 */
package com.veltevik.share.param

import com.veltevik.common.data.DealItem
import com.veltevik.share.ShareType
import com.veltevik.type.ReferrerInfo

class IntegratedPlanShareParameter(
    type: ShareType,
    shareParamType: String,
    private val planningId: String?,
    imageUrl: String?,
    title: String?
) : ShareParameter(type, shareParamType) {

    /**
     * Sets the base imageUrl and title, which the dealItem getter copies. The item is rebuilt on
     * each read, so later changes to them show up.
     */
    init {
        this.imageUrl = imageUrl
        this.title = title
    }

    // A new banner item is built on every access
    override val dealItem: DealItem?
        get() {
            return DealItem().apply {
                imageUrl = this@IntegratedPlanShareParameter.imageUrl
                dealTitle = this@IntegratedPlanShareParameter.title
                is_banner = true
                shareDesc = ""
            }
        }

    override val categorySerial: String?
        get() = planningId

    override val dealId: Long
        get() = 0L

    override val referrerInfo: ReferrerInfo?
        get() = null
}
