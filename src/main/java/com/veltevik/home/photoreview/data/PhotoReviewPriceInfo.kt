package com.veltevik.home.photoreview.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.PriceDiscountName
import com.veltevik.common.data.PriceInfo

/**
 * The price of a reviewed deal, with the discount's display name and unit that the review screens
 * show (copied from discountName where the server sends one).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PhotoReviewPriceInfo() : Parcelable {
    @JsonProperty("price")
    var price: Int = 0

    @JsonProperty("originalPrice")
    var originalPrice: Int = 0

    @JsonProperty("discountRate")
    var discountRate: Int = 0

    @JsonProperty("discountName")
    private var discountName: PriceDiscountName? = null

    @JsonProperty("isHighestPrice")
    var isHighestPrice: Boolean = false

    var discountDisplayName: String? = null
    var discountDisplayUnit: String? = null

    fun getDiscountName(): PriceDiscountName? = discountName

    @get:JsonIgnore
    val priceDisplay: String?
        get() = PriceInfo.getPriceDisplay(price, "원")

    @get:JsonIgnore
    val originalPriceDisplay: String?
        get() = PriceInfo.getPriceDisplay(originalPrice, "원")

    constructor(parcel: Parcel) : this() {
        price = parcel.readInt()
        originalPrice = parcel.readInt()
        discountRate = parcel.readInt()
        isHighestPrice = parcel.readByte().toInt() != 0
        discountDisplayName = parcel.readString()
        discountDisplayUnit = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(price)
        parcel.writeInt(originalPrice)
        parcel.writeInt(discountRate)
        parcel.writeByte(if (isHighestPrice) 1 else 0)
        parcel.writeString(discountDisplayName)
        parcel.writeString(discountDisplayUnit)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PhotoReviewPriceInfo> {
        override fun createFromParcel(parcel: Parcel): PhotoReviewPriceInfo = PhotoReviewPriceInfo(parcel)

        override fun newArray(size: Int): Array<PhotoReviewPriceInfo?> = arrayOfNulls(size)
    }
}
