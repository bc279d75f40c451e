/*
 * Holds one best-deal entry for the channel home as read from JSON and turns its price and
 * discount into display text. PriceInfo keeps the raw values private, and its visibility check
 * reuses the built discount label.
 */
package com.veltevik.channel.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.PriceDiscountName
import com.veltevik.type.DealLaunchType

import java.text.DecimalFormat

data class ChannelHomeBestData (
    @JsonProperty(value = "dealNo") val dealNo: Long,
    @JsonProperty(value = "imageInfo") val imageInfo: ImageInfo,
    @JsonProperty(value = "priceInfo") val priceInfo: PriceInfo,
    @JsonProperty(value = "dealNm") val dealNm: String,
    @JsonProperty(value = "isUniformlyPrice") val isUniformlyPrice: Boolean,
    @JsonProperty(value = "launchInfo") val launchInfo: DealLaunchType,

) {
    data class ImageInfo constructor(
        @JsonProperty("mobile3ColImageUrl") val mobile3ColImageUrl: String
    )
    data class PriceInfo(
        @JsonProperty("price") private val _price: Long,
        @JsonProperty("discountName") private val _discountName: PriceDiscountName?,
        @JsonProperty("isHighestPrice") val isHighestPrice: Boolean
    ) {
        fun getPrice(): String {
            // Groups digits in threes, so 1234567 becomes 1,234,567, with the separator taken from
            // the default locale.
            return DecimalFormat("#,###,###").format(_price)
        }

        // Discount name followed by its unit, if any
        fun getDiscountName(): String {
            val builder = StringBuffer()
            _discountName?.let {
                // A null name adds nothing, so a discount with only a unit yields the unit alone.
                builder.append(it.name ?: "")
                if (!it.unit.isNullOrBlank()) {
                    builder.append(it.unit)
                }
            }
            return builder.toString()
        }

        fun isDiscountNameVisible(): Boolean {
            // False when there is no discount, or when the name is null or blank and the unit is
            // null or blank.
            return getDiscountName().isNotBlank()
        }
    }
}
