package com.veltevik.category.tpin.data.model.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem

/**
 * A deal of a category deal list. optionField 3 marks a deal listed by one of its options; a group
 * deal is followed by its price comparison row.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class TpinDeal : DealItem() {

    @JvmField
    @JsonProperty("optionField")
    var optionField: Int = 0

    @JsonProperty("priceDescription")
    var priceDescription: String? = null

    @JsonProperty("isGroupDeal")
    var isGroupDeal: Boolean = false

    val isFromOptionList: Boolean
        get() = optionField == 3

    /** The cart button shows for deals that can go into the cart... */
    val isShowCart: Boolean
        get() = isCartSupport

    /** ...and takes a tap while the deal can still be bought. */
    val isCartEnabled: Boolean
        get() = isAvailable
}
