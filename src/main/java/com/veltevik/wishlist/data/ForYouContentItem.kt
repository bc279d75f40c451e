/*
 * Extends TourHomeFlyTicket with fields Gson reads from JSON: deal contents, dibs info, two label
 * strings, a for-you title and a landing type.
 */
package com.veltevik.wishlist.data

import com.google.gson.annotations.SerializedName
import com.veltevik.tour.type.TourHomeFlyTicket

class ForYouContentItem : TourHomeFlyTicket() {

    @SerializedName(value = "contents")
    var contents: ForYouContentDealItem? = null

    @SerializedName(value = "dibsInfo")
    var dibsInfo: DibsInfo? = null

    @SerializedName(value = "contentsLabel")
    var contentsLabel: String? = null

    @SerializedName(value = "contentsLabelTitle")
    var contentsLabelTitle: String? = null

    @SerializedName(value = "foryouTitle")
    var foryouTitle: String? = null

    @SerializedName(value = "landingType")
    var landingType: String? = null

    var isLastMoreData: Boolean = false

    var isDummyData: Boolean = false
}
